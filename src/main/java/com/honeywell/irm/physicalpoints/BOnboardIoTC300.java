/*
 * Builds the onboard terminal layout shared by a family of hardware variants. getTerminals hands
 * three caller-owned lists (columns, names, terminals) to createOnBoardTerminals, which makes one
 * createIOTerminals call per terminal kind. Subclasses set the counts through getNumberUIO and
 * getNumberRo. They may also change getNumberOfSensors, or extend createOnBoardTerminals to add
 * more sensor kinds.
 */
package com.honeywell.irm.physicalpoints;

import com.honeywell.irmnano.fbfactory.BFbFactory;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.fbfactory.BOnboardIo;
import com.honeywell.irmnano.manager.HardwareFunctionBlock;

import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * On board IO for TC300.
 */
@NiagaraType
public abstract class BOnboardIoTC300 extends BOnboardIo {

  public Type getType() {
    return TYPE;
  }

  /* <editor-fold defaultstate="collapsed" desc="++ BEGIN JAVA CODE ++"> */
  /*+ ------------ BEGIN JAVA CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BOnboardIoTC300.class);
    
  /**
   * Column indexes passed to createIOTerminals: universal IO in 0, relay outputs in 1, and every
   * onboard sensor kind shares 2.
   */
  private static final int COLUMN_UIO = 0;
  private static final int COLUMN_RO = 1;
  private static final int COLUMN_SENSOR = 2;
    
   protected int getFamilyId() {
        return BFbFactory.FAMILY_ID;
    }
    
    /**
     * Passes the caller's lists straight through, so a subclass changes the layout by overriding
     * createOnBoardTerminals rather than this method.
     */
    @Override
    public void getTerminals(List<Integer> columns, List<String> names, List<BNanoFunctionBlock> terminals) {
        createOnBoardTerminals(columns, names, terminals);
    }

    protected void createOnBoardTerminals(List<Integer> columns, List<String> names, List<BNanoFunctionBlock> terminals) {
        // Each call passes the hardware block id, its display text, a count and a column. For a
        // variant with 5 UIO this is a count of 5 in column 0.
        createIOTerminals(HardwareFunctionBlock.ID_TERMINAL_UIO.getFunctionBlockId(), HardwareFunctionBlock.ID_TERMINAL_UIO.getText(), getNumberUIO(), COLUMN_UIO, columns, names, terminals);
        // getNumberRo comes from the parent type.
        createIOTerminals(HardwareFunctionBlock.ID_TERMINAL_RO.getFunctionBlockId(), HardwareFunctionBlock.ID_TERMINAL_RO.getText(), getNumberRo(), COLUMN_RO, columns, names, terminals);
        
        // Assumption: If the product has at least one temp sensor then it has at least one humidity sensor
        createIOTerminals(HardwareFunctionBlock.ID_TERMINAL_TEMPERATURE_SENSOR.getFunctionBlockId(), HardwareFunctionBlock.ID_TERMINAL_TEMPERATURE_SENSOR.getText(), getNumberOfSensors(), COLUMN_SENSOR, columns, names, terminals);
        // Humidity reuses the sensor count and column 2, so with the default count of 1 the sensor
        // column gets one temperature call and one humidity call.
        createIOTerminals(HardwareFunctionBlock.ID_TERMINAL_HUMIDITY_SENSOR.getFunctionBlockId(), HardwareFunctionBlock.ID_TERMINAL_HUMIDITY_SENSOR.getText(), getNumberOfSensors(), COLUMN_SENSOR, columns, names, terminals);
    }
    
    /**
     * Each concrete variant supplies its universal IO count, which is read on every
     * createOnBoardTerminals call.
     */
    protected abstract int getNumberUIO();
    /**
     * Default of one, used for every sensor kind, including kinds that subclasses add.
     */
    protected int getNumberOfSensors() {
        return 1;
    }



/*+ ------------ END JAVA CODE ------------ +*/
/* </editor-fold> */

}
