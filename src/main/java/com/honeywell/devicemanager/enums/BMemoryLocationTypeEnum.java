/*
 * Defines a Niagara frozen enum of fourteen memory location kinds, grouped by protocol. BACnet
 * files and object types take ordinals 0 to 10, Modbus registers and coils take 11 and 12, and the
 * Sylk point takes 13. A second set of string constants repeats the range tags, so code holding
 * one of those strings can pass it to make(String) and get the matching constant. The default is
 * file.
 */
package com.honeywell.devicemanager.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
/*
    Types of memory locations available
    protocol specific data types

*/
@NiagaraEnum(
  range = {
    @Range(value = "file", ordinal = 0),
    @Range(value = "dev", ordinal = 1),
    @Range(value = "av", ordinal = 2),
    @Range(value = "ai", ordinal = 3),
    @Range(value = "ao", ordinal = 4),
    @Range(value = "bv", ordinal = 5),
    @Range(value = "bi", ordinal = 6),
    @Range(value = "bo", ordinal = 7),
    @Range(value = "msv", ordinal = 8),
    @Range(value = "msi", ordinal = 9),
    @Range(value = "mso", ordinal = 10),
    @Range(value = "reg", ordinal = 11),
    @Range(value = "coil", ordinal = 12),
    @Range(value = "pv", ordinal = 13)
  },
  defaultValue = "file"
)

public final class BMemoryLocationTypeEnum extends BFrozenEnum
{
// BACNET
  public static final int FILE = 0;
  // Ordinals run without gaps from FILE at 0 to PV at 13 and must match the annotation. Adding a
  // kind at the end keeps the existing ordinals stable, while inserting one inside a protocol
  // group would shift every later ordinal.
  public static final int DEV = 1;
  public static final int AV = 2;
  public static final int AI = 3;
  public static final int AO = 4;
  public static final int BV = 5;
  public static final int BI = 6;
  public static final int BO = 7;
  public static final int MSV = 8;
  public static final int MSI = 9;
  public static final int MSO = 10;
//  Modbus
  public static final int REG = 11;
  public static final int COIL = 12;
// Sylk
  public static final int PV = 13;


  public static final BMemoryLocationTypeEnum file = new BMemoryLocationTypeEnum(FILE);
  public static final BMemoryLocationTypeEnum dev = new BMemoryLocationTypeEnum(DEV);
  public static final BMemoryLocationTypeEnum av = new BMemoryLocationTypeEnum(AV);
  public static final BMemoryLocationTypeEnum ai = new BMemoryLocationTypeEnum(AI);
  public static final BMemoryLocationTypeEnum ao = new BMemoryLocationTypeEnum(AO);
  public static final BMemoryLocationTypeEnum bv = new BMemoryLocationTypeEnum(BV);
  public static final BMemoryLocationTypeEnum bi = new BMemoryLocationTypeEnum(BI);
  public static final BMemoryLocationTypeEnum bo = new BMemoryLocationTypeEnum(BO);
  public static final BMemoryLocationTypeEnum msv = new BMemoryLocationTypeEnum(MSV);
  public static final BMemoryLocationTypeEnum msi = new BMemoryLocationTypeEnum(MSI);
  public static final BMemoryLocationTypeEnum mso = new BMemoryLocationTypeEnum(MSO);
  public static final BMemoryLocationTypeEnum reg = new BMemoryLocationTypeEnum(REG);
  public static final BMemoryLocationTypeEnum coil = new BMemoryLocationTypeEnum(COIL);
  public static final BMemoryLocationTypeEnum pv = new BMemoryLocationTypeEnum(PV);

  public static BMemoryLocationTypeEnum make(int ordinal)
  {
    // Looks up through the range that every instance shares; make(11) returns reg and make(13)
    // returns pv.
    return (BMemoryLocationTypeEnum)file.getRange().get(ordinal, false);
  }

  public static BMemoryLocationTypeEnum make(String tag)
  {
    // Tags are the short lowercase names from the range, so make(BACNET_MULTI_STATE_VALUE_OBJECT)
    // returns msv and make(MODBUS_COIL) returns coil.
    return (BMemoryLocationTypeEnum)file.getRange().get(tag);
  }

  private BMemoryLocationTypeEnum(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  public static final BMemoryLocationTypeEnum DEFAULT = file;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMemoryLocationTypeEnum.class);

  //BACNET
  public static final String  BACNET_FILE="file";
  // Each string equals the tag of the enum constant for the same kind, from BACNET_FILE "file"
  // down to SYLK_PVID "pv". Changing one of these strings without changing the matching range tag
  // would leave it matching no tag.
  public static final String  BACNET_DEVICE_OBJECT="dev";
  public static final String  BACNET_ANALOG_VALUE_OBJECT="av";
  public static final String  BACNET_ANALOG_INPUT_OBJECT="ai";
  public static final String  BACNET_ANALOG_OUTPUT_OBJECT="ao";
  public static final String  BACNET_BINARY_VALUE_OBJECT="bv";
  public static final String  BACNET_BINARY_INPUT_OBJECT="bi";
  public static final String  BACNET_BINARY_OUTPUT_OBJECT="bo";
  public static final String  BACNET_MULTI_STATE_VALUE_OBJECT="msv";
  public static final String  BACNET_MULTI_STATE_INPUT_OBJECT="msi";
  public static final String  BACNET_MULTI_STATE_OUTPUT_OBJECT="mso";
  //Modbus
  public static final String  MODBUS_REGISTERS="reg";
  public static final String  MODBUS_COIL="coil";
  //Sylk
  public static final String  SYLK_PVID="pv";


}
