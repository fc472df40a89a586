/*
 * Holds one settings component for each wall module family as its own property, and validation
 * collects the errors of all three into one list. The checks run in order: TR7X, then TR4X, then
 * TR5X. validateSylkParam shows the first error as the fault cause, so a TR7X error is shown ahead
 * of any other.
 */
package com.honeywell.sylkdevice.configuration;

import java.util.List;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The relative humidity reading, with its settings for TR4X, TR5X and TR7X wall modules. */
@NiagaraType
@NiagaraProperty(name = "tR4XConfig", type = "BTR4XHumidityParamAdditionalConfig", defaultValue = "new BTR4XHumidityParamAdditionalConfig()")
@NiagaraProperty(name = "tR5XConfig", type = "BTR5XHumidityParamAdditionalConfig", defaultValue = "new BTR5XHumidityParamAdditionalConfig()")
@NiagaraProperty(name = "tR7XConfig", type = "BTR7XHumidityParamAdditionalConfig", defaultValue = "new BTR7XHumidityParamAdditionalConfig()")
public class BHumidityParam extends BSylkSensorParam
{
  public static final Property tR4XConfig = newProperty(0, new BTR4XHumidityParamAdditionalConfig(), null);
  public static final Property tR5XConfig = newProperty(0, new BTR5XHumidityParamAdditionalConfig(), null);
  public static final Property tR7XConfig = newProperty(0, new BTR7XHumidityParamAdditionalConfig(), null);

  public BTR4XHumidityParamAdditionalConfig getTR4XConfig() { return (BTR4XHumidityParamAdditionalConfig)get(tR4XConfig); }

  public BTR5XHumidityParamAdditionalConfig getTR5XConfig() { return (BTR5XHumidityParamAdditionalConfig)get(tR5XConfig); }

  public BTR7XHumidityParamAdditionalConfig getTR7XConfig() { return (BTR7XHumidityParamAdditionalConfig)get(tR7XConfig); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BHumidityParam.class);

  @Override
  protected List<String> doValidate()
  {
    // The other two lists are appended to the list that the TR7X settings return, so that list
    // must be modifiable, or addAll throws.
    List<String> errors = getTR7XConfig().doValidate();
    errors.addAll(getTR4XConfig().doValidate());
    errors.addAll(getTR5XConfig().doValidate());
    return errors;
  }
}
