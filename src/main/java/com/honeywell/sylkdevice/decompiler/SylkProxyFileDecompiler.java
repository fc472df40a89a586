/*
 * Parses a device proxy data buffer and reads TR42 settings out of it as little-endian floats.
 * splitBuffers cuts the input into a file-header section, a record pointer table and the record
 * data. getSylkDeviceProxyDataMap walks the 3-byte file headers against the record data to group
 * records by file. getFileData picks one record of one file, getTableData slices one table out of
 * that record, and the getTR42 methods read floats from that table. The static decodeFlag and
 * BSylkComponent.flowFlag are shared state: when decodeFlag is non-zero, loops here stop after
 * their first pass, and getTR42HomeScreen and getTR42DisplayType change these two flags.
 */
package com.honeywell.sylkdevice.decompiler;

import com.honeywell.sylkdevice.compiler.BTR42PVIDHolder;
import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.nre.util.ByteBuffer;

public class SylkProxyFileDecompiler {
  // Control flag; while non-zero, the record loops stop after their first pass
  public static int decodeFlag;
  /**
   * Takes the record at list index 2 of the given file, slices table 1 from it, and returns that
   * table's first float.
   */
  public static float getTR42TemperatureOffset(ByteBuffer deviceProxyDataByteBuffer, int proxyFileId) throws IOException
  {
    ByteBuffer calibrationRecBuf = newLittleEndianBuffer();
    byte[] calibrationRecData = getFileData(deviceProxyDataByteBuffer, proxyFileId, 2);
    calibrationRecData = getTableData(calibrationRecData, BSylkDeviceTypeEnum.tr42, 1);
    calibrationRecBuf.write(calibrationRecData);
    return calibrationRecBuf.readFloat();
  }

  public static float getTR42HumidityOffset(ByteBuffer deviceProxyDataByteBuffer, int proxyFileId) throws IOException
  {
    ByteBuffer calibrationRecBuf = newLittleEndianBuffer();
    byte[] calibrationRecData = getFileData(deviceProxyDataByteBuffer, proxyFileId, 2);
    calibrationRecData = getTableData(calibrationRecData, BSylkDeviceTypeEnum.tr42, 1);
    calibrationRecBuf.write(calibrationRecData);
    // The first float of table 1 is the temperature offset, so it is skipped and the next float
    // (bytes 4-7) is returned.
    calibrationRecBuf.readFloat();
    return calibrationRecBuf.readFloat();
  }

  /**
   * Uses table 2 of the same record. Each float is one setting, and the language setting's
   * position comes from its PVID modulo 2304.
   */
  public static float getTR42Language(ByteBuffer deviceProxyDataByteBuffer, int proxyFileId, BTR42PVIDHolder sylkPvidHolder) throws IOException
  {
    int dec = decodeFlag;
    float floatData= -1;

    byte[] recData = getFileData(deviceProxyDataByteBuffer, proxyFileId, 2);
    recData = getTableData(recData,BSylkDeviceTypeEnum.tr42, 2);

    ByteBuffer recDataByteBuf = newLittleEndianBuffer();
    recDataByteBuf.write(recData);

    // For example, a PVID of 2307 gives index 3, so the loop reads four floats and returns the
    // fourth (bytes 12-15). A negative PVID gives a negative index, the loop never runs, and -1 is
    // returned.
    int iterationCount = remainder(sylkPvidHolder.getLanguageSylkPvid(), 2304);

    // Read forward from the beginning of the table up to the record index
    for (int i = 0; i <= iterationCount; i++)
    {
      floatData = recDataByteBuf.readFloat();
      if (dec != 0)
      {
        break;
      }
    }
    return floatData;
  }

  /**
   * Gets the TR42 display unit.
   *
   * @param deviceProxyDataByteBuffer the device proxy data
   * @param proxyFileId               the proxy function file id
   * @param sylkPvidHolder            the TR42 PVID holder instance
   * @return the float read at the display unit's record index
   * @throws IOException if the proxy data cannot be read
   */
  public static float getTR42DisplayUnit(ByteBuffer deviceProxyDataByteBuffer, int proxyFileId, BTR42PVIDHolder sylkPvidHolder) throws IOException
  {
    int dec = decodeFlag;
    byte[] rcrDefDataArray = getFileData(deviceProxyDataByteBuffer, proxyFileId, 2);
    rcrDefDataArray = getTableData(rcrDefDataArray,BSylkDeviceTypeEnum.tr42, 2);

    ByteBuffer rcrDefDataBuffer = newLittleEndianBuffer();
    rcrDefDataBuffer.write(rcrDefDataArray);

    float tempUnit = -1;

    // The position is the temperature-unit PVID modulo 2304. While decodeFlag is non-zero, only
    // the first float is read, whatever the index.
    int recordIndex = remainder( sylkPvidHolder.getTempUnitSylkPvid(), 2304);
    // Advance to current temp unit record index from beginning of file
    for (int i = 0; i <= recordIndex; ++i) {
      tempUnit = rcrDefDataBuffer.readFloat();
      if (dec != 0) {
        break;
      }
    }
    return tempUnit;
  }

