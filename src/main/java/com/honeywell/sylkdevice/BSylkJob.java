package com.honeywell.sylkdevice;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Abstract BSylkJob.
 */
@NiagaraType
public abstract class BSylkJob extends BSimpleJob
{

    //////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }

    /*-[[@TYPE]]@*/
    public static final Type TYPE = Sys.loadType(BSylkJob.class);
    /*-[[@?END]]@*/

}
