/*
 * Holds the metadata for one firmware file as a Niagara component: its name and content string,
 * the product type it targets, the device tag and firmware version it carries, and
 * memory-structure containers for related locations. fileSequence and fwUpdateRequired serve
 * peripheral downloads. Two vectors record by name which devices and which peripheral devices the
 * firmware is tied to. make fills every property except the content string and the two vectors in
 * one call, while the add methods grow the vectors one device at a time.
 */
package com.honeywell.devicemanager.firmware;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BHonProductType;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is being used for storing device firmware details.
 */
@NiagaraType 
@NiagaraProperties({
	// Each entry is mirrored below by a Property constant with a getter and setter in a region
	// block; those must stay in step with the names, types and defaults given here.
	@NiagaraProperty(
			name = "fileName",
			type = "String",
			defaultValue = ""
			),
	@NiagaraProperty(
			name = "binaryString",
			type = "BString",
			defaultValue = ""
			),		
	@NiagaraProperty( 
			name = "productTypeIdentifier",
			type = "BHonProductType",
			defaultValue = "BHonProductType.DEFAULT"
			),
	@NiagaraProperty( 
			name = "fwDeviceTag",
			type = "BString",
			defaultValue = ""
			),
	@NiagaraProperty(
			name = "deviceTagLocation",
			type = "BMemoryStructContainer",
			defaultValue = "new BMemoryStructContainer()"
			),			
	@NiagaraProperty(
			name = "fwFirmwareVersion",
			type = "BString",
			defaultValue = ""
			),
	@NiagaraProperty(
			name = "fwVersionLocation",
			type = "BMemoryStructContainer",
			defaultValue = "new BMemoryStructContainer()"
			),	
	@NiagaraProperty( 
			name = "fwLocation",
			type = "BMemoryStructContainer",
			defaultValue = "new BMemoryStructContainer()"
			),
	@NiagaraProperty( 		/* Used for Peripheral usage */
			name = "fileSequence",
			type = "int",
			defaultValue = "0"
			),	
	@NiagaraProperty( 		/* Used for Peripheral usage */
			name = "fwUpdateRequired",
			type = "boolean",
			defaultValue = "false"
			),	
	@NiagaraProperty(
			name = "fwFileHandlingCommandLocation",
			type = "BMemoryStructContainer",
			defaultValue = "new BMemoryStructContainer()"
			),
	@NiagaraProperty(
			name = "fwFileDownloadStatusIdentifier",
			type = "BMemoryStructContainer",
			defaultValue = "new BMemoryStructContainer()"
			),			
	@NiagaraProperty( 		/* Holds the names of the devices added to this firmware */
			name = "deviceVector",
			type = "BVector",
			defaultValue = "new BVector()"
			),
	@NiagaraProperty( 		/* Holds the names of the Peripheral Devices to update the firmware of */
			name = "peripheralDownloadVector",
			type = "BVector",
			defaultValue = "new BVector()"
			),
})
public class BFirmwareDetails extends BComponent {

    //region Property "fileName"

    public static final Property fileName = newProperty(0, "", null);

    // fileName is a plain String property, so the getter reads the slot's string value with no
    // cast.
    public String getFileName() {return getString(fileName); }

    /**
     * @see #fileName
     */
    public void setFileName(String v) { setString(fileName, v, null); }

    //endregion Property "fileName"

    //region Property "binaryString"

    public static final Property binaryString = newProperty(0, "", null);

    // make does not set this property, so a record built there keeps the empty default until
    // setBinaryString is called.
    public String getBinaryString() {return getString(binaryString); }

    /**
     * @see #binaryString
     */
    public void setBinaryString(String v) { setString(binaryString, v, null); }

    //endregion Property "binaryString"

    //region Property "productTypeIdentifier"

    public static final Property productTypeIdentifier = newProperty(0, BHonProductType.DEFAULT, null);

    // Holds BHonProductType.DEFAULT until make or the setter supplies the real type.
    public BHonProductType getProductTypeIdentifier() {return (BHonProductType)get(productTypeIdentifier); }

