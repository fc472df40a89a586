package com.honeywell.irmnano.manager;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * How the controller's BACnet objects are named when discovered: when enabled, the block name
 * between a prefix and a suffix, each a pattern formatted against this component.
 */
@NiagaraType
@NiagaraProperty(name = "enabled", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "prefixPattern", type = "BFormat", defaultValue = "BFormat.DEFAULT")
@NiagaraProperty(name = "suffixPattern", type = "BFormat", defaultValue = "BFormat.DEFAULT")
public class BRenameBacnetObjects extends BComponent
{
  /**
   * Off by default; the prefix and suffix patterns apply only while this is enabled.
   */
  public static final Property enabled = newProperty(0, false, null);
  public boolean getEnabled() { return getBoolean(enabled); }

  /**
   * Both patterns default to BFormat.DEFAULT and are formatted against this component, so they can
   * refer to its slots.
   */
  public static final Property prefixPattern = newProperty(0, BFormat.DEFAULT, null);
  public BFormat getPrefixPattern() { return (BFormat)get(prefixPattern); }

  public static final Property suffixPattern = newProperty(0, BFormat.DEFAULT, null);
  public BFormat getSuffixPattern() { return (BFormat)get(suffixPattern); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRenameBacnetObjects.class);
}
