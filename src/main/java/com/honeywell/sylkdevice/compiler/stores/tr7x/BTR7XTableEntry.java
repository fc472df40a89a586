/*
 * Serves as the common parent of the TR7X table entry components, giving each subclass the Sylk
 * table entry behaviour and fixing its structure byte order as big-endian.
 */
package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BTR7XTableEntry
    extends BSylkDeviceTableEntry
{
/*- Class Declarations / Variables -----------------------------------------*/
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BTR7XTableEntry.class);
  
  @Override
  public Type getType() { return TYPE; }
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*- Class Declarations / Variables -----------------------------------------*/ 
  public static boolean bigEndianEnabled;

  @Override
  public boolean isStructureInBigEndian() {
    // Returns a constant, so every TR7X entry that does not override this method is laid out
    // big-endian.
    return true;
  }
}
