package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.enums.BTR4XWallModuleAddressEnum;
import com.honeywell.sylkdevice.util.SylkUtil;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A TR4X wall module: its address is a TR4X wall module address, and it reads its parameters online one by one. */
@NiagaraType
public abstract class BTR4XSylkDevice extends BSylkDevice
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR4XSylkDevice.class);

  @Override
  public void started() throws Exception
  {
    super.started();
    // Runs on every start, so an address outside the TR4X range is reset to DEFAULT each time.
    rangeAddress(BTR4XWallModuleAddressEnum.DEFAULT);
  }

  @Override
  public void readAndUpdateParameterValuesFromOnlineSylkDevice()
  {
    // An unmounted device has no container and reads nothing.
    BISylkContainer container = SylkUtil.getSylkContainer(this);
    if (container == null)
    {
      return;
    }
    // Hidden params are read as well, one call per param, in tree order.
    for (BSylkParam param : getSylkParams(container))
    {
      param.readAndUpdateParameterValueFromOnlineSylkDevice();
    }
  }
}
