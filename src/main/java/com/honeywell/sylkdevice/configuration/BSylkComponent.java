package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.PVIDGenerator;
import com.honeywell.sylkdevice.util.SylkUtil;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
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
  /**
   * These flags are static, so every component in the VM shares one value; none of them is kept
   * per instance.
   */
  public static boolean stopFlag;
  public static boolean stateFlag;
  public static boolean flowFlag;
  public static boolean toggleFlag;
  public static boolean toggleState;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkComponent.class);

  /** The wall module's PVID of a slot (the facet PVIDGenerator writes it under), -1 before PVIDs are generated. */
  public int getSylkPVID(Slot slot)
  {
    // The slot is looked up again by name, so the facets come from this component's own slot; -1
    // when no PVID facet is present.
    return getSlotFacets(getSlot(slot.getName())).geti(PVIDGenerator.SYLK_PVID_KEY, -1);
  }

  /** The host's PVID of a slot. */
  public int getHostPVID(Slot slot)
  {
    return SylkUtil.getHostPVIDsForSlot(this, slot);
  }

  /**
   * For values of a parameter's configuration held in this component: a changed value validates the
   * parameter again and calls for a new download of its device.
   */
  protected void validateParamAndMarkNotDownloaded(Property property, Context context)
  {
    // Skipped outside a running station, before steady state, and for values set by a poll, so a
    // value read back from the wall module never marks the device for a new download.
    if (Sys.isStation() && Sys.atSteadyState() && !(context instanceof PollFromWallModuleContext)
      && BSylkDevice.isParantSylkParamAndRunning(this))
    {
      BSylkDevice.getSylkParam(this).validateSylkParam();
      BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
    }
  }
}
