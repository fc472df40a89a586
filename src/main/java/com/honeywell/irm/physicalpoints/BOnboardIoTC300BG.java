package com.honeywell.irm.physicalpoints;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * On board IO for TC300BG.
 */
@NiagaraType
public class BOnboardIoTC300BG extends BOnboardIoTC300 {

  public Type getType() {
    return TYPE;
  }

/* <editor-fold defaultstate="collapsed" desc="++ BEGIN JAVA CODE ++"> */
/*+ ------------ BEGIN JAVA CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BOnboardIoTC300BG.class);
  
    /**
     * Five universal IO terminals on this model.
     */
    protected int getNumberUIO() {
        return 5;
    }
    /**
     * Three relay output terminals, giving eight IO terminals before sensors.
     */
    protected int getNumberRo() {
        return 3;
    }

/*+ ------------ END JAVA CODE ------------ +*/
/* </editor-fold> */

}
