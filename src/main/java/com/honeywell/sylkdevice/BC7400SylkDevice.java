/*
 * Specializes the Sylk device for the C7400 model. On start it hides the inherited timeFormat
 * property, installs a C7400SCompiler, sets the model to c7400 and maps the stored address onto
 * the TR7X wall module address enum. The icon is hidden and read-only, and the constructor sets a
 * power consumption of 9.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.C7400SCompiler;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BTR7XWallModuleAddressEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;

import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Contains entry points for C7400S Sylk device.
 * specific functions for C7400S.
 */
@NiagaraType
@NiagaraProperty(
        name = "icon",
        type = "BIcon",
        defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"C7400S.png\")",
        flags = Flags.HIDDEN|Flags.READONLY
)

public class BC7400SylkDevice extends BSylkDevice
{

	public BIcon getIcon() { return (BIcon)get(icon); }
	public void setIcon(BIcon v) { set(icon, v, null); }

    //////////////////////////////////////////////////////////////
    // Property
    //////////////////////////////////////////////////////////////

	/*-[[?BEGIN,{prop:"icon"}]]@*/
	public static final Property icon = newProperty(Flags.HIDDEN|Flags.READONLY, BIcon.make(SylkConstants.ICON_DIR + "C7400S.png"),null);
    /*-[[?END]]@*/

    //////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }

    /*-[[@TYPE]]@*/
    public static final Type TYPE = Sys.loadType(BC7400SylkDevice.class);
    /*-[[@?END]]@*/

    @Override
    public void started() throws Exception
    {
        // super.started runs before the steps below, so any compiler, model or address it leaves
        // behind is then replaced by the C7400 values.
        super.started();
        applyTimeFormatFlag();
        configureCompilerAndModel();
    }

    private void applyTimeFormatFlag()
    {
        int existingFlags = this.getFlags(BSylkDevice.timeFormat);
        // OR keeps every flag the slot already has and adds HIDDEN, so running this on each start
        // leaves the flags unchanged after the first time.
        existingFlags |= Flags.HIDDEN;
        this.setFlags(BSylkDevice.timeFormat, existingFlags);
    }

    private void configureCompilerAndModel()
    {
        this.setCompiler(new C7400SCompiler());
        this.setModel(BSylkDeviceTypeEnum.c7400);
        resolveAddress();
    }

    private void resolveAddress()
    {
        try
        {
            // Only the ordinal carries over: an address held as ordinal 3 of any enum becomes
            // ordinal 3 of BTR7XWallModuleAddressEnum.
            int addressOrdinal = this.getAddress().getOrdinal();
            BEnum resolvedAddress = BTR7XWallModuleAddressEnum.make(addressOrdinal);
            this.setAddress(resolvedAddress);
        }
        catch (Exception e)
        {
            // Any exception, such as an ordinal the TR7X enum does not define, falls back to
            // DEFAULT so the device still has a valid address, and is logged as SEVERE with its
            // stack trace.
            this.setAddress(BTR7XWallModuleAddressEnum.DEFAULT);
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
        }
    }

    @Override
    public void readAndUpdateParameterValuesFromOnlineSylkDevice()
    {

    }
    public BC7400SylkDevice()
    {
        // Set in the constructor, so the value is in place before started runs.
        this.setPowerConsumption(9);
    }
}
