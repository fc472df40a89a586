package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.ITransactionalBatchPVIDNotificationHandler;
import com.honeywell.sylkdevice.enums.BScheduleTypeEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.schedule.ScheduleUpdateSubscriber;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.schedule.BDailySchedule;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.schedule.BTimeSchedule;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.BTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * The schedule of a TR75: whether it can be edited on the wall module, the days it has events for
 * and who may see or edit it there. It is compiled with the device when it is editable and the
 * container holds a schedule block (see TR75Compiler).
 */
@NiagaraType
@NiagaraProperty(name = "scheduleEditableFromZio", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "scheduleType", type = "BScheduleTypeEnum", defaultValue = "BScheduleTypeEnum.DEFAULT")
@NiagaraProperty(name = "paramPermissions", type = "BEnum", defaultValue = "BTenantReadWriteParamPermissionsEnum.DEFAULT")
public class BScheduleConfig extends BSylkComponent implements ITransactionalBatchPVIDNotificationHandler
{
  /**
   * Changes here decide which schedule block the compile needs (see doValidate) and which days
   * eventsByHostPVID walks.
   */
  public static final Property scheduleEditableFromZio = newProperty(0, false, null);
  public static final Property scheduleType = newProperty(0, BScheduleTypeEnum.DEFAULT, null);
  public static final Property paramPermissions = newProperty(0, BTenantReadWriteParamPermissionsEnum.DEFAULT, null);

  public boolean getScheduleEditableFromZio() { return getBoolean(scheduleEditableFromZio); }

  public BEnum getScheduleType() { return (BEnum)get(scheduleType); }

  public BEnum getParamPermissions() { return (BEnum)get(paramPermissions); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BScheduleConfig.class);

