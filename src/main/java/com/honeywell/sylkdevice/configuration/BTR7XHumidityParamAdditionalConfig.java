/*
 * Holds extra settings for a humidity parameter and keeps them tied to the owning device. Startup
 * walks from this component to its Sylk parameter, the container and the device, then reads the
 * humidity sensor offset parameter. After startup, property edits made at steady state outside a
 * SyncValueContext ask the parent parameter to revalidate. doValidate extends the base checks with
 * a message when the stored offset is not a finite number.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.context.SyncValueContext;
import com.honeywell.sylkdevice.enums.BParamSensorsEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Additional configuration of a humidity parameter: the number of decimals,
 * the default sensor offset value and the labels to show on screen. At
 * station start the default sensor offset value is taken from the device's
 * humidity {@code BSensorOffsetParam}.
 */
@NiagaraType
@NiagaraProperties({
    // The annotations declare the three properties; the offset facets give a min of -999, a max of
    // 9999 and a precision of 2.
    @NiagaraProperty(name = "numberOfDecimals", type = "BEnum", defaultValue = "BParameterDecimalsEnum.DEFAULT"),
    @NiagaraProperty(name = "defaultSensorOffsetValue", type = "float", defaultValue = "0", facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))")),
    @NiagaraProperty(name = "selectLabelsToShowOnScreen", type = "BSylkDeviceLabelDisplayConfig", defaultValue = "new BSylkDeviceLabelDisplayConfig()")
})
public class BTR7XHumidityParamAdditionalConfig extends BTR7XSylkDeviceAdditionalConfig {

    @Override
    public void started() throws Exception {
        // The parent chain is resolved in order: parameter, container, then device. Any missing
        // link ends startup quietly and leaves the offset unchanged.
        try {
            super.started();
            // Outside a station, no device lookup is done, so the stored offset keeps its
            // persisted value.
            if (!Sys.isStation()) {
                return;
            }

            BSylkParam parent = BSylkDevice.getSylkParam(this);
            BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
            if (null == sylkContainer) {
                return;
            }
            BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(parent, sylkContainer);
            if (null == sylkDevice) {
                return;
            }
            // Every humidity sensor offset parameter overwrites the value, so if several exist,
            // the last one in the device's list wins.
            for (BSylkParam sylk : sylkDevice.getSylkParams(sylkContainer)) {
                if (sylk instanceof BSensorOffsetParam) {
                    if (((BSensorOffsetParam) sylk).getSelectSensor().equals(BParamSensorsEnum.humidity)) {
                        setDefaultSensorOffsetValue(((BSensorOffsetParam) sylk).getDefaultValue());
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public void changed(Property p, Context cntxt) {
        super.changed(p, cntxt);
        // Changes made before steady state, or tagged with a SyncValueContext, skip revalidation,
        // so startup and synchronised writes do not trigger it.
        if (Sys.isStation() && Sys.atSteadyState() && !(cntxt instanceof SyncValueContext)) {
            BSylkParam parent = BSylkDevice.getSylkParam(this);
            if (null == parent) {
                return;
            }
            parent.validateSylkParam();
        }
    }

    @Override
    public List<String> doValidate() {
        // The base class messages come first and humidity errors are appended. When there is no
        // parent, those base messages are dropped and an empty list is returned.
        List<String> list = super.doValidate();
        BHumidityParam humidityParam = (BHumidityParam) getParent();
        if (null == humidityParam) {
            return new ArrayList<>();
        }
        float sensorOffsetValue = getDefaultSensorOffsetValue();
        // Only NaN and infinite offsets are reported; a finite value such as 12.5 adds nothing.
        // Example: a NaN offset adds one message whose second argument is the text NaN.
        if (Float.isNaN(sensorOffsetValue) || Float.isInfinite(sensorOffsetValue)) {
            // The message argument joins the parameter name, this component's name and the
            // parent's handle ord, using the separator constants between them.
            String param = humidityParam.getName()
                    + MSG_KEYS[0] + getName() + MSG_KEYS[2] + humidityParam.getHandleOrd().toString();

            list.add(SylkDeviceLexicon.getLexicon()
                    .getText(MSG_KEYS[1], SylkUtil.getUnescapedStringArray(new String[]{param, sensorOffsetValue + ""})));
        }
        return list;

    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">    
    
    public BEnum getNumberOfDecimals() {
        return (BEnum) get(numberOfDecimals);
    }

    public void setNumberOfDecimals(BEnum v) {
        set(BTR7XHumidityParamAdditionalConfig.numberOfDecimals, v, null);
    }
    

    public float getDefaultSensorOffsetValue() {
        return getFloat(defaultSensorOffsetValue);
    }

    public void setDefaultSensorOffsetValue(float v) {
        // The null context is not a SyncValueContext. At steady state in a station, this write
        // therefore reaches changed() and revalidates the parent parameter.
        setFloat(BTR7XHumidityParamAdditionalConfig.defaultSensorOffsetValue, v, null);
    }
    

    public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen() {
        return (BSylkDeviceLabelDisplayConfig) get(selectLabelsToShowOnScreen);
    }

    public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig v) {
        set(BTR7XHumidityParamAdditionalConfig.selectLabelsToShowOnScreen, v, null);
    }
    

    @Override
    public Type getType() {
        return TYPE;
    }
        /* <editor-fold defaultstate="collapsed" desc="Property Constants and TYPE field."> */
/* ---------------------------------------------------------------- */
/* Property Constants   Types     VAL  FACETS  NAME                  */
/* ---------------------------------------------------------------- */
public static final Property numberOfDecimals =         newProperty(0,  BParameterDecimalsEnum.DEFAULT, null);
public static final Property defaultSensorOffsetValue = newProperty(0,                    0, BFacets.make(BFacets.make(decode(""), BDouble.make(-999.0)), BFacets.make(decode(""), BDouble.make(9999.0), decode(""), BInteger.make(2))));
public static final Property selectLabelsToShowOnScreen =         newProperty(0,  new BSylkDeviceLabelDisplayConfig(), null);
 public static final Type TYPE                     =    Sys.loadType(BTR7XHumidityParamAdditionalConfig.class);
/* </editor-fold> */

//</editor-fold>

    private final static String[] MSG_KEYS = {decode(""), decode(""), decode("")};

    /** Decodes a string kept in encoded form in the class file. */
    private static String decode(String encoded) {
        // Each character is XORed with the five-value key, cycling by index modulo 5. A
        // one-character input is first XORed with 0x75, so index 0 gets two masks.
        final int[] key = {85, 48, 23, 30, 117};
        char[] chars = encoded.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x75;
        }
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
        }
        // Interning lets equal decoded strings share one instance, as in the constant arrays built
        // at class load.
        return new String(chars).intern();
    }
}
