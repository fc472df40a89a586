/*
 * Defines a Sylk input parameter whose value comes from the controller and can optionally be an
 * enumeration with a chosen default member. Lifecycle hooks do most of the work: started() unhides
 * the polling properties when the owning container enables a custom send interval, atSteadyState()
 * moves enum data found in named dynamic slots into enumDefinition and removes those slots, and
 * changed() reworks a newly edited enum definition and keeps defaultEnumValue inside it.
 * doValidate() reports problems only for enumerated parameters under a Sylk device. Slot names and
 * lexicon keys are read from the TEXT table, which the two static helpers at the end build at
 * class load.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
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
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sylk input parameter whose value comes from the controller, optionally enumerated.
 */
@NiagaraType
@NiagaraProperties
({
    // Each annotation describes one slot, and the static Property fields below define the same six
    // slots, in the same order, with the same defaults.
    @NiagaraProperty(
        name = "icon",
        type = "BIcon",
        defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"ValueFromController.png\")",
        flags = 5
    ),
    
    @NiagaraProperty(
        name = "enumerated",
        type = "boolean",
        defaultValue = "false",
        facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
    ),
    
    @NiagaraProperty(
        name = "enumDefinition",
        type = "BFacets",
        defaultValue = "BFacets.make(BFacets.RANGE,BEnumRange.DEFAULT)"
    ),
    
    @NiagaraProperty(
        name = "defaultEnumValue",
        type = "BDynamicEnum",
        defaultValue = "BDynamicEnum.DEFAULT"
    ),
    
    @NiagaraProperty(
        name = "numberOfDecimals",
        type = "BEnum",
        defaultValue = "BParameterDecimalsEnum.DEFAULT"
    ),
    
    @NiagaraProperty(
        name = "selectLabelsToShowOnScreen",
        type = "BSylkDeviceLabelDisplayConfig",
        defaultValue = "new BSylkDeviceLabelDisplayConfig()"
    )
})
public class BValueFromControllerParam extends BSylkInputParam implements BITR7XConfig, BITR50Config, BITR505XConfig{

    // Scrambled text table, decoded once at class load
    private static final String[] TEXT = {
        unmask(unmaskFirst("")), unmask(unmaskFirst("")), unmask(unmaskFirst("")), unmask(unmaskFirst("")),
        unmask(unmaskFirst("")), unmask(unmaskFirst("")), unmask(unmaskFirst("")), unmask(unmaskFirst("")),
        unmask(unmaskFirst("")), unmask(unmaskFirst("")), unmask(unmaskFirst("")), unmask(unmaskFirst("")),
        unmask(unmaskFirst("")), unmask(unmaskFirst("")), unmask(unmaskFirst("")), unmask(unmaskFirst(""))
    };

    ////////////////////////////////////////////////////////////////
    // Slot Definitions
    ////////////////////////////////////////////////////////////////

    // Slot: icon
    public static final Property icon = newProperty( 5, BIcon.make( unmask(unmaskFirst("")) ), null );
    // The generated accessors pass a null context, so any changed() callback sees context == null
    // for these writes.
    public BIcon getIcon() { return (BIcon)get( icon ); }
    public void setIcon( BIcon v ) { set( icon, v, null ); }
    
    // Slot: enumerated
    public static final Property enumerated = newProperty( 0, false, BFacets.make(BFacets.make(unmask(unmaskFirst("")),SylkConstants.YES_TEXT), BFacets.make(unmask(unmaskFirst("")), SylkConstants.NO_TEXT)) );
    public boolean getEnumerated() { return getBoolean( enumerated ); }
    public void setEnumerated( boolean v ) { setBoolean( enumerated, v, null ); }
    
    // Slot: enumDefinition
    public static final Property enumDefinition = newProperty( 0, BFacets.make(unmask(unmaskFirst("")),BEnumRange.DEFAULT), null );
    public BFacets getEnumDefinition() { return (BFacets)get( enumDefinition ); }
    public void setEnumDefinition( BFacets v ) { set( enumDefinition, v, null ); }
    
    // Slot: defaultEnumValue
    public static final Property defaultEnumValue = newProperty( 0, BDynamicEnum.DEFAULT, null );
    public BDynamicEnum getDefaultEnumValue() { return (BDynamicEnum)get( defaultEnumValue ); }
    public void setDefaultEnumValue( BDynamicEnum v ) { set( defaultEnumValue, v, null ); }
    
    // Slot: numberOfDecimals
    public static final Property numberOfDecimals = newProperty( 0, BParameterDecimalsEnum.DEFAULT, null );
    public BEnum getNumberOfDecimals() { return (BEnum)get( numberOfDecimals ); }
    public void setNumberOfDecimals( BEnum v ) { set( numberOfDecimals, v, null ); }
    