    /**
     * @see #productTypeIdentifier
     */
    public void setProductTypeIdentifier(BHonProductType v) { set(productTypeIdentifier, v, null); }

    //endregion Property "productTypeIdentifier"

    //region Property "fwDeviceTag"

    public static final Property fwDeviceTag = newProperty(0, "", null);

    // Tag text that make sets together with deviceTagLocation.
    public String getFwDeviceTag() {return getString(fwDeviceTag); }

    /**
     * @see #fwDeviceTag
     */
    public void setFwDeviceTag(String v) { setString(fwDeviceTag, v, null); }

    //endregion Property "fwDeviceTag"

    //region Property "deviceTagLocation"

    public static final Property deviceTagLocation = newProperty(0, new BMemoryStructContainer(), null);

    // Paired with fwDeviceTag: make sets the tag text and the container for its location in the
    // same call.
    public BMemoryStructContainer getDeviceTagLocation() {return (BMemoryStructContainer)get(deviceTagLocation); }

    /**
     * @see #deviceTagLocation
     */
    public void setDeviceTagLocation(BMemoryStructContainer v) { set(deviceTagLocation, v, null); }

    //endregion Property "deviceTagLocation"

    //region Property "fwFirmwareVersion"

    public static final Property fwFirmwareVersion = newProperty(0, "", null);

    // Version text, set by make alongside fwVersionLocation.
    public String getFwFirmwareVersion() {return getString(fwFirmwareVersion); }

    /**
     * @see #fwFirmwareVersion
     */
    public void setFwFirmwareVersion(String v) { setString(fwFirmwareVersion, v, null); }

    //endregion Property "fwFirmwareVersion"

    //region Property "fwVersionLocation"

    public static final Property fwVersionLocation = newProperty(0, new BMemoryStructContainer(), null);

    // Holds the fwFirmwareVersionLocation argument of make; the parameter name and the property
    // name differ.
    public BMemoryStructContainer getFwVersionLocation() {return (BMemoryStructContainer)get(fwVersionLocation); }

    /**
     * @see #fwVersionLocation
     */
    public void setFwVersionLocation(BMemoryStructContainer v) { set(fwVersionLocation, v, null); }

    //endregion Property "fwVersionLocation"

    //region Property "fwLocation"

    public static final Property fwLocation = newProperty(0, new BMemoryStructContainer(), null);

    // Set from the firmwareLocation argument of make.
    public BMemoryStructContainer getFwLocation() {return (BMemoryStructContainer)get(fwLocation); }

    /**
     * @see #fwLocation
     */
    public void setFwLocation(BMemoryStructContainer v) { set(fwLocation, v, null); }

    //endregion Property "fwLocation"

    //region Property "fileSequence"

    public static final Property fileSequence = newProperty(0, 0, null);

    // Defaults to 0; make takes it as a plain int with no range check.
    public int getFileSequence() {return getInt(fileSequence); }

    /**
     * @see #fileSequence
     */
    public void setFileSequence(int v) { setInt(fileSequence, v, null); }

    //endregion Property "fileSequence"

    //region Property "fwUpdateRequired"

    public static final Property fwUpdateRequired = newProperty(0, false, null);

    // Set from the firmwareUpdate argument of make; false until then.
    public boolean getFwUpdateRequired() {return getBoolean(fwUpdateRequired); }

    /**
     * @see #fwUpdateRequired
     */
    public void setFwUpdateRequired(boolean v) { setBoolean(fwUpdateRequired, v, null); }

    //endregion Property "fwUpdateRequired"

    //region Property "fwFileHandlingCommandLocation"

    public static final Property fwFileHandlingCommandLocation = newProperty(0, new BMemoryStructContainer(), null);

    // Set from make's firmwareFileHandlingCommandLocation argument.
    public BMemoryStructContainer getFwFileHandlingCommandLocation() {return (BMemoryStructContainer)get(fwFileHandlingCommandLocation); }

    /**
     * @see #fwFileHandlingCommandLocation
     */
    public void setFwFileHandlingCommandLocation(BMemoryStructContainer v) { set(fwFileHandlingCommandLocation, v, null); }

