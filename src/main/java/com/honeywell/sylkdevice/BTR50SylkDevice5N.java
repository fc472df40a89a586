/*
 * Models a variant built on BTR50SylkDevice3N: it fixes the model to tr50_5N, hides the icon, and
 * declares its own read-only powerSource slot. The getter and setter are overridden, so 3N's
 * updatePowerConsumption reads this slot. Power consumption is then forced to 1 in the
 * constructor, and startup installs a TR50Compiler.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.TR50Compiler;
import com.honeywell.sylkdevice.enums.BPowerSourceEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BIcon;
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
    defaultValue="BSylkDeviceTypeEnum.tr50_5N",
    flags=Flags.READONLY | Flags.SUMMARY,
    override = true
  ),
  @NiagaraProperty (
    name="icon",
    type="BIcon",
    defaultValue="BIcon.make(SylkConstants.ICON_DIR + \"TR50_device.png\")",
    flags = Flags.HIDDEN | Flags.READONLY,
    override = true
  ),
  @NiagaraProperty (
    name="powerSource",
    type="BEnum",
    defaultValue="BPowerSourceEnum.DEFAULT",
    flags = Flags.READONLY
  )
})
public class BTR50SylkDevice5N
  extends BTR50SylkDevice3N
{
  // region Properties

  public static final Property model = newProperty(
    Flags.READONLY | Flags.SUMMARY,
    BSylkDeviceTypeEnum.tr50_5N,
    null
  );

  public static final Property icon = newProperty(
    Flags.HIDDEN | Flags.READONLY,
    BIcon.make(decode("")),
    null
  );

  public static final Property powerSource = newProperty(
    Flags.READONLY,
    BPowerSourceEnum.DEFAULT,
    null
  );

  // 3N's constructor calls updatePowerConsumption, which reaches this override through dynamic
  // dispatch and reads this class's slot.
  @Override
  public BEnum getPowerSource()
  {
    return (BEnum) get(powerSource);
  }

  @Override
  public void setPowerSource(BEnum v)
  {
    set(powerSource, v, null);
  }

  //endregion Properties

  //region Type

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BTR50SylkDevice5N.class);

  //endregion Type

  //region Constructor

  public BTR50SylkDevice5N()
  {
    // Runs after 3N's constructor has set consumption from powerSource, so 1 replaces that value:
    // a sylk default would first give 73, and this line then sets 1.
    setPowerConsumption(1);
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
    // 3N's started() already calls updateDeviceDetails, which dispatches to the override below, so
    // the next line installs a TR50Compiler a second time.
    super.started();
    updateDeviceDetails();
  }

  @Override
  public void updateDeviceDetails()
  {
    setCompiler(new TR50Compiler());
  }

  //endregion

  // XOR-decodes a string stored in encoded form, key cycling over five values
  private static String decode(String encoded)
  {
    // Position i is XORed with the key of case i % 5, cycling through this class's five values,
    // and the result is interned.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 67;
          break;
        case 1:
          key = 104;
          break;
        case 2:
          key = 45;
          break;
        case 3:
          key = 78;
          break;
        default:
          key = 93;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
