package com.honeywell.devicemanager.job;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "commandName",
                type = "baja:String",
                defaultValue = "BString.DEFAULT"
        ),
        @NiagaraProperty(
                name = "commandDisplayName",
                type = "baja:String",
                defaultValue = "BString.DEFAULT"
        )
})
public class BCommandJobConfig extends BComponent {

    //region Property "commandName"

    /**
     * Slot for the {@code commandName} property.
     * @see #getCommandName
     * @see #setCommandName
     */
    public static final Property commandName = newProperty(0, BString.DEFAULT, null);

    /**
     * Get the {@code commandName} property.
     * @see #commandName
     */
    public String getCommandName() { return getString(commandName); }

    /**
     * Set the {@code commandName} property.
     * @see #commandName
     */
    public void setCommandName(String v) { setString(commandName, v, null); }

    //endregion Property "commandName"

    //region Property "commandDisplayName"

    /**
     * Slot for the {@code commandDisplayName} property.
     * @see #getCommandDisplayName
     * @see #setCommandDisplayName
     */
    public static final Property commandDisplayName = newProperty(0, BString.DEFAULT, null);

    /**
     * Get the {@code commandDisplayName} property.
     * @see #commandDisplayName
     */
    public String getCommandDisplayName() { return getString(commandDisplayName); }

    /**
     * Set the {@code commandDisplayName} property.
     * @see #commandDisplayName
     */
    public void setCommandDisplayName(String v) { setString(commandDisplayName, v, null); }

    //endregion Property "commandDisplayName"

    //region Type

    @Override
    public Type getType() { return TYPE; }

    /**
     * @return the {@link Type} of this class
     */
    @SuppressWarnings("unused")
    public static final Type TYPE = Sys.loadType(BCommandJobConfig.class);

    //endregion Type

    private static final String DEV_LIST_PROP_NAME = "deviceList";

    // deviceList is a dynamic slot, so the first call adds it and later calls replace its value.
    // The BVector's own dynamic property names must be the slot-escaped device names that
    // BCommandJob matches against.
    public void setDeviceList(BVector deviceList) {
        if (null == get(DEV_LIST_PROP_NAME)) {
            // If the property does not exist, add it
            add(DEV_LIST_PROP_NAME, deviceList);
        } else {
            // If it exists, update its value
            set(DEV_LIST_PROP_NAME, deviceList);
        }
    }

    // Returns null until setDeviceList has been called at least once. BCommandJob dereferences the
    // result without checking for null.
    public BVector getDeviceList() {
        return (BVector) this.get(DEV_LIST_PROP_NAME);
    }
}
