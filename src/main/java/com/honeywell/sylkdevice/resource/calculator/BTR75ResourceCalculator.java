/*
 * Calculator for the TR75 model, with no behaviour of its own: it uses BTR7XResourceCalculator's
 * counting and store file measuring unchanged.
 */
package com.honeywell.sylkdevice.resource.calculator;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BTR75ResourceCalculator extends BTR7XResourceCalculator {

	public static final Type TYPE = Sys.loadType(BTR75ResourceCalculator.class);
	@Override
	public Type getType() { return TYPE; }
	
	public BTR75ResourceCalculator(String deviceName, BEnum model) {
		super(deviceName, model);
	}
}
