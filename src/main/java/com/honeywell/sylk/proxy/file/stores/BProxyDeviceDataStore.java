package com.honeywell.sylk.proxy.file.stores;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BProxyDeviceDataStore holds the descriptors (BSylkDeviceDescriptor) of the devices of a proxy file, in the order of their files.
 */
@NiagaraType
public class BProxyDeviceDataStore extends BVector
{
    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BProxyDeviceDataStore.class);

    /** Writes the number of devices, the length of their descriptors (three bytes each) and the descriptors. */
    public void encodeToByteArray(ByteBuffer byteBuffer)
    {
        // Only children of this type are counted and written.
        BSylkDeviceDescriptor[] devices = getChildren(BSylkDeviceDescriptor.class);
        byteBuffer.writeShort(devices.length);
        // Each descriptor must encode to exactly three bytes for this length to match the bytes
        // that follow; for example 4 devices write 4, then 12.
        byteBuffer.writeShort(devices.length * 3);
        for (BSylkDeviceDescriptor device : devices)
        {
            device.encodeToByteArray(byteBuffer);
        }
    }
}
