/*
 * Defines a sensor alarm output parameter that refers to another Sylk parameter through an ord.
 * When a property changes in a running station, the change is passed up and the owning Sylk
 * parameter is revalidated. A changed ord is then rewritten to a handle ord under a poll context,
 * so that rewrite is not handled again. doValidate checks the resolved ord through SylkUtil, and
 * the category slot is hidden once the station has started. The string constants are built when
 * the class loads, by passing them through toChars and then decode.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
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
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The sensor alarm parameter.
 *
 */
@NiagaraType
@NiagaraProperties({
		@NiagaraProperty(name = "sylkParameter", type = "", defaultValue = "BOrd.DEFAULT"),
		@NiagaraProperty(name = "paramPermissions", type = "BEnum", defaultValue = "BTenantReadParamPermissionsEnum.DEFAULT", override = true, flags = 4),
		@NiagaraProperty(name = "category", type = "String", defaultValue = "Category", flags = 12, override = true),
		@NiagaraProperty(name = "enableFD", type = "boolean", defaultValue = "false", facets = { @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))") }, flags = 5, override = true),
		@NiagaraProperty(name = "pollInterval", type = "BParamSendIntervalEnum", defaultValue = "BParamSendIntervalEnum.DEFAULT", flags = 13, override = true),
		@NiagaraProperty(name = "icon", type = "BIcon", flags = 5, defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"SensorAlarm.png\")") })
public class BSensorAlarmParam extends BSylkOutputParam implements BITR50Config, BITR505XConfig {
	public static final Property sylkParameter = newProperty(0, BOrd.DEFAULT, null);
	public static final Property paramPermissions = newProperty(4, BTenantReadParamPermissionsEnum.DEFAULT, null);
	public static final Property category = newProperty(12, decode(toChars("")), null);
	public static final Property enableFD = newProperty(5, false, BFacets.make(BFacets.make(decode(toChars("")), SylkConstants.YES_TEXT), BFacets.make(decode(toChars("")), SylkConstants.NO_TEXT)));
	public static final Property pollInterval = newProperty(13, BParamSendIntervalEnum.DEFAULT, null);
	public static final Property icon = newProperty(5, BIcon.make(decode(toChars(""))), null);
	public static final Type TYPE = Sys.loadType(BSensorAlarmParam.class);

	public BOrd getSylkParameter() {

		return (BOrd) get(sylkParameter);
	}

	public void setSylkParameter(BOrd ord) {
		set(sylkParameter, ord, null);
	}

	/**
	 * @return the image displayed in the engineering tool
	 */
	public BIcon getIcon() {
		return (BIcon) get(icon);
	}

	/**
	 * @param icon
	 *            The image displayed in the engineering tool
	 */
	public void setIcon(BIcon icon) {
		set(BSensorAlarmParam.icon, icon, null);
	}

	/**
	 * @return the type of this component
	 */
	@Override
	public Type getType() {
		return TYPE;
	}

	/**
	 * Called whenever a property changes.
	 *
	 * @param property
	 *            The changed property
	 * @param context
	 *            The property Context
	 */
	@Override
	public void changed(Property property, Context context) {
		// All four conditions must hold. Changes made during startup, outside a station, or under
		// PollFromWallModuleContext are ignored, so values written by polling never trigger
		// revalidation.
		if (Sys.isStation() && BSylkDevice.isParantSylkParamAndRunning(this) && !(context instanceof PollFromWallModuleContext)&&Sys.atSteadyState()) {
			
			super.changed(property, context);
			
			// super.changed has already run at this point, so an orphaned component still
			// propagates the change but skips validation and the ord rewrite.
			if(SylkUtil.getSylkContainer(this)==null) {
				return ;
			}
			
			BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
				if(sylkParam==null) {
					return ;
				}
			
			// Validation runs on the whole owning Sylk parameter, not just on this alarm
			// parameter.
			sylkParam.validateSylkParam();
			
			// The rewrite is made with a new PollFromWallModuleContext. The change event it raises
			// therefore fails the guard above, and the handler does not recurse.
			if(property==sylkParameter)
				SylkUtil.changeToHandleOrdFromSlotpathOrd(this, sylkParameter, new PollFromWallModuleContext());
			
			
		}
	}

	@Override
	public void stationStarted() throws Exception {
		super.stationStarted();

		// This runs after the superclass startup, so the category is hidden on every station
		// start.
		hideCategory();

	}

	private static final String validationKey = decode(toChars(""));
	@Override
	public List<String> doValidate() {
		List<String> result = new ArrayList<>();
		
		// A null or null-valued ord produces an empty list, which means no errors are reported.
		if(null!=this.getSylkParameterOrd()&&!this.getSylkParameterOrd().isNull()) {
			result.addAll(SylkUtil.isValidSylkSensorParamForSensorAlarmAndSensorFailure(this.getSylkParameterOrd().getOrd(), this, validationKey));
		}
		return result;
		
	}
	
	public BOrd getSylkParameterOrd() {
		// The stored ord is resolved against this component's Sylk container rather than used as
		// it stands.
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), this.getSylkParameter());
	}

	/*
	 * First step of decoding a stored string constant.
	 */
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		// Only one-character inputs get this extra XOR before decode. Longer inputs go to decode
		// unchanged.
		if (chars.length == 1) {
			chars[0] ^= 7;
		}
		return chars;
	}

	/*
	 * Second step of decoding a stored string constant.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles with the character position. For example, index 0 uses 48 and index 6
			// (6 % 5 = 1) uses 14.
			switch (i % 5) {
			case 0:
				key = 48;
				break;
			case 1:
				key = 14;
				break;
			case 2:
				key = 108;
				break;
			case 3:
				key = 55;
				break;
			default:
				key = 7;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal decoded constants share a single String instance.
		return new String(chars).intern();
	}
	
}
