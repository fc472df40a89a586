package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.TR75Compiler;
import com.honeywell.sylkdevice.configuration.BScheduleConfig;
import com.honeywell.sylkdevice.util.SylkUtil;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty
(
  name = "schedule",
  type = "BScheduleConfig",
  defaultValue = "new BScheduleConfig()",
  flags = Flags.SUMMARY
)
public class BTR75XSylkDevice
  extends BTR71XSylkDevice
{
//region Properties

  public BScheduleConfig getSchedule() {return (BScheduleConfig) get(schedule);}

  
  public void setSchedule(BScheduleConfig v) {set(schedule, v, null);}
  
  /**
   * Represents the schedule configuration for the physical TR75xSylk
   * device.
   */
  public static final Property schedule = newProperty
    (
      Flags.SUMMARY,
      new BScheduleConfig(),
      null
    );
  
//endregion Properties
  
//region Type
  
  @Override
  public Type getType()
  {
    return TYPE;
  }
  
  public static final Type TYPE = Sys.loadType(BTR75XSylkDevice.class);
  
//endregion Type
  
//region Constructor
  
  public BTR75XSylkDevice()
  {
    setPowerConsumption(25);
  }
  
//endregion Constructor
  
//region Installation and deployment
  
  @Override
  public void started()
    throws Exception
  {
    super.started();
    installTR75Compiler();
  }
  
  private void installTR75Compiler()
  {
    setCompiler(new TR75Compiler());
  }
  
//endregion


  @Override
  public void doValidate(BISylkContainer sylkContainer)
  {
    super.doValidate(sylkContainer);
    
    BScheduleConfig scheduleConfig = getSchedule();
    scheduleConfig.doValidate(sylkContainer);
  }
  
  @Override
  public void readAndUpdateParameterValuesFromOnlineSylkDevice()
  {
    
    // do not read from offline device
    if(-1 == getAddress().getOrdinal())
    {
      return; // defensive code
    }
    
    // do not pull if there is no sylk container
    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    if (null == sylkContainer)
    {
      return; // defensive code
    }
    
    // get model schedule config
    BScheduleConfig scheduleConfig = getSchedule();
    
    // read value from device and update model
    scheduleConfig.readSchedule(sylkContainer);
  }
  
  
  public void writeSylkParameterValueToOnlineSylkDevice()
  {
    // get the device's container of sylk interface component
    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    
    if (null == sylkContainer)
    {
      return; // defensive code
    }
    
    BScheduleConfig scheduleConfig = getSchedule();
    
    scheduleConfig.writeSchedules(sylkContainer);
  }
}
