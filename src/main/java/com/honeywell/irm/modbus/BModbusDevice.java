package com.honeywell.irm.modbus;

import com.honeywell.irm.fbOne.BIrmControlVersion;
import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.manager.BIrmControlManager;
import com.honeywell.irmnano.manager.BIrmProgram;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelation;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.RelationKnob;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Modbus device block holding the address, byte order and read count, and keeping the device
 * address of related read and write points in line with its own.
 */
@NiagaraType
@NiagaraActions({
               // setParametersToDefault has no do-method here; DeleteModbusDevice is handled by
               // doDeleteModbusDevice.
               @NiagaraAction(
                 name = "setParametersToDefault"
               ),
               @NiagaraAction(
                 name = "DeleteModbusDevice",
                 flags = 16
               )
             })
@NiagaraProperties({
                          // The flags and defaults in these annotations must match the newProperty
                          // calls below.
                          @NiagaraProperty(
                            name = "icon",
                            type = "baja:Icon",
                            defaultValue = "BIcon.make(BFbFactory.ICONS + \"icon_whatsthis.png\")",
                            flags = 7
                          ),
                          @NiagaraProperty(
                            name = "fbType",
                            type = "baja:Integer",
                            defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 82)",
                            flags = 5
                          ),
                          @NiagaraProperty(
                            name = "fperm",
                            type = "baja:Integer",
                            defaultValue = "BInteger.make(1)",
                            flags = 5
                          ),
                          @NiagaraProperty(
                            name = "TempAddress",
                            type = "baja:Integer",
                            defaultValue = "BInteger.make(0)",
                            flags = 5
                          ),
                          @NiagaraProperty(
                            name = "DeviceAddress",
                            type = "honIrmConfig:IrmParameter",
                            defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=i:1|max=i:247|default=i:0\")",
                            facets = {
                                       @Facet(
                                         name = "\"opt\"",
                                         value = "\"0dms\""
                                       )
                                     }
                          ),
                          @NiagaraProperty(
                            name = "ByteOrder",
                            type = "honIrmConfig:IrmParameter",
                            defaultValue = "BIrmParameter.tryMake(\"range=E:{BigEndian=0,LittleEndian=1,LittleEndianWithWordSwap=2,BigEndianWithWordSwap=3}|default=e:1\")",
                            facets = {
                                       @Facet(
                                         name = "\"opt\"",
                                         value = "\"1ds\""
                                       )
                                     }
                          ),
                          @NiagaraProperty(
                            name = "MaxReadPointCount",
                            type = "honIrmConfig:IrmParameter",
                            defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=i:1|max=i:20|default=i:5\")",
                            facets = {
                                       @Facet(
                                         name = "\"opt\"",
                                         value = "\"2ds\""
                                       )
                                     }
                          )
                        })
