package com.honeywell.irm.physicalpoints;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * On board IO for TC320BG.
 */
@NiagaraType
public class BOnboardIoTC320BG extends BOnboardIoTC300 {

  public Type getType() {
    return TYPE;
  }

/* <editor-fold defaultstate="collapsed" desc="++ BEGIN JAVA CODE ++"> */
/*+ ------------ BEGIN JAVA CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BOnboardIoTC320BG.class);
  
    /**
     * Five universal IO terminals on this model.
     */
    protected int getNumberUIO() {
        return 5;
    }
    /**
     * Three relay outputs, same split as TC300BG, eight IO terminals total.
     */
    protected int getNumberRo() {
        return 3;
    }

/*+ ------------ END JAVA CODE ------------ +*/
/* </editor-fold> */

}