    //endregion Property "fwFileHandlingCommandLocation"

    //region Property "fwFileDownloadStatusIdentifier"

    public static final Property fwFileDownloadStatusIdentifier = newProperty(0, new BMemoryStructContainer(), null);

    // Set from make's parameter of the same name, the last one in its list.
    public BMemoryStructContainer getFwFileDownloadStatusIdentifier() {return (BMemoryStructContainer)get(fwFileDownloadStatusIdentifier); }

    /**
     * @see #fwFileDownloadStatusIdentifier
     */
    public void setFwFileDownloadStatusIdentifier(BMemoryStructContainer v) { set(fwFileDownloadStatusIdentifier, v, null); }

    //endregion Property "fwFileDownloadStatusIdentifier"

    //region Property "deviceVector"

    public static final Property deviceVector = newProperty(0, new BVector(), null);

    // Slot names and values are both device names, written by addToDeviceList; make leaves this
    // vector at its empty default.
    public BVector getDeviceVector() {return (BVector)get(deviceVector); }

    /**
     * @see #deviceVector
     */
    public void setDeviceVector(BVector v) { set(deviceVector, v, null); }

    //endregion Property "deviceVector"

    //region Property "peripheralDownloadVector"

    public static final Property peripheralDownloadVector = newProperty(0, new BVector(), null);

    // Filled by addToPeripheralDeviceList in the same name-keyed form as deviceVector.
    public BVector getPeripheralDownloadVector() {return (BVector)get(peripheralDownloadVector); }

    /**
     * @see #peripheralDownloadVector
     */
    public void setPeripheralDownloadVector(BVector v) { set(peripheralDownloadVector, v, null); }

    //endregion Property "peripheralDownloadVector"

    //region Type

    @Override
    public Type getType() {return TYPE; }

    // Registers this class with the Niagara type system; getType returns this constant.
    public static final Type TYPE = Sys.loadType(BFirmwareDetails.class);

    //endregion Type

    public static BFirmwareDetails make(String fileName, BHonProductType productType, String fwDeviceTag, BMemoryStructContainer deviceTagLocation,
                    String fwFirmwareVersion, BMemoryStructContainer fwFirmwareVersionLocation,BMemoryStructContainer firmwareLocation, int fileSequence, boolean firmwareUpdate,
                    BMemoryStructContainer firmwareFileHandlingCommandLocation, BMemoryStructContainer fwFileDownloadStatusIdentifier){
        
        // Arguments follow the property order, with binaryString and both vectors left out. Each
        // goes straight to its setter with no checks, so the product type, tags and containers are
        // stored exactly as passed.
        BFirmwareDetails details = new BFirmwareDetails();
        details.setFileName(fileName);
        details.setProductTypeIdentifier(productType);
        details.setFwDeviceTag(fwDeviceTag);
        details.setDeviceTagLocation(deviceTagLocation);
        details.setFwFirmwareVersion(fwFirmwareVersion);
        details.setFwVersionLocation(fwFirmwareVersionLocation);
        details.setFwLocation(firmwareLocation);
        details.setFileSequence(fileSequence);
        details.setFwUpdateRequired(firmwareUpdate);
        details.setFwFileHandlingCommandLocation(firmwareFileHandlingCommandLocation);
        details.setFwFileDownloadStatusIdentifier(fwFileDownloadStatusIdentifier);
        return details;
    }

    public void addToDeviceList(BIHonDevice device){
        if(this.deviceVector == null)
            this.setDeviceVector(new BVector());

        // The device name serves both as the slot name and, wrapped in a BString, as the value, so
        // the vector reads as a list of names and each name can occupy only one slot.
        this.getDeviceVector().add(device.getName(), BString.make(device.getName()));
    }
    
    public void addToPeripheralDeviceList(BIHonDevice device){
        if(this.peripheralDownloadVector == null)
            this.setPeripheralDownloadVector(new BVector());
        
        // Adds the same name-keyed entry as addToDeviceList, but into the peripheral vector, so
        // one device can be listed in both.
        this.getPeripheralDownloadVector().add(device.getName(), BString.make(device.getName()));
    }
}
