/*
 * Assigns PV ID numbers to every Sylk parameter of every Sylk device in a container and records
 * them as facets on the parameter slots. generatePVIDs drives the run: it resets the per-device
 * counter map, lets registerCounters seed starting numbers per device family, then routes each
 * parameter through assignParamPVIDs to a type-specific handler. Handlers pick a fixed PV ID from
 * the device and parameter type, or take one from the device's counters. They pass it, together
 * with the container-issued long PV ID from resolvePVID, to setPVIDFacets. Any PV ID of -1 or any
 * failed lookup is logged to both logger and container and aborts the run with a
 * LocalizableRuntimeException.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BC7400SylkDevice;
import com.honeywell.sylkdevice.BISylkComponentWrapper;
import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BISylkDevice;
import com.honeywell.sylkdevice.BSylkActuatorDevice;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR4XSylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3N;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.configuration.BAirQualityIndexParam;
import com.honeywell.sylkdevice.configuration.BCO2Param;
import com.honeywell.sylkdevice.configuration.BControllerAlarmParam;
import com.honeywell.sylkdevice.configuration.BFanCommand;
import com.honeywell.sylkdevice.configuration.BHumidityParam;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BPM10Param;
import com.honeywell.sylkdevice.configuration.BPM1Param;
import com.honeywell.sylkdevice.configuration.BPM25Param;
import com.honeywell.sylkdevice.configuration.BSensorAlarmParam;
import com.honeywell.sylkdevice.configuration.BSensorFailureParam;
import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSylkActuatorInputParam;
import com.honeywell.sylkdevice.configuration.BSylkActuatorOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSystemCommand;
import com.honeywell.sylkdevice.configuration.BTR42NWSetpointAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTR4XHumidityParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTR4XTempParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTR5XCO2ParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTR5XHumidityParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTVOCParam;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLong;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;

/**
 * The counters map lives on the instance and is rebuilt by each generatePVIDs call, so one
 * instance must not run two generations at the same time.
 */
public class PVIDGenerator {
	/**
	 * Map to store device name and PVID counter matchings.
	 */
	private Map<String, PvidCounters> counters = new HashMap<>();

	/**
	 * Lexicon and facet keys, indexed by position; the indexes used below (0 to 12) must stay
	 * within the thirteen entries built in the static block.
	 */
	private static final String[] messageKeys;