  /** A schedule editable on the wall module needs a schedule block in the container to be compiled. */
  public void doValidate(BISylkContainer container)
  {
    // The parent must be a BSylkDevice; any other parent fails this cast.
    BSylkDevice device = (BSylkDevice)getParent();
    if (getScheduleEditableFromZio() && !device.isScheduleBlockPresent(container))
    {
      String message = Lexicon.make(BScheduleConfig.class).getText("ScheduleConfig.noScheduleBlock", new Object[]{device.getName()});
      // The message is logged to the container before the throw, so it is recorded even if the
      // caller only catches the exception.
      container.logSylkMessage(Level.SEVERE, message);
      throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), message);
    }
  }

  /** Reads the schedule's events from the wall module in one batch: the linked schedule takes their times. */
  public void readSchedule(BISylkContainer container)
  {
    // The answer arrives in notifyTransactionalReadBatchUpdate, because this config is the handler
    // passed here.
    container.readSylkBatchPVIDs(this, new ArrayList<>(eventsByHostPVID().keySet()));
  }

  /** Writes the linked schedule's events to the wall module in one batch. */
  public void writeSchedules(BISylkContainer container)
  {
    BEnumSchedule enumSchedule = linkedSchedule(container);
    Map<Integer, Float> values = new LinkedHashMap<>();
    // The map keeps the day-then-event order of eventsByHostPVID. An event the day has no time for
    // is sent as Float.MAX_VALUE.
    eventsByHostPVID().forEach((pvid, event) -> values.put(pvid, eventTime(enumSchedule, event[0], event[1])));
    container.writeSylkBatchPVIDs(this, values);
  }

  /** Subscribes to the edits of the linked schedule, which are then written to the wall module (see writeScheduleEvents). */
  public void createAndSetSubscriber(BISylkContainer container)
  {
    // The old subscriber is released first, so edits to a previously linked schedule stop being
    // written.
    if (null != subscriber)
    {
      subscriber.unsubscribeAll();
    }
    BEnumSchedule enumSchedule = linkedSchedule(container);
    // The parent must be a BTR75XSylkDevice; any other parent fails this cast.
    subscriber = new ScheduleUpdateSubscriber((BTR75XSylkDevice)getParent(), enumSchedule, container);
    subscriber.subscribeToDailyAndSpecialEvents(enumSchedule);
  }

  /** An edit of the linked schedule: the schedule is written to the wall module. */
  public void writeScheduleEvents(BComponentEvent event)
  {
    BISylkContainer container = SylkUtil.getSylkContainer(this);
    // Outside a container an edit is dropped and nothing is written.
    if (null != container)
    {
      writeSchedules(container);
    }
  }

  /** The wall module's event times: each valid one becomes the start of its time in the linked schedule. */
  @Override
  public void notifyTransactionalReadBatchUpdate(ITransactionalBatchPVIDNotificationHandler sync, Map<Integer, Float> pvidValues, BStatus status)
  {
    BEnumSchedule enumSchedule = linkedSchedule(SylkUtil.getSylkContainer(this));
    Map<Integer, int[]> events = eventsByHostPVID();
    pvidValues.forEach((pvid, value) ->
    {
      BTimeSchedule[] times = times(enumSchedule, events.get(pvid)[0]);
      int event = events.get(pvid)[1];
      // Only whole days in minutes are taken, 0 to 1439, and only for events the day already has.
      // Fractions are cut off: 390.7 gives 06:30 (390 / 60 = 6, 390 % 60 = 30).
      if (event < times.length && value >= 0 && value < 24 * 60)
      {
        times[event].setStart(BTime.make(value.intValue() / 60, value.intValue() % 60, 0));
      }
    });
  }

  @Override
  public void notifyTransactionalWriteBatchUpdate(ITransactionalBatchPVIDNotificationHandler sync, Map<Integer, Float> pvidValues, BStatus status)
  {
  }

  /**
   * The day (0 Sunday to 7 the holiday, as far as the schedule type has events for) and the event (0 to 3)
   * of each host PVID in the facets that the compile adds to this config.
   */
  private Map<Integer, int[]> eventsByHostPVID()
  {
    // With no facets property the lookups below find no PVID and the map stays empty. With
    // several, the last one wins.
    BFacets facets = BFacets.NULL;
    for (Property p : getDynamicPropertiesArray())
    {
      if (get(p) instanceof BFacets)
      {
        facets = (BFacets)get(p);
      }
    }
    // Only the two schedule types with a holiday get day 7; every other type walks days 0 to 6.
    int days = getScheduleType().getOrdinal() == BScheduleTypeEnum.everyDayAndHoliday.getOrdinal() || getScheduleType().getOrdinal() == BScheduleTypeEnum.weekdaysWeekendAndHoliday.getOrdinal() ? 8 : 7;
    Map<Integer, int[]> events = new LinkedHashMap<>();
    for (int day = 0; day < days; day++)
    {
      for (int event = 0; event < 4; event++)
      {
        int pvid = SylkUtil.getScheduleHostPVIDFromFacetsData(day, event, facets);
        // -1 means the facets hold no host PVID for this day and event. With at most 8 × 4 slots
        // the map holds up to 32 entries. If a PVID repeats, the later day and event replace the
        // earlier.
        if (-1 != pvid)
        {
          events.put(pvid, new int[] { day, event });
        }
      }
    }
    return events;
  }

  /** The schedule of the first schedule block that the container holds (see BSylkDevice.isScheduleBlockPresent). */
  private static BEnumSchedule linkedSchedule(BISylkContainer container)
  {
    BEnumSchedule enumSchedule = BSylkDevice.scheduleBelow((BComponent)container);
    if (null == enumSchedule)
    {
      throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "The container holds no schedule block");
    }
    return enumSchedule;
  }

  /** The times of a weekday, or of the holiday: the first of the special events (none without one). */
  private static BTimeSchedule[] times(BEnumSchedule enumSchedule, int day)
  {
    // Day 7 is the holiday and maps to index 7 % 7 = 0, the first special event.
    BDailySchedule[] dailies = day < 7 ? enumSchedule.getWeek().schedulesInOrder(null) : enumSchedule.getSpecialEvents().getChildren(BDailySchedule.class);
    return dailies.length > day % 7 ? dailies[day % 7].getDay().getTimesInOrder() : new BTimeSchedule[0];
  }

  /** An event's start in minutes after midnight; an event the day has no time for has none (the maximum float). */
  private static float eventTime(BEnumSchedule enumSchedule, int day, int event)
  {
    BTimeSchedule[] times = times(enumSchedule, day);
    // Example: an event starting at 06:30 gives 6 × 60 + 30 = 390.
    return event < times.length ? times[event].getStart().getHour() * 60 + times[event].getStart().getMinute() : Float.MAX_VALUE;
  }

  private ScheduleUpdateSubscriber subscriber;
}