  /**
   * Java's % keeps the sign of the dividend, so -5 % 2304 is -5. That makes the callers' loops run
   * zero times and return their initial -1.
   */
  private static int remainder(int dividend, int divisor) {
    return dividend % divisor;
  }

  public static float getTR42HomeScreen(ByteBuffer deviceProxyDataByteBuffer, int proxyFileId, BTR42PVIDHolder sylkPvidHolder) throws IOException
  {
    int dec = decodeFlag;
    float floatData = -1;

    byte[] recData = getFileData(deviceProxyDataByteBuffer, proxyFileId, 2);
    recData = getTableData(recData,BSylkDeviceTypeEnum.tr42, 2);

    ByteBuffer recDataByteBuf = newLittleEndianBuffer();
    recDataByteBuf.write(recData);

    // The index is taken from the home-screen PVID.
    int iterationCount = remainder(sylkPvidHolder.getHomeScreenSylkPvid(), 2304);
    // Read forward from the beginning of the table up to the record index
    for (int i = 0; i <= iterationCount; i++)
    {
      floatData = recDataByteBuf.readFloat();
      if (dec != 0)
      {
        break;
      }
    }
    // decodeFlag is raised from the value captured on entry. Once it is non-zero, later calls to
    // any method here read only their first item.
    if (BSylkComponent.flowFlag)
    {
      decodeFlag = dec + 1;
    }
    return floatData;
  }

  public static float getTR42DisplayType(ByteBuffer deviceProxyDataByteBuffer, int proxyFileId, BTR42PVIDHolder sylkPvidHolder) throws IOException
  {
    int dec = decodeFlag;
    float floatData = -1;

    byte[] recData = getFileData(deviceProxyDataByteBuffer, proxyFileId, 2);
    recData = getTableData(recData,BSylkDeviceTypeEnum.tr42, 2);

    ByteBuffer recDataByteBuf = newLittleEndianBuffer();
    recDataByteBuf.write(recData);

    // The index is taken from the set-point type PVID.
    int iterationCount = remainder(sylkPvidHolder.getTempSetPointTypeSylkPvid(),2304);
    // Read forward from the beginning of the table up to the record index
    for (int i = 0; i <= iterationCount; i++)
    {
      floatData = recDataByteBuf.readFloat();

      if (dec != 0)
      {
        // Flipping flowFlag here decides whether the next getTR42HomeScreen call raises
        // decodeFlag.
        BSylkComponent.flowFlag = !BSylkComponent.flowFlag;
        break;
      }
    }
    return floatData;
  }

  /**
   * A record for these four device types holds a short table count at offset 4, followed from
   * offset 6 by a list of shorts. Table n starts at the short at 6+2(n-1) and ends at the short at
   * 6+2n. Any table number above the count gives an empty array, and any other device type gives
   * null.
   */
  public static byte[] getTableData(byte[] theRecord, BSylkDeviceTypeEnum sylkDeviceType, int tableEntry) throws IOException {
    ByteBuffer recordBuffer = newLittleEndianBuffer();
    recordBuffer.write(theRecord);

    if (sylkDeviceType.equals(BSylkDeviceTypeEnum.tr42) || sylkDeviceType.equals(BSylkDeviceTypeEnum.tr50_3D) ||
        sylkDeviceType.equals(BSylkDeviceTypeEnum.tr50_5N) || sylkDeviceType.equals(BSylkDeviceTypeEnum.tr50_5D))
    {
      recordBuffer.seek(4);
      short numOfMenus = recordBuffer.readShort();
      if (tableEntry <= numOfMenus)
      {
        // For tableEntry 2, the end offset is read at 10 and the start offset at 8, so the slice
        // is [start, end).
        recordBuffer.seek(6 + (tableEntry * 2));
        short menuEnd = recordBuffer.readShort();
        recordBuffer.seek(6 + ((tableEntry * 2) - 2));
        short menuStart = recordBuffer.readShort();
        int length = menuEnd - menuStart;
        // If the end offset is below the start offset, the length is negative and this throws, as
        // it does when the slice runs past the record.
        checkRange(menuStart, length, recordBuffer.getLength());
        recordBuffer.seek(menuStart);
        byte[] info = new byte[length];
        recordBuffer.read(info, 0, length);
        return info;
      }
      else
      {
        return new byte[0];
      }
    }

    return null;
  }

