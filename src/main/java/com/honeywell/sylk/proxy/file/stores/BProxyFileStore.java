/*
 * Groups a device data store, a file descriptor store and a file data store as three properties of
 * one Niagara vector, and writes them into a single ByteBuffer. encodeToByteArray always runs the
 * stores in the same order: device data, then descriptors, then file data. Before encoding it
 * reads the static header dirty flag of the descriptor store. After encoding it flips the static
 * toggle flag on BSylkComponent if that reading was non-zero.
 */
package com.honeywell.sylk.proxy.file.stores;

import com.honeywell.sylkdevice.configuration.BSylkComponent;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BProxyFileStore is the proxy file store vector holding the device data, file descriptor and file data stores.
 */

@NiagaraType
@NiagaraProperties(
        {@NiagaraProperty(name = "deviceDataStore", type = "BProxyDeviceDataStore" ,defaultValue = "new BProxyDeviceDataStore()"),
                @NiagaraProperty(name = "fileDescriptorStore", type = "BProxyFileDescriptorStore" ,defaultValue = "new BProxyFileDescriptorStore()"),
                @NiagaraProperty(name = "fileDataStore", type = "BProxyFileDataStore" ,defaultValue = "new BProxyFileDataStore()")})
public class BProxyFileStore extends BVector
{

	// Each getter casts the stored value to its store type, so a value of another type set on the
	// slot makes the getter throw ClassCastException.
	public BProxyDeviceDataStore getDeviceDataStore() { return (BProxyDeviceDataStore)get(deviceDataStore); }
	public void setDeviceDataStore(BProxyDeviceDataStore v) { set(deviceDataStore, v, null); }

	public BProxyFileDescriptorStore getFileDescriptorStore() { return (BProxyFileDescriptorStore)get(fileDescriptorStore); }
	public void setFileDescriptorStore(BProxyFileDescriptorStore v) { set(fileDescriptorStore, v, null); }

	public BProxyFileDataStore getFileDataStore() { return (BProxyFileDataStore)get(fileDataStore); }
	public void setFileDataStore(BProxyFileDataStore v) { set(fileDataStore, v, null); }

    //////////////////////////////////////////////////////////////
    // Property
    //////////////////////////////////////////////////////////////

	/*-[[?BEGIN,{prop:"deviceDataStore"},{prop:"fileDescriptorStore"},{prop:"fileDataStore"}]]@*/
	public static final Property deviceDataStore = newProperty(0, new BProxyDeviceDataStore(),null);
	public static final Property fileDescriptorStore = newProperty(0, new BProxyFileDescriptorStore(),null);
	public static final Property fileDataStore = newProperty(0, new BProxyFileDataStore(),null);
    /*-[[?END]]@*/

    //////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }

    /*-[[@TYPE]]@*/
    public static final Type TYPE = Sys.loadType(BProxyFileStore.class);
    /*-[[@?END]]@*/

    //////////////////////////////////////////////////////////////
    // Encoding
    //////////////////////////////////////////////////////////////
    public void encodeToByteArray(ByteBuffer byteBuffer)
    {
        // Read before any store encodes, so the toggle decision uses the flag as it stood when
        // this call began, even if an encoder changes it.
        int dirtyFlag = BProxyFileDescriptorStore.headerDirtyFlag;
        // All three stores append to the same buffer, so swapping these calls changes the byte
        // order of the result.
        getDeviceDataStore().encodeToByteArray(byteBuffer);
        getFileDescriptorStore().encodeToByteArray(byteBuffer);
        getFileDataStore().encodeToByteArray(byteBuffer);
        if (dirtyFlag != 0)
        {
            // This flips the flag rather than setting it, so two dirty encodes in a row put
            // toggleFlag back to its earlier value. headerDirtyFlag is not cleared here, so every
            // later encode flips it again while the flag stays non-zero.
            BSylkComponent.toggleFlag = !BSylkComponent.toggleFlag;
        }
    }

    
}