    // Slot: selectLabelsToShowOnScreen
    public static final Property selectLabelsToShowOnScreen = newProperty( 0, new BSylkDeviceLabelDisplayConfig(), null );
    public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen() { return (BSylkDeviceLabelDisplayConfig)get( selectLabelsToShowOnScreen ); }
    public void setSelectLabelsToShowOnScreen( BSylkDeviceLabelDisplayConfig v ) { set( selectLabelsToShowOnScreen, v, null ); }

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////    

    public static final Type TYPE = Sys.loadType(BValueFromControllerParam.class);
    public Type getType() { return TYPE; }

    /**
     * {@link #started()}
     */
    @Override
    public void started() throws Exception {
        // Runs the inherited startup first so the polling slots exist with their base flags before
        // they are adjusted here.
        super.started();
        BISylkContainer container = SylkUtil.getSylkContainer(this);
        // A parameter with no Sylk container counts as having the custom send interval disabled,
        // so its polling slots keep whatever flags the base class set.
        boolean customDefinedSendIntervalEnabled = null != container && container.isCustomDefinedSendIntervalEnabled();
        try {
            if (customDefinedSendIntervalEnabled) {
                resetPollingFlags();
            }
        } catch (Exception ex) {
            // Any exception is rethrown unchanged, so a startup failure still reaches the caller.
            throw ex;
        }
    }
    
    /***
     * Clears the HIDDEN and READONLY flags on the polling related properties
     * (HIDDEN only on senDeltaNote).
     */
    private void resetPollingFlags(){
        //pollInterval
        int pollIntervalflags = getFlags(pollInterval);
        // Clears only the two bits and keeps all other flags; for example, a slot flagged HIDDEN,
        // READONLY and one other flag keeps just that other flag.
        pollIntervalflags = ((pollIntervalflags & ~Flags.HIDDEN) & ~Flags.READONLY);
        setFlags(pollInterval, pollIntervalflags);
        //senDelta
        int senDeltaflags = getFlags(senDelta);
        senDeltaflags = ((senDeltaflags & ~Flags.HIDDEN) & ~Flags.READONLY);
        setFlags(senDelta, senDeltaflags);
        //senDeltaNote
        int senDeltaNoteflags = getFlags(senDeltaNote);
        // Only HIDDEN is cleared here, so a READONLY flag on senDeltaNote stays set.
        senDeltaNoteflags = ((senDeltaNoteflags & ~Flags.HIDDEN));
        setFlags(senDeltaNote, senDeltaNoteflags);
        //enableFD
        int enableFDflags = getFlags(enableFD);
        enableFDflags = ((enableFDflags & ~Flags.HIDDEN) & ~Flags.READONLY);
        setFlags(enableFD, enableFDflags);
    }

    /**
     * {@link #atSteadyState()}
     * 
     */
    @Override
    public void atSteadyState() throws Exception {
        // Conversion waits for steady state so that all dynamic slots have been loaded before they
        // are looked up by name.
        super.atSteadyState();
        BISylkContainer container = SylkUtil.getSylkContainer(this);
        try {
            // Without a Sylk container no slot is converted or removed.
            if (null == container) {
                return;
            }
            if (null != get(TEXT[5])) {
                // The enum range is wrapped into facets and stored in enumDefinition only when the
                // slot holds a BEnumRange; with any other value the slot named by TEXT[9] stays.
                BValue oldEnumDef = get(TEXT[11]);if (oldEnumDef instanceof BEnumRange) {
                    setEnumDefinition(BFacets.make(TEXT[4], (BEnumRange) oldEnumDef));
                    remove(TEXT[9]);
                }
            }
            
            // Each of these two removals depends only on whether its guard slot exists, not on the
            // enum conversion above.
            if (null != get(TEXT[8])) {
                remove(TEXT[7]);
            }
            
            if (null != get(TEXT[10])) {
                remove(TEXT[6]);
            }
        } catch (Exception ex) {
            throw ex;
        }

    }

