/* Stand-in for a device: a schedule block of the Sylk bus controller, which its devices' schedules are linked to. */
package sylkbus;

import com.honeywell.sylkdevice.BISylkComponentWrapper;

import javax.baja.schedule.BEnumSchedule;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A block of the bus controller that wraps an enum schedule (a script adds it under the bus). */
public class BSylkScheduleBlock extends BComponent implements BISylkComponentWrapper
{
  public static final Property schedule = newProperty(0, new BEnumSchedule(), null);

  @Override
  public BEnumSchedule getEnumSchedule() { return (BEnumSchedule)get(schedule); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkScheduleBlock.class);
}
