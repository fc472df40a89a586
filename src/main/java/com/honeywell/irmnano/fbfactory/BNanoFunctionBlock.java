package com.honeywell.irmnano.fbfactory;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;
import com.honeywell.irmnano.manager.BIrmControlManager;
import com.honeywell.irmnano.manager.BIrmProgram;
import com.honeywell.versionmanager.BHonVersion;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A function block of an IRM controller's program. The controller runs the block; the station
 * keeps its configuration: its parameters, the fields of its packed parameters and the outputs
 * whose changes are saved.
 */
@NiagaraType
@NiagaraProperty(name = "toolVersion", type = "BHonVersion", defaultValue = "new BHonVersion(TOOL_VERSION)", flags = Flags.HIDDEN | Flags.READONLY)
public class BNanoFunctionBlock extends BComponent
{
  /** The version of this tool, which the blocks made with it carry. */
  public static final String TOOL_VERSION = "4.8.0.2.2.2.5";

  /** The version of the tool that made or last saved the block. */
  public static final Property toolVersion = newProperty(Flags.HIDDEN | Flags.READONLY, new BHonVersion(TOOL_VERSION), null);
  public BHonVersion getToolVersion() { return (BHonVersion)get(toolVersion); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNanoFunctionBlock.class);

  /** The block's BACnet object instance; a block that is no BACnet object has none. */
  public BIrmParameter getBacnetObjectInstance() { return null; }

  /** The controller the block is programmed into. */
  public Nx nx() { return new Nx(BIrmProgram.getIrmProgram(this)); }

  /** A packed parameter that changed is split into its fields. */
  @Override
  public void changed(Property property, Context context)
  {
    // Each fields child checks whether the property is its own parameter, so one block may hold
    // several.
    for (BIrmParameterFields fields : getChildren(BIrmParameterFields.class))
    {
      fields.split(property);
    }
  }

  public void doSetParametersToDefault()
  {
    // Only direct BIrmParameter children are reset. Each new value then reaches its fields through
    // changed and split.
    for (BIrmParameter parameter : getChildren(BIrmParameter.class))
    {
      parameter.setToDefault();
    }
  }

  /** Puts each overridden input and output back to its default. */
  public void doResetOverrides()
  {
    // Only frozen properties are checked, so dynamic slots keep their overrides.
    for (Property p : getFrozenPropertiesArray())
    {
      // The override bit is tested in the status bits. Such a property gets a copy of its default,
      // because the default instance is shared.
      if (get(p) instanceof BStatusValue && (((BStatusValue)get(p)).getStatus().getBits() & BStatus.OVERRIDDEN) != 0)
      {
        set(p, p.getDefaultValue().newCopy());
      }
    }
  }

  /** A block's controller: the program the block is in and the control manager of its device. */
  public static final class Nx
  {
    private final BIrmProgram program;

    Nx(BIrmProgram program) { this.program = program; }

    /** The program, or null outside one. */
    public BIrmProgram getProgram() { return program; }

    /** The control manager, or null when the program is in no IRM device. */
    public BIrmControlManager getControlManager()
    {
      // Only a program placed directly under a BIrmBacnetDevice yields a manager.
      return program != null && program.getParent() instanceof BIrmBacnetDevice ? ((BIrmBacnetDevice)program.getParent()).getControlManager() : null;
    }
  }
}
