/*
 * Decodes a binary firmware header into typed fields and exposes them through getters and setters.
 * The bytes come from the constructor or from setHeaderData, and both store a private copy. decode
 * reads that copy front to back in one pass, calls each setter in a fixed order, and then logs
 * every decoded value at INFO. Strings are read by a shared helper that consumes an exact byte
 * count, so fixed-width and length-prefixed text fields stay aligned with the fields that follow
 * them.
 */
package com.honeywell.devicemanager.util;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Logger;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.nre.util.TextUtil;

public class FirmwareHeaderParser {

    /**
     * Public, so other code can use the same logger; decode writes the raw header hex at FINEST,
     * decoded values at INFO and read failures at SEVERE.
     */
    public static final Logger LOG = Logger.getLogger("honeywellFirmwareDownload");

    private static final String LOG_CLASS_PREFIX = FirmwareHeaderParser.class.getSimpleName();

    /**
     * Raw bytes that decode reads. The no-arg constructor leaves this null until setHeaderData is
     * called, and getHeaderData would then throw a NullPointerException on the length access.
     */
    private byte[] headerData;
    private int headerLength;
    private int headerVersion;
    private long crc;
    private int fileSequence;

    private boolean fwUpdateRequired;
    private boolean includeHeader;

    private int firmwareFileLength;
    private String productTypeIdentifier;
    private String deviceTag;

    private int tagDataLength;
    private String tagData;

    private String mcuIdentifier;
    private String firmwareVersion;

    private int fwIdentifierDataLength;
    private String fwVersionIdentifier;

    private int fwFileHandlingCmdDataLen;
    private String fwFileHandlingCmd;

    private int fwLocationDataLength;
    private String fwLocationIdentifier;

    private int fwFileDownloadStatusDataLen;
    private String fwFileDownloadStatus;

    /**
     * Copies the array so later changes by the caller can't alter what decode reads; a null
     * argument throws NullPointerException from the length access.
     */
    public FirmwareHeaderParser(byte[] headerData) {
        this.headerData = Arrays.copyOf(headerData, headerData.length);
    }
    /**
     * Leaves every field at its default; call setHeaderData before decode or getHeaderData.
     */
    public FirmwareHeaderParser() {
    }

    public byte[] getHeaderData() {
        // Returns a copy so callers can't modify the stored bytes.
        return Arrays.copyOf(headerData, headerData.length);
    }

    public void setHeaderData(byte[] headerData) {
        this.headerData = Arrays.copyOf(headerData, headerData.length);
    }

    public int getFileSequence() {
        return fileSequence;
    }

    public void setFileSequence(int fileSequence) {
        this.fileSequence = fileSequence;
    }

    public boolean isFwUpdateRequired() {
        return fwUpdateRequired;
    }

    public void setFwUpdateRequired(boolean fwUpdateRequired) {
        this.fwUpdateRequired = fwUpdateRequired;
    }

    public boolean isIncludeHeader() {
        return includeHeader;
    }

    public void setIncludeHeader(boolean includeHeader) {
        this.includeHeader = includeHeader;
    }

    public int getFwFileHandlingCmdDataLen() {
        return fwFileHandlingCmdDataLen;
    }

    public void setFwFileHandlingCmdDataLen(int fwFileHandlingCmdDataLen) {
        this.fwFileHandlingCmdDataLen = fwFileHandlingCmdDataLen;
    }

    public String getFwFileHandlingCmd() {
        return fwFileHandlingCmd;
    }

    public void setFwFileHandlingCmd(String fwFileHandlingCmd) {
        this.fwFileHandlingCmd = fwFileHandlingCmd;
    }

    public int getFwFileDownloadStatusDataLen() {
        return fwFileDownloadStatusDataLen;
    }

    public void setFwFileDownloadStatusDataLen(int fwFileDownloadStatusDataLen) {
        this.fwFileDownloadStatusDataLen = fwFileDownloadStatusDataLen;
    }

    public String getFwFileDownloadStatus() {
        return fwFileDownloadStatus;
    }

    public void setFwFileDownloadStatus(String fwFileDownloadStatus) {
        this.fwFileDownloadStatus = fwFileDownloadStatus;
    }

