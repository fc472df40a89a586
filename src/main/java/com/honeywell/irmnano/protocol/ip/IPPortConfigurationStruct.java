package com.honeywell.irmnano.protocol.ip;

import javax.baja.nre.util.ByteBuffer;

/**
 * One port's settings in an IP-address You-Are message: type, status, address version, type and
 * status, then the IPv4 address, subnet mask and default gateway.
 */
public class IPPortConfigurationStruct
{
    /**
     * Each port encodes as five single bytes and then three four-byte addresses, which is 17 bytes
     * per port.
     */
    private final int[] header;
    private final String[] addresses;

    public IPPortConfigurationStruct(int portType, int portStatus, int addressVersion, int addressType, int addressStatus,
        String ipAddress, String subnetMask, String defaultGateway)
    {
        header = new int[] { portType, portStatus, addressVersion, addressType, addressStatus };
        addresses = new String[] { ipAddress, subnetMask, defaultGateway };
    }

    public ByteBuffer encode()
    {
        ByteBuffer byteBuffer = new ByteBuffer();
        byteBuffer.setBigEndian(false);
        for (int b : header)
        {
            // writeByte keeps only the low eight bits of each header value.
            byteBuffer.writeByte(b);
        }
        for (String address : addresses)
        {
            // All three addresses must be dotted IPv4 strings, or the parse throws.
            byteBuffer.write(IPAddressUPTYouAreMessage.getBytesFromIPv4AddressString(address));
        }
        return byteBuffer;
    }
}
