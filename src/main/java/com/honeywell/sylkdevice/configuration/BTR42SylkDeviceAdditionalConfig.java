package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR4XSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BNumber;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Settings of a parameter for TR4X wall modules. A change calls for a new download of a TR4X device;
 * its number settings are read from the wall module.
 */
@NiagaraType
public abstract class BTR42SylkDeviceAdditionalConfig extends BSylkComponent implements INotificationHandler
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR42SylkDeviceAdditionalConfig.class);

  /**
   * The base rule set is empty; subclasses add to this list or replace it.
   */
  public List<String> doValidate() { return new ArrayList<>(); }

  /**
   * Only a BSylkParam may hold this component, so subclasses can cast getParent().
   */
  @Override
  public boolean isParentLegal(BComponent parent) { return parent instanceof BSylkParam; }

  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    // Only user changes made at steady state on a TR4X device clear the downloaded flag. Values
    // from the wall module carry PollFromWallModuleContext and leave it alone.
    if (Sys.isStation() && Sys.atSteadyState() && !(context instanceof PollFromWallModuleContext)
      && BSylkDevice.getSylkDeviceFromSylkParam(BSylkDevice.getSylkParam(this)) instanceof BTR4XSylkDevice)
    {
      BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
    }
  }

  /** Reads each number setting from the wall module of a downloaded device. */
  public void readAndUpdateParameterValueFromOnlineSylkDevice(BISylkContainer container)
  {
    // Nothing is read for a missing, unassigned or modified device.
    if (SylkUtil.isSylkDeviceNullOrNotAssignedOrModified(BSylkDevice.getSylkDeviceFromSylkParam(BSylkDevice.getSylkParam(this))))
    {
      return;
    }
    for (Property p : getFrozenPropertiesArray())
    {
      // Only number slots are read; enums, booleans and ords are skipped.
      if (get(p) instanceof BNumber)
      {
        container.readSylkPVID(this, p, getHostPVID(p));
      }
    }
  }

  /** Takes a number setting read from the wall module. */
  @Override
  public void notify(INotificationHandler handler, Property prop, BStatus status, String faultCause, float value)
  {
    // Non-ok, NaN and infinite values, and slots that are not numbers, are dropped. Accepted
    // values are set with the poll context so changed() keeps the downloaded flag.
    if (status == BStatus.ok && !Float.isNaN(value) && !Float.isInfinite(value) && get(prop) instanceof BNumber)
    {
      set(prop, BFloat.make(value), new PollFromWallModuleContext());
    }
  }
}
