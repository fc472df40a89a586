package com.honeywell.irmnano.fbfactory;

import com.honeywell.irmnano.util.IrmParamFieldDefinition;
import com.honeywell.irmnano.util.IrmParamFieldType;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The fields of a block's parameter whose value packs them into the bits of one integer, each
 * field a property of its own: a change of a field is packed into the parameter, a change of the
 * parameter is split into the fields. The parameter's name and the fields' bits are kept in layout,
 * so that a loaded or copied component still packs them.
 */
@NiagaraType
public class BIrmParameterFields extends BComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIrmParameterFields.class);

  public static final Property layout = newProperty(Flags.HIDDEN | Flags.READONLY, "", null);

  private IrmParamFieldDefinition[] fields;
  private boolean splitting;

  /** Adds to the block, under the name, the fields of the parameter at their defaults, and packs them into it. */
  public static void createFields(BComponent block, String name, Property parameter, IrmParamFieldDefinition[] fields)
  {
    BIrmParameterFields f = new BIrmParameterFields();
    String bits = parameter.getName();
    for (IrmParamFieldDefinition field : fields)
    {
      f.add(field.getName(), field.make(field.getDefaultValue()), 0, field.getFacets());
      bits += " " + field.getBits();
    }
    f.setString(layout, bits, null);
    block.add(name, f);
    f.join();
  }

  @Override
  public void changed(Property property, Context context)
  {
    if (!splitting)
    {
      join();
    }
  }

  private String getParameterName() { return getString(layout).split(" ")[0]; }

  private BIrmParameter getParameter() { return (BIrmParameter)getParent().get(getParameterName()); }

  /** The fields' definitions, made from layout and the fields' slots once, also where the component was loaded or copied. */
  private IrmParamFieldDefinition[] fields()
  {
    if (null == fields)
    {
      String[] bits = getString(layout).split(" ");
      Property[] slots = getDynamicPropertiesArray();
      fields = new IrmParamFieldDefinition[slots.length];
      for (int i = 0; i < slots.length; i++)
      {
        String[] b = bits[i + 1].split(":");
        fields[i] = new IrmParamFieldDefinition(get(slots[i]) instanceof BEnum ? IrmParamFieldType.ENUM_FIELD : IrmParamFieldType.INT_FIELD,
          slots[i].getName(), Integer.parseInt(b[0]), Integer.parseInt(b[1]), getSlotFacets(slots[i]), 0);
      }
    }
    return fields;
  }

  private void join()
  {
    int packed = IrmParamFieldDefinition.intOf(getParameter().getValue());
    for (IrmParamFieldDefinition field : fields())
    {
      packed = field.put(packed, IrmParamFieldDefinition.intOf(get(field.getName())));
    }
    if (packed != IrmParamFieldDefinition.intOf(getParameter().getValue()))
    {
      getParameter().setValue(BInteger.make(packed));
    }
  }

  /** Splits the parameter into the fields when it is the property that changed. */
  void split(Property changed)
  {
    if (!changed.getName().equals(getParameterName()))
    {
      return;
    }
    splitting = true;
    try
    {
      int packed = IrmParamFieldDefinition.intOf(getParameter().getValue());
      for (IrmParamFieldDefinition field : fields())
      {
        if (field.get(packed) != IrmParamFieldDefinition.intOf(get(field.getName())))
        {
          set(field.getName(), field.make(field.get(packed)));
        }
      }
    }
    finally
    {
      splitting = false;
    }
  }
}
