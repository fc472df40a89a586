/*
 * Holds the extra settings of a set point parameter as Niagara properties and checks them against
 * the device. At steady state, legacy slots are moved into the enum definition or removed. When a
 * property changes in a running station, changed() converts a valid enum range to device-supported
 * characters and keeps the default enum value within it. It then has the parent BSylkParam
 * revalidate. doValidate() runs either the enum checks or the increment/decrement and limit
 * checks, chosen by the enumerated flag, and returns lexicon messages.
 */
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
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperties(
{
	@NiagaraProperty(name = "enumerated", type = "boolean", defaultValue = "false", facets = @Facet(value = "BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))") ),
	@NiagaraProperty(name = "enumDefinition", type = "BFacets", defaultValue = "BFacets.make(BFacets.RANGE,BEnumRange.DEFAULT)"),
	@NiagaraProperty(name = "defaultEnumValue", type = "BDynamicEnum", defaultValue = "BDynamicEnum.DEFAULT"),
	@NiagaraProperty(name = "numberOfDecimals", type = "BEnum", defaultValue = "BParameterDecimalsEnum.DEFAULT"),
	@NiagaraProperty(name = "incrementDecrement", type = "BEnum", defaultValue = "BIncrementDecrementValueEnum.one"),
	@NiagaraProperty(name = "limitConfig", type = "BParamLimitConfig", defaultValue = "new BParamLimitConfig()"),
	@NiagaraProperty(name = "selectLabelsToShowOnScreen", type = "BSylkDeviceLabelDisplayConfig", defaultValue = "new BSylkDeviceLabelDisplayConfig()")
})


public class BTR7XNWSetpointAdditionalConfig extends BTR7XSylkDeviceAdditionalConfig {

	/*
	 Additional configuration for set point parameters: enum settings, number of decimals,
	 increment/decrement step, limits and labels shown on screen.
	 */

