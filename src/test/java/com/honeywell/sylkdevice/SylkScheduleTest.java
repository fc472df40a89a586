/*
 * Builds a schedule block whose Monday has events at 06:00 and 08:15 and a TR75 whose schedule
 * facets map Monday slots 0 to 2 to PVIDs 101 to 103. It then writes the TR75, has the module
 * report a changed second slot, polls, runs resourceUsage and finally moves the first event. One
 * assertion checks the written and reported PVIDs, one checks the polled-back event and one checks
 * the compile error in the output.
 */
package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;

import java.util.List;

import javax.baja.schedule.BTimeSchedule;
import javax.baja.sys.BNumber;
import javax.baja.sys.BTime;

import org.junit.jupiter.api.Test;

/** A TR75's schedule is written to and read from the wall module; the subscriber that pushes edits is made by the compile, which stops. */
class SylkScheduleTest
{
  private final StationScript station = new StationScript();

  @Test
  void theLinkedScheduleIsWrittenAndReadBackAsFarAsTheCompileAllows() throws Exception
  {
    String out = station.run("""
      add /Sylk sylkBus:SylkBus
      add /Sylk/sched sylkBus:ScheduleBlock
      add /Sylk/sched/schedule/week/monday/day/wake schedule:TimeSchedule
      add /Sylk/sched/schedule/week/monday/day/leave schedule:TimeSchedule
      set /Sylk/sched/schedule/week/monday/day/wake/start 06:00
      set /Sylk/sched/schedule/week/monday/day/leave/start 08:15
      add /Sylk/tr75 honeywellSylkDevice:TR75XSylkDevice
      set /Sylk/tr75/address 3
      start
      add /Sylk/tr75/schedule/pvids javax.baja.sys.BFacets
      set /Sylk/tr75/schedule/pvids 0monday=101|1monday=102|2monday=103
      invoke /Sylk write tr75
      set /Sylk/pvid102 480
      invoke /Sylk poll tr75
      invoke /Sylk resourceUsage tr75
      set /Sylk/sched/schedule/week/monday/day/wake/start 07:00
      """);

    // 06:00 reaches PVID 101 as 360, minutes after midnight, and the slot with no event holds
    // Float.MAX_VALUE; 101 still holds 360 although wake was moved to 07:00 at the end of the
    // script.
    assertEquals(List.of(360f, 480f, Float.MAX_VALUE), List.of(101, 102, 103).stream().map(n -> station.<BNumber>get("/Sylk/pvid" + n).getFloat()).toList());
    // The 480 the module reported for slot 1 comes back as 08:00, replacing the 08:15 that was
    // written.
    assertEquals(BTime.make(8, 0, 0), station.<BTimeSchedule>get("/Sylk/sched/schedule/week/monday/day/leave").getStart());
    assertTrue(out.contains("error: Blank slot name"), out);
  }
}
