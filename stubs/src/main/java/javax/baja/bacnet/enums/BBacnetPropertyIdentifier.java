/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.enums;

import java.util.Map;

/** The names of BACnet property identifiers. */
public final class BBacnetPropertyIdentifier
{
  private static final Map<Integer, String> TAGS = Map.of(75, "objectIdentifier", 77, "objectName", 85, "presentValue", 117, "units");

  private BBacnetPropertyIdentifier() { }

  /** The tag of a property identifier, or its number as text. */
  public static String tag(int id) { return TAGS.getOrDefault(id, String.valueOf(id)); }
}
