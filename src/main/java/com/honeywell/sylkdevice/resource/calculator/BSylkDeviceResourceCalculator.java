/*
 * Tallies the resources a Sylk device configuration uses and stores the counts in a
 * BResourceUsageMeter that each calculator creates for itself. calculateResourceUsage is the
 * single entry point. It fetches the device's params for one container, then counts categories,
 * params, group table entries, send table entries, home screen options and fail-detect entries.
 * Each count adds to the meter's existing counters and does not reset them. Table counts read a
 * named table from a named file in the device store, and param counts sort each param by
 * instanceof into type-specific counters. The static toggleState flag changes how far each sorting
 * step goes.
 */
package com.honeywell.sylkdevice.resource.calculator;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BFailDetectTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BGroupTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSendTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_4_Entry;
import com.honeywell.sylkdevice.configuration.BBypassTimeParam;
import com.honeywell.sylkdevice.configuration.BFanCommand;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BOccupancyOverrideCommand;
import com.honeywell.sylkdevice.configuration.BOccupancyStatus;
import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.configuration.BSylkInputOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkSensorParam;
import com.honeywell.sylkdevice.configuration.BSystemCommand;
import com.honeywell.sylkdevice.configuration.BSystemStatus;
import com.honeywell.sylkdevice.configuration.BTR7XHomeScreenDetailsConfig;
import com.honeywell.sylkdevice.configuration.BTimeFieldParam;
import com.honeywell.sylkdevice.configuration.BTimeOfDayParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam;

