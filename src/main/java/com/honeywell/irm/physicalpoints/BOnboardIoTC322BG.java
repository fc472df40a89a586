package com.honeywell.irm.physicalpoints;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * On board IO for TC322BG.
 */
@NiagaraType
public class BOnboardIoTC322BG extends BOnboardIoTC300 {

  public Type getType() {
    return TYPE;
  }

/* <editor-fold defaultstate="collapsed" desc="++ BEGIN JAVA CODE ++"> */
/*+ ------------ BEGIN JAVA CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BOnboardIoTC322BG.class);
  
    /**
     * Five universal IO terminals; unlike TC321BG and TC323BG, no CO2 terminals are added.
     */
    protected int getNumberUIO() {
        return 5;
    }
    /**
     * Three relay outputs, giving eight IO terminals before sensors.
     */
    protected int getNumberRo() {
        return 3;
    }

/*+ ------------ END JAVA CODE ------------ +*/
/* </editor-fold> */

}
