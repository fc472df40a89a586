/*
 * Turns a TR75 device model into the compiled device store by adding TR75 schedule data on top of
 * the TR71 compile that the parent class performs. compile runs the parent compile, patches the
 * hardware entry in file 0, and adds the schedule tables only when the schedule is editable and a
 * schedule block is present. It then runs the parent's validation, group table, file layout and
 * limit steps. The schedule path fills event group, label index and event send tables, together
 * with weekday send rows and facets. Three counters give unique slot-name suffixes, and initialize
 * resets them to zero. Slot names and lexicon keys come from the STRINGS table, which the static
 * initializer builds once at class load.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BISylkDevice;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_1_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_4_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_5_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_6_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_7_Entry;
import com.honeywell.sylkdevice.configuration.BScheduleConfig;
import com.honeywell.sylkdevice.enums.BEnumScheduleLabels;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkWeekDayEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.TopAlertLabelValidator;

import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;

import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;

/**
 * @Class Name: TR75Compiler
 */

public class TR75Compiler extends TR71Compiler
{
    // Slot names, facet keys and lexicon keys used by this compiler
    private static final String[] STRINGS;

    /**
     * Decodes every entry once at class load, so the lookups below cost only an array index.
     * STRINGS keeps the same positions as the encoded array, so index 25 here is index 25 there.
     */
    static
    {
        String[] encoded =
        {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            ""
        };
        // A separate array is filled and then assigned, so STRINGS is set only after every entry
        // has been decoded.
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
        {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
    }

    /**
     * XORs each char with a key picked by its position modulo 5, cycling 72, 57, 123, 31, 64. For
     * example, position 7 gives 7 % 5 = 2, so key 123. XOR undoes itself, so running the same key
     * cycle over the result gives back the input. The length never changes, so an empty input
     * returns an empty result.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the JVM's canonical copy of the string, so equal decoded names share one
        // instance.
        return new String(chars).intern();
    }

    /**
     * The order matters: the TR71 tables must exist before file 0 and the schedule tables are
     * patched. Label and parameter limits are checked after the schedule labels are added. File
     * lengths and offsets are set only after every table has been filled, and proxy limits are
     * checked last.
     */
    @Override
    public BSylkDeviceStore compile(BISylkContainer container, BSylkDevice sylkDevice)
    {
        BSylkDeviceStore sylkDeviceStore = compileTR71Device(container, sylkDevice);

        // File 0 is fetched from the store that the parent compile has just built. The cast fails
        // with ClassCastException if that slot holds a different type.
        BSylkDeviceFileStore fileStore0 = (BSylkDeviceFileStore) sylkDeviceStore.get(STRINGS[25]);
        BSylkDeviceFileData file0 = fileStore0.getFileData();

        updateFile0Data(file0, sylkDevice.getModel());

        compileSchedule(sylkDeviceStore, sylkDevice, container);

        validateLabelOrParamLimitExceeded(container);

        // update the send table for device properties which has PVIDs with fixed index
        updateSendTableForFirmwareFixedPVIDs(container, sylkDevice, groupIDGenerator, sylkDeviceStore);

        // groupIDGenerator is inherited state that send rows have already drawn from, so the group
        // table is added after all send rows exist.
        addGroupTable(groupIDGenerator, container, sylkDeviceStore);

        updateFilesLengthAndOffsets(sylkDeviceStore);

        validateProxyTableLimits(container, sylkDeviceStore);

        return sylkDeviceStore;
    }

    /**
     * Method to update the send table for device properties which has PVIDs with fixed index
     */

    protected void updateSendTableForFirmwareFixedPVIDs(BISylkContainer container, BSylkDevice sylkDevice,
                                                        BGroupIDGenerator groupIDGen,
                                                        BSylkDeviceStore sylkDeviceStore)
    {
        // No properties with fixed PVIDs in TR75
    }

    /**
     * Delegates to the parent's TR71 builder, which creates the store and files that every later
     * step of compile looks up by slot name.
     */
    private BSylkDeviceStore compileTR71Device(BISylkContainer container, BSylkDevice sylkDevice)
    {
        return super.compileTR71XSylkDevice(container, sylkDevice);
    }

    /**
     * Sets model number 2 for tr75h and 1 for tr75, and 0 for any other model. Device type major
     * is always 3. Device type minor is set to 0x0F only for the two TR75 models, so other models
     * keep whatever the parent wrote.
     */
    protected void updateFile0Data(BSylkDeviceFileData file0, BEnum model)
    {
        BSylkDeviceTableData hwTableData = (BSylkDeviceTableData) file0.get(STRINGS[18]);
        BHardwareTableEntry entry = (BHardwareTableEntry) hwTableData.get(STRINGS[17]);

        int modelNumber = 0;
        if (model.equals(BSylkDeviceTypeEnum.tr75h))
        {
            modelNumber = 2;
        }
        else if (model.equals(BSylkDeviceTypeEnum.tr75))
        {
            modelNumber = 1;
        }

        entry.setDeviceTypeMajor(3);
        entry.setModelNumber(modelNumber);

        if (model.equals(BSylkDeviceTypeEnum.tr75h) || model.equals(BSylkDeviceTypeEnum.tr75))
        {
            entry.setDeviceTypeMinor(0x0F);
        }
    }

    /**
     * The cast assumes the device is a BTR75XSylkDevice; any other BSylkDevice throws
     * ClassCastException here.
     */
    private void compileSchedule(BSylkDeviceStore sylkDeviceStore, BSylkDevice sylkDevice,
                                 BISylkContainer container)
    {
        BTR75XSylkDevice trXDevice = (BTR75XSylkDevice) sylkDevice;
        BScheduleConfig scheduleConfig = trXDevice.getSchedule();

        // Both conditions must hold, so no schedule table, facet or subscriber is added otherwise.
        if (scheduleConfig.getScheduleEditableFromZio() && sylkDevice.isScheduleBlockPresent(container))
        {
            // Add schedule tables & labels
            addScheduleConfigEntries(sylkDeviceStore, scheduleConfig);

            // The time step is written into the WM config table that the parent created.
            configureScheduleTimeStep(sylkDeviceStore);

            // Add schedule stuff
            compileScheduleByType(trXDevice, sylkDeviceStore, container);

            // The subscriber is created only after the facets for this schedule have been stored
            // on the config by compileScheduleByType.
            scheduleConfig.createAndSetSubscriber(container);
        }
    }

    /**
     * The schedule type ordinal picks the layout. Types 0 and 1 use the seven single groups, types
     * 2 and 3 use the two copy groups, and types 0 and 2 also add the final group for object 0x07.
     * For example, type 0 gives groups 0..27 from the first seven and then 28..31. Any ordinal
     * outside 0..3 matches no case, so nothing is added.
     */
    private void compileScheduleByType(BTR75XSylkDevice trXSylkDevice, BSylkDeviceStore sylkDeviceStore,
                                       BISylkContainer container)
    {
        int eventGroupIndex = 0;
        int scheduleType = trXSylkDevice.getSchedule().getScheduleType().getOrdinal();
        // facets starts as null and is built up weekday by weekday inside addScheduleFacets.
        BFacets facets = null;

        switch (scheduleType)
        {
            case 0:
                eventGroupIndex = compileFirstEventGroups(eventGroupIndex, sylkDeviceStore);
                compileLastEventGroup(eventGroupIndex, sylkDeviceStore);
                addScheduleFacets(scheduleType, sylkDeviceStore, container, trXSylkDevice, facets);
                break;
            case 1:
                compileFirstEventGroups(eventGroupIndex, sylkDeviceStore);
                addScheduleFacets(scheduleType, sylkDeviceStore, container, trXSylkDevice, facets);
                break;
            case 2:
                eventGroupIndex = compileEventGroups(eventGroupIndex, sylkDeviceStore);
                compileLastEventGroup(eventGroupIndex, sylkDeviceStore);
                addScheduleFacets(scheduleType, sylkDeviceStore, container, trXSylkDevice, facets);
                break;
            case 3:
                compileEventGroups(eventGroupIndex, sylkDeviceStore);
                addScheduleFacets(scheduleType, sylkDeviceStore, container, trXSylkDevice, facets);
                break;
        }
    }

    /**
     * Builds facets for 7 weekdays, or 8 for types 0 and 2, with four entries each. That gives 28
     * or 32 send rows and two facet keys per entry, so 56 or 64 keys.
     */
    private void addScheduleFacets(int scheduleType, BSylkDeviceStore sylkDeviceStore, BISylkContainer container,
                                   BTR75XSylkDevice trXSylkDevice, BFacets facets)
    {
        int limit = 7;
        int weekDay = 0;

        if (scheduleType == 0 || scheduleType == 2)
        {
            limit = 8;
        }

        while (weekDay < limit)
        {
            facets = buildWeekdayFacets(weekDay, sylkDeviceStore, container, trXSylkDevice, facets);
            weekDay++;
        }

        BScheduleConfig scheduleConfig = trXSylkDevice.getSchedule();

        // Which slot names are added or removed depends on whether the STRINGS[13] slot already
        // exists on the schedule config. The facets are stored as hidden and read-only.
        if (null == scheduleConfig.get(STRINGS[13]))
        {
            scheduleConfig.add(STRINGS[16], facets, Flags.HIDDEN | Flags.READONLY);
        }
        else
        {
            scheduleConfig.remove(STRINGS[15]);
            scheduleConfig.add(STRINGS[14], facets, Flags.HIDDEN | Flags.READONLY);
        }
    }

    /**
     * For one weekday, adds four entries to the schedule send table and to the container's host
     * send table, and merges two facet keys per entry. The accumulated facets are returned to the
     * caller.
     */
    private BFacets buildWeekdayFacets(int weekDay, BSylkDeviceStore sylkDeviceStore, BISylkContainer container,
                                       BTR75XSylkDevice trXSylkDevice, BFacets facets)
    {
        BSylkDeviceFileStore scheduleSendTblFileStore = (BSylkDeviceFileStore) sylkDeviceStore.get(STRINGS[19]);

        BSylkDeviceFileData scheduleSendTblFileData = scheduleSendTblFileStore.getFileData();
        BSylkDeviceTableData sendTableData = (BSylkDeviceTableData) scheduleSendTblFileData.get(STRINGS[20]);

        int entry = 0;

        while (entry < 4)
        {
            // The source PVID comes from the weekday and entry position. For example, weekday 2
            // and entry 3 give 0xA000 + 8 + 3 = 0xA00B.
            int sourcePVID = computePvid(weekDay, entry);

            // The container supplies the label PVID. A missing one aborts the whole compile with
            // an exception.
            int labelPVID = getSchedulePVID(container, trXSylkDevice,
                                            BSylkWeekDayEnum.make(weekDay), entry, trXSylkDevice.getName());

            facets = appendFacets(weekDay, entry, sourcePVID, labelPVID, facets);
            addRowToSendTable(groupIDGenerator, sendTableData, sourcePVID, labelPVID, 0x02);

            // With custom send intervals enabled, the host row uses a COV interval with value 0.0.
            // Otherwise it uses the overload that takes the int 2.
            if (container.isCustomDefinedSendIntervalEnabled())
            {
                container.addEntryToHostSendTable(trXSylkDevice.getAddress().getOrdinal(), labelPVID,
                                                  sourcePVID, BParamSendIntervalEnum.cov, 0.0);
            }
            else
            {
                container.addEntryToHostSendTable(trXSylkDevice.getAddress().getOrdinal(), labelPVID,
                                                  sourcePVID, 2);
            }
            entry++;
        }

        return facets;
    }

    /**
     * The container returns -1 when no PVID matches this device, weekday and index. In that case
     * two SEVERE messages are logged to both the logger and the container. A
     * LocalizableRuntimeException is then thrown under the module name of BISylkDevice, carrying
     * the device-specific message.
     */
    private int getSchedulePVID(BISylkContainer container, BTR75XSylkDevice trXSylkDevice,
                                BSylkWeekDayEnum weekDay, int index, String deviceName)
    {
        int pvid = container.getSylkSchedulePVID(trXSylkDevice, weekDay, index);

        if (pvid == -1)
        {
            String logMessage = SylkDeviceLexicon.getLexicon().getText(STRINGS[29]);

            logMessage(container, Level.SEVERE, logMessage);

            String errorMessage = SylkDeviceLexicon.getLexicon().getText(STRINGS[30], new String[]
            {
                deviceName
            });

            logMessage(container, Level.SEVERE, errorMessage);

            throw new LocalizableRuntimeException(BISylkDevice.TYPE.getModule().getModuleName(),
                                                  errorMessage);
        }

        return pvid;
    }

    private BFacets appendFacets(int weekDayIndex, int labelIndex, int sourcePVID, int labelPVID, BFacets facets)
    {
        return makeScheduleFacets(weekDayIndex, labelIndex, sourcePVID, labelPVID, facets);
    }

    /**
     * Adds two keys built from the label index and the weekday's BEnumScheduleLabels tag. One maps
     * to sourcePVID, with STRINGS[22] and STRINGS[23] around the key. The other maps to labelPVID,
     * with STRINGS[24] and STRINGS[21] around it. Both are merged onto the facets accumulated so
     * far.
     */
    private BFacets makeScheduleFacets(int weekDayIndex, int labelIndex,
                                       int sourcePVID, int labelPVID, BFacets facets)
    {
        return BFacets.make(BFacets.make(facets,
                                         BFacets.make(STRINGS[22] + labelIndex + "" +
                                             BEnumScheduleLabels.make(weekDayIndex).getTag() + "" + STRINGS[23],
                                                      sourcePVID)), BFacets.make(STRINGS[24] + labelIndex +
                                             "" + BEnumScheduleLabels.make(weekDayIndex).getTag() + "" +
                                             STRINGS[21], labelPVID));
    }

    /**
     * Adds the copy groups for objects 8 and 9 with their send rows. Starting at 0, this gives
     * events 0..3 and 4..7 and returns 8.
     */
    private int compileEventGroups(int labelStartIndex, BSylkDeviceStore sylkDeviceStore)
    {
        int eventNumber = addEventGroup(labelStartIndex, 0x08, sylkDeviceStore);
        addEventEntries(0x08, sylkDeviceStore);

        eventNumber = addEventGroup(eventNumber, 0x09, sylkDeviceStore);
        addEventEntries(0x09, sylkDeviceStore);

        return eventNumber;
    }

    /**
     * For object 8, each of the four entries sends to objects 2, 3, 4 and 5, giving 16 rows. For
     * example, entry 1 has source 0xA005 and destinations 0xA009, 0xA00D, 0xA011 and 0xA015. For
     * object 9, each entry sends only to object 0. For example, entry 2 goes from 0xA01A to
     * 0xA002. Any other eventID adds nothing.
     */
    private void addEventEntries(int eventID, BSylkDeviceStore sylkDeviceStore)
    {
        int entry = 0;

        while (entry < 4)
        {
            if (8 == eventID)
            {
                addSendTableEntry(entry, getPvid(8, entry), 2, sylkDeviceStore);
                addSendTableEntry(entry, getPvid(8, entry), 3, sylkDeviceStore);
                addSendTableEntry(entry, getPvid(8, entry), 4, sylkDeviceStore);
                addSendTableEntry(entry, getPvid(8, entry), 5, sylkDeviceStore);
            }

            if (9 == eventID)
            {
                addSendTableEntry(entry, getPvid(9, entry), 0, sylkDeviceStore);
            }

            entry++;
        }
    }

    /**
     * The destination PVID is the slot of the same event index on the destination object.
     * sendEntryCount makes every row's slot name unique within the table.
     */
    private void addSendTableEntry(int eventIndex, int sourcePvid, int destinationObject, BSylkDeviceStore sylkDeviceStore)
    {
        BTR7XTable_2_7_Entry entry = new BTR7XTable_2_7_Entry();
        entry.setSourcePvid(sourcePvid);
        entry.setDestinationPvid(getPvid(destinationObject, eventIndex));

        BSylkDeviceFileStore eventSendTableFileStore = (BSylkDeviceFileStore) sylkDeviceStore.get(STRINGS[28]);

        BSylkDeviceFileData eventSendTableFileData = eventSendTableFileStore.getFileData();

        BSylkDeviceTableData sendTableData = (BSylkDeviceTableData) eventSendTableFileData
            .get(STRINGS[26]);
        sendTableData.add(STRINGS[27] + sendEntryCount++, entry);
    }

    /**
     * Adds the single group for object 0x07 starting at eventNumber. The returned next index is
     * unused by the callers.
     */
    private int compileLastEventGroup(int eventNumber, BSylkDeviceStore sylkDeviceStore)
    {
        return addEventGroup(eventNumber, 0x07, sylkDeviceStore);
    }

    /**
     * Adds groups for objects 1 to 6 and then 0, each taking four consecutive event indexes.
     * Starting at 0, this covers 0..27 and returns 28.
     */
    private int compileFirstEventGroups(int eventNumber, BSylkDeviceStore sylkDeviceStore)
    {
        eventNumber = addEventGroup(eventNumber, 0x01, sylkDeviceStore);
        eventNumber = addEventGroup(eventNumber, 0x02, sylkDeviceStore);
        eventNumber = addEventGroup(eventNumber, 0x03, sylkDeviceStore);
        eventNumber = addEventGroup(eventNumber, 0x04, sylkDeviceStore);
        eventNumber = addEventGroup(eventNumber, 0x05, sylkDeviceStore);
        eventNumber = addEventGroup(eventNumber, 0x06, sylkDeviceStore);
        eventNumber = addEventGroup(eventNumber, 0x00, sylkDeviceStore);
        return eventNumber;
    }

    /**
     * Each group spans exactly four event indexes. For example, firstEventIndex 4 gives the range
     * 4..7 and returns 8 for the next group. Groups for objects 8 and 9 carry the copy flag.
     */
    private int addEventGroup(int firstEventIndex, int applicationObjectEnumValue,
                              BSylkDeviceStore sylkDeviceStore)
    {
        BTR7XTable_2_5_Entry entry = new BTR7XTable_2_5_Entry();
        entry.setLabelIndex(getScheduleLabelIndex(applicationObjectEnumValue, sylkDeviceStore));
        entry.setStartEventIndex(firstEventIndex);

        int lastEventIndex = firstEventIndex + 0x04 - 1;
        entry.setEndEventIndex(lastEventIndex);

        // Only objects 8 and 9 are marked as copies.
        if (applicationObjectEnumValue == 8 || applicationObjectEnumValue == 9)
        {
            entry.setCopyFlag(true);
        }

        BSylkDeviceFileStore eventGroupTblFileStore = (BSylkDeviceFileStore) sylkDeviceStore.get(STRINGS[3]);
        BSylkDeviceFileData eventGroupFileData = eventGroupTblFileStore.getFileData();
        BSylkDeviceTableData eventGroupTableData = (BSylkDeviceTableData) eventGroupFileData.get(STRINGS[4]);

        // eventGroupCount makes the slot name unique, and the row's position follows the order of
        // calls.
        eventGroupTableData.add(STRINGS[5] + eventGroupCount++, entry);

        // The four label-index rows for this object are added right after its group row.
        addLabelEntries(applicationObjectEnumValue, sylkDeviceStore);

        return lastEventIndex + 1;
    }

    /**
     * Pairs the four label indexes for the object, in order, with event indexes 0..3. Each pair
     * becomes one row in the label index table, and pvidEntryCount makes each slot name unique.
     */
    private void addLabelEntries(int applicationObjectEnumValue, BSylkDeviceStore sylkDeviceStore)
    {
        ArrayList<Integer> labelIndexes = collectLabelIndexes(applicationObjectEnumValue, sylkDeviceStore);
        int eventIndex = 0;

        for (int labelIndex : labelIndexes)
        {
            BTR7XTable_2_6_Entry entry = new BTR7XTable_2_6_Entry();

            entry.setPvid(getPvid(applicationObjectEnumValue, eventIndex));
            entry.setLabelIndex(labelIndex);
            eventIndex++;

            BSylkDeviceFileStore labelIndexTblfileStore = (BSylkDeviceFileStore) sylkDeviceStore.get(STRINGS[1]);
            BSylkDeviceFileData labelIndexFileData = labelIndexTblfileStore.getFileData();
            BSylkDeviceTableData labelIndexTableData = (BSylkDeviceTableData) labelIndexFileData.get(STRINGS[2]);

            labelIndexTableData.add(STRINGS[0] + pvidEntryCount++, entry);
        }

    }

    /**
     * Objects 8 and 9 have fixed bases of 0xA004 and 0xA018. Any other object uses 0xA000 + object
     * * 4 + index. For example, object 3 with index 2 gives 0xA00E.
     */
    private int getPvid(int applicationObjectEnumValue, int eventIndex)
    {
        switch (applicationObjectEnumValue)
        {
            case 0x08:
                return 0xA004 + eventIndex;

            case 0x09:
                return 0xA018 + eventIndex;

            default:
                return 0xA000 + applicationObjectEnumValue * 0x04 + eventIndex;
        }
    }

    /**
     * Maps the object to an event-label position in the BEnumScheduleLabels range. Object 0 maps
     * to 16, objects 1..6 to 10..15, object 7 to 17, 8 to 18 and 9 to 19. An object outside 0..9
     * returns an empty list.
     */
    private ArrayList<Integer> collectLabelIndexes(int applicationObjectValue, BSylkDeviceStore sylkDeviceStore)
    {
        ArrayList<Integer> labelIndexes = new ArrayList<Integer>();
        BEnumRange schedRange = BEnumScheduleLabels.make(0).getRange();
        Properties properties = SylkDeviceLexicon.getLexicon().getModuleProperties();

        switch (applicationObjectValue)
        {
            case 0:
                // Passes the display tag and the module property stored under the raw tag;
                // addLabelIndexes adds the numbering to both.
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(16, null),
                                properties.getProperty(schedRange.getTag(16)), sylkDeviceStore);
                break;
            case 1:
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(10, null),
                                properties.getProperty(schedRange.getTag(10)), sylkDeviceStore);
                break;
            case 2:
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(11, null),
                                properties.getProperty(schedRange.getTag(11)), sylkDeviceStore);
                break;
            case 3:
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(12, null),
                                properties.getProperty(schedRange.getTag(12)), sylkDeviceStore);
                break;
            case 4:
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(13, null),
                                properties.getProperty(schedRange.getTag(13)), sylkDeviceStore);
                break;
            case 5:
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(14, null),
                                properties.getProperty(schedRange.getTag(14)), sylkDeviceStore);
                break;
            case 6:
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(15, null),
                                properties.getProperty(schedRange.getTag(15)), sylkDeviceStore);
                break;
            case 7:
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(17, null),
                                properties.getProperty(schedRange.getTag(17)), sylkDeviceStore);
                break;
            case 8:
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(18, null),
                                properties.getProperty(schedRange.getTag(18)), sylkDeviceStore);
                break;
            case 9:
                addLabelIndexes(labelIndexes, schedRange.getDisplayTag(19, null),
                                properties.getProperty(schedRange.getTag(19)), sylkDeviceStore);
                break;
            default:
                break;
        }
        return labelIndexes;
    }

    /**
     * Appends the suffixes 1 to 4 to both the key and the value. The validated label for each is
     * resolved to a label index, so the list always gains exactly four entries in suffix order.
     */
    private void addLabelIndexes(ArrayList<Integer> labelIndexes, String key, String value,
                                 BSylkDeviceStore sylkDeviceStore)
    {
        for (int i = 1; i <= 0x04; i++)
        {
            String label = TopAlertLabelValidator.getValidTopAlertLabel(key + i, value + i);
            labelIndexes.add(Integer.valueOf(getlabelIndex(sylkDeviceStore, label)));
        }
    }

    /**
     * Unlike collectLabelIndexes, object n here maps straight to range position n. This gives the
     * group label rather than its event labels. An object outside 0..9 returns 0.
     */
    private int getScheduleLabelIndex(int applicationObjectValue, BSylkDeviceStore sylkDeviceStore)
    {
        int labelIndex = 0;
        BEnumRange schedRange = BEnumScheduleLabels.make(0).getRange();
        Properties properties = SylkDeviceLexicon.getLexicon().getModuleProperties();

        switch (applicationObjectValue)
        {
            case 0:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(0, null),
                                              properties.getProperty(schedRange.getTag(0)), sylkDeviceStore);
                break;
            case 1:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(1, null),
                                              properties.getProperty(schedRange.getTag(1)), sylkDeviceStore);
                break;
            case 2:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(2, null),
                                              properties.getProperty(schedRange.getTag(2)), sylkDeviceStore);
                break;
            case 3:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(3, null),
                                              properties.getProperty(schedRange.getTag(3)), sylkDeviceStore);
                break;
            case 4:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(4, null),
                                              properties.getProperty(schedRange.getTag(4)), sylkDeviceStore);
                break;
            case 5:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(5, null),
                                              properties.getProperty(schedRange.getTag(5)), sylkDeviceStore);
                break;
            case 6:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(6, null),
                                              properties.getProperty(schedRange.getTag(6)), sylkDeviceStore);
                break;
            case 7:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(7, null),
                                              properties.getProperty(schedRange.getTag(7)), sylkDeviceStore);
                break;
            case 8:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(8, null),
                                              properties.getProperty(schedRange.getTag(8)), sylkDeviceStore);
                break;
            case 9:
                labelIndex = lookupLabelIndex(schedRange.getDisplayTag(9, null),
                                              properties.getProperty(schedRange.getTag(9)), sylkDeviceStore);
                break;
            default:
        }

        return labelIndex;
    }

    /**
     * Validates the label from the key and the value, then resolves it to an index in the label
     * table through the inherited getlabelIndex.
     */
    private int lookupLabelIndex(String key, String value, BSylkDeviceStore sylkDeviceStore)
    {
        String rawLabel = TopAlertLabelValidator.getValidTopAlertLabel(key, value);
        return getlabelIndex(sylkDeviceStore, rawLabel);
    }

    private void configureScheduleTimeStep(BSylkDeviceStore sylkDeviceStore)
    {
        getWMConfigTable(sylkDeviceStore).setScheduleTimeStep(0x0F);
    }

    /**
     * Adds one label row and one category row for the schedule. Both use the inherited
     * parameterIndex, and both counters are incremented only at the end, so the category row
     * points at this label row.
     */
    private void addScheduleConfigEntries(BSylkDeviceStore sylkDeviceStore, BScheduleConfig scheduleConfig)
    {
        BSylkDeviceFileStore labelFileStore = (BSylkDeviceFileStore) sylkDeviceStore.get(STRINGS[8]);
        BSylkDeviceFileData labelFileData = labelFileStore.getFileData();
        BSylkDeviceTableData labelTableData = (BSylkDeviceTableData) labelFileData.get(STRINGS[9]);

        BTR7XTable_2_1_Entry labelEntry = new BTR7XTable_2_1_Entry();

        String labelText = SylkDeviceLexicon.getLexicon().getText(STRINGS[12]);

        labelEntry.setLabelIndex(getlabelIndex(sylkDeviceStore, labelText));
        labelEntry.setAM(false);
        labelEntry.setColon(true);
        labelEntry.setPvid(0xFFFE);

        boolean summaryViewConfig = false;

        // Permission ordinals 1 and 2 both enable the summary view. Only ordinal 2 also makes the
        // label editable on view more.
        if (scheduleConfig.getParamPermissions().getOrdinal() == 1 ||
            scheduleConfig.getParamPermissions().getOrdinal() == 2)
        {
            summaryViewConfig = true;
        }

        // Called before parameterIndex is incremented, so the changeable-config entry uses the
        // same index as the label row.
        addToWMChangableConfigTable(sylkDeviceStore, summaryViewConfig, parameterIndex);

        if (scheduleConfig.getParamPermissions().getOrdinal() == 2)
        {
            labelEntry.setEditableOnViewMore(true);
        }

        labelEntry.setLimitEnumIndex(255);
        labelTableData.add(STRINGS[11] + parameterIndex, labelEntry);

        BSylkDeviceFileStore categoryFileStore = (BSylkDeviceFileStore) sylkDeviceStore.get(STRINGS[10]);
        BSylkDeviceFileData categoryFileData = categoryFileStore.getFileData();
        BSylkDeviceTableData categoryTableData = (BSylkDeviceTableData) categoryFileData.get(STRINGS[6]);

        BTR7XTable_2_4_Entry categoryEntry = new BTR7XTable_2_4_Entry();
        categoryEntry.setLabelParamIndex(parameterIndex);
        // The param count is written as the fixed value 0xFE.
        categoryEntry.setParamCount(0xFE);
        categoryTableData.add(STRINGS[7] + categoryIndex, categoryEntry);

        // Incrementing after the rows are added leaves both counters ready for the next label and
        // category.
        categoryIndex++;
        parameterIndex++;
    }

    /**
     * Clears the disable and optional fields and sets the address from the device's address
     * ordinal. Type major 0x03 and minor 0x0F are written only for tr75 and tr75h, so any other
     * model keeps the descriptor's existing type fields.
     */
    @Override
    protected BSylkDeviceDescriptor getSylkDeviceDescriptor(BSylkDeviceStore sylkDeviceStore, BSylkDevice sylkDevice)
    {
        BSylkDeviceDescriptor descriptor = sylkDeviceStore.getSylkDeviceDescriptor();
        descriptor.setDeviceDisable(0x00);
        descriptor.setIsOptional(0x00);
        descriptor.setDeviceAddress(sylkDevice.getAddress().getOrdinal());

        BSylkDeviceTypeEnum model = (BSylkDeviceTypeEnum) (sylkDevice.getModel());

        if (model.equals(BSylkDeviceTypeEnum.tr75) || model.equals(BSylkDeviceTypeEnum.tr75h))
        {
            descriptor.setDeviceTypeMajor(0x03);
            descriptor.setDeviceTypeMinor(0x0F);
        }

        return descriptor;
    }

    /**
     * The counters are reset after the parent reset. Without this, slot-name suffixes would carry
     * on from the previous device compiled by the same instance.
     */
    @Override
    protected void initialize()
    {
        super.initialize();

        eventGroupCount = 0x00;
        pvidEntryCount = 0x00;
        sendEntryCount = 0x00;
    }

    /**
     * Gives four consecutive PVIDs per weekday from base 0xA000. For example, weekday 0 gets
     * 0xA000..0xA003 and weekday 7 gets 0xA01C..0xA01F.
     */
    private int computePvid(int weekDay, int eventIndex)
    {
        return 0xA000 + weekDay * 0x04 + eventIndex;
    }

    /**
     * Counters used as slot-name suffixes for the event group, label index and event send tables.
     * Each is incremented after use and reset to zero by initialize.
     */
    private int eventGroupCount;
    private int pvidEntryCount;
    private int sendEntryCount;

    /**
     * Sends the message to both the shared logger and the container's own log, so it appears in
     * each.
     */
    private void logMessage(BISylkContainer container, Level level, String message)
    {
        SylkDeviceLogger.getLogger().log(level, message);
        container.logSylkMessage(level, message);
    }
}
