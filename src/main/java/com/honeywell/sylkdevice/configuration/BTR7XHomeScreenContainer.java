/*
 * Validates and constrains a container of home screen detail entries on a TR7X Sylk device.
 * doValidate walks each BTR7XHomeScreenDetailsConfig child and validates it against the given
 * container. It rejects the set when more than one entry is marked as default, by logging a severe
 * message to the container and throwing a localized runtime exception. isChildLegal and
 * isParentLegal limit placement to detail entries and folders under a TR7X device.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Class represents HomeScreens and includes param to set icon for component.
 */
@NiagaraType
@NiagaraProperty(name = "icon", type = "BIcon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"Home.png\")", flags = 5)
public class BTR7XHomeScreenContainer extends BSylkComponent {

    /**
     * Every child is validated, even after a second default is found, so per-entry checks still
     * run before the multiple-default error is raised. Example: with defaults false, true, true,
     * the second entry sets anySetAsDefault and the third entry then sets multipleDefaults.
     */
    public void doValidate(BISylkContainer sylkContainer) {
        BTR7XHomeScreenDetailsConfig[] homeScreenDetails = this.getChildren(BTR7XHomeScreenDetailsConfig.class);
        boolean anySetAsDefault = false;
        boolean multipleDefaults = false;
        for (int i = 0; i < homeScreenDetails.length; i++) {
            // no two entries may both be set as default
            if (anySetAsDefault && homeScreenDetails[i].getSetAsDefault()) {
                multipleDefaults = true;
            }
            // This is updated after the check above, so an entry is never compared with itself.
            // With exactly one default entry, multipleDefaults stays false.
            anySetAsDefault |= homeScreenDetails[i].getSetAsDefault();

            homeScreenDetails[i].doValidate(sylkContainer);

        }
        if (multipleDefaults) {
            // Without an owning device there is no name for the log message, so the method returns
            // without logging or throwing.
            BSylkDevice sylkDevice = BSylkDevice.getSylkDevice(this);
            if (null == sylkDevice) {
                return;
            }
            sylkContainer.logSylkMessage(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(MSG_KEYS[1], SylkUtil.getUnescapedStringArray(new String[]{sylkDevice.getName()})));
            // The device name appears only in the logged message; the thrown exception carries
            // only the lexicon text.
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
                    SylkDeviceLexicon.getLexicon().getText(MSG_KEYS[0]));
        }
    }    private static final String[] MSG_KEYS = {decode(""), decode("")};

    //<editor-fold defaultstate="collapsed" desc="Generated Code">    
    
    public BIcon getIcon() {
        return (BIcon) get(icon);
    }

    public void setIcon(BIcon v) {
        set(BTR7XHomeScreenContainer.icon, v, null);
    }
    

    @Override
    public Type getType() {
        return TYPE;
    }

    public boolean isChildLegal(BComponent component) {
        return component instanceof BTR7XHomeScreenDetailsConfig
                || component instanceof BFolder;
    }

    public boolean isParentLegal(final BComponent parent) {
        // In a running station the container must sit directly under a TR7X device; elsewhere it
        // may also be placed inside a folder.
        if (Sys.isStation()) {
            return parent instanceof BTR7XSylkDevice;
        }
        return parent instanceof BTR7XSylkDevice || parent instanceof BFolder;
    }
        /* <editor-fold defaultstate="collapsed" desc="Property Constants and TYPE field."> */
/* ---------------------------------------------------------------- */
/* Property Constants   Types     VAL  FACETS  NAME                  */
/* ---------------------------------------------------------------- */
public static final Property icon =             newProperty(5,  BIcon.make(decode("")), null);
 public static final Type TYPE                     =    Sys.loadType(BTR7XHomeScreenContainer.class);
/* </editor-fold> */

//</editor-fold>

    /** Decodes a string kept in encoded form in the class file. */
    private static String decode(String encoded) {
        // Each character is XORed with the five-value key, cycling by index modulo 5, and the
        // result is interned so equal decoded strings share one instance.
        final int[] key = {121, 78, 30, 18, 42};
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
        }
        return new String(chars).intern();
    }
}