	static {
		// Each entry is passed through decode once at class load, so every later read of
		// messageKeys is a plain array access.
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decode(encoded[i]);
		}
		messageKeys = decoded;
	}

	/** The facet key of a slot's wall-module PVID, as setPVIDFacets writes it. */
	public static final String SYLK_PVID_KEY = messageKeys[10];

	/**
	 * Reverses the XOR masking of a stored key string.
	 */
	private static String decode(String encoded) {
		// Each character is XORed with a mask chosen by its position modulo 5, so positions 0, 5
		// and 10 share a mask; running the same pass twice returns the input.
		char[] chars = encoded.toCharArray();
		int index = 0;
		// The do-while is guarded by the length check, so an empty input skips the loop and comes
		// back as an empty interned string.
		if (chars.length > 0) do {
			int mask;
			switch (index % 5) {
			case 0:
				mask = 82;
				break;
			case 1:
				mask = 119;
				break;
			case 2:
				mask = 101;
				break;
			case 3:
				mask = 117;
				break;
			default:
				mask = 71;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		} while (index < chars.length);
		// intern returns the canonical String instance, so equal keys share one object.
		return new String(chars).intern();
	}

	/**
	 * Generate PV ID's for <code>SylkDevice</code>s and
	 * <code>SylkParameter</code>s under it.
	 * 
	 * @param container
	 *            The component that forwards any messages to status or message
	 *            queue, the SylkDevices and SylkParameters are added under this
	 *            component.
	 */
	public void generatePVIDs(BISylkContainer container) {
		// Clearing first makes every run restart the counters from the bases set in
		// registerCounters instead of continuing from a previous run.
		counters.clear();
		final BSylkDevice[] sylkDevices = container.getSylkDevices();
		
		// Counters must be registered for all devices before any parameter is visited, because the
		// counter getters look the device up by name.
		registerCounters(container, sylkDevices);

		for (BSylkDevice device : sylkDevices) {
			final String deviceName = device.getName();

			// getSylkParams receives the container, so the parameter list it yields is whatever
			// that device reports for this container.
			for (BSylkParam param : device.getSylkParams(container)) {
				assignParamPVIDs(container, device, deviceName, param);
			}
		}
	}
	
	private void assignParamPVIDs(BISylkContainer container, BISylkDevice device,
			final String deviceName, BSylkParam param) {
		// Dynamically linked parameters get no PV ID at all; the return comes before resolvePVID,
		// so the container is not even asked for a long PV ID.
		if (param.isDynamicLinkedParameter()) {
			return;
		}

		// The container-issued long PV ID is fetched once per parameter and reused by every slot
		// the handler writes; resolvePVID throws if it is -1.
		final long pvidLong = resolvePVID(container, param, deviceName);
		
		// The first matching branch wins, so a general check such as BSylkInputParam placed above
		// a specific one would route a parameter that is both to the general handler.
		if (param instanceof BTemperatureParam){
			assignTemperaturePVIDs(container, device, deviceName, param, pvidLong);

		} else if (param instanceof BHumidityParam){
			assignHumidityPVIDs(container, device, deviceName, param, pvidLong);
			
		} else if (param instanceof BCO2Param){
			// For CO2 the base is computed here and passed in; a device that is neither BTR4X nor
			// BTR7X gets -1, which makes setPVIDFacets throw.
			int pvidBase = getCO2PVIDBase(device);
			assignCO2PVIDs(container, device, deviceName, param, pvidLong, pvidBase); 			
			
		} else if(param instanceof BSylkActuatorInputParam){
			BSylkActuatorInputParam inputParam = (BSylkActuatorInputParam) param;
			// An input type ordinal outside 0 and 1 yields -1, and the write then fails in
			// setPVIDFacets.
			int pvidBase = getActuatorInputPVID(inputParam);
			setInputPVID(container, param, pvidBase, pvidLong, deviceName);
			
		} else if(param instanceof BSylkActuatorOutputParam){
			BSylkActuatorOutputParam outputParam = (BSylkActuatorOutputParam) param;
			int pvidBase = getActuatorOutputPVID(outputParam);
			setOutputPVID(container, param, pvidBase, pvidLong, deviceName);
			
		} else if (param instanceof BPM10Param){
			assignPM10PVIDs(container, device, deviceName, param, pvidLong);
			
		} else if (param instanceof BPM25Param){
			assignPM25PVIDs(container, device, deviceName, param, pvidLong);
			
		} else if (param instanceof BTVOCParam){
			assignTVOCPVIDs(container, device, deviceName, param, pvidLong);

		} else if (param instanceof BPM1Param){
			assignPM1PVIDs(container, device, deviceName, param, pvidLong);
		
		} else if (param instanceof BAirQualityIndexParam){
			assignAirQualityPVIDs(container, device, deviceName, param, pvidLong);
			
		} else if (param instanceof BSensorOffsetParam) {
			assignSensorOffsetPVID(container, device, param, pvidLong,
					deviceName);

		} else if (isAlarmParam(param)) {
			assignAlarmPVIDs(container, param, deviceName, pvidLong);
		} else if (param instanceof BSylkInputParam) {
			assignInputPVIDByName(container, param, pvidLong, deviceName);
		} else if (param instanceof BSylkOutputParam) {
			assignOutputPVIDs(container, device, param, pvidLong, deviceName);
			
		} else if (param instanceof BSylkInputOutputParam) {
			assignInputOutputPVIDs(container, device, deviceName, param,
					pvidLong);
		} else {
			// A parameter of no handled type is fatal: the message is logged with the device name
			// and the whole run is aborted.
			final String message = SylkDeviceLexicon.getLexicon().getText(messageKeys[5], new String[] {deviceName});
			logMessage(container, Level.SEVERE, message);
			throw new LocalizableRuntimeException(BISylkDevice.TYPE.getModule().getModuleName(), message);
		}
	}

	private boolean isAlarmParam(BSylkParam param) {
		// Groups the three alarm-like parameter types so that one branch in assignParamPVIDs
		// covers them.
		boolean result = false;
		if (param instanceof BSensorAlarmParam
				|| param instanceof BControllerAlarmParam
				|| param instanceof BSensorFailureParam) {
			result = true;
		}
		return result;
	}

	private void assignAlarmPVIDs(BISylkContainer container, BSylkParam param,
			final String deviceName, long pvidLong) {
		// Sensor and controller alarms share a source-type lookup, but a sensor alarm is written
		// on its OUT slot and a controller alarm on its in slot; e.g. a controller alarm whose
		// source is a humidity param gets 769 on in.
		if (param instanceof BSensorAlarmParam || param instanceof BControllerAlarmParam) {
			int alarmOutPVID = getAlarmSourcePVID(param, container, deviceName);
			// A source of an unlisted type gives -1, and the alarm is then silently left without a
			// PV ID instead of failing.
			if (alarmOutPVID != -1) {
				if (param instanceof BSensorAlarmParam) {
					writeOutputPVID(container, param, alarmOutPVID, pvidLong, deviceName);
				} else {
					assignInputPVID(container, param, pvidLong, alarmOutPVID, deviceName);
				}
			}
		} else if (param instanceof BSensorFailureParam) {
			int alarmOutPVID = getSensorFailurePVID(param, container, deviceName);
			if (alarmOutPVID != -1) {
				writeOutputPVID(container, param, alarmOutPVID, pvidLong, deviceName);
			}
		}
	}

	/**
	 * Resolves the alarm's referenced parameter against the station and maps its type to a fixed
	 * PV ID: temperature 768, humidity 769, CO2 770, PM2.5 772, TVOC 773, air quality index 774,
	 * anything else -1.
	 */
	private int getAlarmSourcePVID(BSylkParam param,
			BISylkContainer container, final String deviceName) {
		int alarmSourcePVID = -1;
		try {
			BSylkParam res = null;
			if (param instanceof BSensorAlarmParam) {
				res = toSylkParam(((BSensorAlarmParam) param).getSylkParameter().resolve(Sys.getStation()).get());
			} else if (param instanceof BControllerAlarmParam) {
				res = toSylkParam(((BControllerAlarmParam) param).getSylkParameter().resolve(Sys.getStation()).get());
			}
			
			if (res instanceof BTemperatureParam) {
				alarmSourcePVID = 768;
			} else if (res instanceof BHumidityParam) {
				alarmSourcePVID = 769;
			} else if (res instanceof BCO2Param) {
				alarmSourcePVID = 770;
			} else if (res instanceof BPM25Param) {
				alarmSourcePVID= 772;
			} else if (res instanceof BTVOCParam) {
				alarmSourcePVID = 773;
			} else if (res instanceof BAirQualityIndexParam) {
				alarmSourcePVID = 774;
			}
		} catch (Exception e) {
			final String message = SylkDeviceLexicon.getLexicon().getText(messageKeys[1], new String[] {deviceName});
			logMessage(container, Level.SEVERE, message);
			throw new LocalizableRuntimeException(BISylkDevice.TYPE
					.getModule().getModuleName(), message);
		}
		return alarmSourcePVID;
	}

	/**
	 * Unwraps a component wrapper to its parameter; any other object, including one that is not a
	 * Sylk parameter, maps to null, which matches none of the instanceof checks of the callers.
	 */
	private BSylkParam toSylkParam(BObject obj) {
		if (obj instanceof BISylkComponentWrapper) {
			return ((BISylkComponentWrapper) obj).getSylkParam();
		} else if (obj instanceof BSylkParam) {
			return ((BSylkParam) obj);
		}

		return null;
	}
	
	/**
	 * Same scheme as getAlarmSourcePVID but with the failure numbers: temperature 784, humidity
	 * 785, CO2 786, PM2.5 788, TVOC 789; air quality and other types give -1.
	 */
	private int getSensorFailurePVID(BSylkParam param,
			BISylkContainer container, final String deviceName) {
		// The cast relies on the caller having already checked the type in assignAlarmPVIDs.
		BSensorFailureParam alarmParam = (BSensorFailureParam) param;
		int alarmSourcePVID = -1;
		try {
			BSylkParam res = toSylkParam(alarmParam.getSylkParameter().resolve(Sys.getStation()).get());
			
			if (res instanceof BTemperatureParam) {
				alarmSourcePVID = 784;
			} else if (res instanceof BHumidityParam) {
				alarmSourcePVID = 785;
			} else if (res instanceof BCO2Param) {
				alarmSourcePVID = 786;
			} else if (res instanceof BPM25Param) {
				alarmSourcePVID= 788;
			} else if (res instanceof BTVOCParam) {
				alarmSourcePVID = 789;
			}
		} catch (Exception e) {
			final String message = SylkDeviceLexicon.getLexicon().getText(messageKeys[0], new String[] {deviceName});
			logMessage(container, Level.SEVERE, message);
			throw new LocalizableRuntimeException(BISylkDevice.TYPE
					.getModule().getModuleName(), message);
		}
		return alarmSourcePVID;
	}

	/**
	 * Set PV ID facets for <code>BSylkOutputParam</code>s.
	 */
	private void setOutputPVID(BISylkContainer container, BSylkParam param,
			int pvid, long pvidLong, String deviceName) {
		setPVIDFacets(container, param, pvid, pvidLong, BSylkOutputParam.OUT, deviceName);
	}

	/**
	 * Set PV ID facets for <code>BSylkInputParam</code>s.
	 */
	private void setInputPVID(BISylkContainer container, BSylkParam param,
			int pvid, long pvidLong, String deviceName) {
		setPVIDFacets(container, param, pvid, pvidLong, BSylkInputParam.in, deviceName);
	}

	/**
	 * Gets the PV ID of a <code>BSylkActuatorInputParam</code> from its input type.
	 */
	private int getActuatorInputPVID(BSylkActuatorInputParam param) {
		int ret = -1;
		// The mapping is by enum ordinal, so reordering the input type range changes the PV IDs
		// written: ordinal 0 gives 4097 and ordinal 1 gives 4096.
		switch (param.getInputType().getOrdinal()) {
		case 0:
			ret = 4097;
			break;
		case 1:
			ret = 4096;
			break;
		}
		return ret;
	}

	/**
	 * Gets the PV ID of a <code>BSylkActuatorOutputParam</code> from its output type.
	 */
	private int getActuatorOutputPVID(BSylkActuatorOutputParam param) {
		int ret = -1;
		// Output ordinals 0 through 4 map to consecutive numbers 12288 through 12292; any other
		// ordinal gives -1.
		switch (param.getOutputType().getOrdinal()) {
		case 0:
			ret = 12288;
			break;
		case 1:
			ret = 12289;
			break;
		case 2:
			ret = 12290;
			break;
		case 3:
			ret = 12291;
			break;
		case 4:
			ret = 12292;
			break;
		}
		return ret;
	}

	/**
	 * Assigns PV ID's for humidity sensor parameters.
	 */
	private void assignHumidityPVIDs(BISylkContainer container, BISylkDevice device,
			String deviceName, BSylkParam param, long pvidLong) {
		// A device that is neither BTR4X, BTR7X nor C7400 gets -1 here and the OUT write throws
		// before any additional configuration is touched.
		int pvidBase = getHumidityPVIDBase(device);
		writeOutputPVID(container, param, pvidBase, pvidLong, deviceName);

		BHumidityParam hPar = (BHumidityParam) param;
		// On BTR50SylkDevice3N the alarm limit, deadband, time delay and offset ords of the TR5X
		// config receive 261 to 264 and 1025, each only if its ord resolves.
		if (device instanceof BTR50SylkDevice3N) {
			assignSlotPVID(container, param, 261, BTR5XHumidityParamAdditionalConfig.alarmLowLimitFromSylkParam, deviceName, hPar.getTR5XConfig());
			assignSlotPVID(container, param, 262, BTR5XHumidityParamAdditionalConfig.alarmHighLimitFromSylkParam, deviceName, hPar.getTR5XConfig());
			assignSlotPVID(container, param, 263, BTR5XHumidityParamAdditionalConfig.alarmDeadbandFromSylkParam, deviceName, hPar.getTR5XConfig());
			assignSlotPVID(container, param, 264, BTR5XHumidityParamAdditionalConfig.alarmTimeDelayFromSylkParam, deviceName, hPar.getTR5XConfig());
			assignSlotPVID(container, param, 1025, BTR5XHumidityParamAdditionalConfig.sensorOffsetFromSylkParam, deviceName, hPar.getTR5XConfig());
		} else if (device instanceof BTR4XSylkDevice) {
			// The TR4X additional config is a separate component, so it gets its own long PV ID
			// from the container rather than reusing the parameter's pvidLong.
			long longpvid = resolvePVID(container, hPar.getTR4XConfig(), deviceName);
			setPVIDFacets(container, hPar.getTR4XConfig(), 1025, longpvid, BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue, deviceName);
		}
	}

	/**
	 * Assigns PV ID's for temperature sensor parameters.
	 */
	private void assignTemperaturePVIDs(BISylkContainer container, BISylkDevice device,
			String deviceName, BSylkParam param, long pvidLong) {
		
		// BTR4X devices get 512 and BTR7X or C7400 devices 8192, so a temperature OUT slot holds a
		// fixed number and not a counter value.
		int pvidBase = getTemperaturePVIDBase(device);
		writeOutputPVID(container, param, pvidBase, pvidLong, deviceName);
		BTemperatureParam tPar = (BTemperatureParam) param;
		// The temperature variant uses 256 to 259 for the alarm settings and 1024 for the offset,
		// one below the matching humidity numbers.
		if (device instanceof BTR50SylkDevice3N) {
			assignSlotPVID(container, param, 256, BTR5XHumidityParamAdditionalConfig.alarmLowLimitFromSylkParam, deviceName, tPar.getTR5XConfig());
			assignSlotPVID(container, param, 257, BTR5XHumidityParamAdditionalConfig.alarmHighLimitFromSylkParam, deviceName, tPar.getTR5XConfig());
			assignSlotPVID(container, param, 258, BTR5XHumidityParamAdditionalConfig.alarmDeadbandFromSylkParam, deviceName, tPar.getTR5XConfig());
			assignSlotPVID(container, param, 259, BTR5XHumidityParamAdditionalConfig.alarmTimeDelayFromSylkParam, deviceName, tPar.getTR5XConfig());
			assignSlotPVID(container, param, 1024, BTR5XHumidityParamAdditionalConfig.sensorOffsetFromSylkParam, deviceName, tPar.getTR5XConfig());
		} else if (device instanceof BTR4XSylkDevice) {
			long longpvid = resolvePVID(container, tPar.getTR4XConfig(), deviceName);	
			setPVIDFacets(container, tPar.getTR4XConfig(), 1024,longpvid, BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue, deviceName);
		}
		
	}

	/**
	 * Assigns PV ID's for CO2 sensor parameters.
	 */
	private void assignCO2PVIDs(BISylkContainer container, BISylkDevice device,
			String deviceName, BSylkParam param, long pvidLong, int pvidBase) {
		try {
			writeOutputPVID(container, param, pvidBase, pvidLong, deviceName);
			if (device instanceof BTR50SylkDevice3N) {
				// CO2 on BTR50SylkDevice3N writes the high, high-high, deadband and time-delay
				// ords as 266 to 269 and the offset as 1026.
				assignSlotPVID(container, param, 266, BTR5XCO2ParamAdditionalConfig.alarmHighLimitFromSylkParam, deviceName, ((BCO2Param) param).getTR5XConfig());
				assignSlotPVID(container, param, 267, BTR5XCO2ParamAdditionalConfig.alarmHighHighLimitFromSylkParam, deviceName, ((BCO2Param) param).getTR5XConfig());
				assignSlotPVID(container, param, 268, BTR5XCO2ParamAdditionalConfig.alarmDeadbandFromSylkParam, deviceName, ((BCO2Param) param).getTR5XConfig());
				assignSlotPVID(container, param, 269, BTR5XCO2ParamAdditionalConfig.alarmTimeDelayFromSylkParam, deviceName, ((BCO2Param) param).getTR5XConfig());
				assignSlotPVID(container, param, 1026, BTR5XCO2ParamAdditionalConfig.sensorOffsetFromSylkParam, deviceName, ((BCO2Param) param).getTR5XConfig());
			}
		} catch (LocalizableRuntimeException e) {
			throw e;
		}
	}

	/**
	 * Calls <code>setPVIDFacets</code> method with
	 * <code>BSylkOutputParam.OUT</code> slot.
	 */
	private void writeOutputPVID(BISylkContainer container, BSylkParam param,
			int pvid, long pvidLong, String deviceName) {
		setPVIDFacets(container, param, pvid, pvidLong, BSylkOutputParam.OUT, deviceName);
	}

	/**
	 * Assigns PVID's for <code>BSylkInputOutputParam</code>s.
	 */
	private void assignInputOutputPVIDs(BISylkContainer container,
			BISylkDevice device, String deviceName, BSylkParam param, long pvidLong) {
		// done records whether the command path wrote the slots; every other case falls through to
		// the network setpoint path.
		boolean done = false;

		// A system or fan command on a BTR7X device takes its number from the output counter, and
		// the same number is written to both in and OUT.
		if (device instanceof BTR7XSylkDevice
				&& (param instanceof BSystemCommand || param instanceof BFanCommand)) {
			if (!((BSylkInputOutputParam) param).isConfiguredAsNetworkSetpoint()) {
				int pvid = getOutCounter(deviceName);
				setPVIDFacets(container, param, pvid, pvidLong, BSylkInputOutputParam.in, deviceName);
				setPVIDFacets(container, param, pvid, pvidLong, BSylkInputOutputParam.OUT, deviceName);
				done = true;
			}
		}

		if (!done) {
			assignNetworkSetpointPVIDs(container, device, param, pvidLong, deviceName);
		}
	}

	private void assignNetworkSetpointPVIDs(BISylkContainer container,
			BISylkDevice device, BSylkParam param, long pvidLong,
			String deviceName) {
		// Only a network setpoint on a BTR42 device gets limit facets; any other input/output
		// parameter goes straight to the counter assignment below.
		if (param instanceof BNetworkSetpointParam && device instanceof BTR42SylkDevice) {
			BNetworkSetpointParam netParam = (BNetworkSetpointParam) param;
			// Both host limit values are fetched from the same TR4X config component through
			// resolvePVID, and each call aborts on -1.
			long hostOutLowLimitPVID = resolvePVID(container, netParam.getTR4XConfig(), deviceName);
			long hostOutHighLimitPVID = resolvePVID(container, netParam.getTR4XConfig(), deviceName);
			// The low and high limit numbers come from the device's input/output counter through
			// createLimitPVIDs.
			LimitPvids limitPVIDs = createLimitPVIDs(device);
			limitPVIDs.setHostLowLimitPVID(hostOutLowLimitPVID);
			limitPVIDs.setHostHighLimitPVID(hostOutHighLimitPVID);

			// Each limit slot gets two facets: the counter-based PV ID and the host long PV ID
			// wrapped in a BLong.
			BFacets lowLimitPVIDFacets = BFacets.make(
					BFacets.make(messageKeys[6],
							limitPVIDs.getLowLimitPVID()), BFacets.make(
							messageKeys[7],
							BLong.make(limitPVIDs.getHostLowLimitPVID())));
			BTR42NWSetpointAdditionalConfig config = netParam.getTR4XConfig();
			config.setFacets(BTR42NWSetpointAdditionalConfig.lowLimit, lowLimitPVIDFacets);

			BFacets highLimitPVIDFacets = BFacets.make(
					BFacets.make(messageKeys[9],
							limitPVIDs.getHighLimitPVID()), BFacets.make(
							messageKeys[8],
							BLong.make(limitPVIDs.getHostHighLimitPVID())));
			config.setFacets(BTR42NWSetpointAdditionalConfig.highLimit, highLimitPVIDFacets);
		}

		// Runs for every input/output parameter that reaches this method, after any limit facets,
		// so in and OUT share one counter value.
		int pvid = getInOutCounter(deviceName);
		setPVIDFacets(container, param, pvid, pvidLong, BSylkInputOutputParam.in, deviceName);
		setPVIDFacets(container, param, pvid, pvidLong, BSylkInputOutputParam.OUT, deviceName);
	}

	private void assignOutputPVIDs(BISylkContainer container,
			BISylkDevice device, BSylkParam param, long pvidLong, String deviceName) {
		{
			// Plain outputs take their number from the per-device output counter; for a BTR4X
			// device its base is 768, or 784 on BTR50SylkDevice3N.
			int pvid = getOutCounter(deviceName);
			setPVIDFacets(container, param, pvid, pvidLong, BSylkOutputParam.OUT, deviceName);
		}
	}

	/**
	 * Assigns PV ID's for <code>BSylkInputParam</code>s.
	 */
	private void assignInputPVIDByName(BISylkContainer container,
			BSylkParam param, long pvidLong, String deviceName) {
		// Plain inputs use the input counter, based at 256 on BTR4X devices and 4096 on BTR7X
		// devices.
		int pvid = getInCounter(deviceName);
		setPVIDFacets(container, param, pvid, pvidLong, BSylkInputParam.in, deviceName);
	}

	/**
	 * Unlike assignInputPVIDByName, this writes a number the caller already computed, such as a
	 * controller alarm's source PV ID.
	 */
	private void assignInputPVID(BISylkContainer container, BSylkParam param,
			long pvidLong, int pvid, String deviceName) {
		setPVIDFacets(container, param, pvid, pvidLong, BSylkInputParam.in, deviceName);
	}

	/**
	 * Assigns PV ID's for <code>BSensorOffsetParam</code>s.
	 */
	private void assignSensorOffsetPVID(BISylkContainer container,
			BISylkDevice device, BSylkParam param, long pvidLong, String deviceName) {
		// The offset parameter's defaultValue slot carries the number; an unknown device or sensor
		// ordinal yields -1 and the write throws.
		int pvid = getSensorOffsetPVID(device, (BSensorOffsetParam) param);
		setPVIDFacets(container, param, pvid, pvidLong, BSensorOffsetParam.defaultValue, deviceName);
	}

	private int resolvePVID(BISylkContainer container, BComponent component, String deviceName) {
		// The container decides the long PV ID for a component; -1 is its invalid marker.
		int pvid = container.getSylkNewPVID(component);
		// Log the error and abort on invalid pvids
		if (pvid == -1) {
			// Two messages are logged, a general one and one naming the device, before the run
			// aborts with the second.
			String errorMessage = SylkDeviceLexicon.getLexicon().getText(messageKeys[4]);
			logMessage(container, Level.SEVERE, errorMessage);

			errorMessage = SylkDeviceLexicon.getLexicon().getText(messageKeys[3], new String[] {deviceName}); 
			logMessage(container, Level.SEVERE, errorMessage);
			throw new LocalizableRuntimeException(BISylkDevice.TYPE.getModule().getModuleName(), errorMessage);
		}
		return pvid;
	}

	/**
	 * Sends a message to the logger and to the container's log queue.
	 * 
	 * @param container
	 *            <code>BISylkContainer</code> which has a log queue.
	 * @param level
	 *            The severity level of the message.
	 * @param message
	 *            The message to be printed
	 */
	private void logMessage(BISylkContainer container, Level level,	String message) {
		// Each message goes to both the module logger and the container's own message queue, so
		// users of either see the same text.
		SylkDeviceLogger.getLogger().log(level, message);
		container.logSylkMessage(level, message);
	}

	/**
	 * Sets the facets (pvid facet and long pvid facet) on the slot of a
	 * BComponent.
	 */
	private void setPVIDFacets(BISylkContainer container, BComponent component, int pvid, long pvidLong, Slot slot, String deviceName) {
		// Both conditions guard the write; a null slot or a -1 PV ID never reaches setFacets and
		// aborts the run with a message naming the device and component.
		if (slot != null && pvid != -1) {
			// The PV ID is stored under the key exported as SYLK_PVID_KEY and the long PV ID under
			// a second key; setFacets replaces the slot's facets with this pair.
			BFacets pvidFacets = BFacets.make(BFacets.make(messageKeys[10], pvid),
					BFacets.make(messageKeys[11], BLong.make(pvidLong)));

			component.setFacets(slot, pvidFacets);
		} else {
			String message = SylkDeviceLexicon.getLexicon().getText(messageKeys[12],
					SylkUtil.getUnescapedStringArray(new String[] {deviceName, component.getName()}));
			logMessage(container, Level.SEVERE, message);
			throw new LocalizableRuntimeException(BISylkDevice.TYPE
					.getModule().getModuleName(), message);
		}
	}

	private int getInCounter(String deviceName) {
		// Requires an entry from registerCounters for deviceName; C7400 and actuator devices are
		// given no entry, so these getters are only reached for BTR4X and BTR7X parameters.
		return counters.get(deviceName).getInPVIDCounter();
	}

	private int getOutCounter(String deviceName) {
		return counters.get(deviceName).getOutPVIDCounter();
	}

	private int getInOutCounter(String deviceName) {
		return counters.get(deviceName).getInOutPVIDCounter();
	}

	/**
	 * Gets the base PV ID for temperature sensor outputs, base value depends
	 * on the device type.
	 */
	private int getTemperaturePVIDBase(BISylkDevice device) {
		// BTR4X devices use 512 and BTR7X or C7400 devices 8192; everything else gets -1.
		int pvid = -1;

		if (device instanceof BTR4XSylkDevice) {
			pvid = 512;
		} else if (device instanceof BTR7XSylkDevice || device instanceof BC7400SylkDevice) {
			pvid = 8192;
		}
		return pvid;
	}

	/**
	 * Gets the base PV ID for humidity sensor outputs, base value depends on
	 * the device type.
	 */
	private int getHumidityPVIDBase(BISylkDevice device) {
		// Each humidity base is the temperature base plus one: 513 for BTR4X, 8193 for BTR7X and
		// C7400.
		int pvidBase = -1;

		if (device instanceof BTR4XSylkDevice) {
			pvidBase = 513;
		} else if (device instanceof BTR7XSylkDevice || device instanceof BC7400SylkDevice) {
			pvidBase = 8193;
		}
		return pvidBase;
	}

	/**
	 * Gets the base PV ID for CO2 sensor outputs, base value depends on the
	 * device type.
	 */
	private int getCO2PVIDBase(BISylkDevice device) {
		// Only BTR4X (514) and BTR7X (8194) have a CO2 base; C7400 is absent here, unlike for
		// temperature and humidity.
		int pvidBase = -1;

		if (device instanceof BTR4XSylkDevice) {
			pvidBase = 514;
		} else if(device instanceof BTR7XSylkDevice) {
			pvidBase = 8194;
		}

		return pvidBase;
	}

	/**
	 * Gets the PV ID of the sensor offset, based on the device and the sensor
	 * type.
	 */
	private int getSensorOffsetPVID(BISylkDevice device, BSensorOffsetParam param) {
		int pvid = -1;

		// The offset number depends on both device family and selected sensor: BTR4X sensor
		// ordinal 0 gives 1024 and 1 gives 1025, BTR7X gives 16384 and 16385.
		if (device instanceof BTR4XSylkDevice) {
			switch (param.getSelectSensor().getOrdinal()) {
			case 0:
				pvid = 1024;
				break;
			case 1:
				pvid = 1025;
				break;
			}
		} else if (device instanceof BTR7XSylkDevice) {
			switch (param.getSelectSensor().getOrdinal()) {
			case 0:
				pvid = 16384;
				break;
			case 1:
				pvid = 16385;
				break;
			}
		}
		return pvid;
	}

	private LimitPvids createLimitPVIDs(BISylkDevice device) {
		// The cast to BComponent supplies the name used as the counters map key.
		String deviceName = ((BComponent) device).getName();
		LimitPvids limitPVIDs = new LimitPvids();
		// Low and high limits are read from the same input/output counter getter, in that order.
		limitPVIDs.setLowLimitPVID(getInOutCounter(deviceName));
		limitPVIDs.setHighLimitPVID(getInOutCounter(deviceName));
		return limitPVIDs;
	}

	private void registerCounters(BISylkContainer container, BISylkDevice[] sylkDevices) {
		for (BISylkDevice device : sylkDevices) {
			String deviceName = ((BComponent) device).getName();
			// BTR4X bases are input 256, output 768, input/output 1536 and changeable config 2304.
			if (device instanceof BTR4XSylkDevice) {
				PvidCounters tr4xCounters = new PvidCounters();
				tr4xCounters.setInPVIDCounter(256);
				tr4xCounters.setOutPVIDCounter(768);
				tr4xCounters.setInOutPVIDCounter(1536);
				tr4xCounters.setChangeableCfgPVIDCounter(2304);
				
				// A BTR50SylkDevice3N that is also a BTR4X device overrides two bases, output to
				// 784 and input/output to 768, which equals the plain BTR4X output base.
				if (device instanceof BTR50SylkDevice3N) {
					tr4xCounters.setOutPVIDCounter(784);
					tr4xCounters.setInOutPVIDCounter(768);
				}
				
				counters.put(deviceName, tr4xCounters);
			} else if (device instanceof BTR7XSylkDevice) {
				// BTR7X devices get no changeable config base; only the three counters read by
				// this class are set.
				PvidCounters tr7xCounters = new PvidCounters();
				tr7xCounters.setInPVIDCounter(4096);
				tr7xCounters.setOutPVIDCounter(12288);
				tr7xCounters.setInOutPVIDCounter(24576);
				counters.put(deviceName, tr7xCounters);
			} else if (device instanceof BC7400SylkDevice) {
				// no PVID counters are registered for C7400 devices
			} else if (device instanceof BSylkActuatorDevice) {
			} else {
				// Unknown device types are only reported at INFO level; the run continues, and any
				// of their parameters that needs a counter would find no entry.
				String message = SylkDeviceLexicon.getLexicon().getText(messageKeys[2]);
				logMessage(container, Level.INFO, message);
			}
		}
	}
	
	private void assignPM10PVIDs(BISylkContainer container, BISylkDevice device, final String deviceName, BSylkParam param, long pvidLong) {
		// getAlarmPVIDBase returns -1 for any device other than BTR50SylkDevice3N, so on other
		// devices this OUT write throws.
		int pvidBase = getAlarmPVIDBase(device, param);
		writeOutputPVID(container, param, pvidBase, pvidLong, deviceName);

		if (device instanceof BTR50SylkDevice3N) {
			// Only the offset ord is linked for PM10, receiving 1030 when it resolves.
			assignSlotPVID(container, param, 1030,
					BPM1Param.sensorOffsetFromSylkParam, deviceName, param);
		}
	}

	private void assignPM25PVIDs(BISylkContainer container, BISylkDevice device, final String deviceName, BSylkParam param, long pvidLong) {
		int pvidBase = getAlarmPVIDBase(device, param);
		writeOutputPVID(container, param, pvidBase, pvidLong, deviceName);
		
		// PM2.5 alarm settings get 271 to 274 and the offset 1027, mirroring the CO2 layout five
		// numbers higher.
		if (device instanceof BTR50SylkDevice3N) {
			assignSlotPVID(container, param, 271,
					BPM25Param.alarmHighLimitFromSylkParam, deviceName, param);
			assignSlotPVID(container, param, 272,
					BPM25Param.alarmHighHighLimitFromSylkParam, deviceName, param);
			assignSlotPVID(container, param, 273,
					BPM25Param.alarmDeadbandFromSylkParam, deviceName, param);
			assignSlotPVID(container, param, 274,
					BPM25Param.alarmTimeDelayFromSylkParam, deviceName, param);
			
			assignSlotPVID(container, param, 1027,
					BPM25Param.sensorOffsetFromSylkParam, deviceName, param);
		}
	}

	private void assignTVOCPVIDs(BISylkContainer container, BISylkDevice device, final String deviceName, BSylkParam param, long pvidLong) {
		int pvidBase = getAlarmPVIDBase(device, param);
		writeOutputPVID(container, param, pvidBase, pvidLong, deviceName);
		
		// TVOC alarm settings get 276 to 279 and the offset 1028.
		if (device instanceof BTR50SylkDevice3N) {
			assignSlotPVID(container, param, 276,
					BTVOCParam.alarmHighLimitFromSylkParam, deviceName, param);
			assignSlotPVID(container, param, 277,
					BTVOCParam.alarmHighHighLimitFromSylkParam, deviceName, param);
			assignSlotPVID(container, param, 278,
					BTVOCParam.alarmDeadbandFromSylkParam, deviceName, param);
			assignSlotPVID(container, param, 279,
					BTVOCParam.alarmTimeDelayFromSylkParam, deviceName, param);
			
			assignSlotPVID(container, param, 1028,
					BTVOCParam.sensorOffsetFromSylkParam, deviceName, param);
		}
	}
	
	private void assignSlotPVID(BISylkContainer container, BSylkParam parentParam, int pvid, Slot slot, final String deviceName, BComponent sourceComponent) {		
		// The slot must hold a BOrd; the cast fails otherwise. An unresolved ord means nothing is
		// written and the method returns quietly.
		BOrd ord = (BOrd) sourceComponent.get(slot.getName());
		if (SylkUtil.isOrdResolved(ord)) {
			// The ord points at another parameter; that parameter's own container PV ID, not the
			// parent's, goes into the long PV ID facet.
			BSylkParam destParam = SylkUtil.getSylkParam(parentParam, ord);
			int destPvid = resolvePVID(container, destParam, deviceName);
			
			try {
				// Set PVID on the slot that holds the ord
				setPVIDFacets(container, sourceComponent, pvid, destPvid, slot, deviceName);
				
				// Input parameters also get the PVID on their in slot
				if(destParam instanceof BSylkInputParam){
					setPVIDFacets(container, destParam, pvid, destPvid, BSylkInputParam.in, deviceName);
				}				
			} catch (LocalizableRuntimeException e) {
				throw e;
			}
		}
	}
	
	/**
	 * PM1 uses base 518 on BTR50SylkDevice3N and links only its offset ord, which gets 1029.
	 */
	private void assignPM1PVIDs(BISylkContainer container, BISylkDevice device, final String deviceName, BSylkParam param, long pvidLong) {
		writeOutputPVID(container, param, getAlarmPVIDBase(device, param), pvidLong, deviceName);
		
		if (device instanceof BTR50SylkDevice3N) {
			assignSlotPVID(container, param, 1029,
					BPM1Param.sensorOffsetFromSylkParam, deviceName, param);
		}
	}
	
	/**
	 * Unlike the other air quality types, the score and alarm ords are linked on every device, not
	 * only on BTR50SylkDevice3N; the OUT write before them still needs base 520.
	 */
	private void assignAirQualityPVIDs(BISylkContainer container, BISylkDevice device, final String deviceName, BSylkParam param, long pvidLong) {
		writeOutputPVID(container, param, getAlarmPVIDBase(device, param), pvidLong, deviceName);
		
		// Moderate score gets 282 and unhealthy score 281, time delay 284 and deadband 283, so the
		// numbers are not in slot order.
		assignSlotPVID(container, param, 282,
				BAirQualityIndexParam.moderateScoreFromSylkParam, deviceName, param);
		assignSlotPVID(container, param, 281,
				BAirQualityIndexParam.unhealthyScoreFromSylkParam, deviceName, param);
		
		assignSlotPVID(container, param, 284,
				BAirQualityIndexParam.alarmTimeDelayFromSylkParam, deviceName, param);
		assignSlotPVID(container, param, 283,
				BAirQualityIndexParam.alarmDeadbandFromSylkParam, deviceName, param);
	}

	/**
	 * Bases exist only for BTR50SylkDevice3N: PM2.5 516, TVOC 517, PM1 518, PM10 519, air quality
	 * index 520; every other device or parameter gives -1.
	 */
	private int getAlarmPVIDBase(BISylkDevice device, BSylkParam param) {
		int alarmOutPVIDBase = -1;
		if (device instanceof BTR50SylkDevice3N) {
			if (param instanceof BPM25Param) {
				alarmOutPVIDBase = 516;
			} else if (param instanceof BTVOCParam) {
				alarmOutPVIDBase = 517;
			} else if (param instanceof BPM10Param) {
				alarmOutPVIDBase = 519;
			} else if (param instanceof BPM1Param) {
				alarmOutPVIDBase = 518;
			} else if (param instanceof BAirQualityIndexParam) {
				alarmOutPVIDBase = 520;
			}
		}
		return alarmOutPVIDBase;
	}
}