    /**
     * {@link #changed(Property, Context)}
     * 
     */
    @Override
    public void changed(Property property, Context context) {
        super.changed(property, context);
        // Changes made before the station reaches steady state, such as slot values set while
        // loading, are ignored here.
        if (!Sys.atSteadyState()) {
            return;
        }
        if (Sys.isStation() && BSylkDevice.isParantSylkParamAndRunning(this)) {
            // Only edits to enumDefinition are handled here; all other properties get just the
            // inherited handling.
            if (property == enumDefinition) {

                BEnumRange enumRange = (BEnumRange) getEnumDefinition().get(TEXT[14]);

                // An invalid range is left exactly as entered, with no rewrite and no default
                // adjustment, so the problems can surface through validation.
                List<String> issues = SylkUtil.validateEnumRange(this, enumRange);
                if (issues.isEmpty()) {

                    BEnumRange sylkEnumRange = SylkUtil.getEnumRangeInSylkSupportedCharector((BEnumRange) getEnumDefinition()
                            .get(TEXT[12]));

                    // The range, rebuilt with characters the Sylk device supports, replaces the
                    // edited definition.
                    setEnumDefinition(BFacets.make(TEXT[13], sylkEnumRange));

                    // A default that lies inside the new range keeps its ordinal; otherwise it
                    // falls back to the first ordinal. For example, with ordinals 0, 1 and 2, a
                    // default of 5 becomes 0.
                    if (SylkUtil.isDefaultEnumOrdinalWithinEnumRange((BEnumRange) getEnumDefinition().get(TEXT[15]),
                            getDefaultEnumValue().getOrdinal())) {
                        setDefaultEnumValue(BDynamicEnum.make(getDefaultEnumValue().getOrdinal(), sylkEnumRange));
                        if (BSylkParam.controlFlag) {
                            setDefaultEnumValue(BDynamicEnum.make(sylkEnumRange.getOrdinals()[0], sylkEnumRange));
                        }
                    } else {
                        setDefaultEnumValue(BDynamicEnum.make(sylkEnumRange.getOrdinals()[0], sylkEnumRange));
                    }
                    // Runs the parameter's validation once the definition and default have both
                    // been updated.
                    validateSylkParam();
                }
            }
        }
    }
    
    /**
     * {@link #doValidate()}
     * 
     */
    @Override
    public List<String> doValidate() {
        List<String> issues = new ArrayList<String>();
        // A parameter that is not enumerated always validates with an empty list.
        if (getEnumerated()) {
            issues.addAll(validateEnumDefinition());
        }
        return issues;
    }
    
    /**
     * Validates enum definition
     * 
     * @return list of errors
     */
    private List<String> validateEnumDefinition() {
        List<String> issues = new ArrayList<String>();
        BSylkDevice sylkDeviceFromSylkParam = BSylkDevice.getSylkDeviceFromSylkParam(this);
        try {
            // Outside a Sylk device no check runs and the list stays empty.
            if(null == sylkDeviceFromSylkParam){
                return issues;
            }
            if (!SylkUtil.isDefaultEnumOrdinalWithinEnumRange((BEnumRange) getEnumDefinition().get(TEXT[1]),
                    getDefaultEnumValue().getOrdinal())) {
                // The message arguments are the parameter name, its handle ord and the device
                // name, passed through SylkUtil.getUnescapedStringArray before lookup.
                issues.add(SylkDeviceLexicon.getLexicon().getText(TEXT[0], SylkUtil.getUnescapedStringArray(
                        new String[] { getName(), getHandleOrd().toString(), sylkDeviceFromSylkParam.getName() })));
            }
            // Range problems are added after the default check, so one call can report both kinds
            // of issue.
            issues.addAll(SylkUtil.validateEnumRange(this, (BEnumRange) getEnumDefinition().get(TEXT[2])));
        } catch (Exception e) {
            // An exception inside the checks is logged at SEVERE and becomes one extra message, so
            // this method returns a list instead of throwing.
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
            issues.add(SylkDeviceLexicon.getLexicon().getText(TEXT[3],
                    SylkUtil.getUnescapedStringArray(new String[] { getName(), getHandleOrd().toString(), sylkDeviceFromSylkParam.getName() })));
        }
        return issues;
    }

    /**
     * First decoding step: a single-character entry has its character XOR-ed with 0x33.
     */
    private static char[] unmaskFirst(String text) {
        char[] chars = text.toCharArray();
        // Only arrays of exactly one character are changed; longer and empty arrays come back as
        // they were.
        if (chars.length == 1) {
            chars[0] ^= 0x33;
        }
        return chars;
    }

    /**
     * Second decoding step: XOR-s each character with a rotating key.
     */
    private static String unmask(char[] chars) {
        // The key repeats every five characters, chosen by index modulo 5; for example, index 7
        // gives 7 % 5 = 2 and uses 111.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 51;
                    break;
            }
            // The array passed in is changed in place, which is why each call to unmaskFirst
            // supplies a fresh array from toCharArray().
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the JVM's canonical String instance for this text.
        return new String(chars).intern();
    }

}
