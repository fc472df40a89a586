package com.honeywell.devicemanager.bacnet.commission;

import com.honeywell.devicemanager.commission.BIHonDeviceConfig;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIHonBacnetConfig
    extends BIHonDeviceConfig
{
    public boolean isIdTaken(int id);

    /*+ ------------ BEGIN NIAGARA SIGNATURE (DO NOT EDIT) ------------ +*/
    /* <editor-fold defaultstate="collapsed" desc="Signature"> */

    //TYPE
    public static final Type TYPE = Sys.loadType(BIHonBacnetConfig.class);

    /* </editor-fold> */
    /*- ------------ END NIAGARA SIGNATURE (DO NOT EDIT) ------------ -*/
}
