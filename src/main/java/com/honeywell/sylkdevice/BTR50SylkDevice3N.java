/*
 * Models one device variant as a Niagara component built on BTR40SylkDevice: it fixes the model to
 * tr50_3N, adds editable powerSource and deviceConfiguration slots, and hides the inherited
 * timeFormat and icon slots. Power consumption follows powerSource, once in the constructor and
 * again whenever that slot changes, through updatePowerConsumption. Every property change also
 * asks the enclosing Sylk container, if there is one, to refresh power consumption on its host.
 * Startup installs a TR50Compiler after the parent's startup, and reading parameters from an
 * online device is overridden to do nothing.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.TR50Compiler;
import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig;
import com.honeywell.sylkdevice.enums.BPowerSourceEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BTimeDisplayFormatEnum;
import com.honeywell.sylkdevice.util.SylkUtil;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty (
    name="model",
    type="BEnum",
    defaultValue="BSylkDeviceTypeEnum.tr50_3N",
    flags=Flags.READONLY | Flags.SUMMARY,
    override = true
  ),
  @NiagaraProperty (
    name="powerSource",
    type="BEnum",
    defaultValue="BPowerSourceEnum.DEFAULT"
  ),
  @NiagaraProperty (
    name="deviceConfiguration",
    type="BSmartSensorDeviceConfig",
    defaultValue="new BSmartSensorDeviceConfig()"
  ),
  @NiagaraProperty (
    name="timeFormat",
    type="BTimeDisplayFormatEnum",
    defaultValue="BTimeDisplayFormatEnum.DEFAULT",
    flags = Flags.HIDDEN,
    override = true
  ),
  @NiagaraProperty (
    name="icon",
    type="BIcon",
    defaultValue="BIcon.make(SylkConstants.ICON_DIR + \"TR50_device.png\")",
    flags = Flags.HIDDEN | Flags.READONLY,
    override = true
  )
})
public class BTR50SylkDevice3N
  extends BTR40SylkDevice
{
  //region Properties

  public static final Property model = newProperty(
    Flags.READONLY | Flags.SUMMARY,
    BSylkDeviceTypeEnum.tr50_3N,
    null
  );

  // Subclasses override this getter, so updatePowerConsumption reads whichever powerSource slot
  // the runtime class declares.
  public BEnum getPowerSource() {return (BEnum) get(powerSource);}

  /**
   * Power source in use
   */
  public static final Property powerSource = newProperty(
    0,
    BPowerSourceEnum.DEFAULT
    , null
  );

  // Writing through set() makes the framework call changed(), which recomputes power consumption
  // for the new source.
  public void setPowerSource(BEnum v) {set(powerSource, v, null);}

  





  public BSmartSensorDeviceConfig getDeviceConfiguration() {return (BSmartSensorDeviceConfig) get(deviceConfiguration);}


  public void setDeviceConfiguration(BSmartSensorDeviceConfig v) {set(deviceConfiguration, v, null);}

  /**
   * relevant device configurations
   */
  public static final Property deviceConfiguration = newProperty(
    0

    , new BSmartSensorDeviceConfig()


, null
  );

  public static final Property timeFormat = newProperty(
    Flags.HIDDEN,
    BTimeDisplayFormatEnum.DEFAULT,
    null
  );

  public static final Property icon = newProperty(
    Flags.HIDDEN | Flags.READONLY,
    BIcon.make(decode("")),
    null
  );

  //endregion Properties

  //region Type

  @Override
  public Type getType()
  {
    return TYPE;
  }

  // getType returns this, so the framework uses this class's slot set rather than the parent's.
  public static final Type TYPE = Sys.loadType(BTR50SylkDevice3N.class);

  //endregion Type

  //region Constructor

  public BTR50SylkDevice3N()
  {
    // Uses the default powerSource, so the value changes here only if that default equals sylk or
    // external24V; otherwise the inherited consumption stays.
    updatePowerConsumption();
  }

  //endregion Constructor


  //region Installation and deployment

  /**
   * This method is called the first time the component is alive
   */
  @Override
  public void started()
    throws Exception
  {
    super.started();
    // Runs after super.started(), so TR50Compiler is the compiler in place once startup ends, even
    // if the parent's startup sets another one.
    updateDeviceDetails();
  }

  public void updateDeviceDetails()
  {
    setCompiler(new TR50Compiler());
  }


  //endregion


  //region Operations

  @Override
  public void readAndUpdateParameterValuesFromOnlineSylkDevice()
  {
  }

  //endregion

  @Override
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);

    // A device that is not inside a Sylk container gets null here, and the host refresh is
    // skipped.
    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    if (sylkContainer != null)
    {
      // Runs for any property change, before powerSource is checked, so the host refresh in this
      // call sees the consumption value from before any recompute below.
      sylkContainer.updateSylkPowerConsumptionOnHost();
    }


    // Only a powerSource change needs a recompute; other properties leave consumption as it is.
    if (p == powerSource)
    {
      updatePowerConsumption();
    }
  }

  private void updatePowerConsumption()
  {
    // The two checks are independent: sylk gives 73, external24V gives 1, and any other value
    // leaves consumption unchanged.
    if (BPowerSourceEnum.sylk.equals(getPowerSource()))
    {
      setPowerConsumptionSylkValue();
    }
    if (BPowerSourceEnum.external24V.equals(getPowerSource()))
    {
      setPowerConsumptionExternalValue();
    }
  }

  public void setPowerConsumptionSylkValue()
  {
    setPowerConsumption(73);
  }

  public void setPowerConsumptionExternalValue()
  {
    setPowerConsumption(1);
  }

  // XOR-decodes a string stored in encoded form, key cycling over five values
  private static String decode(String encoded)
  {
    // The key depends only on the position: index 7 gives 7 % 5 = 2 and takes the third case, and
    // each five characters the cycle starts again.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 41;
          break;
        case 1:
          key = 113;
          break;
        case 2:
          key = 7;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 39;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interned, so equal decoded strings share one instance.
    return new String(chars).intern();
  }
}
