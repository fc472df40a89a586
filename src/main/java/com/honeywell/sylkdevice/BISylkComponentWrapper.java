/*
 * Niagara interface type for components that can expose a Sylk parameter or an enum schedule. Both
 * accessors return null by default, so callers must handle null unless an implementer overrides
 * them.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.configuration.BSylkParam;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BISylkComponentWrapper extends BInterface
{
    /*-[[@TYPE]]@*/
    public static final Type TYPE = Sys.loadType(BISylkComponentWrapper.class);
    /*-[[@?END]]@*/
    default BSylkParam getSylkParam()
    {
        return null;
    }

    default BEnumSchedule getEnumSchedule()
    {
        return null;
    }

}
