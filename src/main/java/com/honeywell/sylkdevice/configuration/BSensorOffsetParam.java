package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.context.SyncValueContext;
import com.honeywell.sylkdevice.enums.BIncrementDecrementValueEnum;
import com.honeywell.sylkdevice.enums.BParamSensorsEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class configures sensor offsets for temperature and humidity sensors.
 *
 */
@NiagaraType
@NiagaraProperties({
		@NiagaraProperty(name = "icon", type = "BIcon", defaultValue =
				"BIcon.make(SylkConstants.ICON_DIR + \"SensorOffset.png\")", flags = 5),
		@NiagaraProperty(name = "selectSensor", type = "BEnum", defaultValue = "BParamSensorsEnum.DEFAULT"),
		@NiagaraProperty(name = "incrementDecrement", type = "BEnum", defaultValue = "BIncrementDecrementValueEnum.one"),
		@NiagaraProperty(name = "defaultValue", type = "float", defaultValue = "0", 
		facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))")),
		@NiagaraProperty(name = "writeFlag", type = "boolean", defaultValue = "false", flags = 7),
		@NiagaraProperty(name = "limitConfig", type = "BParamLimitConfig", defaultValue = "new BParamLimitConfig()"),
		@NiagaraProperty(name = "numberOfDecimals", type = "BEnum", defaultValue = "BParameterDecimalsEnum.DEFAULT"),
		@NiagaraProperty(name = "selectLabelsToShowOnScreen", type = "BSylkDeviceLabelDisplayConfig", defaultValue = "new BSylkDeviceLabelDisplayConfig()")
})
public class BSensorOffsetParam extends BSylkParam implements BITR7XConfig {

