/*
 * Holds three boolean options as properties of a Niagara component, each starting false and
 * carrying no slot flags. Each option pairs a static Property slot with a getter and a setter that
 * read and write only that slot. The component reports the registered TYPE as its type.
 */
package com.honeywell.irmnano.util;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFileGenerationArguments allows to set parameters for a file generation action.
 */
@NiagaraType
@NiagaraProperties({
        // These annotation entries mirror the slots declared by hand below, so a name, type,
        // default or flag changed here must be changed there too.
        @NiagaraProperty(
                name = "nanoCommandsToBeEncrypted",
                type = "boolean",
                defaultValue = "false" ),
        @NiagaraProperty(
                name = "fileToBeCompressed",
                type = "boolean",
                defaultValue = "false"),
        @NiagaraProperty(
                name = "fileToBeEncrypted",
                type = "boolean",
                defaultValue = "false")
       })
public class BFileGenerationArguments extends BComponent
{
    public boolean getNanoCommandsToBeEncrypted() { return getBoolean(nanoCommandsToBeEncrypted); }

    public void setNanoCommandsToBeEncrypted(boolean v) { setBoolean(nanoCommandsToBeEncrypted, v, null); }

    // Flags 0 leaves the slot with no flags, so it is not hidden the way the same option is on
    // BTeachToControllerArguments.
    public static final Property nanoCommandsToBeEncrypted = newProperty( 0, false, null);

    public boolean getFileToBeCompressed() { return getBoolean(fileToBeCompressed); }

    public void setFileToBeCompressed(boolean v) { setBoolean(fileToBeCompressed, v, null); }

    public static final Property fileToBeCompressed = newProperty( 0, false, null);

    public boolean getFileToBeEncrypted() { return getBoolean(fileToBeEncrypted); }

    public void setFileToBeEncrypted(boolean v) { setBoolean(fileToBeEncrypted, v, null); }

    public static final Property fileToBeEncrypted = newProperty( 0, false, null);

    //region Type

    @Override
    public Type getType() { return TYPE; }

    // Loaded once when the class initialises, and getType returns this value, so every instance
    // reports this one registered type.
    public static final Type TYPE = Sys.loadType(BFileGenerationArguments.class);

    // endregion Type

} // end of BFileGenerationArguments class
