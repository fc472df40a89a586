package com.honeywell.sylk.proxy.file.stores;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BProxyFileDataStore holds the files (BSylkDeviceFileStore) of the devices of a proxy file, device by device.
 */
@NiagaraType
public class BProxyFileDataStore extends BVector
{
    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BProxyFileDataStore.class);

    /**
     * Writes the number of files, the length of their pointer table (two bytes each), the table (each file's
     * offset among the records) and each file's record.
     */
    public void encodeToByteArray(ByteBuffer byteBuffer)
    {
        BSylkDeviceFileStore[] files = getChildren(BSylkDeviceFileStore.class);
        byteBuffer.writeShort(files.length);
        // Two bytes per entry, because each pointer below is written with writeShort.
        byteBuffer.writeShort(files.length * 2);
        // Records go to a separate buffer so that each file's offset is known while the pointer
        // table is written. The records follow the whole table.
        ByteBuffer records = new ByteBuffer();
        // Records are little-endian whatever the byte order of byteBuffer.
        records.setBigEndian(false);
        for (BSylkDeviceFileStore file : files)
        {
            // The offset is taken before encoding, so it is where this file's record starts within
            // the records block. For example records of 10 and 6 bytes give pointers 0 and 10.
            byteBuffer.writeShort(records.getLength());
            file.encodeToByteArray(records);
        }
        byteBuffer.write(records.toByteArray());
    }
}