public class BModbusDevice
             extends BNanoFunctionBlock
{

//BEGIN PROPERTIES
////////////////////////////////////////////////////////////////
// Property "icon"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code icon} property.
   * @see #getIcon
   * @see #setIcon
   */
  public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/icon_whatsthis.png"), null);

  /** Get the {@code icon} property. */
  public BIcon getIcon() { return (BIcon)get(icon); }

  /** Set the {@code icon} property. */
  public void setIcon(BIcon v) { set(icon, v, null); }

////////////////////////////////////////////////////////////////
// Property "fbType"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code fbType} property.
   * @see #getFbType
   * @see #setFbType
   */
  public static final Property fbType = newProperty(5, BInteger.make(13107282).getInt(), null);

  /** Get the {@code fbType} property. */
  public int getFbType() { return getInt(fbType); }

  /** Set the {@code fbType} property. */
  public void setFbType(int v) { setInt(fbType, v, null); }

////////////////////////////////////////////////////////////////
// Property "fperm"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code fperm} property.
   * @see #getFperm
   * @see #setFperm
   */
  public static final Property fperm = newProperty(5, BInteger.make(1).getInt(), null);

  /** Get the {@code fperm} property. */
  public int getFperm() { return getInt(fperm); }

  /** Set the {@code fperm} property. */
  public void setFperm(int v) { setInt(fperm, v, null); }

////////////////////////////////////////////////////////////////
// Property "TempAddress"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code TempAddress} property.
   * @see #getTempAddress
   * @see #setTempAddress
   */
  public static final Property TempAddress = newProperty(5, BInteger.make(0).getInt(), null);

  /** Get the {@code TempAddress} property. */
  public int getTempAddress() { return getInt(TempAddress); }

  /** Set the {@code TempAddress} property. */
  public void setTempAddress(int v) { setInt(TempAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "DeviceAddress"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code DeviceAddress} property.
   * @see #getDeviceAddress
   * @see #setDeviceAddress
   */
  public static final Property DeviceAddress = newProperty(0, BIrmParameter.tryMake("precision=i:0|min=i:1|max=i:247|default=i:0"), BFacets.make("opt","0dms"));

  /** Get the {@code DeviceAddress} property. */
  public BIrmParameter getDeviceAddress() { return (BIrmParameter)get(DeviceAddress); }

  /** Set the {@code DeviceAddress} property. */
  public void setDeviceAddress(BIrmParameter v) { set(DeviceAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "ByteOrder"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code ByteOrder} property.
   * @see #getByteOrder
   * @see #setByteOrder
   */
  public static final Property ByteOrder = newProperty(0, BIrmParameter.tryMake("range=E:{BigEndian=0,LittleEndian=1,LittleEndianWithWordSwap=2,BigEndianWithWordSwap=3}|default=e:1"), BFacets.make("opt","1ds"));

  /** Get the {@code ByteOrder} property. */
  public BIrmParameter getByteOrder() { return (BIrmParameter)get(ByteOrder); }

  /** Set the {@code ByteOrder} property. */
  public void setByteOrder(BIrmParameter v) { set(ByteOrder, v, null); }

////////////////////////////////////////////////////////////////
// Property "MaxReadPointCount"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code MaxReadPointCount} property.
   * @see #getMaxReadPointCount
   * @see #setMaxReadPointCount
   */
  public static final Property MaxReadPointCount = newProperty(0, BIrmParameter.tryMake("precision=i:0|min=i:1|max=i:20|default=i:5"), BFacets.make("opt","2ds"));

  /** Get the {@code MaxReadPointCount} property. */
  public BIrmParameter getMaxReadPointCount() { return (BIrmParameter)get(MaxReadPointCount); }

  /** Set the {@code MaxReadPointCount} property. */
  public void setMaxReadPointCount(BIrmParameter v) { set(MaxReadPointCount, v, null); }

//END PROPERTIES

//BEGIN ACTIONS
////////////////////////////////////////////////////////////////
// Action "setParametersToDefault"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code setParametersToDefault} action.
   * @see #setParametersToDefault()
   */
  public static final Action setParametersToDefault = newAction(0, null);

  /** Invoke the {@code setParametersToDefault} action. */
  public void setParametersToDefault() { invoke(setParametersToDefault, null, null); }

////////////////////////////////////////////////////////////////
// Action "DeleteModbusDevice"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code DeleteModbusDevice} action.
   * @see #DeleteModbusDevice()
   */
  public static final Action DeleteModbusDevice = newAction(16, null);

  /** Invoke the {@code DeleteModbusDevice} action. */
  public void DeleteModbusDevice() { invoke(DeleteModbusDevice, null, null); }

//END ACTIONS

  @Override
  public Type getType() { return TYPE; }

  /**
   * The {@code BModbusDevice} {@link Type}.
   */
  public static final Type TYPE = Sys.loadType(BModbusDevice.class);

  // The logger is named after BIrmControlVersion, so output from this class appears under that
  // name.
  private static final Logger LOG = Logger.getLogger(BIrmControlVersion.class.getSimpleName());

  /**
   * Name of the device address slot.
   */
  public static final String DEVICE_ADDRESS = "DeviceAddress";

  // On a station only, copies the current address into TempAddress so a rejected change can later
  // be rolled back to it.
  @Override
  public void started() throws Exception {
    // Called first so the base block is fully started before the address is read.
    super.started();

    // Outside a station the copy is skipped, so TempAddress keeps its stored value.
    if (!Sys.isStation())
    {
      // Returning here leaves TempAddress out of step with DeviceAddress until the next station
      // start.
      return;
    }

    //keep the current address so that it can be restored on a rejected change
    setTempAddress(((BInteger) getDeviceAddress().getValue()).getInt());
  }

  // Only a change to DeviceAddress, on a running station, triggers validation.
  @Override
  public void changed(Property property, Context context) {
    // The base handling runs for every property before any filtering.
    super.changed(property, context);
    // Changes made while the block is not running, such as during loading, are not validated.
    if(!Sys.isStation() || !isRunning())
    {
      // Nothing is checked or rolled back here.
      return;
    }
    // Other parameters, such as ByteOrder, are accepted without checks.
    if(property.equals(DeviceAddress))
    {
      // The changed property is passed on so the validator can tell which check applies.
      validateModbusFunctions(property);
    }
  }

  // Rolls the address back to TempAddress when the manager reports the address as already used;
  // otherwise accepts it and pushes it to related points.
  private void validateModbusFunctions(Property property)
{
  // Without a control manager nothing can be validated, so the change stands without a check.
  BIrmControlManager manager = nx().getControlManager();
  // Nothing is validated or rolled back here.
  if (null == manager)
  {
    // TempAddress is not updated on this path either.
    return;
  }

  //Reset the Hardware Config Compatibility before performing the inputs validation
  manager.resetHwCompatibility();

  //a null property also re-validates the device address
  if(property == null || property.equals(DeviceAddress))
  {
    // The value is expected to be a BInteger because the parameter is defined as an integer with
    // precision 0.
    BIrmParameter address = getDeviceAddress();
    // The parameter allows 1 to 247; its default of 0 lies outside that range.
    int changedAddress = ((BInteger) address.getValue()).getInt();

    // Stops the rollback from triggering itself: setting the old value back fires changed again,
    // finds it equal to TempAddress, and ends here.
    if( getTempAddress() == changedAddress) // address is unchanged
    {
      // Points are not touched when the address is unchanged.
      return;
    }
    // Filled by the manager with validation messages, which this method does not read.
    List<String> modbusFbValidationMsg = new ArrayList<>();
    // The setChildPropsContext is passed through to the manager with this device as the subject.
    boolean isAddressExists = manager.validateModbusDeviceAddressExists(BIrmControlManager.setChildPropsContext, modbusFbValidationMsg, this);
    // A duplicate address is rejected by restoring the previous one.
    if(isAddressExists)
    {
      // Writing the old value re-enters changed, where the equality check above stops the loop.
      address.setValue( BInteger.make(getTempAddress()));
    }
    else
    {
      //apply the new device address to the associated points
      setTempAddress(changedAddress);
      // Runs after TempAddress is updated, so a later change compares against the accepted value.
      changeDeviceAddressInAssociatedPoints();
    }
  }
}

  // Reads the address straight from the parameter, so the caller gets the current value rather
  // than TempAddress.
  private int getAddressAsInt(){
    // The cast assumes the parameter holds an integer, as in the other places in this class.
    BInteger address = (BInteger) getDeviceAddress().getValue();
    return address.getInt();
  }

  // Walks every relation of this device and sets the current address on each related Modbus read
  // or write point; other endpoints are ignored.
  private void changeDeviceAddressInAssociatedPoints()
  {
    // Each relation is resolved and handled on its own, so one failure does not stop the rest.
    BRelation[] relations = getComponentRelations();
    for (BRelation rel : relations)
    {
      // The endpoint is resolved against the program, not against this component.
      BOrd target = rel.getEndpointOrd();
      try
      {
        // Any endpoint that resolves to something other than a BComponent would fail on this cast.
        BComponent comp = (BComponent) target.resolve(nx().getProgram()).get();

        // Write and read points are handled separately because they have no shared type here.
        if (comp instanceof BModbusWritePoint)
        {
          BModbusWritePoint wrtPoint = (BModbusWritePoint) comp;
          // The address is read again for each point, which is correct as long as nothing changes
          // it during the loop.
          wrtPoint.setDeviceAddress(getAddressAsInt());
        }
        else if (comp instanceof BModbusReadPoint)
        {
          // Only read points reach this branch; write points were handled above.
          BModbusReadPoint readPoint = (BModbusReadPoint) comp;
          readPoint.setDeviceAddress(getAddressAsInt());
        }
      }
      catch (UnresolvedException e)
      {
        // An endpoint that cannot be resolved is logged at FINEST and skipped, so its address
        // stays stale without any visible warning.
        LOG.log(Level.FINEST, e, () -> "Unable to resolve the specified component");
      }
    }
  }

  // A new relation is kept only when its endpoint has no other relation and, for a Modbus point,
  // carries the same device address as this device.
  @Override
  public void added(Property property, Context context)
  {
    // Relations restored from storage are not checked again.
    if (context == Context.decoding){
      // This leaves loaded relations untouched.
      return;
    }

    //A new relation is removed if the related point's device address doesn't match this device.
    if (property.getType() == BRelation.TYPE)
    {
      // The property was checked above to be a BRelation, so the cast holds.
      BRelation relation = (BRelation)get(property);
      // A relation with no knob or no endpoint component is kept as is.
      RelationKnob knob = relation.getRelationKnob();
      if (null == knob){
        return;
      }
      // Reached only when a knob exists.
      BComponent comp = knob.getEndpointComponent();
      // Without an endpoint there is nothing to compare, so the relation is kept.
      if (null == comp){
        return;
      }

      //a point may be related to only one device
      if (comp.getRelationKnobCount() > 1){
        // The removal happens before any address check, so a duplicate is refused even with a
        // matching address.
        remove(property);
        return;
      }

      // Read and write points are compared the same way; any other endpoint type is kept.
      if (comp instanceof BModbusReadPoint)
      {
        BModbusReadPoint readPt = (BModbusReadPoint) comp;
        // Both sides are read as integers, so the comparison is by address number.
        BInteger devAddress = (BInteger) readPt.getDeviceAddress().getValue();
        BInteger actualDevAddress = (BInteger)getDeviceAddress().getValue();

        // A mismatch removes the new relation rather than changing the point's address.
        if(devAddress.getInt() != actualDevAddress.getInt())
        {
          remove(property);
        }
      }
      else if (comp instanceof BModbusWritePoint)
      {
        // Mirrors the read-point branch.
        BModbusWritePoint writePt = (BModbusWritePoint) comp;
        BInteger devAddress = (BInteger) writePt.getDeviceAddress().getValue();
        BInteger actualDevAddress = (BInteger)getDeviceAddress().getValue();

        // Same mismatch rule as for read points.
        if(devAddress.getInt() != actualDevAddress.getInt())
        {
          remove(property);
        }
      }

    }
  }

  // Action handler for DeleteModbusDevice; the control manager does the removal and does nothing
  // without a manager.
  public void doDeleteModbusDevice()
  {
    BIrmControlManager manager = nx().getControlManager();
    // Without a manager the action returns quietly and the device stays.
    if (null == manager)
    {
      return;
    }
    // The manager receives this device and handles the deletion itself.
    manager.handleModbusDelete(this);
  }

  // Registers this device with the program it belongs to while it is subscribed.
  @Override
  public void subscribed() {

    // A device outside any program gets back null and is not registered.
    BIrmProgram irmProgram = BIrmProgram.getIrmProgram(this);
    if (null != irmProgram) {
      // Paired with the removal in unsubscribed; the two must stay symmetric.
      irmProgram.addSubscriptionForIrmProgram(this);
    }
  }

  // Removes the registration added in subscribed.
  @Override
  public void unsubscribed() {

    // Looked up again here rather than cached, so a moved device unregisters from its current
    // program.
    BIrmProgram irmProgram = BIrmProgram.getIrmProgram(this);
    if (null != irmProgram) {
      // Nothing is removed when the device belongs to no program.
      irmProgram.removeTheSubscriptionOnIrmProgram(this);
    }
  }
}
