package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.TR71Compiler;
import com.honeywell.sylkdevice.enums.BTR7XWallModuleAddressEnum;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A TR71 wall module, compiled by TR71Compiler: its address is a TR7X wall module address. */
@NiagaraType
public class BTR71XSylkDevice extends BTR7XSylkDevice
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR71XSylkDevice.class);

  @Override
  public void started() throws Exception
  {
    // The base start runs first. BTR75XSylkDevice depends on this order, because it replaces the
    // TR71 compiler after this method returns.
    super.started();
    rangeAddress(BTR7XWallModuleAddressEnum.DEFAULT);
    setCompiler(new TR71Compiler());
  }
}
