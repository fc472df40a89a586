/*
 * Defines a fixed Niagara enum of four wall-module sensor combinations. It holds one shared
 * instance per ordinal, 0 to 3, and factory methods that look those instances up by ordinal or by
 * tag through the enum's range.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The range tags are listed in ordinal order, so each tag lines up with the int constant of the
 * same position below.
 */
@NiagaraType
@NiagaraEnum(
        range = {
                @Range("temp"),
                @Range("tempHumidity"),
                @Range("tempCo2"),
                @Range("tempHumidityCo2")
        }
)
public final class BWallModuleTypeEnum extends BFrozenEnum {

    public static final int TEMP=0;
    public static final int TEMP_HUMIDITY=1;
    public static final int TEMP_CO_2=2;
    public static final int TEMP_HUMIDITY_CO_2=3;

    public static final BWallModuleTypeEnum temp = new BWallModuleTypeEnum(TEMP);
    public static final BWallModuleTypeEnum tempHumidity = new BWallModuleTypeEnum(TEMP_HUMIDITY);
    public static final BWallModuleTypeEnum tempCo2 = new BWallModuleTypeEnum(TEMP_CO_2);
    public static final BWallModuleTypeEnum tempHumidityCo2 = new BWallModuleTypeEnum(TEMP_HUMIDITY_CO_2);

    // The factory methods use DEFAULT only to reach the shared range.
    public static final BWallModuleTypeEnum DEFAULT = temp;

    public static BWallModuleTypeEnum make(int ordinal)
    {
        // Example: make(2) returns tempCo2.
        return (BWallModuleTypeEnum)DEFAULT.getRange().get(ordinal, false);
    }

    public static BWallModuleTypeEnum make(String tag)
    {
        // The tag must match a range name exactly, so make("tempHumidity") returns tempHumidity.
        return (BWallModuleTypeEnum)DEFAULT.getRange().get(tag);
    }
    
    // The constructor is private in a final class, so the four constants are the only instances.
    private BWallModuleTypeEnum(int ordinal) 
    {
        super(ordinal);
    }
    
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.honeywell.sylkdevice.enums.BWallModuleTypeEnum(1685564973)1.0$ @*/

  //////////////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWallModuleTypeEnum.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
