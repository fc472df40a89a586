/*
 * Represents one entry of the categories and parameters organizer: an ord naming a parameter, plus
 * a hidden flag for a pending move to another category. doValidate resolves the ord and reports
 * the node when it does not lead to a parameter of the node's own device.
 */
package com.honeywell.sylkdevice.configuration.parameters.organize;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A parameter in a category of the organizer: the ord of the parameter, and whether it is being
 * moved to another category.
 */
@NiagaraType
@NiagaraProperty(name = "parameterOrd", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "isParameterMovePending", type = "boolean", defaultValue = "false", flags = Flags.HIDDEN)
public class BParameterNode extends BComponent
{
  public static final Property parameterOrd = newProperty(0, BOrd.DEFAULT, null);
  public static final Property isParameterMovePending = newProperty(Flags.HIDDEN, false, null);

  public static boolean stopFlag;

  public BOrd getParameterOrd() { return (BOrd)get(parameterOrd); }

  public void setParameterOrd(BOrd v) { set(parameterOrd, v, null); }

  public boolean getIsParameterMovePending() { return getBoolean(isParameterMovePending); }

  public void setIsParameterMovePending(boolean v) { setBoolean(isParameterMovePending, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BParameterNode.class);

  /** The node must name a parameter of the device whose organizer holds it. */
  public List<String> doValidate()
  {
    List<String> errors = new ArrayList<>();
    BObject param;
    try
    {
      // The ord is resolved against the station; any exception from resolving or getting the
      // target is caught below and counted as no parameter.
      param = getParameterOrd().resolve(Sys.getStation()).get();
    }
    catch (Exception e)
    {
      param = null;
    }
    BSylkDevice device = BSylkDevice.getSylkDevice(this);
    // One message is added when the target is not a BSylkParam, when the node has no enclosing
    // device, or when the device name differs from the tag of the parameter's device. For example,
    // a node under device D1 whose ord leads to a parameter of device D2 fails.
    if (!(param instanceof BSylkParam) || device == null || !device.getName().equals(((BSylkParam)param).getSylkDevice().getTag()))
    {
      errors.add(SylkDeviceLexicon.getLexicon().getText("parameterNodeNotOfDevice", new String[] { getName(), getParameterOrd().toString() }));
    }
    return errors;
  }
}
