package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A component of the Sylk device model. The PVIDs generated for its slots are kept in the slots'
 * facets: the wall module's PVID and the host's PVID.
 */
@NiagaraType
public class BSylkComponent extends BComponent
{
  public static boolean stopFlag;
  public static boolean stateFlag;
  public static boolean flowFlag;
  public static boolean toggleFlag;
  public static boolean toggleState;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkComponent.class);

  /** The wall module's PVID of a slot, -1 before PVIDs are generated. */
  public int getSylkPVID(Slot slot)
  {
    return getSlotFacets(getSlot(slot.getName())).geti(SylkConstants.SYLK_PVID_FACET, -1);
  }

  /** The host's PVID of a slot. */
  public int getHostPVID(Slot slot)
  {
    return SylkUtil.getHostPVIDsForSlot(this, slot);
  }
}
