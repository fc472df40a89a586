/*
 * Builds firmware files byte by byte and feeds them to FirmwareDownloadHelper.parseFile. It then
 * checks the header fields the parser reads and, after extractFirmwareDetails, the firmware
 * details in the helper's download vector. The body buffer is a field shared by text, field and
 * firmwareFile, and each test builds at most one file with it. The second test checks that files
 * with a bad CRC, or too short to hold their header, give null and leave the binary vector empty.
 */
package com.honeywell.devicemanager.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.honeywell.devicemanager.enums.BFwProtocolEnum;
import com.honeywell.devicemanager.enums.BHonProductType;
import com.honeywell.devicemanager.enums.BMemoryLocationTypeEnum;
import com.honeywell.devicemanager.firmware.BFirmwareDetails;
import com.honeywell.devicemanager.firmware.BMemoryStructContainer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

/** A firmware file built byte by byte, parsed and turned into firmware details as the download helper does. */
class FirmwareHeaderParserTest
{
  /**
   * Collects everything after the first 7 bytes of the file. It is never reset, so a second
   * firmwareFile call in one test would append to the first file's bytes.
   */
  private final ByteArrayOutputStream body = new ByteArrayOutputStream();

  /**
   * Writes s as ASCII and pads with zero bytes up to length. For example, "CIPER" in 8 gives 5
   * letters and 3 zeros. A string longer than length is written whole with no padding.
   */
  private void text(String s, int length)
  {
    byte[] b = s.getBytes(StandardCharsets.US_ASCII);
    body.write(b, 0, b.length);
    for (int i = b.length; i < length; i++)
    {
      body.write(0);
    }
  }

  private void field(String s)
  {
    // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so the length byte wraps for
    // strings longer than 255 characters.
    body.write(s.length());
    text(s, s.length());
  }

  /** Header length, version, CRC over all but the first 7 and the last byte, then the header fields and the payload. */
  private byte[] firmwareFile(String tagData, boolean badCrc)
  {
    body.write(1);            // file sequence
    body.write(1);            // firmware update required
    body.write(0);            // header not included in the copy
    body.write(new byte[] { 0, 0, 0, 4 }, 0, 4);
    text("F", 1);
    text("CIPER", 8);
    field(tagData);
    text("ARM7", 4);
    text("1.2.3", 11);
    // These four fields follow in the order the first test reads them back: 85 as the version
    // location, 0x20 as the file handling command location and 3 as the firmware location.
    // bac:13:7 is not checked.
    field("bac:2:85");
    field("mod:11:0x20");
    field("bac:0:3");
    field("bac:13:7");
    // The length is taken before the payload is appended, so it covers the header fields but not
    // "DATA".
    int headerLength = body.size() + 5;
    text("DATA", 4);
    byte[] rest = body.toByteArray();
    // The 7 leading bytes hold the header length big-endian in bytes 0 and 1, the version 1 in
    // byte 2 and the CRC in bytes 3 to 6.
    byte[] file = new byte[7 + rest.length];
    file[0] = (byte)(headerLength >> 8);
    file[1] = (byte)headerLength;
    file[2] = 1;
    System.arraycopy(rest, 0, file, 7, rest.length);
    CRC32 crc = new CRC32();
    // The CRC skips the 7 leading bytes and the final byte, so with "DATA" last, the final A lies
    // outside it.
    crc.update(file, 7, file.length - 8);
    // Adding 1 to the correct CRC gives a value that cannot match, which is the bad-CRC case.
    long value = crc.getValue() + (badCrc ? 1 : 0);
    for (int i = 0; i < 4; i++)
    {
      // The CRC is stored big-endian: i = 0 shifts by 24 to put the top byte in file[3], and i = 3
      // shifts by 0 to put the lowest byte in file[6].
      file[3 + i] = (byte)(value >> (24 - 8 * i));
    }
    return file;
  }

  @Test
  void headerLocationsOfEveryProtocolBecomeFirmwareDetails()
  {
    FirmwareDownloadHelper helper = new FirmwareDownloadHelper();
    // The header's "F" comes back from the parser as "f", and the BHonProductType.u passed in is
    // replaced by f in the details.
    FirmwareHeaderParser parser = helper.parseFile("ciper.bin", firmwareFile("bac:1:5;syk:13:0x64;mod:12:20", false), BHonProductType.u);
    assertEquals("bac:1:5;syk:13:0x64;mod:12:20", parser.getTagData());
    assertEquals("f", parser.getProductTypeIdentifier());
    assertEquals("CIPER", parser.getDeviceTag());
    assertEquals("1.2.3", parser.getFirmwareVersion());
    assertEquals(1, parser.getFileSequence());

    HashMap<String, FirmwareHeaderParser> parsed = new HashMap<>();
    parsed.put("ciper.bin", parser);
    helper.extractFirmwareDetails(parsed);
    BFirmwareDetails details = (BFirmwareDetails)helper.getFwDownloadVector().get("ciper");
    assertEquals("FIELD_CIPER_1.2.3", details.getFileName());
    assertEquals(BHonProductType.f, details.getProductTypeIdentifier());

    // Each tag data entry reads protocol:location type:address. bac, syk and mod fill the BACnet,
    // Sylk and Modbus structs, syk becomes the slk protocol, and 0x64 is read as hex 100.
    BMemoryStructContainer tag = details.getDeviceTagLocation();
    assertEquals(BFwProtocolEnum.bac, tag.getBacnetMemoryStruct().getProtocolType());
    assertEquals(BMemoryLocationTypeEnum.dev, tag.getBacnetMemoryStruct().getMemoryLocationType());
    assertEquals(5, tag.getBacnetMemoryStruct().getAddress());
    assertEquals(BFwProtocolEnum.slk, tag.getSylkMemoryStruct().getProtocolType());
    assertEquals(BMemoryLocationTypeEnum.pv, tag.getSylkMemoryStruct().getMemoryLocationType());
    assertEquals(0x64, tag.getSylkMemoryStruct().getAddress());
    assertEquals(BFwProtocolEnum.mod, tag.getModbusMemoryStruct().getProtocolType());
    assertEquals(BMemoryLocationTypeEnum.coil, tag.getModbusMemoryStruct().getMemoryLocationType());
    assertEquals(20, tag.getModbusMemoryStruct().getAddress());
    assertEquals(85, details.getFwVersionLocation().getBacnetMemoryStruct().getAddress());
    assertEquals(0x20, details.getFwFileHandlingCommandLocation().getModbusMemoryStruct().getAddress());
    assertEquals(3, details.getFwLocation().getBacnetMemoryStruct().getAddress());
  }

  @Test
  void fileWithWrongCrcOrNoHeaderIsLeftOut()
  {
    FirmwareDownloadHelper helper = new FirmwareDownloadHelper();
    assertNull(helper.parseFile("ciper.bin", firmwareFile("bac:1:5", true), BHonProductType.u));
    // 0x10 0x10 gives a header length of 4112, far past the end of a 3-byte array.
    assertNull(helper.parseFile("old.bin", new byte[] {0x10, 0x10, 1}, BHonProductType.u), "a header length past the end");
    assertNull(helper.parseFile("old.bin", new byte[] {1}, BHonProductType.u), "shorter than the length field");
    // None of the rejected files reaches the binary vector.
    assertEquals(0, helper.getFwBinaryVector().getSlotCount());
  }
}
