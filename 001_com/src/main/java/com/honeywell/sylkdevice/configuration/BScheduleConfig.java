package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BScheduleTypeEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;

import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The schedule of a TR75: whether it can be edited on the wall module, the days it has events for
 * and who may see or edit it there. It is compiled with the device when it is editable and the
 * container holds a schedule block (see TR75Compiler).
 */
@NiagaraType
@NiagaraProperty(name = "scheduleEditableFromZio", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "scheduleType", type = "BScheduleTypeEnum", defaultValue = "BScheduleTypeEnum.DEFAULT")
@NiagaraProperty(name = "paramPermissions", type = "BEnum", defaultValue = "BTenantReadWriteParamPermissionsEnum.DEFAULT")
public class BScheduleConfig extends BSylkComponent
{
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
    BSylkDevice device = (BSylkDevice)getParent();
    if (getScheduleEditableFromZio() && !device.isScheduleBlockPresent(container))
    {
      String message = device.getName() + ": the schedule is editable on the wall module but the container holds no schedule block";
      container.logSylkMessage(Level.SEVERE, message);
      throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), message);
    }
  }

  /** Reads the schedule from the wall module: the schedule job (S10) is not joined yet. */
  public void readSchedule(BISylkContainer container)
  {
  }

  /** Writes the schedule to the wall module: the schedule job (S10) is not joined yet. */
  public void writeSchedules(BISylkContainer container)
  {
  }

  /** Subscribes to the schedule block's edits: the schedule subscriber (S10) is not in the build yet. */
  public void createAndSetSubscriber(BISylkContainer container)
  {
  }
}
