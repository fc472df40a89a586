package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BIncrementDecrementValueEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  
    Name:           BValueFromWallModuleParam.java
   
    Description:    Parameter configured in a SYLK device for storing or reflecting a wall module value.
                    The parameter is either enumerated or a float.
    
 */

@NiagaraType()
@NiagaraProperties({
        @NiagaraProperty(name = "icon", type = "BIcon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"ValueFromWallModule.png\")",flags = Flags.HIDDEN | Flags.READONLY ),
        @NiagaraProperty(name = "allowNullValue", type = "boolean", defaultValue = "false",
                 facets=@Facet(value="BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), "
                              + "BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")),
        @NiagaraProperty(name = "enumerated", type = "boolean", defaultValue = "false",
                         facets=@Facet(value="BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), "
                              + "BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")),
        @NiagaraProperty(name = "enumDefinition", type = "BFacets", defaultValue = "BFacets.make(BFacets.RANGE,BEnumRange.DEFAULT)"),
        @NiagaraProperty(name = "defaultEnumValue", type = "BDynamicEnum", defaultValue = "BDynamicEnum.DEFAULT"),    
        @NiagaraProperty(name= "numberOfDecimals", type = "BEnum", defaultValue = "BParameterDecimalsEnum.DEFAULT"),   
        @NiagaraProperty(name= "incrementDecrement", type = "BEnum", defaultValue = "BIncrementDecrementValueEnum.one"), 
        @NiagaraProperty(name="defaultValue", type="float", defaultValue="0",
                facets=@Facet(value="BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), " 
                            + "BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))")),
        @NiagaraProperty(name="limitConfig", type="BParamLimitConfig", defaultValue="new BParamLimitConfig()"),
        @NiagaraProperty(name = "selectLabelsToShowOnScreen", type = "BSylkDeviceLabelDisplayConfig",
                defaultValue = "new BSylkDeviceLabelDisplayConfig()")
 })
