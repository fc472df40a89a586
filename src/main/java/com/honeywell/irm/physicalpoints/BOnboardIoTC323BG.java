/*
 * Describes a five universal IO, three relay output variant that adds a CO2 sensor on top of the
 * base temperature and humidity terminals.
 */
package com.honeywell.irm.physicalpoints;

import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.manager.HardwareFunctionBlock;

import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * On board IO for TC323BG.
 */
@NiagaraType
public class BOnboardIoTC323BG extends BOnboardIoTC300 {

  public Type getType() {
    return TYPE;
  }

/* <editor-fold defaultstate="collapsed" desc="++ BEGIN JAVA CODE ++"> */
/*+ ------------ BEGIN JAVA CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BOnboardIoTC323BG.class);
  
  /**
   * A private copy of the base sensor column index; it must match 2 so CO2 sits beside temperature
   * and humidity.
   */
  private static final int COLUMN_SENSOR = 2;
    protected int getNumberUIO() {
        return 5;
    }
    
    protected int getNumberRo() {
        return 3;
    }
    
    /**
     * Extends rather than replaces the base layout: the super call adds the UIO, RO, temperature
     * and humidity terminals, and CO2 is appended afterwards.
     */
    @Override
    protected void createOnBoardTerminals(List<Integer> columns, List<String> names, List<BNanoFunctionBlock> terminals) {
        // Dropping this call would leave only the CO2 terminals, and calling it after CO2 would
        // put CO2 ahead of the other terminals.
        super.createOnBoardTerminals(columns, names, terminals);
        // Create CO2 terminals
        createIOTerminals(HardwareFunctionBlock.ID_TERMINAL_CO2_SENSOR.getFunctionBlockId(), HardwareFunctionBlock.ID_TERMINAL_CO2_SENSOR.getText(), getNumberOfSensors(), COLUMN_SENSOR, columns, names, terminals);
    }

/*+ ------------ END JAVA CODE ------------ +*/
/* </editor-fold> */

}
