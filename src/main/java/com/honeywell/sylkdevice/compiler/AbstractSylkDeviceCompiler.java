package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.compiler.stores.BFailDetectTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BGroupTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSendTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.configuration.BSylkInputOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import java.util.List;

import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

/**
 * Abstract class for all the common methods which help in compiling
 * Generates the database by implementing the Compiler Interface
 */

public abstract class AbstractSylkDeviceCompiler implements SylkDeviceCompiler
{
    private int sendTableRows;
    public static final int POLL_INTERVAL_60_SEC = 12;
    public static final int POLL_INTERVAL_30_SEC = 6;
    protected static final int FILE_ID_0 = 0;
    protected static final int FILE_ID_1 = 1;
    protected static final int FILE_ID_2 = 2;
    protected static final int FILE_ID_3 = 3;
    protected static final int FILE_ID_4 = 4;
    protected static final int FILE_ID_5 = 5;
    public static int bailOut;

    private static final String[] strings;
    static{
        // string table, each entry decoded with a five-character repeating XOR key
        String[] encoded = { "", "", "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++)
            {
                int key;
                switch (pos % 5)
                {
                    case 0:
                        key = 82;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 12;
                        break;
                    case 3:
                        key = 12;
                        break;
                    default:
                        key = 103;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    public void addFDTable(BSylkDeviceStore store, List<BSylkParam> sylkParamList)
    {
        int bailOut3 = AbstractSylkDeviceCompiler.bailOut;
        BSylkDeviceFileStore firmwareTableStore = (BSylkDeviceFileStore)store.get(strings[5]);
        BSylkDeviceTableData fdTable = (BSylkDeviceTableData)firmwareTableStore.getFileData().get(strings[4]);
        for (BSylkParam sylkParam : sylkParamList )
        {
            boolean enableFD = false;
            if(sylkParam instanceof BSylkInputParam)
            {
                enableFD = ((BSylkInputParam) sylkParam).getEnableFD();

                // param should be input and fail detect enabled and poll should not be cov.
                if(enableFD && (sylkParam.getPollInterval() != BParamSendIntervalEnum.cov))
                {
                    this.addFailDetectEntry(fdTable, sylkParam, BSylkInputParam.in);
                    if (bailOut3 == 0)
                        continue;
                }
            }
            if(sylkParam instanceof BSylkInputOutputParam)
            {
                enableFD = ((BSylkInputOutputParam) sylkParam).getEnableFD();
                if(enableFD && (sylkParam.getPollInterval() != BParamSendIntervalEnum.cov))
                    this.addFailDetectEntry(fdTable, sylkParam, BSylkInputOutputParam.in);
            }
            if (bailOut3 != 0)
                break;
        }
    }

    private void addFailDetectEntry(BSylkDeviceTableData fdTable, BSylkParam sylkParam, Slot pvidSlot)
    {
        BFailDetectTableEntry failDetectTableEntry = new BFailDetectTableEntry();
        failDetectTableEntry.setPvid(sylkParam.getSylkPVID(pvidSlot));

        fdTable.add(strings[7] + fdTable.getNoOfRows(), failDetectTableEntry);
    }

    public void addGroupTable(BGroupIDGenerator groupIDGenerator, BISylkContainer parentContainer, BSylkDeviceStore store)
    {
        int bailOut2 = AbstractSylkDeviceCompiler.bailOut;
        BSylkDeviceFileStore firmwareTableStore = (BSylkDeviceFileStore)store.get(strings[1]);
        BSylkDeviceTableData groupTable = (BSylkDeviceTableData)firmwareTableStore.getFileData().get(strings[0]);
        List<Integer> sendFrequencies = groupIDGenerator.getPollFrequencies();
        for (Integer freqSec : sendFrequencies)
        {
            int freqByFive = (freqSec/5);
            BGroupTableEntry groupTableEntry = new BGroupTableEntry();
            groupTableEntry.setInterval(freqByFive);
            groupTableEntry.setDestinationAddress(parentContainer.getHostSylkAddress());
            groupTable.add(strings[2] + groupTable.getNoOfRows(), groupTableEntry);
            if (bailOut2 != 0)
                break;
        }
    }

    /*
    * checks weather an entry exists in the send table or not.
    * @param sendTable, local pvid, destination pvid
    * @return : true if an entry is already present
    *           false otherwise.
    */
    protected boolean isEntryExistsInSendTable(BSylkDeviceTableData sendTable, int localPvid, int destPvid)
    {
        int bailOut4 = AbstractSylkDeviceCompiler.bailOut;
        for(BSendTableEntry sendTableEntry : sendTable.getChildren(BSendTableEntry.class))
        {
            if(sendTableEntry.getLocalPvid()==localPvid && sendTableEntry.getDestinationPvid()==destPvid)
                return true;
            if (bailOut4 != 0)
                break;
        }

        return false;
    }


    /*
    * Adds a single entry row to send table - with inputs of BSendTableEntry.
    * @param General ID object, send table, local PVID, destination PVID
    * @return : Does not return anything, but updates the send table data object.
    */
    protected void addRowToSendTable(BGroupIDGenerator groupIDGenerator, BSylkDeviceTableData sendTable,
                                     int localPVID, int destinationPVID, int sendInterval)
    {
        if(localPVID < 0 || localPVID >= 0xFFFF)
            return;
        if(destinationPVID < 0)
            return;
        if(isEntryExistsInSendTable(sendTable, localPVID, destinationPVID))
            return;

        int groupIDReceived = groupIDGenerator.generateGID(sendInterval);
        // add entry to send table
        BSendTableEntry sendTableEntry = new BSendTableEntry();
        sendTableEntry.setGroupIndex(groupIDReceived);
        sendTableEntry.setLocalPvid(localPVID);
        sendTableEntry.setDestinationPvid(destinationPVID);
        sendTable.add(strings[3] + sendTableRows, sendTableEntry);
        sendTableRows = sendTableRows + 1;

    }


    /*
    * Adds a single entry row to send table - with inputs of BSendTableEntry.
    * @param General ID object, send table, local PVID, destination PVID
    * @return : Does not return anything, but updates the send table data object.
    */
    protected void addRowToSendTable(BGroupIDGeneratorWithSendInterval groupIDGenerator, BSylkDeviceTableData sendTable,
                                     int localPVID, int destinationPVID, BParamSendIntervalEnum sendIntervalEnum)
    {
        if(localPVID < 0 || localPVID >= 0xFFFF)
            return;
        if(destinationPVID < 0)
            return;
        if(isEntryExistsInSendTable(sendTable, localPVID, destinationPVID))
            return;
        int groupIDReceived = groupIDGenerator.generateGID(sendIntervalEnum);

        // add entry to send table
        BSendTableEntry sendTableEntry = new BSendTableEntry();
        sendTableEntry.setGroupIndex(groupIDReceived);
        sendTableEntry.setLocalPvid(localPVID);
        sendTableEntry.setDestinationPvid(destinationPVID);
        sendTable.add(strings[6] + sendTableRows, sendTableEntry);
        sendTableRows = sendTableRows + 1;

    }

    protected void updateFilesLengthAndOffsets(BSylkDeviceStore store)
    {
        BSylkDeviceFileStore[] fileStores = store.getChildren(BSylkDeviceFileStore.class);
        BSylkDeviceFileData fileData = fileStores[0].getFileData();
        BSylkDeviceTableData[] tables = fileData.getChildren(BSylkDeviceTableData.class);
        int length = 0;
        for (int i = 0, se = tables.length; i < se; i++)
        {
            length += tables[i].getSize();
        }
        fileStores[0].getFileData().setLength(length);
        for (int i = 1, se = fileStores.length; i < se; i++)
        {
            fileData = fileStores[i].getFileData();
            tables = fileData.getChildren(BSylkDeviceTableData.class);
            Property[] props = fileData.getDynamicPropertiesArray();
            fileData.set(props[0], BInteger.make(tables.length));
            int offset = 6 + tables.length * 2 + 2;
            fileData.set(props[1], BInteger.make(offset));
            offset = ((BInteger)fileData.get(props[1])).getInt();
            for (int forTables = 0, part = tables.length; forTables < part; forTables++)
            {
                offset += tables[forTables].getSize();
                fileData.set(props[forTables + 2], BInteger.make(offset));
            }
            fileData.setLength(offset - 2 - 2 - 2);
        }
    }
    
    /**
     * A file of a device: its descriptor (file 0 read only and read every 60 s, the others every 30 s) and its
     * data. A file after file 0 opens with u16 header values, named header and their index: its number of
     * tables and their offsets (see updateFilesLengthAndOffsets); then come its tables, empty.
     */
    protected BSylkDeviceFileStore createFileStore(int fileId, int address, String header, String[] tables)
    {
        BSylkDeviceFileDescriptor descriptor = new BSylkDeviceFileDescriptor();
        descriptor.setFileId(fileId);
        descriptor.setDeviceAddress(address);
        descriptor.setInterval(fileId == FILE_ID_0 ? POLL_INTERVAL_60_SEC : POLL_INTERVAL_30_SEC);
        descriptor.setReadOnly(fileId == FILE_ID_0 ? 1 : 0);
        BSylkDeviceFileData data = new BSylkDeviceFileData();
        for (int i = 0; fileId != FILE_ID_0 && i < tables.length + 2; i++)
        {
            data.add(header + i, BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        }
        for (String table : tables)
        {
            data.add(table, new BSylkDeviceTableData());
        }
        BSylkDeviceFileStore file = new BSylkDeviceFileStore();
        file.setFileDescriptor(descriptor);
        file.setFileData(data);
        return file;
    }

    /** A table of a file of a device, by their names. */
    protected static BSylkDeviceTableData getTable(BSylkDeviceStore store, String file, String table)
    {
        return (BSylkDeviceTableData)((BSylkDeviceFileStore)store.get(file)).getFileData().get(table);
    }

    protected int getSendTableRowCounter()
    {
        return this.sendTableRows;
    }

    /*
    * Initialize the Row counter
    * @return : Does not return anything, but initializes the row counter value  to 0.
    */
    public void initSendTableRowCounter()
    {
        this.sendTableRows = 0;
    }


}
