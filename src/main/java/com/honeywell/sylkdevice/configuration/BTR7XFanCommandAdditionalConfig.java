/*
 * Extends BTR7XSylkDeviceAdditionalConfig with one enum slot, defaultFanState, which defaults to
 * BDefaultFanStateEnum.on. Every change is first handed to the parent class. On a station at
 * steady state where the BSylkDevice parent check passes, the owning BSylkParam is then
 * revalidated.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BDefaultFanStateEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTR7XFanCommandAdditionalConfig
 *
 */
@NiagaraType
@NiagaraProperty(name = "defaultFanState", type = "BEnum", defaultValue = "BDefaultFanStateEnum.on")
public class BTR7XFanCommandAdditionalConfig
  extends BTR7XSylkDeviceAdditionalConfig
{

////////////////////////////////////////////////////////////////
// Property
////////////////////////////////////////////////////////////////

  public static final Property defaultFanState =
    newProperty(0, BDefaultFanStateEnum.on, null);

////////////////////////////////////////////////////////////////
// Property Accessors
////////////////////////////////////////////////////////////////
  public BEnum getDefaultFanState() {
    return (BEnum) get(defaultFanState);
  }

  public void setDefaultFanState(BEnum v) {
    set(defaultFanState, v, null);
  }


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  public static final Type TYPE = Sys.loadType(BTR7XFanCommandAdditionalConfig.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  @Override
  public Type getType()
  {
    return TYPE;
  }
  
  @Override
  public void changed(Property p, Context c)
  {
    // super is called before any guard, so the parent's handling runs for every change, including
    // changes during startup.
    super.changed(p, c);
    // Revalidation waits for steady state, so loading the saved station does not trigger it once
    // per slot.
    if (Sys.isStation() && Sys.atSteadyState())
    {
      // Unlike BTR5XTempParamAdditionalConfig there is no wall-module poll check, so polled
      // updates also lead to revalidation.
      if (BSylkDevice.isParantSylkParamAndRunning(this))
      {
        BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
        // Revalidates the whole owning parameter, not only the fan-state slot.
        sylkParam.validateSylkParam();
      }
    }
  }

}
