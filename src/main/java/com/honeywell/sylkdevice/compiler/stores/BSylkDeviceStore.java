/*
 * The root of one compiled device: a fixed descriptor slot plus one dynamic slot per file.
 * TR71Compiler adds the files in order 0 to 5 under the names in its FILES array.
 */
package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A compiled device: its descriptor, and its files (BSylkDeviceFileStore) in dynamic slots. */
@NiagaraType
@NiagaraProperty(name = "sylkDeviceDescriptor", type = "BSylkDeviceDescriptor", defaultValue = "new BSylkDeviceDescriptor()")
public class BSylkDeviceStore extends BComponent
{
  /**
   * TR71Compiler's getSylkDeviceDescriptor fills this default instance in place through the getter
   * instead of setting a new one.
   */
  public static final Property sylkDeviceDescriptor = newProperty(0, new BSylkDeviceDescriptor(), null);

  public BSylkDeviceDescriptor getSylkDeviceDescriptor() { return (BSylkDeviceDescriptor)get(sylkDeviceDescriptor); }

  public void setSylkDeviceDescriptor(BSylkDeviceDescriptor v) { set(sylkDeviceDescriptor, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkDeviceStore.class);
}