	/* Encoded slot names and lexicon keys, decoded once at class load */
	private static final String[] STRINGS = {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars(""))
	};

	// Each property is registered with flags 0 and the same default as its annotation; the
	// enumerated flag's facets give its true and false states the yes and no display texts.
	public static final Property enumerated = newProperty(0, false, BFacets.make(BFacets.make(decodeString(decodeChars("")), SylkConstants.YES_TEXT), BFacets.make(decodeString(decodeChars("")), SylkConstants.NO_TEXT)));
	public static final Property enumDefinition = newProperty(0, BFacets.make(decodeString(decodeChars("")), BEnumRange.DEFAULT), null);
	public static final Property defaultEnumValue = newProperty(0, BDynamicEnum.DEFAULT, null);
	public static final Property numberOfDecimals = newProperty(0, BParameterDecimalsEnum.DEFAULT, null);
	public static final Property incrementDecrement = newProperty(0, BIncrementDecrementValueEnum.one, null);
	public static final Property limitConfig = newProperty(0, new BParamLimitConfig(), null);
	public static final Property selectLabelsToShowOnScreen = newProperty(0, new BSylkDeviceLabelDisplayConfig(), null);

	public boolean getEnumerated() {
		return getBoolean(enumerated);
	}

	public void setEnumerated(boolean v) {
		setBoolean(enumerated, v, null);
	}

	public BFacets getEnumDefinition() {
		return (BFacets) get(enumDefinition);
	}

	public void setEnumDefinition(BFacets v) {
		set(enumDefinition, v, null);
	}

	public BDynamicEnum getDefaultEnumValue() {
		return (BDynamicEnum) get(defaultEnumValue);
	}

	public void setDefaultEnumValue(BDynamicEnum v) {
		set(defaultEnumValue, v, null);
	}

	// Any BEnum can be stored here; validateIncrementDecrement reads only its ordinal.
	public BEnum getNumberOfDecimals() {
		return (BEnum) get(numberOfDecimals);
	}

	public void setNumberOfDecimals(BEnum v) {
		set(numberOfDecimals, v, null);
	}

	public BEnum getIncrementDecrement() {
		return (BEnum) get(incrementDecrement);
	}

	// Any BEnum can be stored, but validateIncrementDecrement casts the value to
	// BIncrementDecrementValueEnum, so doValidate with enumerated false throws ClassCastException
	// for any other enum type.
	public void setIncrementDecrement(BEnum v) {
		set(incrementDecrement, v, null);
	}

	public BParamLimitConfig getLimitConfig() {
		return (BParamLimitConfig) get(limitConfig);
	}

	public void setLimitConfig(BParamLimitConfig v) {
		set(limitConfig, v, null);
	}
	
	public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen() {
		return (BSylkDeviceLabelDisplayConfig) get(selectLabelsToShowOnScreen);
	}

	public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig v) {
		set(selectLabelsToShowOnScreen, v, null);
	}

	@Override
	public Type getType() {
		return TYPE;
	}

	// Loaded once at class initialisation; getType() returns this instance for every object of the
	// class.
	public static final Type TYPE = Sys.loadType(BTR7XNWSetpointAdditionalConfig.class);

	@Override
	public void atSteadyState() throws Exception {

		// The base class's steady-state work runs before the container check, so it happens even
		// when the migration below is skipped.
		super.atSteadyState();
		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		// Without a Sylk container the legacy slots are left untouched and stay in place.
		if(null == sylkContainer){
			return;
		}

		/*
		 * Move old enum range slots into the enum definition facets and remove the obsolete slots.
		 */
		if(null != get(STRINGS[8])){
			// A legacy range is migrated only when the other slot really holds a BEnumRange; any
			// other value leaves both the enum definition and the slots unchanged.
			BValue oldValue = get(STRINGS[5]);
			if(oldValue instanceof BEnumRange){
				setEnumDefinition(BFacets.make(STRINGS[10], (BEnumRange) oldValue));
				remove(STRINGS[11]);
			}
		}

		// Presence of one named slot triggers removal of a differently named slot, so each check
		// is harmless when the slots are already gone.
		if(null != get(STRINGS[6])) {
			remove(STRINGS[9]);
		}

		if(null != get(STRINGS[4])) {
			remove(STRINGS[7]);
		}
	}

	@Override
	public void changed(Property property, Context context) {

		// Changes outside a running station, before steady state, or made under the wall-module
		// polling context return at once, so values read back from the device are neither
		// normalised nor revalidated.
		if (!Sys.isStation() || !Sys.atSteadyState() || context instanceof PollFromWallModuleContext) {return;}

		super.changed(property, context);	

		/* Slot doing validation only if the database is running and there is a parent BSylkParam available	*/
		if(!Sys.isStation() || !BSylkDevice.isParantSylkParamAndRunning(this) ){return;}

		// Safe to fetch here because the check just above confirmed a parent BSylkParam in a
		// running station.
		BSylkParam param = BSylkDevice.getSylkParam(this);

		/* When the enum range is valid, convert its texts to characters supported by the Sylk device
		 * and keep the default enum value within the converted range. */

		if(property == enumDefinition){
			// Normalisation happens only when validateEnumRange returns no messages; an invalid
			// range keeps the user's text, and doValidate reports it later.
			if(SylkUtil.validateEnumRange(param, (BEnumRange) getEnumDefinition().get(STRINGS[2])).isEmpty()) {
				BEnumRange sylkEnumRange = SylkUtil.getEnumRangeInSylkSupportedCharector((BEnumRange) getEnumDefinition().get(STRINGS[3]));
				setEnumDefinition(BFacets.make(STRINGS[1], sylkEnumRange));
				
				// The ordinal is read before the default is replaced. It is kept if it lies within
				// the converted range just stored, for example ordinal 1 in a range of 0..2.
				// Otherwise it becomes the range's first ordinal: ordinal 5 in that range resets
				// to 0.
				int defaultEnumValueOrdinal = getDefaultEnumValue().getOrdinal();							
				if(SylkUtil.isDefaultEnumOrdinalWithinEnumRange((BEnumRange)getEnumDefinition().get(STRINGS[0]), defaultEnumValueOrdinal)) {
					setDefaultEnumValue(BDynamicEnum.make(defaultEnumValueOrdinal, sylkEnumRange));
				}else {
					setDefaultEnumValue(BDynamicEnum.make(sylkEnumRange.getOrdinals()[0], sylkEnumRange));
				}
			}
		}

		// Runs for every change that passes the guards, not just enumDefinition, so any edit
		// refreshes the parameter's validation state.
		param.validateSylkParam();

	}

	@Override
	public List<String> doValidate() {	
		// Messages are appended to the list the superclass returns, so that list must be mutable.
		List<String> result = super.doValidate();

		// The two sets of checks are exclusive: enum settings are ignored while enumerated is
		// false, and the step and limits are ignored while it is true.
		if(getEnumerated()) {
			result.addAll(validateEnumSettings());
		}else {
			result.addAll(validateIncrementDecrement());
			result.addAll(getLimitConfig().doValidate());
		}

		return result;
	}

	// Returns an empty list, meaning no messages, when the parent is not a BSylkParam or has no
	// Sylk device, so a detached config never fails validation.
	private List<String> validateEnumSettings(){

		List<String> result = new ArrayList<String>();

		/*	Lets get the registered parent SylkParam	*/
		if(!(getParent() instanceof BSylkParam)) {
			return result;
		}

		BSylkParam sylkParam = (BSylkParam) getParent();

		if(null == sylkParam ) {
			return result;
		}

		/*	ensure that registered sylk param has a container device	*/
		BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(sylkParam);
		if(null == sylkDevice) {
			return result;
		}

		// Any exception during the checks is logged as SEVERE and reported as one generic message.
		// Messages added before the failure stay in the list.
		try {
			
			/*	While working with default enum we need to ensure the following 
			 * 1. Default enum value is not out of bounds of the enum range.
			 * 2. The text values of the enum range are valid for the device.
			 */
			BEnumRange enumRange = (BEnumRange) getEnumDefinition().get(STRINGS[16]);			
			// The out-of-range message gets three unescaped arguments: the parameter name, its
			// handle ord text and the device name.
			if(!SylkUtil.isDefaultEnumOrdinalWithinEnumRange(enumRange, getDefaultEnumValue().getOrdinal()) ){
				result.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[14], 
						SylkUtil.getUnescapedStringArray(new String[] {
								sylkParam.getName(), sylkParam.getHandleOrd().toString(),sylkDevice.getName()})));
			}

			/*	Ensure the text entered in the Enum Range Configuration is valid	*/				
			result.addAll(SylkUtil.validateEnumRange(sylkParam, (BEnumRange) getEnumDefinition().get(STRINGS[15])));

		} catch (Exception e) {
			SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
			result.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[17], 
					SylkUtil.getUnescapedStringArray(new String[] {sylkParam.getName(), sylkParam.getHandleOrd().toString(),sylkDevice.getName()})));
		}

		return result;
	}

	private List<String> validateIncrementDecrement(){

		List<String> result = new ArrayList<String>();

		BIncrementDecrementValueEnum incrementDecrement = (BIncrementDecrementValueEnum) getIncrementDecrement();

		// The decimals ordinal limits the allowed step. Ordinal 0 rejects 0.01, 0.1 and 0.5;
		// ordinal 1 rejects only 0.01; any other ordinal accepts every step. For example, ordinal
		// 1 with point_one gives no message.
		switch(getNumberOfDecimals().getOrdinal()) {
			case 0:
				if(incrementDecrement.equals(BIncrementDecrementValueEnum.point_zero_one)
						||incrementDecrement.equals(BIncrementDecrementValueEnum.point_one)
								||incrementDecrement.equals(BIncrementDecrementValueEnum.point_five)){
					result.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[12],
							new String[] { Integer.toString(0) }));
				}
				break;
			case 1:
				if(incrementDecrement.equals(BIncrementDecrementValueEnum.point_zero_one)){
					result.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[13],
							new String[] { Integer.toString(1) }));
				}
				break;
			default:
				break;
		}

		return result;
	}

	/* First decoding step: a single-character text has its character XORed with 0x59 */
	private static char[] decodeChars(String s) {
		// toCharArray returns a new array, so the in-place XOR below never changes the caller's
		// string; empty input yields an empty array.
		char[] chars = s.toCharArray();
		// Only a one-character text is altered in this step; longer texts pass through unchanged
		// to decodeString.
		if (chars.length == 1) {
			chars[0] ^= 0x59;
		}
		return chars;
	}

	/* Second decoding step: every character is XORed with a repeating five-value key */
	private static String decodeString(char[] chars) {
		// The key is chosen by position modulo 5. For example, index 7 gives 7 % 5 = 2, so key 78.
		// Applying the same XOR twice restores the original character.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 103;
					break;
				case 1:
					key = 118;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 89;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning returns the pooled String instance, so equal results share one object.
		return new String(chars).intern();
	}
}
