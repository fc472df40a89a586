/*
 * Calculator for the TR120 TR75 emulation model, with no behaviour of its own: it uses
 * BTR7XResourceCalculator's counting and store file measuring unchanged.
 */
package com.honeywell.sylkdevice.resource.calculator;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BTR120TR75EmulationResourceCalculator extends BTR7XResourceCalculator {

	public static final Type TYPE = Sys.loadType(BTR120TR75EmulationResourceCalculator.class);
	@Override
	public Type getType() { return TYPE; }
	
	public BTR120TR75EmulationResourceCalculator(String deviceName, BEnum model) {
		super(deviceName, model);
	}

}
