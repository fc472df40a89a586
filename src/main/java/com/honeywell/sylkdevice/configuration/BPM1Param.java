/*
 * Defines a sensor parameter that holds an integer offset in micrograms per cubic meter and an ord
 * to another Sylk parameter that can supply that offset at runtime. It hides the inherited
 * permissions, fault-detection and category slots, and adds a units facet to the out slot. After a
 * set of guards, edits to the offset ord are converted to handle form. doValidate checks only that
 * linked parameter. The TR50 support methods report dynamic offset as available when the ord
 * resolves, and report no dynamic deadband, no time delay and no alarm boundaries.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Sensor parameter with an offset in micrograms per cubic meter.
 */
@NiagaraType
@NiagaraProperties({
    // The allowed offset range, -32768 to 32767, is the range of a signed 16-bit value.
    @NiagaraProperty(name = "sensorOffset", type = "int",
        defaultValue = "0" ,
        facets = {
        @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(MICRO_GRAM_PER_CUBIC_METER)"),
        @Facet(name = "BFacets.MIN", value = "BInteger.make(-32768)"),
        @Facet(name = "BFacets.MAX", value = "BInteger.make(32767)")
        }),
    @NiagaraProperty(name = "sensorOffsetFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT"),
    @NiagaraProperty(name = "paramPermissions",
    type = "BEnum",
    defaultValue = "BTenantReadParamPermissionsEnum.DEFAULT",
    flags = Flags.HIDDEN,
    override = true),
    @NiagaraProperty(name = "enableFD",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.HIDDEN | Flags.READONLY,
    override = true,
    facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
    ),
    @NiagaraProperty(name = "category",
    type = "String",
    flags = Flags.SUMMARY | Flags.HIDDEN,
    override = true,
    defaultValue = "Category")
})
public class BPM1Param extends BSylkSensorParam  implements BITR505XConfig, ITr50DynamicOffsetOffsetSupport{

    public int getSensorOffset() { return getInt(sensorOffset); }
    public void setSensorOffset(int v) { setInt(sensorOffset, v, null); }

    public BOrd getSensorOffsetFromSylkParam() { return (BOrd)get(sensorOffsetFromSylkParam); }
    public void setSensorOffsetFromSylkParam(BOrd v) { set(sensorOffsetFromSylkParam, v, null); }

    private static final String LINKED_PARAM_NAME = decode("");
    private static final String UNITS_NAME = decode("");

    /*-------------
     * Icon
     *-------------
     */
    private static final String iconName = decode("");

    private static final String OUT_UNIT_NAME = decode("");
    private static final String OUT_UNITS_FACET_KEY = decode("");

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    public static final Property sensorOffset = newProperty(0, 0,
        BFacets.make(BFacets.make(BFacets.make(decode(""), BUnit.getUnit(decode(""))),
                     BFacets.make(decode(""), BInteger
                         .make(-32768))), BFacets.make(decode(""), BInteger.make(32767))));

    public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    public static final Property paramPermissions = newProperty(Flags.HIDDEN, BTenantReadParamPermissionsEnum.DEFAULT, null);

    public static final Property enableFD = newProperty(Flags.HIDDEN | Flags.READONLY, false, BFacets.make(BFacets.make(decode(""), SylkConstants.YES_TEXT), BFacets.make(decode(""), SylkConstants.NO_TEXT)));

    public static final Property category = newProperty(Flags.SUMMARY | Flags.HIDDEN, decode(""), null);

    public static final Type TYPE = Sys.loadType(BPM1Param.class);
    
    @Override
    public Type getType() { return TYPE; }

    /*+ ------------  END  BAJA AUTO GENERATED CODE ------------ +*/
    
    @Override
    public BIcon getIcon()
    {
        return BIcon.make(iconName);
    }
    
    @Override
    public void started() throws Exception {
        super.started();
        // The category slot is hidden after the base class has started.
        hideCategory();
    }
    
