/*
 * Defines the occupied-override settings of a Sylk parameter: a flag that limits the override to a
 * network-supplied bypass time, and an ord to the parameter that supplies that time. On start it
 * hides the unoccupied and standby override states and rebuilds the stored override type as an
 * occupied override enum. On station start, and later whenever the bypass ord is edited, the ord
 * is converted to handle form under a PollFromWallModuleContext, the context that changed ignores.
 * Any other accepted change revalidates the owning Sylk parameter, and doValidate gathers lexicon
 * error messages for this config.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BOccupiedOverrideTypeEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "useNetworkBypassTimeOnly", type = "boolean",
                                                            defaultValue = "false",
                                                            facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")),
        @NiagaraProperty(name = "bypassTimeParam", type = "", defaultValue = "BOrd.DEFAULT")
})
public class BOccupiedOverrideDetailsConfig extends BOverrideDetailsConfig {
    @Override
    public boolean getUseNetworkBypassTimeOnly() { return getBoolean(useNetworkBypassTimeOnly); }
    @Override
    public void setUseNetworkBypassTimeOnly(boolean v) { setBoolean(useNetworkBypassTimeOnly, v, null); }

    public BOrd getBypassTimeParam() { return (BOrd)get(bypassTimeParam); }
    public void setBypassTimeParam(BOrd v) { set(bypassTimeParam, v, null); }

    // lexicon keys of the validation errors
    private static final String TIMED_HOURS_ERROR_KEY = decode("");
    private static final String TIMED_DAYS_ERROR_KEY = decode("");

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    public static final javax.baja.sys.Property useNetworkBypassTimeOnly = newProperty(0, false, BFacets.make(BFacets.make(decode(""), SylkConstants.YES_TEXT), BFacets.make(decode(""), SylkConstants.NO_TEXT)));

    public static final javax.baja.sys.Property bypassTimeParam = newProperty(0, BOrd.DEFAULT, null);
    public static final Type TYPE = Sys.loadType(BOccupiedOverrideDetailsConfig.class);
    
    @Override
    public Type getType() { return TYPE; }

    /*+ ------------  END  BAJA AUTO GENERATED CODE ------------ +*/
    
    @Override
    public void started() throws Exception {
        // The base class starts first so its slots and state exist before the override states are
        // hidden and the type is rebuilt.
        super.started();
        hideOverrideUnoccupiedState();
        hideOverrideStandbyState();
        // re-create the override type as an occupied override type enum
        this.setOverrideType(BOccupiedOverrideTypeEnum.make(this.getOverrideType().getOrdinal()));
    }
    
    @Override
    public void stationStarted() throws Exception {
        super.stationStarted();
        // Conversion must also run here because changed returns before steady state, so values
        // loaded at startup never pass through it.
        SylkUtil.changeToHandleOrdFromSlotpathOrd(this, bypassTimeParam, new PollFromWallModuleContext());
    }
    
    @Override
    public void changed(Property property, Context cx) {
        super.changed(property, cx);
        // Edits outside a running station, or made while the station is still loading, are
        // ignored.
        if (! Sys.isStation() || ! Sys.atSteadyState()) {
            return;
        }
        if(!BSylkDevice.isParantSylkParamAndRunning(this)) {
            return;
        }
        // Writes made during ord conversion carry this context and stop here, so a conversion does
        // not trigger another conversion or a revalidation.
        if(cx instanceof PollFromWallModuleContext) {
            return;
        }
        
        if(property == bypassTimeParam) {
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, property, new PollFromWallModuleContext());
        }
        
        // Validation covers the whole parent parameter, not only this config, so each accepted
        // edit can change errors reported elsewhere.
        BSylkDevice.getSylkParam(this).validateSylkParam();
    }
    
    @Override
    public List<String> doValidate() {
        List<String> errors = new ArrayList<String>();
        BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
        // A config that is not attached to a parameter reports no errors.
        if (null == sylkParam) {
            // Not linked to a parameter
            return errors;
        }
        // With occupied override off, the list stays empty and none of the rules below apply.
        if (getOverrideOccupiedState()) {
            BISylkContainer container = SylkUtil.getSylkContainer(sylkParam);
            // The empty list is replaced here, so the container check below adds to the
            // override-detail errors.
            errors = validateOverrideDetails(sylkParam);
            
            /* Parent-Child not linked */
            if (null == container) {
                return errors;
            }
            
            // check parent child relation ship
            errors.addAll(SylkUtil.validateOrdBelongsToSylkContainer(container, this, getBypassTimeParamOrd()));
        }
        return errors;
    }
    
    // Starts from the base class errors and adds up to four kinds. For example, network time off,
    // type timedHoursOccupied and all four hour and minute limits at 0 gives the hours error;
    // setting max minutes to 30 clears it.
    private List<String> validateOverrideDetails(BSylkParam sylkParam) {
         List<String> errors = super.doValidate();
         // For a continuous override the bypass parameter is checked only when its ord resolves to
         // a non-null, non-null-valued ord.
         if (getUseNetworkBypassTimeOnly() && getOverrideType().equals(BOccupiedOverrideTypeEnum.continuous) && sylkParam instanceof BOccupancyOverrideCommand && getBypassTimeParamOrd() != null && !getBypassTimeParamOrd().isNull()) {
             errors.addAll(BOccupancyOverrideCommand.isValidBypassParam(getBypassTimeParamOrd().getOrd(), BSylkDevice.getSylkParam(this), getHandleOrd()));
         } 
         // For any other override type, the bypass parameter is checked whenever the parent is an
         // occupancy override command.
         if (getUseNetworkBypassTimeOnly() && !(getOverrideType().equals(BOccupiedOverrideTypeEnum.continuous)) && sylkParam instanceof BOccupancyOverrideCommand) {
             errors.addAll(BOccupancyOverrideCommand.isValidBypassParam(getBypassTimeParamOrd().getOrd(), BSylkDevice.getSylkParam(this), getHandleOrd()));
         }
         
         // hour mandatory
         if (!(getUseNetworkBypassTimeOnly()) && getOverrideType().equals(BOccupiedOverrideTypeEnum.timedHoursOccupied) && areHoursUnset() && areMinutesUnset()) {
             // An hours error needs both the hour and the minute ranges to be zero. The message is
             // filled with the four slot names so it can name the fields to set.
             errors.add(SylkDeviceLexicon.getLexicon().getText(TIMED_HOURS_ERROR_KEY, new String[]{minTimeHours.getName(), 
                                                                                                       maxTimeHours.getName(),
                                                                                                       minTimeMinutes.getName(),
                                                                                                       maxTimeMinutes.getName()}));
         }
         
         // days mandatory
         if (!(getUseNetworkBypassTimeOnly()) && getOverrideType().equals(BOccupiedOverrideTypeEnum.timedDaysOccupied) && getMinTimeDays() == 0 && getMaxTimeDays() == 0) {
             // A days error is raised only when both the minimum and the maximum day limit are
             // zero.
             errors.add(SylkDeviceLexicon.getLexicon().getText(TIMED_DAYS_ERROR_KEY, new String[]{minTimeDays.getName(), 
                                                                                                       maxTimeDays.getName()}));
         }
         
        
        return errors;
    }
    private boolean areHoursUnset() {
        return getMinTimeHours() == 0 && getMaxTimeHours() == 0; 
    }
    
    private boolean areMinutesUnset() {
        return getMinTimeMinutes() == 0 && getMaxTimeMinutes() == 0; 
    }
    
    
    // Resolves the stored ord against this config's container. Callers test the result for null
    // before using it.
    public BOrd getBypassTimeParamOrd() {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getBypassTimeParam());
    }
    
    // XORs each character with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends on the position mod 5, so positions 0, 5 and 10 share one key.
            // XOR-ing again with the same key restores the input.
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning lets equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
