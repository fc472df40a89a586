/*
 * Extends the BACnet discovery device with two string properties, serial number and service pin
 * rank, both starting at BString.DEFAULT. The static make builds one from an existing discovery
 * device by copying each of its properties by slot name and then setting the serial number, so a
 * discovery result can carry the extra fields and keep its standard ones.
 */
package com.honeywell.devicemanager.commission;

import com.tridium.bacnet.job.BDiscoveryDevice;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * All of the attributes of the standard BDiscoveryDevice, plus serial number and service pin rank
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "serialNo", type = "baja:String", defaultValue = "BString.DEFAULT"),
        @NiagaraProperty(name = "servicePinRank", type = "baja:String", defaultValue = "BString.DEFAULT")
})
public class BHonDiscoveryDeviceEx extends BDiscoveryDevice
{

    /**
     * Slot for the {@code serialNo} property.
     */
    @SuppressWarnings("unused")
    public final static Property serialNo = newProperty(0, BString.DEFAULT, null);

    //region Property "serialNo"

    @SuppressWarnings("unused")
    public String getSerialNo() {
        return getString(serialNo);
    }

    @SuppressWarnings("unused")
    public void setSerialNo(String v) {
        setString(serialNo, v, null);
    }

    //endregion Property "serialNo"

    /**
     * Slot for the {@code servicePinRank} property.
     */
    @SuppressWarnings("unused")
    public final static Property servicePinRank = newProperty(0, BString.DEFAULT, null);

    //region Property "servicePinRank"

    @SuppressWarnings("unused")
    public String getServicePinRank() {
        return getString(servicePinRank);
    }

    @SuppressWarnings("unused")
    public void setServicePinRank(String v) {
        setString(servicePinRank, v, null);
    }

    //endregion Property "servicePinRank"

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    @SuppressWarnings({"unused", "java:S3008"})
    public static final Type TYPE = Sys.loadType(BHonDiscoveryDeviceEx.class);

    //endregion Type



    public static BHonDiscoveryDeviceEx make(BDiscoveryDevice tpl, String serialNumber)
    {
        BHonDiscoveryDeviceEx devExt = new BHonDiscoveryDeviceEx();
        SlotCursor<Property> properties = tpl.getProperties();
        while (properties.next())
        {
            BValue bValue= properties.get();
            Property slot = properties.slot();
            // newCopy gives the new device its own value for each slot, so the template keeps its
            // child values and the two devices do not share them.
            devExt.set(slot.getName(),bValue.newCopy());

        }
        properties.close();
        // Set after the copy loop: if the template is itself a BHonDiscoveryDeviceEx, its serialNo
        // was just copied and is overridden here, while its servicePinRank is kept. A plain
        // BDiscoveryDevice template leaves servicePinRank at its default.
        devExt.setSerialNo(serialNumber);
        return devExt;
    }



}
