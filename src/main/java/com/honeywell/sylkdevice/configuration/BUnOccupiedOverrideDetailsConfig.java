package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BOverrideTypeEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Override details for the unoccupied state: hides the options that do not apply
 * and validates the timed override limits.
 */
@NiagaraType 
public class BUnOccupiedOverrideDetailsConfig extends BOverrideDetailsConfig {

    // Scrambled text table, decoded once at class load
    private static final String[] TEXT = { unmask(""), unmask("") };

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////    

    public static final Type TYPE = Sys.loadType(BUnOccupiedOverrideDetailsConfig.class);
    public Type getType() { return TYPE; }

    ////////////////////////////////////////////////////////////////
    // Methods
    ////////////////////////////////////////////////////////////////

    /**
     * Hides the override options that do not apply to the unoccupied state.
     */
    @Override
    public void started() throws Exception {
      super.started();
      hideOverrideOccupiedState();
      hideOverrideStandbyState();
      hideUseNetworkBypassTimeOnly();
    }
    
    /**
     * Validates only when attached to a Sylk param and the unoccupied override
     * state is enabled.
     */
    @Override
    public List<String> doValidate() {
       List<String> results = new ArrayList<String>();
       if(null == BSylkDevice.getSylkParam(this)){
           return results;
       }
       if (getOverrideUnoccupiedState()) {
           results = validateTimeOverrides();
       }

       return results;
    }

    /**
     * Validates time overrides for {@link BUnOccupiedOverrideDetailsConfig}
     * @return {@link List} of {@code String} representing errors
     */
    private List<String> validateTimeOverrides() {
        List<String> results = super.doValidate();

        if (getOverrideType().equals(BOverrideTypeEnum.timedHours)) {
            if (isTimedHoursUnset() && isTimedMinutesUnset()) {
                results.add(SylkDeviceLexicon.getLexicon().getText(TEXT[0],
                        new String[] { minTimeHours.getName(), maxTimeHours.getName(), minTimeMinutes.getName(),
                                maxTimeMinutes.getName() }));
                if (!BSylkParam.controlFlag) {
                    return results;
                }
            }
        }

        if (getOverrideType().equals(BOverrideTypeEnum.timedDays)) {
            if ((getMinTimeDays() == 0) && (getMaxTimeDays() == 0)) {
                results.add(SylkDeviceLexicon.getLexicon().getText(TEXT[1],
                        new String[] { minTimeDays.getName(), maxTimeDays.getName() }));
            }
        }

        return results;
    }


    /**
     * Checks if {@code timedHours} is unset.
     * @return If {@code timedHours} is unset
     */
    private boolean isTimedHoursUnset() {
        return (getMinTimeHours() == 0) && (getMaxTimeHours() == 0);
    }

    /**
     * Checks if {@code timedMinutes} is unset.
     * @return If {@code timedMinutes} is unset
     */
    private boolean isTimedMinutesUnset() {
        return (getMinTimeMinutes() == 0) && (getMaxTimeMinutes() == 0);
    }

    /**
     * Decodes a scrambled text entry by XOR-ing each character with a rotating key.
     */
    private static String unmask(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