public class BValueFromWallModuleParam extends BSylkOutputParam
        implements BITR7XConfig
{
    /*-
     class BValueFromWallModuleParam
     properties
     {
       icon: BIcon
         default:{BIcon.make(SylkConstants.ICON_DIR + "ValueFromWallModule.png")}
         flags: hidden readonly 
       allowNullValue: boolean
         default: false
         flags: 
         facets: BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))
       enumerated: boolean
         default: false
         flags: 
         facets: BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))
       enumDefinition: BFacets
         default: BFacets.make(BFacets.RANGE,BEnumRange.DEFAULT)
         flags: 
       defaultEnumValue: BDynamicEnum
         default: BDynamicEnum.DEFAULT
         flags: 
       numberOfDecimals: BEnum
         default: BParameterDecimalsEnum.DEFAULT
         flags:
       incrementDecrement: BEnum
         default: BIncrementDecrementValueEnum.one
         flags:
       defaultValue: float
         default: 0
         flags: 
         facets: BFacets.make(BFacets.make("min",BDouble.make(-999)), BFacets.make("max", BDouble.make(9999), "precision", BInteger.make(2)))
       limitConfig: BParamLimitConfig
         default: new BParamLimitConfig()
       selectLabelsToShowOnScreen: BSylkDeviceLabelDisplayConfig
         default: new BSylkDeviceLabelDisplayConfig()
     }
     */

    /**
     * Encoded strings used by this component.
     */
    private static final String[] STRINGS = {
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
    };

    //region Property "icon"

    /**
     * Slot for the {@code icon} property.
     *
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#getIcon
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#setIcon
     */
    public static final Property icon =
            newProperty(Flags.HIDDEN | Flags.READONLY, BIcon.make(SylkConstants.ICON_DIR + "ValueFromWallModule.png"),
                    null);

    /**
     * Get the {@code icon} property.
     *
     * @return The icon of the parameter
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#icon
     */
    public BIcon getIcon()
    {
        return (BIcon) get(icon);
    }

    /**
     * Set the {@code icon} property.
     *
     * @param v - The new icon value
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#icon
     */
    public void setIcon(BIcon v)
    {
        set(icon, v, null);
    }
    //endregion

    //region Property "allowNullValue"

    /**
     * Slot for the {@code allowNullValue} property.
     *
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#getAllowNullValue
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#setAllowNullValue
     */
    public static final Property allowNullValue = newProperty(0, false, BFacets.make(BFacets.make(
            SylkConstants.TRUE_TEXT, SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT,
            SylkConstants.NO_TEXT)));

    /**
     * Get the {@code allowNullValue} property.
     *
     * @return True, if null value is allowed, False otherwise
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#allowNullValue
     */
    public boolean getAllowNullValue()
    {
        return getBoolean(allowNullValue);
    }

    /**
     * Set the {@code allowNullValue} property.
     *
     * @param v - The new allowNullValue value
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#allowNullValue
     */
    public void setAllowNullValue(boolean v)
    {
        setBoolean(allowNullValue, v, null);
    }
    //endregion

    //region Property "enumerated"

    /**
     * Slot for the {@code enumerated} property.
     *
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#getEnumerated
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#setEnumerated
     */
    public static final Property enumerated = newProperty(0, false, BFacets.make(BFacets.make(
            SylkConstants.TRUE_TEXT, SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT,
            SylkConstants.NO_TEXT)));

    /**
     * Get the {@code enumerated} property.
     *
     * @return The boolean value representing whether parameter is enumerated or not
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#enumerated
     */
    public boolean getEnumerated()
    {
        return getBoolean(enumerated);
    }

    /**
     * Set the {@code enumerated} property.
     *
     * @param v - The new enumerated value
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#enumerated
     */
    public void setEnumerated(boolean v)
    {
        setBoolean(enumerated, v, null);
    }
    //endregion

    //region Property "enumDefinition"

    /**
     * Slot for the {@code enumDefinition} property.
     *
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#getEnumDefinition
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#setEnumDefinition
     */
    public static final Property enumDefinition = newProperty(0, BFacets.make(BFacets.RANGE,
            BEnumRange.DEFAULT), null);

    /**
     * Get the {@code enumDefinition} property.
     *
     * @return The BFacets instance containing enum range for a parameter if enumerated
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#enumDefinition
     */
    public BFacets getEnumDefinition()
    {
        return (BFacets) get(enumDefinition);
    }

    /**
     * Set the {@code enumDefinition} property.
     *
     * @param v - The new enumDefinition value
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#enumDefinition
     */
    public void setEnumDefinition(BFacets v)
    {
        set(enumDefinition, v, null);
    }
    //endregion

    //region Property "defaultEnumValue"

    /**
     * Slot for the {@code defaultEnumValue} property.
     *
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#getDefaultEnumValue
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#setDefaultEnumValue
     */
    public static final Property defaultEnumValue = newProperty(0, BDynamicEnum.DEFAULT, null);

    /**
     * Get the {@code defaultEnumValue} property.
     *
     * @return The default enum value for a parameter if enumerated
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#defaultEnumValue
     */
    public BDynamicEnum getDefaultEnumValue()
    {
        return (BDynamicEnum) get(defaultEnumValue);
    }

    /**
     * Set the {@code defaultEnumValue} property.
     *
     * @param v - The new defaultEnumValue value
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#defaultEnumValue
     */
    public void setDefaultEnumValue(BDynamicEnum v)
    {
        set(defaultEnumValue, v, null);
    }
    //endregion

    //region Property "numberOfDecimals"

    /**
     * Slot for the {@code numberOfDecimals} property.
     *
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#getNumberOfDecimals
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#setNumberOfDecimals
     */
    public static final Property numberOfDecimals = newProperty(0, BParameterDecimalsEnum.DEFAULT, null);

    /**
     * Get the {@code numberOfDecimals} property.
     *
     * @return The Enum containing number of decimals to be configured
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#numberOfDecimals
     */
    public BEnum getNumberOfDecimals()
    {
        return (BEnum) get(numberOfDecimals);
    }

    /**
     * Set the {@code numberOfDecimals} property.
     *
     * @param v - The new enum defining BParameterDecimalsEnum
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#numberOfDecimals
     */
    public void setNumberOfDecimals(BEnum v)
    {
        set(numberOfDecimals, v, null);
    }
    //endregion	

    //region Property "incrementDecrement"

    /**
     * Slot for the {@code incrementDecrement} property.
     *
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#getIncrementDecrement
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#setIncrementDecrement
     */
    public static final Property incrementDecrement = newProperty(0, BIncrementDecrementValueEnum.one, null);

    /**
     * Get the {@code incrementDecrement} property.
     *
     * @return The Enum containing the step value of the parameter
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#incrementDecrement
     */
    public BEnum getIncrementDecrement()
    {
        return (BEnum) get(incrementDecrement);
    }

    /**
     * Set the {@code incrementDecrement} property.
     *
     * @param v - The new enum defining value of increment decrement for a parameter
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#incrementDecrement
     */
    public void setIncrementDecrement(BEnum v)
    {
        set(incrementDecrement, v, null);
    }
    //endregion	

    //region Property "defaultValue"

    /**
     * Slot for the {@code defaultValue} property.
     *
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#getDefaultValue
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#setDefaultValue
     */
    public static final Property defaultValue =
            newProperty(0, 0f, BFacets.make(BFacets.make("min", BDouble.make(-999)), BFacets.make("max",
                    BDouble.make(9999), "precision", BInteger.make(2))));

    /**
     * Get the {@code defaultValue} property.
     *
     * @return The default value of a parameter if float
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#defaultValue
     */
    public float getDefaultValue()
    {
        return getFloat(defaultValue);
    }

    /**
     * Set the {@code defaultValue} property.
     *
     * @param v - The new defaultValue value
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#defaultValue
     */
    public void setDefaultValue(float v)
    {
        setFloat(defaultValue, v, null);
    }
    //endregion

    //region Property "limitConfig"

    /**
     * Slot for the {@code limitConfig} property.
     *
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#getLimitConfig
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#setLimitConfig
     */
    public static final Property limitConfig = newProperty(0, new BParamLimitConfig(), null);

    /**
     * Get the {@code limitConfig} property.
     *
     * @return The instance of the property BParamLimitConfig,defines the limits of a float parameter
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#limitConfig
     */
    public BParamLimitConfig getLimitConfig()
    {
        return (BParamLimitConfig) get(limitConfig);
    }

    /**
     * Set the {@code limitConfig} property.
     *
     * @param v - The new limitConfig value
     * @see com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam#limitConfig
     */
    public void setLimitConfig(BParamLimitConfig v)
    {
        set(limitConfig, v, null);
    }
    //endregion

    // region Property selectLabelsToShowOnScreen
    /**
     * Slot for the {@code selectLabelsToShowOnScreen} property.
     *
     * @see #getSelectLabelsToShowOnScreen
     * @see #setSelectLabelsToShowOnScreen
     */
    public static final Property selectLabelsToShowOnScreen =
            newProperty(0, new BSylkDeviceLabelDisplayConfig(), null);

    /**
     * Get the {@code selectLabelsToShowOnScreen} property.
     *
     * @see #selectLabelsToShowOnScreen
     */
    public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen()
    {
        return (BSylkDeviceLabelDisplayConfig) get(selectLabelsToShowOnScreen);
    }

    /**
     * Set the {@code selectLabelsToShowOnScreen} property.
     *
     * @see #selectLabelsToShowOnScreen
     */
    public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig v)
    {
        set(selectLabelsToShowOnScreen, v, null);
    }
    //endregion

    //region Type
    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BValueFromWallModuleParam.class);
    //endregion
    /**
     *  Called when component is actually loaded into the station
     */
    @Override
    public void atSteadyState() throws Exception
    {
        super.atSteadyState();

        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer)
        {
            return;
        }
        // Convert a stored enum range into the enum definition facets
        if (null != get(STRINGS[17]))
        {
            BValue value = get(STRINGS[11]);
            if (value instanceof BEnumRange)
            {
                setEnumDefinition(BFacets.make(STRINGS[12], (BEnumRange) value));
                remove(STRINGS[14]);
            }
        }
        // Remove slots whose counterparts are present
        if (null != get(STRINGS[16]))
        {
            remove(STRINGS[13]);
        }
        if (null != get(STRINGS[10]))
        {
            remove(STRINGS[15]);
        }
    }

    /**
     * Called on change of any property of this component
     */
    @Override
    public void changed(Property property, Context context)
    {
        super.changed(property, context);

        if (!Sys.atSteadyState())
        {
            return;
        }

        if (!Sys.isStation() || !BSylkDevice.isParantSylkParamAndRunning(this))
        {
            return;
        }

        if (property == enumDefinition)
        {
            BFacets facets = (BFacets) this.get(enumDefinition);
            BEnumRange enumRange = (BEnumRange) facets.get(STRINGS[5]);
            //If the current enum range is valid then convert it into an enum range in SYLK supported characters
            if (SylkUtil.validateEnumRange(this, enumRange).isEmpty())
            {
                BEnumRange newEnumRange = SylkUtil.getEnumRangeInSylkSupportedCharector(
                        (BEnumRange) this.getEnumDefinition().get(STRINGS[3]));
                this.setEnumDefinition(BFacets.make(STRINGS[2], newEnumRange));
                //Check if default enum value is with in range, if not assign first ordinal of new enum range to default enum value
                if (SylkUtil.isDefaultEnumOrdinalWithinEnumRange(
                        (BEnumRange) this.getEnumDefinition().get(STRINGS[4]),
                        this.getDefaultEnumValue().getOrdinal()))
                {
                    this.setDefaultEnumValue(
                            BDynamicEnum.make(this.getDefaultEnumValue().getOrdinal(), newEnumRange));
                }
                else
                {
                    this.setDefaultEnumValue(
                            BDynamicEnum.make(newEnumRange.getOrdinals()[0], newEnumRange));
                }
                //Validate sylk param if enum range changed.
                this.validateSylkParam();
            }
        }
    }

    /**
     * Validate the configuration of this parameter
     */
    @Override
    public List<String> doValidate()
    {
        List<String> result = new ArrayList<>();

        // Validate enum definition if parameter is enum
        if (getEnumerated())
        {
            result.addAll(validateEnumDefinition());
            return result;
        }

        List<String> errors = validateDecimalsAndIncrement();
        result.addAll(errors);
        result.addAll(getLimitConfig().doValidate());

        // Validate default value
        errors = validateDefaultValue();
        result.addAll(errors);
        
        return result;
    }

    /**
     * Validate the enum definition and the default enum value.
     *
     * @return List of validation errors
     */
    private List<String> validateEnumDefinition()
    {
        List<String> result = new ArrayList<>();
        BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(this);
        if (null == sylkDevice)
        {
            //Nothing to validate without a sylk device
            return result;
        }
        try
        {
            if (!SylkUtil.isDefaultEnumOrdinalWithinEnumRange(
                    (BEnumRange) this.getEnumDefinition().get(STRINGS[8]),
                    this.getDefaultEnumValue().getOrdinal()))
            {
                result.add(SylkDeviceLexicon.getLexicon().getText(
                        STRINGS[7],
                        SylkUtil.getUnescapedStringArray(new String[] { getName(), getHandleOrd().toString(),
                                sylkDevice.getName() })));
            }
            result.addAll(SylkUtil.validateEnumRange(this, (BEnumRange) this.getEnumDefinition().get(STRINGS[6])));
        }
        catch (Exception e)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
            result.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[9],
                    SylkUtil.getUnescapedStringArray(new String[] { getName(), getHandleOrd().toString(),
                            sylkDevice.getName() })));
        }

        return result;
    }

    /**
     * Validate default value for this parameter.
     *
     * @return List of validation errors
     */
    private List<String> validateDefaultValue()
    {
        List<String> result = new ArrayList<>();
        if (Float.isNaN(getDefaultValue()) && !getAllowNullValue())
        {
            result.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[0],
                    new String[] { getDefaultValue() + "" }));
            return result;
        }
        if (!Float.isNaN(getDefaultValue()))
        {
            if (!(this.getDefaultValue() >= this.getLimitConfig().getLowLimit()
                    && this.getDefaultValue() <= this.getLimitConfig().getHighLimit()))
            {
                result.add(
                        SylkDeviceLexicon.getLexicon().getText(STRINGS[1]));
            }
        }
        return result;
    }

    /**
     * Validate the increment decrement and number of decimals selected
     *
     * @return List of strings containing the errors
     */
    private List<String> validateDecimalsAndIncrement()
    {
        List<String> result = new ArrayList<>();
        BIncrementDecrementValueEnum incDecValue =
                (BIncrementDecrementValueEnum) this.getIncrementDecrement();
        switch (this.getNumberOfDecimals().getOrdinal())
        {
        case 0:
            if (incDecValue.equals(BIncrementDecrementValueEnum.point_zero_one) ||
                    incDecValue.equals(BIncrementDecrementValueEnum.point_one) ||
                    incDecValue.equals(BIncrementDecrementValueEnum.point_five))

            {
                result.add(SylkDeviceLexicon.getLexicon().getText(
                        STRINGS[18],
                        new String[] { Integer.toString(0) }));
            }
            break;
        case 1:
            if (incDecValue.equals(BIncrementDecrementValueEnum.point_zero_one))
            {
                result.add(SylkDeviceLexicon.getLexicon().getText(
                        STRINGS[19],
                        new String[] { Integer.toString(1) }));
            }
            break;
        }
        return result;
    }

    /**
     * First step of decoding an encoded string; single characters get an extra mask.
     */
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        int length;
        do
        {
            length = chars.length;
            if (length != 1)
            {
                return chars;
            }
        }
        while (length == 0);
        chars[0] ^= 0x24;
        return chars;
    }

    /**
     * Second step of decoding an encoded string: masks every character with a rotating key.
     */
    private static String decode(char[] chars)
    {
        int i = 0;
        if (chars.length > 0) do
        {
            int mask;
            switch (i % 5)
            {
            case 0:
                mask = 124;
                break;
            case 1:
                mask = 104;
                break;
            case 2:
                mask = 4;
                break;
            case 3:
                mask = 1;
                break;
            default:
                mask = 36;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        while (i < chars.length);
        return new String(chars).intern();
    }
}