  /**
   * The whole map is rebuilt on every call. The first header byte is the file number, and
   * firmwareMajorVer is used as the index into that file's record list.
   */
  public static byte[] getFileData(ByteBuffer deviceProxyDataBuf, int proxyFileNumber, int firmwareMajorVer) throws IOException {
    int dec = decodeFlag;
    byte[] key;
    Map<byte[], List<byte[]>> sylkDeviceProxyDataMap = getSylkDeviceProxyDataMap(deviceProxyDataBuf);
    for (Iterator<byte[]> iterator1 = sylkDeviceProxyDataMap.keySet().iterator();iterator1.hasNext();)
    {
      key = iterator1.next();
      List<byte[]> fileRecData = sylkDeviceProxyDataMap.get(key);
      // A byte is compared with the int here, so a header byte is read as signed. HashMap
      // iteration order is not insertion order, so if two headers share a file number, the one
      // returned is not fixed.
      if (key[0] != proxyFileNumber) {
        if (dec != 0) {
          break;
        }

      }
      else
        return fileRecData.get(firmwareMajorVer);
    }
    // When no header matches, or decodeFlag stops the loop at the first mismatch, the result is
    // null.
    return null;
  }

  /**
   * Fourteen 3-byte headers are read one after another from section 0. Each header gives a record
   * count, and that many records are taken one after another from section 2. The pointer table in
   * section 1 is not used.
   */
  public static Map<byte[], List<byte[]>> getSylkDeviceProxyDataMap(ByteBuffer deviceProxyDataBuf) throws IOException {
    int dec = decodeFlag;
    ByteBuffer[] decompiledProxyByteBuffers = splitBuffers(deviceProxyDataBuf);
    ByteBuffer filesAndRecordsBuf = decompiledProxyByteBuffers[0];
    ByteBuffer recordsBuf = decompiledProxyByteBuffers[2];
    Map<byte[], List<byte[]>> proxyFileRecordsMap = new HashMap();
    int recHeadersStartPtr = 0;
    int recStartPtr = 0;
    for (int i = 0; i < 14; i++)
    {
      byte[] recordHeader = new byte[3];
      filesAndRecordsBuf.seek(0);
      filesAndRecordsBuf.seek(recHeadersStartPtr);
      filesAndRecordsBuf.read(recordHeader, 0, 3);
      recHeadersStartPtr += 3;
      // An unknown header type gives -1, so the inner loop never runs and the file maps to an
      // empty list.
      int numOfRecordsForEachProxyFile = getRecordCount(recordHeader);
      List<byte[]> proxyFileRecords = new ArrayList<byte[]>();
      for (int j = 0; j < numOfRecordsForEachProxyFile; j++)
      {
        recordsBuf.seek(recStartPtr);
        recordsBuf.seek(recStartPtr + 2);
        int recordsDataLength = recordsBuf.readShort();

        // The stored length covers only the payload. The extra 4 bytes cover the two bytes before
        // the length field and the field itself. For example, a length field of 10 at offset 0
        // copies 14 bytes, and the next record starts at 14.
        recordsDataLength += 4;
        checkRange(recStartPtr, recordsDataLength, recordsBuf.getLength());
        byte[] recordData = new byte[recordsDataLength];
        recordsBuf.seek(0);
        recordsBuf.seek(recStartPtr);
        recordsBuf.read(recordData, 0, recordsDataLength);
        recStartPtr += recordsDataLength;
        proxyFileRecords.add(recordData);

        if (dec != 0)
          break;
      }
      // byte[] keys use identity hashing, so entries can be looked up only through the same array
      // instance, as getFileData does by iterating the key set.
      proxyFileRecordsMap.put(recordHeader, proxyFileRecords);
      if (dec != 0) {
        break;
      }
    }
    return proxyFileRecordsMap;
  }

  /**
   * Maps a header's record type to how many records that file holds. Any type not listed returns
   * -1.
   */
  private static int getRecordCount(byte[] fileRec) {
    int recordType = getRecordType(fileRec);
    if (recordType == -1) {
      return -1;
    }
    if ((recordType == 16) || (recordType == 13) || (recordType == 11)) {
      return 6;
    }
    if (recordType == 5) {
      return 4;
    }
    if (recordType == 1) {
      return 3;
    }
    if (recordType == 15) {
      return 2;
    }
    if ((recordType == 21) || (recordType == 19) || (recordType == 22) || (recordType == 20)) {
      return 4;
    }
    if ((recordType == 23) || (recordType == 24)) {
      return 4;
    }
    if (recordType == 25) {
      return 5;
    }

    return -1;
  }

