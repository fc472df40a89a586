/*
 * Holds a header checksum and a header length as two int properties of one Niagara vector, both
 * starting at 0. It also carries a static headerDirtyFlag that BProxyFileStore reads when it
 * encodes the stores.
 */
package com.honeywell.sylk.proxy.file.stores;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
        {@NiagaraProperty(name = "proxyHeaderChecksum", type = "int",defaultValue = "0"),
                @NiagaraProperty(name = "proxyHeaderLength", type = "int",defaultValue = "0")})
public class BProxyFileDescriptorStore extends BVector
{
	// Static, so one value is shared by every instance in the VM.
	// BProxyFileStore.encodeToByteArray treats any non-zero value as dirty and flips
	// BSylkComponent.toggleFlag, but it never resets this field.
	public static int headerDirtyFlag = 0;

	public int getProxyHeaderChecksum() { return getInt(proxyHeaderChecksum); }
	// Passes a null context and has no range check, so any int, negative ones included, is stored
	// as given.
	public void setProxyHeaderChecksum(int v) { setInt(proxyHeaderChecksum, v, null); }

	public int getProxyHeaderLength() { return getInt(proxyHeaderLength); }
	public void setProxyHeaderLength(int v) { setInt(proxyHeaderLength, v, null); }

    //////////////////////////////////////////////////////////////
    // Property
    //////////////////////////////////////////////////////////////

	/*-[[?BEGIN,{prop:"proxyHeaderChecksum"},{prop:"proxyHeaderLength"}]]@*/
	public static final Property proxyHeaderChecksum = newProperty(0, 0,null);
	// Slot flags of 0 leave both properties visible and writable, unlike icon properties elsewhere
	// that are created HIDDEN and READONLY.
	public static final Property proxyHeaderLength = newProperty(0, 0,null);
    /*-[[?END]]@*/

    //////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }

    /*-[[@TYPE]]@*/
    public static final Type TYPE = Sys.loadType(BProxyFileDescriptorStore.class);
    /*-[[@?END]]@*/

    //////////////////////////////////////////////////////////////
    // Encoding
    //////////////////////////////////////////////////////////////

    public void encodeToByteArray(ByteBuffer byteBuffer)
    {
   
    }

}