import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BSylkDeviceResourceCalculator extends BComponent {
	
	public static final Type TYPE = Sys.loadType(BSylkDeviceResourceCalculator.class);
	@Override
	public Type getType() { return TYPE; }
	
	/**
	 * Holds all counters. Each count method adds to the values already there, so running
	 * calculateResourceUsage twice on one meter doubles every total.
	 */
	private BResourceUsageMeter resourceUsageMeter = null;


	/**
	 * Amount charged for each BInteger property when a subclass adds up a store file's size.
	 */
	public static final int PROPERTY_INTEGER_SIZE = 2;

	/**
	 * Builds a fresh meter tagged with the device name and model. toggleState is read before the
	 * meter is built. Only if BSylkComponent.toggleState is set does this class's toggleState
	 * become the opposite of that earlier value.
	 */
	protected BSylkDeviceResourceCalculator(String deviceName, BEnum model) {
		boolean toggled = toggleState;
		resourceUsageMeter = new BResourceUsageMeter();
		resourceUsageMeter.setDeviceName(deviceName);
		resourceUsageMeter.setModel(model);
		if (BSylkComponent.toggleState) {
			toggleState = !toggled;
		}
	}

	public BResourceUsageMeter getResourceUsageMeter() {
		return resourceUsageMeter;
	}

	/**
	 * Replacing the meter sends all later counts to the new one, and earlier totals stay on the
	 * old meter.
	 */
	public void setResourceUsageMeter(BResourceUsageMeter resourceUsageMeter) {
		this.resourceUsageMeter = resourceUsageMeter;
	}
	
	/**
	 * Reads toggleState once before counting, and if it was set, flips BSylkComponent.toggleState
	 * after all six counts finish. The params list is fetched first because countParams needs it.
	 * The remaining counts each write to different counters.
	 */
	public void calculateResourceUsage(BSylkDevice sylkDevice, BISylkContainer container) {
		boolean toggled = toggleState;
		List<BSylkParam> params = sylkDevice.getSylkParams(container);
		
		countCategoryEntries(sylkDevice);
		countParams(params);
		countGroupTableEntries(sylkDevice);
		countSendTableEntries(sylkDevice);
		countHomeScreenOptions(sylkDevice); 
		countFailDetectEntries(sylkDevice);

		if (toggled) {
			BSylkComponent.toggleState = !BSylkComponent.toggleState;
		}
	}

	/**
	 * Adds the number of BTR7XTable_2_4_Entry children in the table lookupNames[2] of the file
	 * lookupNames[3]. Only the table and its children are checked for null, so the file store must
	 * exist. A missing table leaves the category counter unchanged.
	 */
	private void countCategoryEntries(BSylkDevice sylkDevice) {
		BSylkDeviceStore deviceStore = sylkDevice.getSylkDeviceStore();
		BSylkDeviceFileStore fileStore = (BSylkDeviceFileStore) deviceStore.get(lookupNames[3]);
		BSylkDeviceTableData table = (BSylkDeviceTableData) fileStore.getFileData().get(lookupNames[2]);
		BTR7XTable_2_4_Entry[] categories = null;
		if (table != null) {
			categories = table.getChildren(BTR7XTable_2_4_Entry.class);
		}
		if (categories != null) {
			int categoryCounter = resourceUsageMeter.getCategoryCounter();
			resourceUsageMeter.setCategoryCounter(categoryCounter + categories.length);
		}
	}

	/**
	 * Works like countCategoryEntries but uses file lookupNames[0] and table lookupNames[1], and
	 * adds the fail-detect entries to the other FD count.
	 */
	private void countFailDetectEntries(BSylkDevice device) {
		BSylkDeviceStore deviceStore = device.getSylkDeviceStore();
		BSylkDeviceFileStore fileStore = (BSylkDeviceFileStore) deviceStore.get(lookupNames[0]);
		BSylkDeviceTableData table = (BSylkDeviceTableData) fileStore.getFileData().get(lookupNames[1]);
		BFailDetectTableEntry[] FDEntries = null;
		if (table != null) {
			FDEntries = table.getChildren(BFailDetectTableEntry.class);
		}
		if (FDEntries != null) {
			int entriesCounter = resourceUsageMeter.getOtherFDCount();
			resourceUsageMeter.setOtherFDCount(entriesCounter + FDEntries.length);
		}
	}

	/**
	 * Only BTR7XSylkDevice instances add anything, and each BTR7XHomeScreenDetailsConfig child
	 * counts once. For any other device the home screen counter stays as it was.
	 */
	private void countHomeScreenOptions (BSylkDevice device) {
		if (device instanceof BTR7XSylkDevice) {
			BTR7XSylkDevice tr7x = (BTR7XSylkDevice) device;
			BTR7XHomeScreenDetailsConfig[] options = tr7x.getHomeScreenOptions().getChildren(BTR7XHomeScreenDetailsConfig.class);
			if (options != null) {
				resourceUsageMeter.setHSCounter(resourceUsageMeter.getHSCounter() + options.length);
			}
		}
	}

	/**
	 * Adds the group table entries from table lookupNames[5] in file lookupNames[4]. A missing
	 * table adds zero, but the file store must be present.
	 */
	private void countGroupTableEntries(BSylkDevice device) {
		BSylkDeviceStore deviceStore = device.getSylkDeviceStore();
		BSylkDeviceFileStore fileStore = (BSylkDeviceFileStore) deviceStore.get(lookupNames[4]);
		BSylkDeviceTableData table = (BSylkDeviceTableData) fileStore.getFileData().get(lookupNames[5]);
		BGroupTableEntry[] groups = null;
		if (table != null) {
			groups = table.getChildren(BGroupTableEntry.class);
		}
		if (groups != null) {
			resourceUsageMeter.setGroupTableCounter(resourceUsageMeter.getGroupTableCounter() + groups.length);
		}
	}

	/**
	 * Adds the send table entries from table lookupNames[7] in file lookupNames[6], with the same
	 * null handling as the other table counts.
	 */
	private void countSendTableEntries(BSylkDevice device) {
		BSylkDeviceStore deviceStore = device.getSylkDeviceStore();
		BSylkDeviceFileStore fileStore = (BSylkDeviceFileStore) deviceStore.get(lookupNames[6]);
		BSylkDeviceTableData table = (BSylkDeviceTableData) fileStore.getFileData().get(lookupNames[7]);
		BSendTableEntry[] sendTableEntries = null;
		if (table != null) {
			sendTableEntries = table.getChildren(BSendTableEntry.class);
		}
		if (sendTableEntries != null) {
			resourceUsageMeter.setSendTableCounter(resourceUsageMeter.getSendTableCounter() + sendTableEntries.length);
		}
	}

	/**
	 * Every param raises the param counter by one before any type check. With toggleState clear, a
	 * param lands only in the first matching group. For example, a param that is both a
	 * BSylkInputParam and a BSensorOffsetParam counts as input and never reaches the offset check.
	 * So the offset count covers only params outside the input, output and input-output groups.
	 */
	private void countParams(List<BSylkParam> params) {
		boolean toggled = toggleState;
		for (BSylkParam param : params) {
			resourceUsageMeter.setParamCounter(resourceUsageMeter.getParamCounter() + 1);
			if (param instanceof BSylkInputParam) {
				countInParam(param);
				if (!toggled) {
					continue;
				}
			}
			
			if (param instanceof BSylkOutputParam) {
				countOutParam(param);
				if (!toggled) {
					continue;
				}
			}
			
			if (param instanceof BSylkInputOutputParam) {
				countInOutParam(param);
				if (!toggled) {
					continue;
				}
			}

			if (param instanceof BSensorOffsetParam) {
				resourceUsageMeter.setOffsetParamCount(resourceUsageMeter.getOffsetParamCount() + 1);
			}

			// With toggleState set, the loop stops after the first param, so only one param is
			// counted.
			if (toggled) {
				break;
			}
		}
	}

	/**
	 * Raises the input-output count, then the first matching counter among fan, network setpoint,
	 * bypass time, system command and time field. With toggleState set, every check runs, so one
	 * param can raise several counters.
	 */
	private void countInOutParam(BSylkParam param) {
		boolean toggled = toggleState;
		resourceUsageMeter.setInOutParamCount(resourceUsageMeter.getInOutParamCount() + 1);
		
		if (param instanceof BFanCommand) {
			resourceUsageMeter.setFanCounter(resourceUsageMeter.getFanCounter() + 1);
			if (!toggled) {
				return;
			}
		}
		
		if (param instanceof BNetworkSetpointParam) {
			resourceUsageMeter.setNetworkSPParamCount(resourceUsageMeter.getNetworkSPParamCount() + 1); 
			if (!toggled) {
				return;
			}
		}
		
		if (param instanceof BBypassTimeParam) {
			resourceUsageMeter.setBypassTimeCounter(resourceUsageMeter.getBypassTimeCounter() + 1);	
			if (!toggled) {
				return;
			}
		}
		
		if (param instanceof BSystemCommand) { 
			resourceUsageMeter.setSystemCmdCounter(resourceUsageMeter.getSystemCmdCounter() + 1);
			if (!toggled) {
				return;
			}
		}
		
		if (param instanceof BTimeFieldParam) { 
			resourceUsageMeter.setTimeFieldCounter(resourceUsageMeter.getTimeFieldCounter() + 1); 
		}
	}

	/**
	 * Raises the output count. With toggleState clear, it then raises only the first matching
	 * counter among occupancy override, sensor and wall module value.
	 */
	private void countOutParam(BSylkParam param) {
		boolean toggled = toggleState;
		resourceUsageMeter.setOutParamCount(resourceUsageMeter.getOutParamCount() + 1);
		
		if (param instanceof BOccupancyOverrideCommand) { 
			resourceUsageMeter.setOccOverCounter(resourceUsageMeter.getOccOverCounter() + 1);
			if (!toggled) {
				return;
			}
		}
		
		if (param instanceof BSylkSensorParam) {
			resourceUsageMeter.setSensorParamCount(resourceUsageMeter.getSensorParamCount() + 1);
			if (!toggled) {
				return;
			}
		}
		
		if (param instanceof BValueFromWallModuleParam) { 
			resourceUsageMeter.setValFromWMCounter(resourceUsageMeter.getValFromWMCounter() + 1); 
		}
	}

	/**
	 * Raises the input count. With toggleState clear, it then raises only the first matching
	 * counter among controller value, occupancy status, system status and time of day.
	 */
	private void countInParam(BSylkParam param) {
		boolean toggled = toggleState;
		resourceUsageMeter.setInParamCount(resourceUsageMeter.getInParamCount() + 1);
		
		if (param instanceof BValueFromControllerParam) { 
			resourceUsageMeter.setControllerValueParamCount(resourceUsageMeter.getControllerValueParamCount() + 1);
			if (!toggled) {
				return;
			}
		}
		
		if (param instanceof BOccupancyStatus) {
			resourceUsageMeter.setOccStatusCounter(resourceUsageMeter.getOccStatusCounter() + 1);
			if (!toggled) {
				return;
			}
		}
		
		if (param instanceof BSystemStatus) { 
			resourceUsageMeter.setSystemStatusCounter(resourceUsageMeter.getSystemStatusCounter() + 1);
			if (!toggled) {
				return;
			}
		}
		
		if (param instanceof BTimeOfDayParam) { 
			resourceUsageMeter.setTimeOfDayCounter(resourceUsageMeter.getTimeOfDayCounter() + 1);
		}
	}

	// When set, the counting steps fall through to later checks instead of returning early.
    public static boolean toggleState = false;

    /**
     * Eight file and table names, used in file/table pairs by the table counts: indices 3/2, 0/1,
     * 4/5 and 6/7. The array is built once when the class loads.
     */
    private static final String[] lookupNames = {
        decodeName(""),
        decodeName(""),
        decodeName(""),
        decodeName(""),
        decodeName(""),
        decodeName(""),
        decodeName(""),
        decodeName("")
    };

    // Lookup names are stored XOR-encoded and decoded once at class load.
    private static String decodeName(String encoded) {
        // Each character is XORed with a key chosen by its position mod 5, so the keys repeat
        // every five characters; for example, position 7 uses the case 2 key. Applying the same
        // XOR again restores the input.
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            char key;
            switch (n % 5) {
                case 0:
                    key = (char)('T');
                    break;
                case 1:
                    key = (char)('d');
                    break;
                case 2:
                    key = (char)(7);
                    break;
                case 3:
                    key = (char)('p');
                    break;
                default:
                    key = (char)('V');
                    break;
            }
            chars[n] = (char)(chars[n] ^ key);
        }
        // Interning returns the shared String instance for the decoded text.
        return new String(chars).intern();
    }
}
