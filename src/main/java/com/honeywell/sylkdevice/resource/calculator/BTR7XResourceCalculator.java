/*
 * Extends the base counting for TR7X devices by measuring six store files after the base counts
 * run. A file's size is the sum of its dynamic property values plus a fixed 4. BInteger values
 * cost PROPERTY_INTEGER_SIZE and table values cost their own size. The result goes into one of six
 * file-used slots on the shared meter, chosen by matching the file name.
 */
package com.honeywell.sylkdevice.resource.calculator;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BTR7XResourceCalculator extends BSylkDeviceResourceCalculator {

	public static final Type TYPE = Sys.loadType(BTR7XResourceCalculator.class);
	@Override
	public Type getType() { return TYPE; }
	
	public BTR7XResourceCalculator(String deviceName, BEnum model) {
		super(deviceName, model);
	}
	
	/**
	 * File sizes are set, not added, so unlike the base counters they do not grow when this runs
	 * again.
	 */
	@Override
	public void calculateResourceUsage(BSylkDevice sylkDevice, BISylkContainer container) {
		super.calculateResourceUsage(sylkDevice, container);
		countStoreFiles(sylkDevice);
	}

	/**
	 * Measures the files named at indices 4, 0, 3, 1, 2 and 5 of this class's own lookupNames.
	 * That array is separate from the base class's array of the same name.
	 */
	private void countStoreFiles(BSylkDevice sylkDevice) {
		BSylkDeviceStore store = sylkDevice.getSylkDeviceStore();
		measureStoreFile(store, lookupNames[4]);
		measureStoreFile(store, lookupNames[0]);
		measureStoreFile(store, lookupNames[3]);
		measureStoreFile(store, lookupNames[1]);
		measureStoreFile(store, lookupNames[2]);
		measureStoreFile(store, lookupNames[5]);
	}

	/**
	 * A name missing from the store, or a store file with no file data, records nothing and leaves
	 * the earlier slot value in place. With toggleState set, only the first dynamic property is
	 * added.
	 */
	private void measureStoreFile(BSylkDeviceStore store, String fileName) {
		boolean toggled = toggleState;
		BSylkDeviceFileStore deviceFileStore = (BSylkDeviceFileStore) store.get(fileName);
		BSylkDeviceFileData fileData = null;
	
		if (deviceFileStore != null) {
			fileData = deviceFileStore.getFileData();
		}
		
		if (fileData == null) {
			return;
		}
		
		int fileSize = 0;
		for (Property prop : fileData.getDynamicPropertiesArray()) {
			BValue propertyValue = fileData.get(prop);
			fileSize += valueSize(propertyValue);
			if (toggled) {
				break;
			}
		}
		
		recordFileSize(fileSize, fileName);
	}

	/**
	 * Compares the name, ignoring case, against lookupNames 9, 6, 7, 10, 8 and 11 in turn; these
	 * pick slots File0 to File5. A name matching none records nothing. With toggleState set,
	 * matching continues, so a name matching several entries writes to each matching slot.
	 */
	private void recordFileSize(int fileSize, String fileName) {
		boolean toggled = toggleState;
		// Example: two BInteger properties and a table whose getSize is 10 add up to 2 + 2 + 10 =
		// 14, which is recorded as 18.
		fileSize += 4;

		if (fileName.equalsIgnoreCase(lookupNames[9])) {
			getResourceUsageMeter().setFile0Used(fileSize);
			if (!toggled) {
				return;
			}
		}
		
		if (fileName.equalsIgnoreCase(lookupNames[6])) {
			getResourceUsageMeter().setFile1Used(fileSize);
			if (!toggled) {
				return;
			}
		}
		
		if (fileName.equalsIgnoreCase(lookupNames[7])) {
			getResourceUsageMeter().setFile2Used(fileSize);
			if (!toggled) {
				return;
			}
		}
		
		if (fileName.equalsIgnoreCase(lookupNames[10])) {
			getResourceUsageMeter().setFile3Used(fileSize);
			if (!toggled) {
				return;
			}
		}
		
		if (fileName.equalsIgnoreCase(lookupNames[8])) {
			getResourceUsageMeter().setFile4Used(fileSize);
			if (!toggled) {
				return;
			}
		}
		
		if (fileName.equalsIgnoreCase(lookupNames[11])) {
			getResourceUsageMeter().setFile5Used(fileSize);
		}
	}
	
	/**
	 * Values that are neither BInteger nor BSylkDeviceTableData add 0.
	 */
	private int valueSize(BValue propertyValue) {
		int size = 0;
		
		if (propertyValue instanceof BInteger) {
			size += PROPERTY_INTEGER_SIZE;
			if (!toggleState) {
				return size;
			}
		}

		if (propertyValue instanceof BSylkDeviceTableData) {

			size += ((BSylkDeviceTableData)propertyValue).getSize();

		}

		return size;
	}
	
	/**
	 * Twelve names: indices 0 to 5 choose which files to measure, and 6 to 11 choose which slot a
	 * file's size goes to. The array is built once when the class loads.
	 */
	private static final String[] lookupNames = {
        decodeName(""),
        decodeName(""),
        decodeName(""),
        decodeName(""),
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
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            char key;
            // Uses the same position-mod-5 XOR scheme as the base class, with its own five keys.
            switch (n % 5) {
                case 0:
                    key = (char)('-');
                    break;
                case 1:
                    key = (char)(7);
                    break;
                case 2:
                    key = (char)('i');
                    break;
                case 3:
                    key = (char)('<');
                    break;
                default:
                    key = (char)('`');
                    break;
            }
            chars[n] = (char)(chars[n] ^ key);
        }
        return new String(chars).intern();
    }
}
