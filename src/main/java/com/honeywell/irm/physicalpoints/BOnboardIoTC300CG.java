package com.honeywell.irm.physicalpoints;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * On board IO for TC300CG.
 */
@NiagaraType
public class BOnboardIoTC300CG extends BOnboardIoTC300 {

  public Type getType() {
    return TYPE;
  }

/* <editor-fold defaultstate="collapsed" desc="++ BEGIN JAVA CODE ++"> */
/*+ ------------ BEGIN JAVA CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BOnboardIoTC300CG.class);
  
    /**
     * Three universal IO terminals on this model.
     */
    protected int getNumberUIO() {
        return 3;
    }
    /**
     * Five relay outputs, the reverse of the BG split, still eight IO terminals total.
     */
    protected int getNumberRo() {
        return 5;
    }

/*+ ------------ END JAVA CODE ------------ +*/
/* </editor-fold> */

}
