/*
 * Holds a teach option and three boolean options as properties of a Niagara component. The teach
 * option starts at BTeachParameterEnum.DEFAULT and carries no flags. The three booleans start
 * false and carry the HIDDEN flag. Each option pairs a static Property slot with a getter and a
 * setter that read and write only that slot, and the component reports the registered TYPE as its
 * type.
 */
package com.honeywell.irmnano.util;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTeachToControllerArguments allows to set parameters for a teach to controller action.
 */
@NiagaraType
@NiagaraProperties({
        // Each annotation entry must match the static Property declared below in name, type,
        // default and flags.
        @NiagaraProperty(
                name = "teachOption",
                type = "BTeachParameterEnum",
                defaultValue = "BTeachParameterEnum.DEFAULT" ),
        @NiagaraProperty(
                name = "nanoCommandsToBeEncrypted",
                type = "boolean",
                defaultValue = "false", flags = Flags.HIDDEN),
        @NiagaraProperty(
                name = "fileToBeCompressed",
                type = "boolean",
                defaultValue = "false", flags = Flags.HIDDEN),
        @NiagaraProperty(
                name = "fileToBeEncrypted",
                type = "boolean",
                defaultValue = "false", flags = Flags.HIDDEN)
})
public class BTeachToControllerArguments extends BComponent
{

    // The cast works because both the slot's default and the setter below supply a
    // BTeachParameterEnum, so any other value stored in this slot would fail here.
    public BTeachParameterEnum getTeachOption() { return (BTeachParameterEnum) get(teachOption); }
    public void setTeachOption(BTeachParameterEnum v) { set(teachOption, v, null); }

    public static final Property teachOption = newProperty( 0, BTeachParameterEnum.DEFAULT, null);


    public boolean getNanoCommandsToBeEncrypted() { return getBoolean(nanoCommandsToBeEncrypted); }

    public void setNanoCommandsToBeEncrypted(boolean v) { setBoolean(nanoCommandsToBeEncrypted, v, null); }

    // Flags.HIDDEN marks this slot as hidden, as it does the other two booleans. Its value still
    // defaults to false and is read and written through the same accessors as before.
    public static final Property nanoCommandsToBeEncrypted = newProperty( Flags.HIDDEN, false, null);

    public boolean getFileToBeCompressed() { return getBoolean(fileToBeCompressed); }

    public void setFileToBeCompressed(boolean v) { setBoolean(fileToBeCompressed, v, null); }

    public static final Property fileToBeCompressed = newProperty( Flags.HIDDEN, false, null);

    public boolean getFileToBeEncrypted() { return getBoolean(fileToBeEncrypted); }

    public void setFileToBeEncrypted(boolean v) { setBoolean(fileToBeEncrypted, v, null); }

    public static final Property fileToBeEncrypted = newProperty( Flags.HIDDEN, false, null);

        //region Type

        @Override
        public Type getType() { return TYPE; }

        // Loaded once when the class initialises, and getType returns this value, so every
        // instance reports this one registered type.
        public static final Type TYPE = Sys.loadType(BTeachToControllerArguments.class);

        // endregion Type

} // end of BTeachToControllerArguments class
