package com.honeywell.irm.physicalpoints;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * On board IO for TC320CG.
 */
@NiagaraType
public class BOnboardIoTC320CG extends BOnboardIoTC300 {

  public Type getType() {
    return TYPE;
  }

/* <editor-fold defaultstate="collapsed" desc="++ BEGIN JAVA CODE ++"> */
/*+ ------------ BEGIN JAVA CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BOnboardIoTC320CG.class);
  
    /**
     * Three universal IO terminals on this model.
     */
    protected int getNumberUIO() {
        return 3;
    }
    /**
     * Five relay outputs, same split as TC300CG, eight IO terminals total.
     */
    protected int getNumberRo() {
        return 5;
    }

/*+ ------------ END JAVA CODE ------------ +*/
/* </editor-fold> */

}
