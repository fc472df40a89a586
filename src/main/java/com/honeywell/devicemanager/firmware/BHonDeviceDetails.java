package com.honeywell.devicemanager.firmware;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHonDeviceDetails
 * Device details (device tag and firmware version) together with the memory locations
 * they are read from.
 */

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "deviceTagLocation",
                type = "BMemoryStructContainer",
                defaultValue = "new BMemoryStructContainer()"
        ),
        @NiagaraProperty(
                name = "fwVersionLocation",
                type = "BMemoryStructContainer",
                defaultValue = "new BMemoryStructContainer()"
        ),
        @NiagaraProperty(
                name = "deviceTag",
                type = "String",
                defaultValue = ""
        ),
        @NiagaraProperty(
                name = "fwVersion",
                type = "String",
                defaultValue = ""
        )
})
public class BHonDeviceDetails
        extends BStruct
{

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

   ////////////////////////////////////////////////////////////////
   // Property "deviceTagLocation"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code deviceTagLocation} property.
    * @see #getDeviceTagLocation
    * @see #setDeviceTagLocation
    */
   public static final Property deviceTagLocation = newProperty(0, new BMemoryStructContainer(), null);
   
   /**
    * Get the {@code deviceTagLocation} property.
    * @see #deviceTagLocation
    */
   public BMemoryStructContainer getDeviceTagLocation() { return (BMemoryStructContainer)get(deviceTagLocation); }
   
   /**
    * Set the {@code deviceTagLocation} property.
    * @see #deviceTagLocation
    */
   public void setDeviceTagLocation(BMemoryStructContainer v) { set(deviceTagLocation, v, null); }

   ////////////////////////////////////////////////////////////////
   // Property "fwVersionLocation"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code fwVersionLocation} property.
    * @see #getFwVersionLocation
    * @see #setFwVersionLocation
    */
   public static final Property fwVersionLocation = newProperty(0, new BMemoryStructContainer(), null);
   
   /**
    * Get the {@code fwVersionLocation} property.
    * @see #fwVersionLocation
    */
   public BMemoryStructContainer getFwVersionLocation() { return (BMemoryStructContainer)get(fwVersionLocation); }
   
   /**
    * Set the {@code fwVersionLocation} property.
    * @see #fwVersionLocation
    */
   public void setFwVersionLocation(BMemoryStructContainer v) { set(fwVersionLocation, v, null); }

   ////////////////////////////////////////////////////////////////
   // Property "deviceTag"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code deviceTag} property.
    * @see #getDeviceTag
    * @see #setDeviceTag
    */
   public static final Property deviceTag = newProperty(0, "", null);
   
   /**
    * Get the {@code deviceTag} property.
    * @see #deviceTag
    */
   public String getDeviceTag() { return getString(deviceTag); }
   
   /**
    * Set the {@code deviceTag} property.
    * @see #deviceTag
    */
   public void setDeviceTag(String v) { setString(deviceTag, v, null); }

   ////////////////////////////////////////////////////////////////
   // Property "fwVersion"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code fwVersion} property.
    * @see #getFwVersion
    * @see #setFwVersion
    */
   public static final Property fwVersion = newProperty(0, "", null);
   
   /**
    * Get the {@code fwVersion} property.
    * @see #fwVersion
    */
   public String getFwVersion() { return getString(fwVersion); }
   
   /**
    * Set the {@code fwVersion} property.
    * @see #fwVersion
    */
   public void setFwVersion(String v) { setString(fwVersion, v, null); }

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BHonDeviceDetails.class);

    // Creates device details holding copies of the given memory locations
    public static BHonDeviceDetails make(BMemoryStructContainer deviceTagLocation,
            BMemoryStructContainer fwVersionLocation)
    {
        // The device tag and firmware version start empty and are filled when read from the
        // device.
        BHonDeviceDetails deviceDetails = new BHonDeviceDetails();
        deviceDetails.setDeviceTagLocation((BMemoryStructContainer) deviceTagLocation.newCopy());
        deviceDetails.setFwVersionLocation((BMemoryStructContainer) fwVersionLocation.newCopy());
        return deviceDetails;
    }
}
