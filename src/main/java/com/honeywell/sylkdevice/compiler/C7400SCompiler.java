package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkSensorParam;

import java.util.List;

/**
 * Compiles a C7400S sensor into two files: 0 its hardware; 1 its send table, which sends its sensors'
 * values to the host, its group table and its fail detect table. The names of the files, tables and
 * rows are typed blank here ("") to match the names that AbstractSylkDeviceCompiler looks up, which
 * are hidden strings, blank in this copy.
 */
public class C7400SCompiler extends AbstractSylkDeviceCompiler
{
    private static final String[] FILES = { "", "" };
    private static final String[][] TABLES = { { "" }, { "", "", "" } };
    private static final String ROW = "";

    @Override
    public BSylkDeviceStore compile(BISylkContainer container, BSylkDevice sylkDevice)
    {
        // Send rows are put into groups by this generator; addGroupTable later writes one group
        // row per interval it collected.
        BGroupIDGenerator groupIDGen = new BGroupIDGenerator(50);
        int address = sylkDevice.getAddress().getOrdinal();
        BSylkDeviceStore store = new BSylkDeviceStore();
        BSylkDeviceDescriptor descriptor = store.getSylkDeviceDescriptor();
        descriptor.setDeviceAddress(address);
        descriptor.setDeviceTypeMajor(1);
        // Only files 0 and 1 are created. File 0 is read only and has no header; file 1 gets a
        // header for its three tables.
        for (int i = FILE_ID_0; i <= FILE_ID_1; i++)
        {
            store.add(FILES[i], createFileStore(i, address, ROW, TABLES[i]));
        }
        BHardwareTableEntry hardware = new BHardwareTableEntry();
        hardware.setDeviceTypeMajor(1);
        hardware.setModelNumber(1);
        getTable(store, FILES[0], TABLES[0][0]).add(ROW, hardware);
        List<BSylkParam> params = sylkDevice.getSylkParams(container);
        for (BSylkParam param : params)
        {
            // Only sensor params are sent, from the sensor's OUT PVID to its host PVID, at the
            // ordinal of its poll interval.
            if (param instanceof BSylkSensorParam)
            {
                addRowToSendTable(groupIDGen, getTable(store, FILES[1], TABLES[1][0]), param.getSylkPVID(BSylkOutputParam.OUT),
                    param.getHostPVID(BSylkOutputParam.OUT), param.getPollInterval().getOrdinal());
            }
        }
        // Order matters here. Group rows need every send interval already registered, and lengths
        // and offsets must be computed after all tables are filled.
        addGroupTable(groupIDGen, container, store);
        addFDTable(store, params);
        updateFilesLengthAndOffsets(store);
        return store;
    }
}