  /**
   * Layout: the short at bytes 2-3 is the length L of section 0, which starts at 4. The short at
   * 4+L+2 is the pointer-table length P, and the table starts at 4+L+4. Everything after it is
   * record data. For example, with L=42 and P=20, section 0 is bytes 4-45, P is read at 48, the
   * pointers are bytes 50-69, and the records start at 70.
   */
  private static ByteBuffer[] splitBuffers(ByteBuffer deviceProxyDataBuf) throws IOException {
    ByteBuffer[] proxyDeviceByteBuffers = new ByteBuffer[3];

    deviceProxyDataBuf.seek(2);
    short lengthOfFilesAndRecords = deviceProxyDataBuf.readShort();
    // This checks that section 0 and the following pointer-length field both fit. A negative L is
    // rejected here.
    checkRange(4, lengthOfFilesAndRecords + 2 + 2, deviceProxyDataBuf.getLength());
    byte[] filesAndRecords = new byte[lengthOfFilesAndRecords];
    deviceProxyDataBuf.seek(0);
    deviceProxyDataBuf.seek(4);
    deviceProxyDataBuf.read(filesAndRecords, 0, lengthOfFilesAndRecords);

    deviceProxyDataBuf.seek(4 + lengthOfFilesAndRecords + 2);
    short lengthOfRecPointerTable = deviceProxyDataBuf.readShort();
    checkRange(4 + lengthOfFilesAndRecords + 2 + 2, lengthOfRecPointerTable, deviceProxyDataBuf.getLength());
    byte[] recPtrs = new byte[lengthOfRecPointerTable];
    deviceProxyDataBuf.seek(0);
    deviceProxyDataBuf.seek(4 + lengthOfFilesAndRecords + 2 + 2);
    deviceProxyDataBuf.read(recPtrs, 0, lengthOfRecPointerTable);

    int restOfFileLength = deviceProxyDataBuf.getLength() - (4 + lengthOfFilesAndRecords + 2 + 2 + lengthOfRecPointerTable);
    byte[] restOfFile = new byte[restOfFileLength];
    deviceProxyDataBuf.seek(0);
    deviceProxyDataBuf.seek(4 + lengthOfFilesAndRecords + 2 + 2 + lengthOfRecPointerTable);
    deviceProxyDataBuf.read(restOfFile, 0, restOfFileLength);

    proxyDeviceByteBuffers[0] = new ByteBuffer(filesAndRecords);
    proxyDeviceByteBuffers[0].setBigEndian(false);
    proxyDeviceByteBuffers[1] = new ByteBuffer(recPtrs);
    proxyDeviceByteBuffers[1].setBigEndian(false);
    proxyDeviceByteBuffers[2] = new ByteBuffer(restOfFile);
    proxyDeviceByteBuffers[2].setBigEndian(false);

    return proxyDeviceByteBuffers;
  }

  /**
   * Header bytes 1 and 2 together select the record type, while byte 0 holds the file number.
   */
  private static int getRecordType(byte[] fileRec) {
    if ((fileRec[1] == 3) && (fileRec[2] == 20)) {
      return 16;
    }
    if ((fileRec[1] == 3) && (fileRec[2] == 15)) {
      return 13;
    }
    if ((fileRec[1] == 3) && (fileRec[2] == 10)) {
      return 11;
    }
    if ((fileRec[1] == 15) && (fileRec[2] == 10)) {
      return 5;
    }
    if ((fileRec[1] == 14) && (fileRec[2] == 10)) {
      return 1;
    }
    if ((fileRec[1] == 1) && (fileRec[2] == 0)) {
      return 15;
    }
    if ((fileRec[1] == 14) && (fileRec[2] == 15)) {
      return 19;
    }
    if ((fileRec[1] == 14) && (fileRec[2] == 25)) {
      return 20;
    }
    if ((fileRec[1] == 14) && (fileRec[2] == 20)) {
      return 21;
    }
    if ((fileRec[1] == 14) && (fileRec[2] == 30)) {
      return 22;
    }
    if ((fileRec[1] == 15) && (fileRec[2] == 15)) {
      return 23;
    }
    if ((fileRec[1] == 3) && (fileRec[2] == 16)) {
      return 25;
    }
    return -1;
  }

  /**
   * Every multi-byte read in this class is little-endian, so each buffer must go through this
   * setting before readShort or readFloat.
   */
  private static ByteBuffer newLittleEndianBuffer() {
    ByteBuffer little = new ByteBuffer();
    little.setBigEndian(false);
    return little;
  }

  private static void checkRange(int offset, int length, int available) throws IOException {
    // The long addition keeps a large offset plus length from wrapping to a negative int and
    // passing the check.
    if (offset < 0 || length < 0 || (long) offset + length > available) {
      throw new IOException("Invalid proxy data length " + length + " at offset " + offset);
    }
  }
}
