/*
 * Niagara component that holds a locally kept firmware file: its file name and its content as a
 * string, both plain properties with accessors. It is built empty or filled through the two make
 * factories.
 */
package com.honeywell.devicemanager.firmware;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is being used for storing local firmware downloaded configuration.
 */
@NiagaraType
@NiagaraProperties({
	// Only two slots; binaryString defaults to BString.DEFAULT rather than the literal empty
	// string that fileName uses.
	@NiagaraProperty(
			name = "fileName",
			type = "String",
			defaultValue = ""
			),
	@NiagaraProperty(
			name = "binaryString",
			type = "BString",
			defaultValue = "BString.DEFAULT"
			),
})
public class BFirmwareDownloadConfig extends BComponent {	
	
    //region Property "fileName"

    public static final Property fileName = newProperty(0, "", null);

    public String getFileName() { return getString(fileName); }

    /**
     * @see #fileName
     */
    public void setFileName(String v) { setString(fileName, v, null); }

    //endregion Property "fileName"

    //region Property "binaryString"

    public static final Property binaryString = newProperty(0, BString.DEFAULT, null);

    public String getBinaryString() { return getString(binaryString); }

    /**
     * @see #binaryString
     */
    public void setBinaryString(String v) { setString(binaryString, v, null); }

    //endregion Property "binaryString"

    //region Type

    @Override
    public Type getType() { return TYPE; }
    
    // Loaded once for the type system; getType returns it.
    public static final Type TYPE = Sys.loadType(BFirmwareDownloadConfig.class);
    
    // Returns a record with both properties at their defaults.
    public static BFirmwareDownloadConfig make(){
        return new BFirmwareDownloadConfig();
    }
    
    // Sets both properties from the arguments with no checks, name first and then content.
    public static BFirmwareDownloadConfig make(String fileName, String binaryString){
       BFirmwareDownloadConfig temp = new BFirmwareDownloadConfig();
       temp.setFileName(fileName);
       temp.setBinaryString(binaryString);
       return temp;
    }
    //endregion Type
}
