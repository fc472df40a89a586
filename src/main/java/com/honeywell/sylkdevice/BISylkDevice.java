/*
 * Niagara interface for a Sylk device. It exposes the address and model as enums and the power
 * consumption, can compile itself against a host container, and can refresh parameter values from
 * the online device. It also receives notifications as an INotificationHandler.
 */
package com.honeywell.sylkdevice;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BISylkDevice extends BInterface, INotificationHandler
{
    /*-[[@TYPE]]@*/
    public static final Type TYPE = Sys.loadType(BISylkDevice.class);
    /*-[[@?END]]@*/

    
    BEnum getAddress();
    void setAddress(BEnum address);
    BEnum getModel();

    void compile( BISylkContainer host );
    int getPowerConsumption();

    void readAndUpdateParameterValuesFromOnlineSylkDevice();
}
