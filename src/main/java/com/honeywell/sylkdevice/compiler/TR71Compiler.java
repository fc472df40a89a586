package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_14_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_15_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_16_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_1_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_0_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_1_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_2_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_3_Entry;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BTR7XHomeScreenDetailsConfig;
import com.honeywell.sylkdevice.resource.calculator.BResourceUsageMeter;

import java.util.List;
import java.util.logging.Level;

import javax.baja.sys.BFacets;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

/**
 * Compiles a TR71 into its six files: 0 its hardware; 1 its send, group and fail detect tables; 2 its
 * labels, parameters, wall module configuration, changeable configuration and categories; 3 its home
 * screens, display labels, short labels and home screen timeout; 4 its schedule event groups and the
 * labels of their PVIDs; 5 the events sent on (TR75Compiler fills 4 and 5). The names of the files,
 * tables and rows are typed blank here ("") to match the names that TR75Compiler and the resource
 * calculators look up, which are hidden strings, blank in this copy.
 */
public class TR71Compiler extends SylkDeviceFWDownloadSupportCompiler
{
    /**
     * One name for each file from FILE_ID_0 through FILE_ID_5; compileTR71XSylkDevice and table()
     * index this array by file number, so it must hold exactly six entries in file order.
     */
    private static final String[] FILES = { "", "", "", "", "", "" };
    /**
     * TABLES[f] lists the tables of file f in order, and table() finds a table by its position
     * here. validateProxyTableLimits depends on file 1 listing send, group and fail detect in that
     * order.
     */
    private static final String[][] TABLES = { { "" }, { "", "", "" }, { "", "", "", "", "" }, { "", "", "", "" }, { "", "" }, { "" } };
    /**
     * Rows are named ROW plus their index, for example ROW + 3 for the fourth parameter.
     */
    private static final String ROW = "";

    protected BGroupIDGenerator groupIDGenerator;
    /**
     * Shared by parameter rows, changeable configuration rows and the schedule row TR75Compiler
     * adds, so each of these uses the same index.
     */
    protected int parameterIndex;
    protected int categoryIndex;
    private int labelCount;

    @Override
    public BSylkDeviceStore compile(BISylkContainer container, BSylkDevice sylkDevice)
    {
        // The tables must be complete before the limits are checked. The group table can only be
        // built once every send row has its group ID, and lengths and offsets must be computed
        // after the last table change.
        BSylkDeviceStore sylkDeviceStore = compileTR71XSylkDevice(container, sylkDevice);
        validateLabelOrParamLimitExceeded(container);
        updateSendTableForFirmwareFixedPVIDs(container, sylkDevice, groupIDGenerator, sylkDeviceStore);
        addGroupTable(groupIDGenerator, container, sylkDeviceStore);
        updateFilesLengthAndOffsets(sylkDeviceStore);
        validateProxyTableLimits(container, sylkDeviceStore);
        return sylkDeviceStore;
    }

    /** The files of a TR7X with its hardware, display and parameters; the group table and the lengths come after. */
    protected BSylkDeviceStore compileTR71XSylkDevice(BISylkContainer container, BSylkDevice sylkDevice)
    {
        // Resets every counter so that indexes start at 0 on each compile, even when the same
        // compiler is reused.
        initialize();
        BSylkDeviceStore store = new BSylkDeviceStore();
        getSylkDeviceDescriptor(store, sylkDevice);
        int address = sylkDevice.getAddress().getOrdinal();
        for (int i = FILE_ID_0; i <= FILE_ID_5; i++)
        {
            store.add(FILES[i], createFileStore(i, address, ROW, TABLES[i]));
        }
        BHardwareTableEntry hardware = new BHardwareTableEntry();
        // Type 3.10, model 1 matches the descriptor set in getSylkDeviceDescriptor; TR75Compiler
        // overwrites all three.
        hardware.setDeviceTypeMajor(3);
        hardware.setDeviceTypeMinor(10);
        hardware.setModelNumber(1);
        table(store, 0, 0).add(ROW, hardware);
        // getWMConfigTable reads element [0] of this table, so this single row must exist before
        // it is called.
        table(store, 2, 2).add(ROW, new BTR7XTable_2_2_Entry());
        // The cast throws for a device that is not a BTR7XSylkDevice. There is one home screen row
        // per details child, named ROW + 0 upward.
        int homeScreens = ((BTR7XSylkDevice)sylkDevice).getHomeScreenOptions().getChildren(BTR7XHomeScreenDetailsConfig.class).length;
        for (int i = 0; i < homeScreens; i++)
        {
            table(store, 3, 0).add(ROW + i, new BTR7XTable_1_Entry());
        }
        table(store, 3, 1).add(ROW + 0, new BTR7XTable_14_Entry());
        table(store, 3, 2).add(ROW + 0, new BTR7XTable_15_Entry());
        table(store, 3, 3).add(ROW + 0, new BTR7XTable_16_Entry());
        List<BSylkParam> params = sylkDevice.getSylkParams(container);
        for (BSylkParam param : params)
        {
            addParameter(store, container, sylkDevice, param);
        }
        addFDTable(store, params);
        return store;
    }

