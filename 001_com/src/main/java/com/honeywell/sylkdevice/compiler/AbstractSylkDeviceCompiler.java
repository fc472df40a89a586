package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.compiler.stores.BFailDetectTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BGroupTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSendTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.configuration.BSylkInputOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;

import java.util.List;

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
