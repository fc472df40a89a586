/*
 * Abstract base for additional-configuration components that sit directly under a BSylkParam.
 * doValidate here returns an empty list, and subclasses override it. changed() passes a
 * station-side edit on to BSylkComponent only when it arrives at steady state and not under a
 * PollFromWallModuleContext. It then clears the configuration-downloaded flag for that property
 * when the owning device is a BTR50SylkDevice3N.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3N;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BTR5XSylkDeviceAdditionalConfig
  extends BSylkComponent
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BTR5XSylkDeviceAdditionalConfig.class);

  @Override
  public Type getType()
  {
    return TYPE;
  }

  /**
   * Default validation finds nothing; an empty list means valid, and subclasses return their own
   * error texts.
   */
  public List<String> doValidate()
  {
    return new ArrayList<String>();
  }

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    // Instances may only be placed directly under a BSylkParam.
    return parent instanceof BSylkParam;
  }

  @Override
  public void changed(Property p, Context c)
  {
    // Only station-side edits that do not come from a wall-module poll are handled, so values read
    // back from the device never clear the downloaded flag.
    if (Sys.isStation() && !(c instanceof PollFromWallModuleContext))
    {
      // Changes before steady state are ignored, so loading saved values neither reaches the
      // parent handler nor clears flags.
      if (!Sys.atSteadyState())
      {
        return;
      }
      super.changed(p, c);
      // Runs after the parent handler, once for each changed property p.
      clearDownloadedFlag(p);
    }
  }

  /**
   * Clear download flag while making changes on configuration param
   *
   * @param p
   */
  private void clearDownloadedFlag(Property p)
  {
    // The guard is repeated so the method holds when called on its own; the BSylkDevice check must
    // pass before the device is looked up.
    if (Sys.isStation() && BSylkDevice.isParantSylkParamAndRunning(this))
    {
      BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(BSylkDevice.getSylkParam(this));

      // Only a BTR50SylkDevice3N has its flag cleared; other device types keep theirs.
      if (sylkDevice instanceof BTR50SylkDevice3N)
      {
        BSylkDevice.updateConfigurationDownloadedFlag(this, p, Boolean.FALSE);
      }

    }

  }
}
