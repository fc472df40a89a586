/*
 * Sets the bus's host time, writes it to tr71's SylkTime on PVIDs 70 to 75, then feeds minute
 * values back on PVID 75 and polls. A report that differs from the pending minute changes neither
 * the write flag nor the host time. The written minute clears the flag, and after that a report
 * moves the host time and the time's OUT with it.
 */
package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.sylkdevice.configuration.BSylkTime;

import java.util.List;
import java.util.stream.IntStream;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;
import javax.baja.sys.BNumber;

import org.junit.jupiter.api.Test;

import sylkbus.BSylkBus;

/** The host time goes to a TR7X wall module in one batch; its time comes back, taken only when no write is pending. */
class SylkTimeTest
{
  private final StationScript station = new StationScript();

  @Test
  void theHostTimeIsWrittenAndTheWallModulesTimeTakenWhenNoWriteIsPending() throws Exception
  {
    // For 2024-05-06 07:08 the time of day goes out as 7 × 60 + 8 = 428 on PVID 70, and year,
    // month, day, hour and minute go out on 71 to 75.
    station.run(SylkBusScript.BUS + """
      add /Sylk/tr71/time honeywellSylkDevice:SylkTime
      set /Sylk/tr71/time/timeEditableFromZio true
      facets /Sylk/tr71/time/todParam/in =70
      facets /Sylk/tr71/time/year/OUT =71
      facets /Sylk/tr71/time/month/OUT =72
      facets /Sylk/tr71/time/day/OUT =73
      facets /Sylk/tr71/time/hour/OUT =74
      facets /Sylk/tr71/time/minute/OUT =75
      set /Sylk/tr71/isConfigurationDownloaded true
      set /Sylk/hostTime 2024-05-06T07:08
      invoke /Sylk write tr71/time
      set /Sylk/pvid75 30
      invoke /Sylk poll tr71/time
      """);
    BSylkTime time = station.get("/Sylk/tr71/time");

    // The month is written as 5, while BMonth.make(4) below names the same May because its
    // ordinals start at 0. PVID 75 reads 30 because the script set it after the write, and that
    // poll against the pending minute 8 left the flag set and the host time at 07:08.
    assertEquals(List.of(428f, 2024f, 5f, 6f, 7f, 30f), IntStream.rangeClosed(70, 75).mapToObj(n -> station.<BNumber>get("/Sylk/pvid" + n).getFloat()).toList());
    assertTrue(time.getWriteFlag());
    assertEquals(BAbsTime.make(2024, BMonth.make(4), 6, 7, 8), hostTime());

    // Reporting the written minute, 8, is what clears the flag.
    station.run("set /Sylk/pvid75 8\ninvoke /Sylk poll tr71/time\n");

    assertFalse(time.getWriteFlag());

    station.run("set /Sylk/pvid75 30\ninvoke /Sylk poll tr71/time\n");

    // With nothing pending, the reported 30 changes only the minute of the host time, giving
    // 07:30.
    assertEquals(BAbsTime.make(2024, BMonth.make(4), 6, 7, 30), hostTime());
    assertEquals(hostTime(), time.getOUT());
  }

  private BAbsTime hostTime() { return station.<BSylkBus>get("/Sylk").getSylkHostTime(); }
}
