/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnet engineering units, by their BACnet numbers (those this project's controllers use). */
public final class BBacnetEngineeringUnits extends BFrozenEnum
{
  public static final BBacnetEngineeringUnits degreesCelsius = new BBacnetEngineeringUnits(62);
  public static final BBacnetEngineeringUnits degreesFahrenheit = new BBacnetEngineeringUnits(64);
  public static final BBacnetEngineeringUnits cubicFeetPerMinute = new BBacnetEngineeringUnits(84);
  public static final BBacnetEngineeringUnits litersPerSecond = new BBacnetEngineeringUnits(87);
  public static final BBacnetEngineeringUnits noUnits = new BBacnetEngineeringUnits(95);
  public static final BBacnetEngineeringUnits percent = new BBacnetEngineeringUnits(98);
  public static final BBacnetEngineeringUnits DEFAULT = noUnits;

  private BBacnetEngineeringUnits(int ordinal) { super(ordinal); }

  public static BBacnetEngineeringUnits make(int ordinal) { return (BBacnetEngineeringUnits)noUnits.getRange().get(ordinal, false); }

  /** The unit as the station names it. */
  public BObject getNiagaraUnits() { return BString.make(getTag()); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetEngineeringUnits.class);
}
