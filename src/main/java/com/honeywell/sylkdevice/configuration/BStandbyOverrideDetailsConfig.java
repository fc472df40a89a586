/*
 * Configures the standby override details of a Sylk parameter. On start it hides the occupied and
 * unoccupied override states and the network bypass time option that the parent config offers.
 * Validation runs only when an owning Sylk parameter exists and standby override is enabled. In
 * that case it adds the parent's checks and rejects timed overrides whose whole time range is
 * zero.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BOverrideTypeEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BStandbyOverrideDetailsConfig extends BOverrideDetailsConfig {

	// Encoded texts, decoded once when the class is loaded
	private static final String[] STRINGS = {
			decodeText(""),
			decodeText("")
	};

	@Override
	public Type getType() {
		return TYPE;
	}

	/*
	 * Hide the occupied and unoccupied override states and the network bypass time option.
	 */
	@Override
	public void started() throws Exception {
		super.started();
		hideOverrideOccupiedState();
		hideOverrideUnoccupiedState();
		hideUseNetworkBypassTimeOnly();
	}

	@Override
	public List<String> doValidate() {
		List<String> errorList = new ArrayList<>();
		// With no owning Sylk parameter there is nothing to check, so an empty list is returned.
		if (null == BSylkDevice.getSylkParam(this)) {
			return errorList;
		}

		if (getOverrideStandbyState()) {
			// The parent's checks run only while standby override is enabled; otherwise the list
			// stays empty.
			errorList = super.doValidate();
			// Timed hours fails only when both hour bounds and both minute bounds are zero; for
			// example, hours 0..0 with minutes 0..5 passes.
			if (getOverrideType().equals(BOverrideTypeEnum.timedHours) &&
					hasZeroTimeHours() && hasZeroTimeMinutes()) {
				errorList.add(SylkDeviceLexicon.getLexicon().
						getText(STRINGS[1], new String[] {
								minTimeHours.getName(), maxTimeHours.getName(), minTimeMinutes.getName(), maxTimeMinutes.getName() }));
			}
			if (getOverrideType().equals(BOverrideTypeEnum.timedDays) &&
					(getMinTimeDays() == 0 && getMaxTimeDays() == 0)) {
				errorList.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[0],
						new String[] {
								minTimeDays.getName(), maxTimeDays.getName() }));
			}
		}
		return errorList;
	}

	private boolean hasZeroTimeHours() {
		return (getMinTimeHours() == 0 && getMaxTimeHours() == 0);
	}

	private boolean hasZeroTimeMinutes() {
		return (getMinTimeMinutes() == 0 && getMaxTimeMinutes() == 0);
	}

	/**
	 * Each character is XORed with one of five masks chosen by its index modulo 5, and the result
	 * is interned.
	 */
	private static String decodeText(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 24;
				break;
			case 1:
				mask = 101;
				break;
			case 2:
				mask = 68;
				break;
			case 3:
				mask = 66;
				break;
			default:
				mask = 80;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public static final Type TYPE = Sys.loadType(BStandbyOverrideDetailsConfig.class);

}