    public int getHeaderLength() {
        return headerLength;
    }

    public void setHeaderLength(int headerLength) {
        this.headerLength = headerLength;
    }

    public long getCrc() {
        return crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public int getFirmwareFileLength() {
        return firmwareFileLength;
    }

    public void setFirmwareFileLength(int firmwareFileLength) {
        this.firmwareFileLength = firmwareFileLength;
    }

    public int getHeaderVersion() {
        return headerVersion;
    }

    public void setHeaderVersion(int headerVersion) {
        this.headerVersion = headerVersion;
    }

    public String getProductTypeIdentifier() {
        return productTypeIdentifier;
    }

    public void setProductTypeIdentifier(String productTypeIdentifier) {
        // Lowercases with Locale.ROOT so the stored value doesn't depend on the JVM's default
        // locale. A null argument throws NullPointerException, which decode never passes because
        // the string helper always returns a String.
        this.productTypeIdentifier = productTypeIdentifier.toLowerCase(Locale.ROOT);
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public int getTagDataLength() {
        return tagDataLength;
    }

    public void setTagDataLength(int tagDataLength) {
        this.tagDataLength = tagDataLength;
    }

    public String getTagData() {
        return tagData;
    }

    public void setTagData(String tagData) {
        this.tagData = tagData;
    }

    public String getMcuIdentifier() {
        return mcuIdentifier;
    }

    public void setMcuIdentifier(String mcuIdentifier) {
        this.mcuIdentifier = mcuIdentifier;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getFwIdentifierDataLength() {
        return fwIdentifierDataLength;
    }

    public void setFwIdentifierDataLength(int fwIdentifierDataLength) {
        this.fwIdentifierDataLength = fwIdentifierDataLength;
    }

    public String getFwVersionIdentifier() {
        return fwVersionIdentifier;
    }

    public void setFwVersionIdentifier(String fwVersionIdentifier) {
        this.fwVersionIdentifier = fwVersionIdentifier;
    }

    public int getFwLocationDataLength() {
        return fwLocationDataLength;
    }

    public void setFwLocationDataLength(int fwLocationDataLength) {
        this.fwLocationDataLength = fwLocationDataLength;
    }

    public String getFwLocationIdentifier() {
        return fwLocationIdentifier;
    }

    public void setFwLocationIdentifier(String fwLocationIdentifier) {
        this.fwLocationIdentifier = fwLocationIdentifier;
    }

    /**
     * Each setter runs as soon as its field is read. If a read fails partway, the fields before
     * the failure hold new values and the later ones keep whatever they held before.
     */
    public void decode() throws IOException {
        String LOG_MSG_PREFIX = MessageFormat.format("{0}.decode()", LOG_CLASS_PREFIX);
        ByteBuffer byteBuffer = new ByteBuffer(headerData);
        // The supplier form builds the hex dump only when FINEST is enabled.
        LOG.finest(()-> MessageFormat.format("{0}: Header Bytes: {1}", LOG_MSG_PREFIX, TextUtil.bytesToHexString(byteBuffer.toByteArray() )));
        // Widths of the three text fields that carry no length byte of their own.
        final int deviceTagByteLength = 8;
        final int mcuIdentifierByteLength = 4;
        final int firmwareVersionByteLength = 11;
        try {
            // Layout of the numeric block: header length at 0–1, version at 2, CRC at 3–6, file
            // sequence at 7, the two flags at 8 and 9, and firmware file length at 10–13, so
            // product type starts at offset 14.
            setHeaderLength(byteBuffer.readShort());
            setHeaderVersion(byteBuffer.readByte());
            setCrc(byteBuffer.readInt());
            setFileSequence(byteBuffer.readByte());
            // Only a byte equal to 1 sets the flag; 0 or any other value reads as false.
            setFwUpdateRequired(byteBuffer.readByte() == 1);
            setIncludeHeader(byteBuffer.readByte() == 1);
            setFirmwareFileLength(byteBuffer.readInt());
            // Product type is a single byte, lowercased by its setter. The device tag follows at
            // offsets 15–22 and the tag-data length byte is at 23.
            setProductTypeIdentifier(getStringFromByteBuffer(byteBuffer, 1));
            setDeviceTag(getStringFromByteBuffer(byteBuffer, deviceTagByteLength));
            setTagDataLength(byteBuffer.readByte());
            // The width comes from the length byte just read, so tag data and every later field
            // shift with that value; a length of 0 reads no bytes and yields an empty string.
            setTagData(getStringFromByteBuffer(byteBuffer, getTagDataLength()));
            setMcuIdentifier(getStringFromByteBuffer(byteBuffer, mcuIdentifierByteLength));
            setFirmwareVersion(getStringFromByteBuffer(byteBuffer, firmwareVersionByteLength));
            // The remaining four text fields share one layout: a single length byte followed by
            // that many bytes of text, with each text read right after its own length.
            setFwIdentifierDataLength(byteBuffer.readByte());
            setFwVersionIdentifier(getStringFromByteBuffer(byteBuffer, getFwIdentifierDataLength()));
            setFwFileHandlingCmdDataLen(byteBuffer.readByte());
            setFwFileHandlingCmd(getStringFromByteBuffer(byteBuffer, getFwFileHandlingCmdDataLen()));
            setFwLocationDataLength(byteBuffer.readByte());
            setFwLocationIdentifier(getStringFromByteBuffer(byteBuffer, getFwLocationDataLength()));
            setFwFileDownloadStatusDataLen(byteBuffer.readByte());
            setFwFileDownloadStatus(getStringFromByteBuffer(byteBuffer, getFwFileDownloadStatusDataLen()));

            // Reached only after every field has decoded; a failed read skips this and goes to the
            // catch below.
            LOG.info(() -> MessageFormat.format("Data Read from Header: HeaderLength: {0} Header Version: {1} CRC: {2} " +
                            "File Sequence: {3}" +
                            "FW Update Required: {4} Include Header {5} FW File Length: {6} " +
                            "Product Type Ident: {7} Device Tag: {8} Tag Data Length: {9} Tag Data: {10} " +
                            "MCU Identifier: {11} FW Version: {12} " +
                            "FW Ident Data Lenth {13} FW Version Location Ident: {14} " +
                            "FW Handling Cmd Data Len: {15} " +
                            "FW Handling Cmd: {16} FW Location Data Length: {17} " +
                            "FW Location Ident: {18} FW Download Status Data Length: {19} " +
                            "FW Download Status: {20}",
                    getHeaderLength(), getHeaderVersion(), getCrc(), getFileSequence(),
                    isFwUpdateRequired(), isIncludeHeader(), getFirmwareFileLength(),
                    getProductTypeIdentifier(), getDeviceTag(), getTagDataLength(), getTagData(),
                    getMcuIdentifier(), getFirmwareVersion(),
                    getFwIdentifierDataLength(), getFwVersionIdentifier(),
                    getFwFileHandlingCmdDataLen(), getFwFileHandlingCmd(),
                    getFwLocationDataLength(), getFwLocationIdentifier(),
                    getFwFileDownloadStatusDataLen(), getFwFileDownloadStatus())
            );
        } catch (IOException e) {
            // Logs the failure with the method prefix and rethrows the same exception so the
            // caller still sees it.
            LOG.severe(()-> MessageFormat.format("{0}:Exception occured while decoding header data: {1}", LOG_MSG_PREFIX,e));
            throw e;
        }
    }

    /**
     * Reads exactly lengthToBeRead bytes and casts each non-zero byte value to a char, one per
     * position. Zero bytes leave their slot as the default NUL char. trim then removes NULs and
     * whitespace from both ends but keeps any in the middle; for example, bytes 'A','B',0,0 with
     * length 4 give "AB".
     */
    private static String getStringFromByteBuffer(ByteBuffer byteBuffer, int lengthToBeRead) throws IOException {
        final char []builder = new char [lengthToBeRead];
        // The counter advances for every byte, zero or not, so the buffer always moves forward by
        // exactly lengthToBeRead and the next field starts in the right place.
        for(int i = 0 ; i < lengthToBeRead; ) {
            int data = byteBuffer.readByte();
            if (data == 0) {
                i++;
                continue;
            }
            builder[i] = (char) data;
            i++;
        }
        return new String(builder).trim();
    }
}