	// Encoded texts, decoded once when the class is loaded
	private static final String[] STRINGS = {
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars(""))
	};

	public static final Property icon = newProperty(5, BIcon.make(decodeChars(prepareChars(""))), null);

	public static final Property selectSensor = newProperty(0, BParamSensorsEnum.DEFAULT, null);

	public static final Property incrementDecrement = newProperty(0, BIncrementDecrementValueEnum.one, null);

	public static final Property defaultValue = newProperty(0, 0.0F,
			BFacets.make(BFacets.make(decodeChars(prepareChars("")), BDouble.make(-999.0)),
					BFacets.make(decodeChars(prepareChars("")), BDouble.make(9999.0),
							decodeChars(prepareChars("")), BInteger.make(2))));

	public static final Property writeFlag = newProperty(7, false, null);

	public static final Property limitConfig = newProperty(0, new BParamLimitConfig(), null);

	public static final Property numberOfDecimals = newProperty(0, BParameterDecimalsEnum.DEFAULT, null);

	public static final Property selectLabelsToShowOnScreen = newProperty(0, new BSylkDeviceLabelDisplayConfig(), null);

	//region Property "icon"

	/**
	 * Get the {@code icon} property.
	 */
	public BIcon getIcon() {
		return (BIcon) get(icon);
	}

	/**
	 * Set the {@code icon} property.
	 */
	public void setIcon(BIcon v) {
		set(icon, v, null);
	}

	//endregion

	//region Property "selectSensor"

	/**
	 * Select Sensor configuration field of the sensor offset parameter.
	 */
	public BEnum getSelectSensor() {
		return (BEnum) get(selectSensor);
	}

	/**
	 * @see #getSelectSensor
	 */
	public void setSelectSensor(BEnum val) {
		set(selectSensor, val, null);
	}

	//endregion

	//region Property "incrementDecrement"

	/**
	 * Value representing the increment factor of the value.
	 */
	public BEnum getIncrementDecrement() {
		return (BEnum) get(incrementDecrement);
	}

	/**
	 * @see #getIncrementDecrement
	 */
	public void setIncrementDecrement(BEnum val) {
		set(incrementDecrement, val, null);
	}

	//endregion

	//region Property "defaultValue"

	/**
	 * Default value of this specific parameter.
	 */
	public float getDefaultValue() {
		return getFloat(defaultValue);
	}

	/**
	 * @see #getDefaultValue
	 */
	public void setDefaultValue(float v) {
		setFloat(defaultValue, v, null);
	}

	//endregion

	//region Property "writeFlag"

	/**
	 * This property is to indicate write operation to the device happened.
	 */
	public boolean getWriteFlag() {
		return getBoolean(writeFlag);
	}

	/**
	 * @see #getWriteFlag
	 */
	public void setWriteFlag(boolean value) {
		setBoolean(writeFlag, value, null);
	}
	//endregion

	//region Property "limitConfig"

	/**
	 * Low and high limit of the default value.
	 */
	public BParamLimitConfig getLimitConfig() {
		return (BParamLimitConfig) get(limitConfig);
	}

	/**
	 * @see #getLimitConfig
	 */
	public void setLimitConfig(BParamLimitConfig v) {
		set(limitConfig, v, null);
	}

	//endregion

	//region Property "numberOfDecimals"

	/**
	 * Number of Decimals.
	 */
	public BEnum getNumberOfDecimals() {
		return (BEnum) get(numberOfDecimals);
	}

	/**
	 * @see #getNumberOfDecimals
	 */
	public void setNumberOfDecimals(BEnum val) {
		set(numberOfDecimals, val, null);
	}

	//endregion

	//region Properties "ShowOnScreen"
	/**
	 * Configures what labels are to be shown on the screen.
	 */
	public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen() {
		return (BSylkDeviceLabelDisplayConfig) get(selectLabelsToShowOnScreen);
	}

	public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig v) {
		set(selectLabelsToShowOnScreen, v, null);
	}
	//endregion

	//region Type

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BSensorOffsetParam.class);

	//endregion
	
	/**
	 * Converts the parameter permissions to tenant read/write permissions and, in a station,
	 * initializes the default value from the sensor offset of the selected sensor.
	 */
	@Override
	public void started() throws Exception {

		super.started();

		setParamPermissions(BTenantReadWriteParamPermissionsEnum
				.make(getParamPermissions().getOrdinal()));

		if (!Sys.isStation()) {
			return;
		}

		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		if (null == sylkContainer) {
			return;
		}

		BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
		if (null == sylkDevice) {
			return;
		}
		// Getting all the Sylk Parameters of the device
		final List<BSylkParam> sylkParams = sylkDevice.getSylkParams(sylkContainer);
		// Based on configured select sensor value initializing of the default value
		// property.
		for (BSylkParam sylkParam : sylkParams) {
			if (sylkParam instanceof BTemperatureParam && getSelectSensor().equals(BParamSensorsEnum.temperature)) {
				setDefaultValue(((BTemperatureParam) sylkParam).getTR7XConfig().getDefaultSensorOffsetValue());
			} else if (sylkParam instanceof BHumidityParam && getSelectSensor().equals(BParamSensorsEnum.humidity)) {
				setDefaultValue(((BHumidityParam) sylkParam).getTR7XConfig().getDefaultSensorOffsetValue());
			}
		}
	}

	@Override
	public void changed(Property p, Context cx) {
		if (!Sys.isStation() || cx instanceof SyncValueContext || !isRunning()) {
			return;
		}

		if (p == writeFlag) {
			return; // allow change in change event to avoid sylk write.
		}

		if (!Sys.atSteadyState()) { // initialization
			return;
		}

		super.changed(p, cx);
	}

	/**
	 * Validates the number of decimals against the increment decrement value, the default value
	 * against the limits and the limit configuration, and logs sensor offset mismatches.
	 */
	@Override
	public List<String> doValidate() {
		List<String> errorMessages = validateDecimals();
		errorMessages.addAll(validateDefaultValue());
		errorMessages.addAll(getLimitConfig().doValidate());
		validateSensorOffsetSource();
		return errorMessages;
	}

	private void validateSensorOffsetSource() {

		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		if (null == sylkContainer) {
			return;
		}

		BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
		if (!(sylkDevice instanceof BTR7XSylkDevice)) {
			return;
		}
		// Getting all the Sylk Parameters of the device
		final List<BSylkParam> sylkParams = sylkDevice.getSylkParams(sylkContainer);
		// Log sensor offsets that differ from the default value of this parameter.
		logSensorOffsetMismatches(sylkContainer, sylkParams);
	}

	private void logSensorOffsetMismatches(final BISylkContainer sylkContainer, final List<BSylkParam> sylkParams) {
		boolean hasMismatchedParams;
		for (BSylkParam sylkparam : sylkParams) {
			hasMismatchedParams = false;
			if (sylkparam instanceof BTemperatureParam && getSelectSensor().equals(BParamSensorsEnum.temperature)) {
				// log if the indicator slot sensor offset does not match with that of the
				// parent sensor.
				if (Float.compare(((BTemperatureParam) sylkparam).getTR7XConfig().getDefaultSensorOffsetValue(),
						getDefaultValue()) != 0) {
					sylkContainer.logSylkMessage(Level.FINE, SylkDeviceLexicon.getLexicon().getText(
							STRINGS[4],
							SylkUtil.getUnescapedStringArray(new String[] { sylkparam.getName(),
									sylkparam.getHandleOrd().toString(), this.getName(), this.getHandleOrd().toString() })));
					hasMismatchedParams = true;
				}
			}
			if (sylkparam instanceof BHumidityParam && getSelectSensor().equals(BParamSensorsEnum.humidity)) {
				// log if the indicator slot sensor offset does not match with that of the
				// parent sensor.
				if (Float.compare(((BHumidityParam) sylkparam).getTR7XConfig().getDefaultSensorOffsetValue(),
						getDefaultValue()) != 0) {
					sylkContainer.logSylkMessage(Level.FINE, SylkDeviceLexicon.getLexicon().getText(
							STRINGS[3],
							SylkUtil.getUnescapedStringArray(new String[] { sylkparam.getName(),
									sylkparam.getHandleOrd().toString(), this.getName(), this.getHandleOrd().toString() })));
					hasMismatchedParams = true;
				}
			}
			if (hasMismatchedParams) {
				break;
			}
		}
	}

	/**
	 * Method to validate decimals based on selected increment decrement value.
	 *
	 * @return list of validation error messages
	 */
	private List<String> validateDecimals() {
		List<String> errorMessages = new ArrayList<>();
		BIncrementDecrementValueEnum incrementDecrement = (BIncrementDecrementValueEnum) getIncrementDecrement();
		switch (getNumberOfDecimals().getOrdinal()) {
		case 0:
			if (incrementDecrement.equals(BIncrementDecrementValueEnum.point_zero_one) ||
					incrementDecrement.equals(BIncrementDecrementValueEnum.point_one) ||
					incrementDecrement.equals(BIncrementDecrementValueEnum.point_five)) {
				errorMessages.add(SylkDeviceLexicon.getLexicon()
						.getText(STRINGS[5], new String[] {
								Integer.toString(0) }));
			}
			break;
		case 1:
			if (incrementDecrement.equals(BIncrementDecrementValueEnum.point_zero_one)) {
				errorMessages.add(SylkDeviceLexicon.getLexicon()
						.getText(STRINGS[6], new String[] {
								Integer.toString(1) }));
			}
			break;
		default:
			break;
		}
		return errorMessages;
	}

	/**
	 * Writes the default value to the online device.
	 */
	@Override
	public void writeSylkParameterValueToOnlineSylkDevice() {
		writeSylkParameterValueToOnlineSylkDevice(defaultValue);
	}

	/**
	 * Set the current param's value to the device.
	 *
	 * @param prop - Property whose value have to be updated to the online device.
	 */
	protected void writeSylkParameterValueToOnlineSylkDevice(Property prop) {
		// Sylk param slots which represents value must be updated from here.
		if (prop != defaultValue) {
			return;
		}
		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		if (null == sylkContainer) {
			return;
		}
		BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
		if (SylkUtil.isSylkDeviceNullOrNotAssigned(sylkDevice)) {
			return;
		}
		int pvid = SylkUtil.getHostPVIDsForSlot(this, prop);
		sylkContainer.writeSylkPVID(this, prop, pvid, getDefaultValue());
		setWriteFlag(true);
	}

	/**
	 * This method gets the current param's value from the device.
	 */
	@Override
	public void readAndUpdateParameterValueFromOnlineSylkDevice() {
		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		if (null == sylkContainer) {
			return;
		}
		int pvid = SylkUtil.getHostPVIDsForSlot(this, defaultValue);
		sylkContainer.readSylkPVID(this, defaultValue, pvid);
	}

	/**
	 * Set the slot value to the param
	 *
	 * @param sender     - notification handler
	 * @param prop       - Updated slot
	 * @param status     - configuration parameter status
	 * @param faultCause - configuration parameter fault cause
	 * @param val        - Slot value
	 */
	@Override
	public void notify(INotificationHandler sender, Property prop, BStatus status, final String faultCause,
			float val) {

		if (SylkUtil.isSylkDeviceModified(sender)) {
			return;
		}

		updateStatus(status);
		setFaultCause(faultCause);

		if (status != BStatus.ok) {
			return;
		}

		// Ignore NaN, infinite values and the maximum float value.
		if (Float.isNaN(val) || Float.isInfinite(val) || BigDecimal.valueOf(val).compareTo(
				BigDecimal.valueOf(Float.MAX_VALUE)) == 0) {
			return;
		}

		if (prop == defaultValue) {
			// While a written value is pending, a notification with a different value is ignored.
			if (getWriteFlag() && BigDecimal.valueOf(val).compareTo(
					BigDecimal.valueOf(getDefaultValue())) != 0) {
				return;
			}
			setWriteFlag(false);
			set(defaultValue, BFloat.make(val), getPollFromWallModuleContext());
		}
	}

	private List<String> validateDefaultValue() {
		List<String> errorList = new ArrayList<String>();
		final float value = getDefaultValue();

		if (Float.isNaN(value) || Float.isInfinite(value)) {
			errorList.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[1],
					SylkUtil.getUnescapedStringArray(new String[] {
							this.getName() + STRINGS[0] + this.getHandleOrd().toString(), value + "" })));
			return errorList;
		}

		if ((value < getLimitConfig().getLowLimit()) || (value > getLimitConfig().getHighLimit())) {
			errorList.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[2]));
		}
		return errorList;
	}

	private static char[] prepareChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x60;
		}
		return chars;
	}

	private static String decodeChars(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 49;
				break;
			case 1:
				mask = 30;
				break;
			case 2:
				mask = 65;
				break;
			case 3:
				mask = 89;
				break;
			default:
				mask = 96;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}
