/*
 * Keeps one enum schedule's week and special-events branches subscribed all the way down to their
 * time schedules, and passes every event it receives to the device's schedule through
 * writeScheduleEvents. subscribeToDailyAndSpecialEvents walks both trees once, and event re-walks
 * only the branch below a source when an event with id 1 arrives. At each level a component is
 * unsubscribed and then subscribed again, so it ends up subscribed whether or not it already was.
 * The static stopLoops flag is shared by every instance: when set, each walk stops after its first
 * pass.
 */
package com.honeywell.sylkdevice.schedule;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BTR75XSylkDevice;

import javax.baja.schedule.BCompositeSchedule;
import javax.baja.schedule.BDailySchedule;
import javax.baja.schedule.BDaySchedule;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.schedule.BTimeSchedule;
import javax.baja.schedule.BWeekSchedule;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

/**
 * Subscribes to  all schedule events
 * 
 */

public class ScheduleUpdateSubscriber extends Subscriber
{
	private BEnumSchedule enumSchedule = null;
	private BTR75XSylkDevice device = null;
	private BISylkContainer container = null;
	
	/**
	 * Static, so one setting governs the loops of all instances at once.
	 */
	public static boolean stopLoops;

	public ScheduleUpdateSubscriber(BTR75XSylkDevice device, BEnumSchedule enumSchedule, BISylkContainer container)
	{
		this.enumSchedule = enumSchedule;
		this.device = device;
		this.container = container;
	}
	
	@Override
	public void event(BComponentEvent event)
	{
		// Matches only events with id 1 whose source is the week or special-events container of
		// this subscriber's own schedule.
		if (event.getId() == 1 && (event.getSourceComponent().equals(enumSchedule.getSpecialEvents()) || event.getSourceComponent().equals(enumSchedule.getWeek())))
		{
			// The slot named by the event must hold a BDailySchedule, or the cast throws
			// ClassCastException.
			BDailySchedule dailySchedule = (BDailySchedule) event.getSourceComponent().get(event.getSlotName());
			unsubscribe(dailySchedule);

			subscribe(dailySchedule);
			BDaySchedule daySched = dailySchedule.getDay();
			unsubscribe(daySched);
			
			subscribe(daySched);
			BTimeSchedule[] times = daySched.getTimesInOrder();
			for (int i = 0; i < times.length; ++i)
			{
				unsubscribe(times[i]);
				
				subscribe(times[i]);
				if(ScheduleUpdateSubscriber.stopLoops) {
					break;
				}
			}		
		}
		// Exact type comparison, so a subclass of BDaySchedule does not match this branch.
		if (event.getId() == 1 && event.getSourceComponent().getType().equals(BDaySchedule.TYPE))
		{
				BDaySchedule daySched = (BDaySchedule) event.getSourceComponent();
				unsubscribe(daySched);

				subscribe(daySched);
				BTimeSchedule[] times = daySched.getTimesInOrder();
				for (int i = 0; i < times.length; ++i)
				{
					unsubscribe(times[i]);
				 
					subscribe(times[i]);
					if(ScheduleUpdateSubscriber.stopLoops) {
						break;
					}
				}		
		}    
		// Runs for every event, including those that matched neither branch above.
		device.getSchedule().writeScheduleEvents(event);
	}
	
	public void subscribeToDailyAndSpecialEvents(BEnumSchedule enumSchedule)
	{
		BCompositeSchedule specialEvents = enumSchedule.getSpecialEvents();
		BWeekSchedule week = enumSchedule.getWeek();
		
		// A null week is skipped and special events are still processed.
		if(null != week)
		{
			unsubscribe(week);
			subscribe(week);

			BDailySchedule[] dailies = week.schedulesInOrder(null);
			for(int i=0; i < dailies.length; i++)
			{
				BDailySchedule daily = dailies[i];
				
				unsubscribe(daily);
				subscribe(daily);

				BDaySchedule day = daily.getDay();
				unsubscribe(day);
				subscribe(day);

				BTimeSchedule[] times = day.getTimesInOrder();
				for(int j=0; j < times.length; j++)
				{
					unsubscribe(times[j]);
					subscribe(times[j]);
					if(ScheduleUpdateSubscriber.stopLoops) {
						break;
					}
				}
				// Also leaves the outer loop, so with stopLoops set only the first daily and its
				// first time are visited.
				if(ScheduleUpdateSubscriber.stopLoops) {
					break;
				}
			}
		}

		if(null != specialEvents)
		{
			unsubscribe(specialEvents);
			subscribe(specialEvents);

			// Only direct children of type BDailySchedule are walked.
			BDailySchedule[] specialEventDailies = specialEvents.getChildren(BDailySchedule.class);
			for(int k=0; k < specialEventDailies.length; k++)
			{
				BDailySchedule daily = specialEventDailies[k];
				
				unsubscribe(daily);
				subscribe(daily);

				BDaySchedule day = daily.getDay();
				unsubscribe(day);
				subscribe(day);

				BTimeSchedule[] times = day.getTimesInOrder();
				for(int j=0; j < times.length; j++)
				{
					unsubscribe(times[j]);
					subscribe(times[j]);
					if(ScheduleUpdateSubscriber.stopLoops) {
						break;
					}
				}
				if(ScheduleUpdateSubscriber.stopLoops) {
					break;
				}
			}
		}
	}

}
