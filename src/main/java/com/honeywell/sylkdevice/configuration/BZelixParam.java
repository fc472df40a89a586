package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.INotificationHandler;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 Name:           BZelixParam.java
 
 Description:    SYLK parameter without device reads, status updates or notification handling; its status is always ok.
 */

@NiagaraType()
public class BZelixParam extends BSylkParam
{
    /*-
     class BZelixParam
     {
     }
     */

    //region Type
    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BZelixParam.class);
    //endregion

    @Override
    public void updateStatus(BStatus status)
    {
    }

    @Override
    public BStatus fetchStatus()
    {
        return BStatus.ok;
    }

    @Override
    public void readAndUpdateParameterValueFromOnlineSylkDevice()
    {
        
    }

    @Override
    public void notify(INotificationHandler handler, Property prop, BStatus status,
            String parameterType, float paramValue)
    {
    }
   
}
