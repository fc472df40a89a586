/*
 * Builds the device store for an actuator device: two file stores with their descriptors, a device
 * descriptor, and host send entries registered on the container. compile drives every step in a
 * fixed order: it splits the device's parameters into output and input lists, creates the file
 * stores, fills tables through addOutputRowsToSendTable, addGroupTable and addFDTable, and then
 * computes file lengths and table offsets from the filled sizes. Every key for store, file-data
 * and table entries is read from the STRINGS array filled by the static initialiser. The group ID
 * generator created in compile is the state shared between the send-table and group-table steps.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkActuatorDevice;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.BZelenyHardwareTableEntry;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.sys.BInteger;

public class SylkActuatorCompiler extends AbstractSylkDeviceCompiler
{
   /**
    * Holds the 29 keys this class uses, indexed 0 to 28; the static initialiser assigns it once
    * and no other code here writes it.
    */
   private static final String[] STRINGS;

   // Decodes the string table when the class is initialised
   static
   {
      // Each pass of the decode loop turns one encoded literal into a string and stores it in
      // table[slot], and nextCase then chooses the next slot. Starting from -1, the default branch
      // fills slot 0 and moves to case 0, case 0 fills slot 1, and so on until case 27 fills slot
      // 28 and publishes the table.
      String[] table = new String[29];
      String[] target = table;
      int slot = 0;
      String encoded = "";
      int nextCase = -1;
      decode: while (true)
      {
         int caseId = nextCase;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] buffer = chars;
         int decodedFlag;
         // A one-character literal is transformed straight away; a longer literal is first checked
         // against its end and then transformed one character per pass of the inner loop.
         if (length == 1)
         {
            decodedFlag = 0;
         }
         else
         {
            decodedFlag = 1;
         }
         while (true)
         {
            if (decodedFlag == 0)
            {
               char[] work = buffer;
               int workPos = pos;
               while (true)
               {
                  char ch = work[workPos];
                  int key;
                  // Each character is XORed with a key chosen by its position modulo 5; for
                  // example position 7 gives 7 % 5 = 2 and so key 86, and positions 0 and 5 share
                  // key 28.
                  switch (pos % 5)
                  {
                     case 0:
                        key = 28;
                        break;
                     case 1:
                        key = 31;
                        break;
                     case 2:
                        key = 86;
                        break;
                     case 3:
                        key = 67;
                        break;
                     default:
                        key = 122;
                        break;
                  }
                  work[workPos] = (char) (ch ^ key);
                  pos++;
                  // limit is the literal's length, so for any non-empty literal this exits after
                  // one character and control returns to the end-of-literal check.
                  if (limit != 0)
                  {
                     break;
                  }
                  work = buffer;
                  workPos = limit;
               }
               decodedFlag = 1;
               continue;
            }
            // Once every character has been transformed, the result is interned and stored, and
            // the switch picks the next slot and literal.
            if (limit <= pos)
            {
               String decoded = new String(buffer).intern();
               switch (caseId)
               {
                  case 0:
                     target[slot] = decoded;
                     target = table;
                     slot = 2;
                     encoded = "";
                     nextCase = 1;
                     continue decode;
                  case 1:
                     target[slot] = decoded;
                     target = table;
                     slot = 3;
                     encoded = "";
                     nextCase = 2;
                     continue decode;
                  case 2:
                     target[slot] = decoded;
                     target = table;
                     slot = 4;
                     encoded = "";
                     nextCase = 3;
                     continue decode;
                  case 3:
                     target[slot] = decoded;
                     target = table;
                     slot = 5;
                     encoded = "";
                     nextCase = 4;
                     continue decode;
                  case 4:
                     target[slot] = decoded;
                     target = table;
                     slot = 6;
                     encoded = "";
                     nextCase = 5;
                     continue decode;
                  case 5:
                     target[slot] = decoded;
                     target = table;
                     slot = 7;
                     encoded = "";
                     nextCase = 6;
                     continue decode;
                  case 6:
                     target[slot] = decoded;
                     target = table;
                     slot = 8;
                     encoded = "";
                     nextCase = 7;
                     continue decode;
                  case 7:
                     target[slot] = decoded;
                     target = table;
                     slot = 9;
                     encoded = "";
                     nextCase = 8;
                     continue decode;
                  case 8:
                     target[slot] = decoded;
                     target = table;
                     slot = 10;
                     encoded = "";
                     nextCase = 9;
                     continue decode;
                  case 9:
                     target[slot] = decoded;
                     target = table;
                     slot = 11;
                     encoded = "";
                     nextCase = 10;
                     continue decode;
                  case 10:
                     target[slot] = decoded;
                     target = table;
                     slot = 12;
                     encoded = "";
                     nextCase = 11;
                     continue decode;
                  case 11:
                     target[slot] = decoded;
                     target = table;
                     slot = 13;
                     encoded = "";
                     nextCase = 12;
                     continue decode;
                  case 12:
                     target[slot] = decoded;
                     target = table;
                     slot = 14;
                     encoded = "";
                     nextCase = 13;
                     continue decode;
                  case 13:
                     target[slot] = decoded;
                     target = table;
                     slot = 15;
                     encoded = "";
                     nextCase = 14;
                     continue decode;
                  case 14:
                     target[slot] = decoded;
                     target = table;
                     slot = 16;
                     encoded = "";
                     nextCase = 15;
                     continue decode;
                  case 15:
                     target[slot] = decoded;
                     target = table;
                     slot = 17;
                     encoded = "";
                     nextCase = 16;
                     continue decode;
                  case 16:
                     target[slot] = decoded;
                     target = table;
                     slot = 18;
                     encoded = "";
                     nextCase = 17;
                     continue decode;
                  case 17:
                     target[slot] = decoded;
                     target = table;
                     slot = 19;
                     encoded = "";
                     nextCase = 18;
                     continue decode;
                  case 18:
                     target[slot] = decoded;
                     target = table;
                     slot = 20;
                     encoded = "";
                     nextCase = 19;
                     continue decode;
                  case 19:
                     target[slot] = decoded;
                     target = table;
                     slot = 21;
                     encoded = "";
                     nextCase = 20;
                     continue decode;
                  case 20:
                     target[slot] = decoded;
                     target = table;
                     slot = 22;
                     encoded = "";
                     nextCase = 21;
                     continue decode;
                  case 21:
                     target[slot] = decoded;
                     target = table;
                     slot = 23;
                     encoded = "";
                     nextCase = 22;
                     continue decode;
                  case 22:
                     target[slot] = decoded;
                     target = table;
                     slot = 24;
                     encoded = "";
                     nextCase = 23;
                     continue decode;
                  case 23:
                     target[slot] = decoded;
                     target = table;
                     slot = 25;
                     encoded = "";
                     nextCase = 24;
                     continue decode;
                  case 24:
                     target[slot] = decoded;
                     target = table;
                     slot = 26;
                     encoded = "";
                     nextCase = 25;
                     continue decode;
                  case 25:
                     target[slot] = decoded;
                     target = table;
                     slot = 27;
                     encoded = "";
                     nextCase = 26;
                     continue decode;
                  case 26:
                     target[slot] = decoded;
                     target = table;
                     slot = 28;
                     encoded = "";
                     nextCase = 27;
                     continue decode;
                  case 27:
                     target[slot] = decoded;
                     // Only this last case assigns STRINGS, so the field is set only after all 29
                     // slots hold a value.
                     STRINGS = table;
                     break decode;
                  default:
                     target[slot] = decoded;
                     target = table;
                     slot = 1;
                     encoded = "";
                     nextCase = 0;
                     continue decode;
               }
            }
            decodedFlag = 0;
         }
      }
   }

   /**
    * Compiles an actuator device into a device store.
    * @param container the container holding the device
    * @param device the device to compile
    * @return the compiled store, or null if the device is not an actuator
    */
   @Override
   @SuppressWarnings("unchecked")
   public BSylkDeviceStore compile(BISylkContainer container, BSylkDevice device)
   {
      BSylkActuatorDevice compilingDevice;
      List<BSylkParam> filteredOutParams;
      List<BSylkParam> filteredInParams;

      // The same generator instance goes to addOutputRowsToSendTable and then to addGroupTable, so
      // whatever it accumulates while send rows are added is available when the group table is
      // built.
      BGroupIDGeneratorWithSendInterval groupTableIDGenerator = new BGroupIDGeneratorWithSendInterval(false, 50);

      BSylkDeviceStore deviceStore;

      if (!(device instanceof BSylkActuatorDevice))
      {
         // The message is the lexicon text under STRINGS[17] filled with the device's model tag,
         // and it is logged before any store is built.
         SylkDeviceLogger.getLogger().log(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(STRINGS[17], new String[] { device.getModel().getTag() }));
         return null;
      }
      else
      {
         compilingDevice = (BSylkActuatorDevice) device;
      }

      filteredOutParams = new ArrayList<BSylkParam>();
      filteredInParams = new ArrayList<BSylkParam>();
      // Filter the parameters
      for (BSylkParam param : device.getSylkParams(container))
      {
         // Parameters that are neither output nor input parameters fall through both checks and
         // take no part in compilation.
         if (param instanceof BSylkOutputParam)
         {
            filteredOutParams.add(param);
         }

         else if (param instanceof BSylkInputParam)
         {
            filteredInParams.add(param);
         }
      }

      // The steps below must keep this order: createFileStores has to run first so the file stores
      // and their tables exist, and lengths and offsets are summed from table sizes, so they are
      // computed only after all tables are filled.
      deviceStore = new BSylkDeviceStore();

      // Create all the files and tables for the device
      createFileStores(deviceStore, compilingDevice);
      // Add a send table row for each output parameter
      addOutputRowsToSendTable(groupTableIDGenerator, deviceStore, filteredOutParams);

      // Populate the group table
      addGroupTable(groupTableIDGenerator, container, deviceStore);
      
      //Populate the file descriptor table
      addFDTable(deviceStore, filteredInParams);
      
      // Update length values for file stores
      updateFilesLengthAndOffsets(deviceStore);
      
      // Host send entries go onto the container rather than into the device store, and are added
      // only once the store is complete.
      addHostSendEntries(container, device, filteredInParams);

      return deviceStore;
   }

   /**
    * Registers one host send entry per input parameter on the container, keyed by the device's
    * address ordinal and the parameter's host and Sylk PVIDs for its in slot; an empty list
    * registers nothing.
    */
   private void addHostSendEntries(BISylkContainer container, BSylkDevice device, List<BSylkParam> filteredInparams)
   {
      // The container setting is read once, so every entry added in one call uses the same form.
      boolean sendIntervalEnabled = container.isCustomDefinedSendIntervalEnabled();
      for(BSylkParam param: filteredInparams)
      {
         if(sendIntervalEnabled)
         {
            // The cast holds because compile puts only BSylkInputParam instances into this list;
            // the entry carries the poll interval and the send delta.
            container.addEntryToHostSendTable(device.getAddress().getOrdinal(), param.getHostPVID(BSylkInputParam.in),
                  param.getSylkPVID(BSylkInputParam.in), param.getPollInterval(), ((BSylkInputParam)param).getSenDelta());
         }
         else
         {
            // Without custom send intervals the entry gets 0 in place of the interval and delta.
            container.addEntryToHostSendTable(device.getAddress().getOrdinal(), param.getHostPVID(BSylkInputParam.in),
                  param.getSylkPVID(BSylkInputParam.in), 0);
         }
      }
   }

   /**
    * Adds one send-table row per output parameter, passing its Sylk and host PVIDs for the OUT
    * slot and its poll interval together with the shared generator; an empty list adds no rows.
    */
   private void addOutputRowsToSendTable(BGroupIDGeneratorWithSendInterval groupTableIDGenerator, BSylkDeviceStore deviceStore, List<BSylkParam> filteredOutParams)
   {
      // The send table is reached through the file store keyed STRINGS[14] and then the file-data
      // entry keyed STRINGS[13].
      BSylkDeviceTableData sendTableData = (BSylkDeviceTableData) ((BSylkDeviceFileStore) deviceStore.get(STRINGS[14])).getFileData().get(STRINGS[13]);

      for (BSylkParam param : filteredOutParams)
      {
         this.addRowToSendTable(groupTableIDGenerator, sendTableData, param.getSylkPVID(BSylkOutputParam.OUT), param.getHostPVID(BSylkOutputParam.OUT), param.getPollInterval());
      }
   }

   /**
    * Sets the first file's length and the table offsets that are stored as integer entries in the
    * second file's data, all from the current table sizes.
    */
   protected void updateFilesLengthAndOffsets(BSylkDeviceStore deviceStore)
   {
      int tableOffset = 0;
      // Set the first file's length from the sizes of its tables
      BSylkDeviceFileStore[] fileStores = deviceStore.getChildren(BSylkDeviceFileStore.class);
      // The file stores are indexed by position, so this relies on the child order that
      // createFileStores produced; only table-data children are counted, never scalar entries.
      BSylkDeviceTableData[] tables = fileStores[0].getFileData().getChildren(BSylkDeviceTableData.class);
      
      int fileLength = 0;
      // Sum up all the tables sizes
      for(int i=0; i<tables.length; i++)
      {
         // For example, tables of sizes 8 and 4 give a file length of 12, and a file with no
         // tables gets length 0.
         fileLength += tables[i].getSize();
      }
      fileStores[0].getFileData().setLength(fileLength);

      BSylkDeviceFileData deviceData = fileStores[1].getFileData();

      // Offsets within the second file, each after a fixed header and the preceding tables
      tableOffset = 14;
      deviceData.set(STRINGS[22], BInteger.make(tableOffset));

      // 14 + 6 = 20 is the base; tableOffset is not advanced again, so each later offset is 20
      // plus the sizes of the tables it lists.
      tableOffset += 6;
      deviceData.set(STRINGS[18], BInteger.make(tableOffset));

      // With a table of size 6 under STRINGS[26], this offset is 20 + 6 = 26.
      deviceData.set(STRINGS[19], BInteger.make(tableOffset + ((BSylkDeviceTableData) deviceData.get(STRINGS[26])).getSize()));

      // With tables of sizes 6 and 8 this gives 20 + 6 + 8 = 34.
      deviceData.set(STRINGS[23], BInteger.make(tableOffset + ((BSylkDeviceTableData) deviceData.get(STRINGS[20])).getSize()
            + ((BSylkDeviceTableData) deviceData.get(STRINGS[21])).getSize()));

      // Three table sizes are added here; for example sizes 6, 8 and 4 give 20 + 18 = 38.
      deviceData.set(STRINGS[24], BInteger.make(tableOffset + ((BSylkDeviceTableData) deviceData.get(STRINGS[27])).getSize()
            + ((BSylkDeviceTableData) deviceData.get(STRINGS[28])).getSize()
            + ((BSylkDeviceTableData) deviceData.get(STRINGS[25])).getSize()));
   }

   /**
    * Adds two file stores to deviceStore under keys STRINGS[10] and STRINGS[0], in that order, and
    * then sets the device descriptor; both file descriptors and the device descriptor carry the
    * device's address ordinal.
    */
   protected void createFileStores(BSylkDeviceStore deviceStore, BSylkActuatorDevice device)
   {
      int deviceAddress = device.getAddress().getOrdinal();

      // File descriptor file and file data
      BSylkDeviceFileDescriptor fdFileDescriptor = new BSylkDeviceFileDescriptor();
      // The first file is read-only, uses the 60-second poll constant, and holds the hardware
      // table.
      fdFileDescriptor.setInterval(POLL_INTERVAL_60_SEC);
      fdFileDescriptor.setDeviceAddress(deviceAddress);
      fdFileDescriptor.setReadOnly(1);
      fdFileDescriptor.setWriteOnly(0);
      fdFileDescriptor.setFileId(FILE_ID_0);

      BSylkDeviceFileStore fdfs = new BSylkDeviceFileStore();
      fdfs.setFileDescriptor(fdFileDescriptor);
      fdfs.setFileData(createHardwareFileData(deviceAddress));
      deviceStore.add(STRINGS[10], fdfs);

      // File descriptor 1 file
      BSylkDeviceFileDescriptor fdFileDescriptor1 = new BSylkDeviceFileDescriptor();
      fdFileDescriptor1.setDeviceAddress(deviceAddress);
      // The second file is write-only and uses the 30-second poll constant.
      fdFileDescriptor1.setInterval(POLL_INTERVAL_30_SEC);
      fdFileDescriptor1.setFileId(FILE_ID_1);
      fdFileDescriptor1.setReadOnly(0);
      fdFileDescriptor1.setWriteOnly(1);
      
      BSylkDeviceFileStore fdfs1 = new BSylkDeviceFileStore();
      fdfs1.setFileDescriptor(fdFileDescriptor1);
      
      // Create file data
      BSylkDeviceFileData dfd1 = fdfs1.getFileData();
      // Every scalar entry starts at 0 except the u32 entry under STRINGS[9], which starts at 4;
      // the u16 entries pass 2 as the fourth facet argument, while the u8 and u32 entries pass 1.
      dfd1.add(STRINGS[4], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
      dfd1.add(STRINGS[5], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
      dfd1.add(STRINGS[11], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
      dfd1.add(STRINGS[1], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
      dfd1.add(STRINGS[12], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
      dfd1.add(STRINGS[2], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null), null);
      dfd1.add(STRINGS[7], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null), null);
      dfd1.add(STRINGS[9], BInteger.make(4), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32, 0, 0, 1, null), null);
      // These three tables start with no rows.
      dfd1.add(STRINGS[3], new BSylkDeviceTableData());
      dfd1.add(STRINGS[8], new BSylkDeviceTableData());
      dfd1.add(STRINGS[6], new BSylkDeviceTableData());

      fdfs1.setFileData(dfd1);
      
      deviceStore.add(STRINGS[0], fdfs1);

      deviceStore.setSylkDeviceDescriptor(createDeviceDescriptor(deviceAddress));
   }

   /**
    * Builds an enabled, non-optional descriptor with major type 17 and minor type 0, matching the
    * device type 17 set in the hardware table entry.
    */
   private BSylkDeviceDescriptor createDeviceDescriptor(int deviceAddress)
   {
      BSylkDeviceDescriptor deviceDesc = new BSylkDeviceDescriptor();
      deviceDesc.setDeviceDisable(0);
      deviceDesc.setIsOptional(0);
      deviceDesc.setDeviceAddress(deviceAddress);
      deviceDesc.setDeviceTypeMajor(17);
      deviceDesc.setDeviceTypeMinor(0);
      
      return deviceDesc;
   }
   
   /**
    * Builds the first file's data: one table under STRINGS[15] holding a single hardware entry
    * under STRINGS[16], with type 17, model 1, firmware 1.1, bug revision 6, the given device
    * address and spare 0.
    */
   private BSylkDeviceFileData createHardwareFileData(int deviceAddress)
   {
      BSylkDeviceFileData dfd0Fd = new BSylkDeviceFileData();
      BZelenyHardwareTableEntry hCEntry = new BZelenyHardwareTableEntry();
      hCEntry.setDeviceType(17);
      hCEntry.setModelNumber(1);
      hCEntry.setFirmwareRevisionMajor(1);
      hCEntry.setFirmwareRevisionMinor(1);
      hCEntry.setFirmwareBugRevision(6);
      hCEntry.setAddress(deviceAddress);
      hCEntry.setSpare(0);
      BSylkDeviceTableData hCTable = new BSylkDeviceTableData();
      hCTable.add(STRINGS[16], hCEntry);
      dfd0Fd.add(STRINGS[15], hCTable);
      return dfd0Fd;
   }
}