    /** A parameter's row with its label, its value's PVID sent to the host (an output) or taken from it (an input). */
    private void addParameter(BSylkDeviceStore store, BISylkContainer container, BSylkDevice sylkDevice, BSylkParam param)
    {
        // A parameter with an OUT property is an output; every other parameter is treated as an
        // input.
        Slot value = param.getProperty(BSylkOutputParam.OUT.getName()) != null ? BSylkOutputParam.OUT : BSylkInputParam.in;
        int permissions = param.getParamPermissions().getOrdinal();
        BTR7XTable_2_1_Entry entry = new BTR7XTable_2_1_Entry();
        // Parameters with the same name share one label row.
        entry.setLabelIndex(getlabelIndex(store, param.getName()));
        entry.setPvid(param.getSylkPVID(value));
        entry.setEditableOnViewMore(permissions == 2);
        entry.setLimitEnumIndex(255);
        // The parameter row and its changeable configuration row both use parameterIndex, so they
        // stay aligned.
        table(store, 2, 1).add(ROW + parameterIndex, entry);
        // A permission ordinal of 0 keeps the parameter out of the summary view; ordinal 2 also
        // makes it editable under view more.
        addToWMChangableConfigTable(store, permissions != 0, parameterIndex);
        if (value == BSylkOutputParam.OUT)
        {
            // Output: a row in file 1's send table sends this device's PVID to the host PVID and
            // takes a group ID from the generator.
            addRowToSendTable(groupIDGenerator, table(store, 1, 0), param.getSylkPVID(value), param.getHostPVID(value), param.getPollInterval().getOrdinal());
        }
        else
        {
            // Input: the host sends its PVID to this device, so the row goes into the container's
            // host send table under the device address.
            container.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), param.getHostPVID(value), param.getSylkPVID(value), param.getPollInterval().getOrdinal());
        }
        // The increment comes after both rows so that both use the same index.
        parameterIndex++;
    }

    /** A TR71 has no values at PVIDs its firmware fixes beyond its parameters'. */
    protected void updateSendTableForFirmwareFixedPVIDs(BISylkContainer container, BSylkDevice sylkDevice, BGroupIDGenerator groupIDGen, BSylkDeviceStore sylkDeviceStore)
    {
    }

    protected void initialize()
    {
        // A new generator is created on each compile so group IDs from an earlier compile are not
        // carried over.
        groupIDGenerator = new BGroupIDGenerator(50);
        initSendTableRowCounter();
        parameterIndex = 0;
        categoryIndex = 0;
        labelCount = 0;
    }

    protected BSylkDeviceDescriptor getSylkDeviceDescriptor(BSylkDeviceStore sylkDeviceStore, BSylkDevice sylkDevice)
    {
        BSylkDeviceDescriptor descriptor = sylkDeviceStore.getSylkDeviceDescriptor();
        descriptor.setDeviceAddress(sylkDevice.getAddress().getOrdinal());
        descriptor.setDeviceTypeMajor(3);
        descriptor.setDeviceTypeMinor(10);
        return descriptor;
    }

    /** The index of a label in the label table, added when it is not there yet. */
    protected int getlabelIndex(BSylkDeviceStore sylkDeviceStore, String label)
    {
        BTR7XTable_2_0_Entry[] labels = table(sylkDeviceStore, 2, 0).getChildren(BTR7XTable_2_0_Entry.class);
        for (int i = 0; i < labels.length; i++)
        {
            if (labels[i].getLabel().equals(label))
            {
                return i;
            }
        }
        BTR7XTable_2_0_Entry entry = new BTR7XTable_2_0_Entry();
        entry.setLabel(label);
        // The row name and the returned index are the old labelCount. With 3 labels stored, a new
        // label becomes row 3 and labelCount becomes 4.
        table(sylkDeviceStore, 2, 0).add(ROW + labelCount, entry);
        return labelCount++;
    }

    protected BTR7XTable_2_2_Entry getWMConfigTable(BSylkDeviceStore sylkDeviceStore)
    {
        // Throws ArrayIndexOutOfBoundsException if the wall module configuration row from
        // compileTR71XSylkDevice is missing.
        return table(sylkDeviceStore, 2, 2).getChildren(BTR7XTable_2_2_Entry.class)[0];
    }

    protected void addToWMChangableConfigTable(BSylkDeviceStore sylkDeviceStore, boolean summaryView, int index)
    {
        BTR7XTable_2_3_Entry entry = new BTR7XTable_2_3_Entry();
        entry.setParameterIndex(index);
        entry.setSummaryView(summaryView);
        table(sylkDeviceStore, 2, 3).add(ROW + index, entry);
    }

    /** Labels and parameters are counted in a byte: at most 255 of each. */
    protected void validateLabelOrParamLimitExceeded(BISylkContainer container)
    {
        // The check is used > max, so 255 passes and 256 throws.
        checkLimit(container, "labels", labelCount, 255);
        checkLimit(container, "parameters", parameterIndex, 255);
    }

    /** The send, group and fail detect tables hold at most the rows the resource usage meter allows. */
    protected void validateProxyTableLimits(BISylkContainer container, BSylkDeviceStore sylkDeviceStore)
    {
        // This order must match file 1's table order: i = 0 is send, 1 is group and 2 is fail
        // detect.
        Property[] counters = { BResourceUsageMeter.sendTableCounter, BResourceUsageMeter.groupTableCounter, BResourceUsageMeter.otherFDCount };
        for (int i = 0; i < counters.length; i++)
        {
            // A counter without a MAX facet gets a limit of 0, so any row in that table throws.
            checkLimit(container, counters[i].getName(), table(sylkDeviceStore, 1, i).getNoOfRows(), counters[i].getFacets().geti(BFacets.MAX, 0));
        }
    }

    private void checkLimit(BISylkContainer container, String what, int used, int max)
    {
        if (used > max)
        {
            // For example: "labels: 256 of at most 255".
            String message = what + ": " + used + " of at most " + max;
            // The message is logged to the container before the throw, so it appears there even if
            // the exception is caught higher up.
            container.logSylkMessage(Level.SEVERE, message);
            throw new LocalizableRuntimeException(BSylkDevice.TYPE.getModule().getModuleName(), message);
        }
    }

    private static BSylkDeviceTableData table(BSylkDeviceStore store, int file, int table)
    {
        return getTable(store, FILES[file], TABLES[file][table]);
    }
}