    @Override
    public void changed(Property property, Context context) {
        // Unlike the occupied override config, super.changed runs only after every guard passes,
        // so the base class sees no edits made outside steady state or under the poll context.
        if (!Sys.isStation()) {
            return;
        }
        if (!BSylkDevice.isParantSylkParamAndRunning(this)) {
            return;
        }
        if(context instanceof PollFromWallModuleContext) {
            return;
        }
        if (!Sys.atSteadyState()) {
            return;
        }
        super.changed(property, context);
        
        // The ord is converted only when both the container and the owning wall module device
        // resolve.
        BISylkContainer container = SylkUtil.getSylkContainer(this);
        if (container == null) {
            return;
        }
        
        BSylkDevice wallModule = SylkUtil.getSylkDeviceFromSylkParam(this, container);
        if (wallModule == null) {
            return;
        }
        
        if(property == sensorOffsetFromSylkParam) {
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, property, new PollFromWallModuleContext());
        }
    }
    
    @Override
    public BFacets getSlotFacets(Slot p) {
        // Only the out slot gets the extra units facet merged into the inherited facets. All other
        // slots keep the inherited facets as they are.
        BFacets facets = super.getSlotFacets(p);
        // the out slot carries the units of this parameter
        if (BSylkOutputParam.OUT.getName().equals(p.getName())) {
            facets = BFacets.make(facets, BFacets.make(OUT_UNITS_FACET_KEY, BUnit.getUnit(OUT_UNIT_NAME)));
        }
        return facets;
    }

    // Exposed as an RPC over web and box transports with RWI permissions. It returns the same
    // units name whatever context is passed.
    @Override
    @NiagaraRpc(transports = {
            @Transport(type = TransportType.web), @Transport(type = TransportType.box) }, permissions = "RWI")
    public String getUnitsFromSylkOut(Context cx) {
        return UNITS_NAME;
    }
    
     @Override
    public List<String> doValidate() {
        // The list starts empty and super.doValidate is not called, so this linked-parameter check
        // is the only validation rule here.
        List<String> errors = new ArrayList<String>();
        // The check runs only when the ord resolves against the container to a non-null,
        // non-null-valued ord.
        if (null != getSensorOffsetFromSylkParamOrd() && !(getSensorOffsetFromSylkParamOrd().isNull())) {
            checkAndMarkLinkedParam(errors, getSensorOffsetFromSylkParam(), LINKED_PARAM_NAME);
        }
        return errors;
    }
    
    public BOrd getSensorOffsetFromSylkParamOrd() {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSensorOffsetFromSylkParam());
    }

     @Override
     public boolean tr50DynamicOffsetEnabled() {
     // Dynamic offset counts as enabled exactly when SylkUtil reports the stored offset ord as
     // resolved.
     return SylkUtil.isOrdResolved(getSensorOffsetFromSylkParam());
     }

     @Override
     public BOrd getTr50DynamicOffset() {
     // Returns the stored ord as it is, not the container-resolved form from
     // getSensorOffsetFromSylkParamOrd.
     return getSensorOffsetFromSylkParam();
     }

     @Override
     public boolean tr50DynamicAlarmDeadbandEnabled() {
     // No dynamic alarm deadband or time delay is supported, and both alarm boundary getters
     // return null.
     return false;
     }

     @Override
     public boolean tr50DynamicAlarmTimeDelayEnabled() {
     return false;
     }

     @Override
     public Property getAlarmLowerBoundary() {
     return null;
     }

     @Override
     public Property getAlarmHighBoundary() {
     return null;
     }

     @Override
     public int getTr50SylkParamPvid(Slot s) {
     // PVID lookups go to the inherited Sylk and host mappings for the given slot.
     return getSylkPVID(s);
     }

     @Override
     public int getTr50HostParamPvid(Slot s) {
     return getHostPVID(s);
    }

    // single characters get an extra XOR, then every character is XORed with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // A one-character input gets this extra XOR on top of the position key, so its single
        // character is changed twice.
        if (chars.length == 1) {
            chars[0] ^= 0x51;
        }
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends on the position mod 5, so positions 0, 5 and 10 share one key.
            switch (i % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning lets equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
