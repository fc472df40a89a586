/*
 * Builds the byte payload of an IP address You-Are message. encode writes, in little-endian order,
 * the model name, serial number, device instance ID, a tag byte, a port count and each port entry.
 * It then wraps the result behind a tag of 101 and a one-byte length. encode reads only the model
 * name, serial number, instance ID and port list; the single-port fields are held and returned
 * through their accessors. A helper turns a dotted IPv4 string into four bytes.
 */
package com.honeywell.irmnano.protocol.ip;

import com.honeywell.irmnano.network.YouAreMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.baja.nre.util.ByteBuffer;

/**
 * This class follows the format of the IP Address UPT/ You-Are Message payload.
 * The class has the payload format, and uses encode() to encode
 * the message.
 */
public class IPAddressUPTYouAreMessage implements YouAreMessage
{
    private String      modelName;
    private String      serialNumber;
    private int         deviceInstanceID;
    
    /**
     * Inner tag byte written after the device instance ID; the outer wrapper in encode uses 101
     * instead.
     */
    private static final byte APPLICATION_TAG = 0x62 ;
    
    private int         numberOfPorts;
    private int         portType;
    private int         portStatus;
    private int         portAddressVersion;
    private int         portAddressType;
    private int         portAddressStatus;
    private String      portIPAddress;
    private String      portSubnetMask;
    private String      portDefaultGateway;
    /**
     * This object owns the list: both its getter and its setter copy it, so changes made outside
     * never alter what encode writes.
     */
    private List<IPPortConfigurationStruct> portConfigurationList = new ArrayList<IPPortConfigurationStruct>();

    public IPAddressUPTYouAreMessage() {}
    
    @Override
    public byte[] encode()
    {
        ByteBuffer byteBuffer = new ByteBuffer();
        // Little-endian means the instance ID is written low byte first, for example 1000 (0x3E8)
        // becomes E8 03 00 00.
        byteBuffer.setBigEndian(false);
        
        byteBuffer.write (getFRStringBytes(getModelName()));
        byteBuffer.write(getFRStringBytes(getSerialNumber()));
        byteBuffer.writeInt(getDeviceInstanceID());
        byteBuffer.writeByte(getApplicationtag());
        // The port count is the number of port entries that follow.
        byteBuffer.writeByte(portConfigurationList.size());
        for (IPPortConfigurationStruct pc : portConfigurationList) {
            // Port entries are appended in list order, each with its own encoding.
            byteBuffer.write(pc.encode().toByteArray());
        }
        ByteBuffer bfWithApplicationTagAndLength = new ByteBuffer();
        bfWithApplicationTagAndLength.setBigEndian(false);
        // APPLICATION TAG
        bfWithApplicationTagAndLength.writeByte(101);
        // The length is a single byte counting only the inner payload, not the tag or the length
        // byte itself, so a 40-byte payload yields 101, 40, then the 40 bytes; one byte covers up
        // to 255.
        bfWithApplicationTagAndLength.writeByte(byteBuffer.getLength());
        bfWithApplicationTagAndLength.write(byteBuffer.toByteArray());
        
        return bfWithApplicationTagAndLength.toByteArray();
    }
            
    public String getModelName()
    {
        return modelName;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public int getDeviceInstanceID()
    {
        return deviceInstanceID;
    }

    public void setDeviceInstanceID(int deviceInstanceID)
    {
        this.deviceInstanceID = deviceInstanceID;
    }

    public int getNumberOfPorts()
    {
        return numberOfPorts;
    }

    public void setNumberOfPorts(int numberOfPorts)
    {
        this.numberOfPorts = numberOfPorts;
    }

    public int getPortType()
    {
        return portType;
    }

    public void setPortType(int portType)
    {
        this.portType = portType;
    }

    public int getPortStatus()
    {
        return portStatus;
    }

    public void setPortStatus(int portStatus)
    {
        this.portStatus = portStatus;
    }

    public int getPortAddressType()
    {
        return portAddressType;
    }

    public void setPortAddressType(int portAddressType)
    {
        this.portAddressType = portAddressType;
    }

    public int getPortAddressStatus()
    {
        return portAddressStatus;
    }

    public void setPortAddressStatus(int portAddressStatus)
    {
        this.portAddressStatus = portAddressStatus;
    }

    public String getPortIPAddress()
    {
        return portIPAddress;
    }

    public void setPortIPAddress(String portIPAddress)
    {
        this.portIPAddress = portIPAddress;
    }

    public String getPortSubnetMask()
    {
        return portSubnetMask;
    }

    public void setPortSubnetMask(String portSubnetMask)
    {
        this.portSubnetMask = portSubnetMask;
    }

    public String getPortDefaultGateway()
    {
        return portDefaultGateway;
    }

    public void setPortDefaultGateway(String portDefaultGateway)
    {
        this.portDefaultGateway = portDefaultGateway;
    }

    public static byte getApplicationtag()
    {
        return APPLICATION_TAG;
    }

    public int getPortAddressVersion()
    {
        return portAddressVersion;
    }

    public void setPortAddressVersion(int portAddressVersion)
    {
        this.portAddressVersion = portAddressVersion;
    }

    public List<IPPortConfigurationStruct> getPortConfigurationList()
    {
        // Returns a copy, so callers cannot add ports to the encoded list through it.
        return new ArrayList<IPPortConfigurationStruct>(portConfigurationList);
    }

    public void setPortConfigurationList(List<IPPortConfigurationStruct> portConfigurationList)
    {
        // Stores a copy of the given list; a null list makes the ArrayList copy constructor throw
        // a NullPointerException.
        this.portConfigurationList = new ArrayList<IPPortConfigurationStruct>(portConfigurationList);
    }
    
    public static byte[] getBytesFromIPv4AddressString(String str)
    {
        ByteBuffer byteBuffer = new ByteBuffer();
        StringTokenizer stringTokenizer = new StringTokenizer( str, ".");
        stringTokenizer.hasMoreTokens();
        byteBuffer.writeByte(Integer.parseInt(stringTokenizer.nextToken()));
        stringTokenizer.hasMoreTokens();
        byteBuffer.writeByte(Integer.parseInt(stringTokenizer.nextToken()));
        stringTokenizer.hasMoreTokens();
        byteBuffer.writeByte(Integer.parseInt(stringTokenizer.nextToken()));
        stringTokenizer.hasMoreTokens();
        byteBuffer.writeByte(Integer.parseInt(stringTokenizer.nextToken()));
        
        return byteBuffer.toByteArray();
              
    }
}
