/*
 * Static helpers for Sylk device components in a Baja station. They cover type tests on device
 * subclasses, validation of enum ranges and of ords chosen for parameters, and lookup from ords to
 * parameters, enum schedules and devices. Most lookups resolve a BOrd either against the station
 * or against the enclosing BISylkContainer, which is found by walking up the component's parents.
 * Validators report problems as lists of lexicon texts instead of throwing, so callers can gather
 * every error at once. Message keys, facet keys and separators are read from stringTable, which
 * the static initializer fills once when the class loads.
 */
package com.honeywell.sylkdevice.util;

import com.honeywell.sylkdevice.BISylkComponentWrapper;
import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkActuatorDevice;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR40SylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3D;
import com.honeywell.sylkdevice.BTR50SylkDevice3N;
import com.honeywell.sylkdevice.BTR50SylkDevice5D;
import com.honeywell.sylkdevice.BTR50SylkDevice5N;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;
import com.honeywell.sylkdevice.configuration.BBypassTimeParam;
import com.honeywell.sylkdevice.configuration.BFanCommand;
import com.honeywell.sylkdevice.configuration.BOccupancyOverrideCommand;
import com.honeywell.sylkdevice.configuration.BOccupancyStatus;
import com.honeywell.sylkdevice.configuration.BSensorAlarmParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSystemCommand;
import com.honeywell.sylkdevice.configuration.BSystemStatus;
import com.honeywell.sylkdevice.configuration.BTimeFieldParam;
import com.honeywell.sylkdevice.configuration.BTimeOfDayParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import com.honeywell.sylkdevice.configuration.BZelixParam;
import com.honeywell.sylkdevice.configuration.ISylkAlarmSupport;
import com.honeywell.sylkdevice.enums.BEnumScheduleLabels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.util.BBitSet;

public final class SylkUtil
{
  /**
   * @return whether device is TR7X device, false otherwise
   */
  public static boolean isTR7XSylkDevice(BSylkDevice sylkDevice)
  {
    // instanceof yields false for null, so a null device never counts as TR7X; the same holds for
    // every type test in this class.
    return sylkDevice instanceof BTR7XSylkDevice;
  }

  /**
   * @return whether device is TR4X device, false otherwise
   */
  public static boolean isTR4XSylkDevice(BSylkDevice sylkDevice)
  {
    // A device counts as TR4X when it is either a TR42 or a TR40 instance.
    return isTR42SylkDevice(sylkDevice) || isTR40SylkDevice(sylkDevice);
  }

  /**
   * @return whether device is TR42 device, false otherwise
   */
  public static boolean isTR42SylkDevice(BSylkDevice sylkDevice)
  {
    return sylkDevice instanceof BTR42SylkDevice;
  }

  /**
   * @return whether device is TR40 device, false otherwise
   */
  public static boolean isTR40SylkDevice(BSylkDevice sylkDevice)
  {
    return sylkDevice instanceof BTR40SylkDevice;
  }

  /**
   * @return whether device is SylkActuator or not, false otherwise
   */
  public static boolean isSylkActuatorDevice(BSylkDevice sylkDevice)
  {
    return sylkDevice instanceof BSylkActuatorDevice;
  }

  /**
   * @param  facetString
   * @return BFacets for the given facetString
   */
  public static BFacets getFacets(String facetString)
  {
    // Stays null when parsing fails, so callers get null instead of an exception for a malformed
    // facet string.
    BFacets bfacets = null;
    try
    {
      bfacets = BFacets.make(facetString);
    }
    catch (IOException e)
    {
      // The parse error is only logged; the method still returns normally.
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
    }
    return bfacets;
  }

  /**
   * @param  encodedString
   * @return Decode Bitset String to BBitSet object
   */
  public static BBitSet decodeFromString(String encodedString)
  {
    // BBitSet.EMPTY serves both as the decoder instance and as the fallback result when decoding
    // fails.
    BBitSet decodeDBitset = BBitSet.EMPTY;
    try
    {
      // decodeFromString is called on the EMPTY instance only to reach the decoder; the result is
      // a new object cast back to BBitSet.
      decodeDBitset = (BBitSet) decodeDBitset.decodeFromString(encodedString);
    }
    catch (IOException e)
    {
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
    }
    return decodeDBitset;
  }

  /**
   * @param  values
   * @return true if all elements of the array to be unique, false otherwise
   */
  public static boolean isValuesUniqueinArray(final int[] values)
  {

    // The caller's array is sorted in place, so the caller sees its values reordered after this
    // call.
    Arrays.sort(values);
    for (int i = 0, len = values.length; i < len; i++)
    {
      // After sorting, equal values sit next to each other, so comparing each element with its
      // successor finds any duplicate. For example, {3,1,3} becomes {1,3,3} and fails at index 1.
      // An empty or single-element array returns true.
      if (i < len - 1)
      {
        if (values[i] == values[(i + 1)])
        {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * @param baseComp
   * @return the given component or its nearest parent that is a BISylkContainer, or null
   */
  public static BISylkContainer getSylkContainer(BComponent baseComp)
  {
    BComponent parent = baseComp;
    // A null start component yields null without walking.
    if (null == parent)
    {
      return null;
    }

    // Walks upward from the component itself, so a container passed in is returned directly. If no
    // ancestor implements BISylkContainer, the walk runs off the root and parent ends as null.
    while (null != parent)
    {
      if (parent instanceof BISylkContainer)
      {
        break;
      }

      // Each parent is cast to BComponent, so the walk assumes every ancestor is a component.
      parent =  (BComponent) parent.getParent();

    }

    return (BISylkContainer) parent;

  }

  /**
   * @param  slotPathArray
   * @return String array of all unescaped strings.
   */
  public static String[] getUnescapedStringArray(final String[] slotPathArray)
  {

    // The output has the same length and order as the input, one entry per path.
    final String[] unescapedStringArray = new String[slotPathArray.length];

    for (int j = 0; j < slotPathArray.length; j++)
    {
      try
      {
        unescapedStringArray[j] = SlotPath.unescape(slotPathArray[j]);
      }
      catch (final Exception e)
      {
        // A path that SlotPath.unescape rejects is kept as given, so one bad entry does not stop
        // the rest from being converted.
        unescapedStringArray[j] = slotPathArray[j];
      }

    }

    return unescapedStringArray;
  }

  /**
   * @param  sylkParam
   * @return sylkDevice
   */
  public static BSylkDevice getSylkDeviceFromSylkParam(final BSylkParam sylkParam, final BISylkContainer sylkContainer)
  {

    // The device is named by the tag of the parameter's sylkDevice enum value, and the tag is
    // matched against device component names below.
    String sylkTag = sylkParam.getSylkDevice().getTag();

    // This tag marks a parameter that has no device, so null is returned before the container is
    // touched.
    if (stringTable[11].equals(sylkTag))
    {
      return null;
    }

    final BSylkDevice[] sylkDevices = sylkContainer.getSylkDevices();

    // Linear search: the first device whose name equals the tag wins, and null means no device in
    // the container has that name.
    for (final BSylkDevice sylkDevice : sylkDevices)
    {
      if (sylkDevice.getName().equals(sylkTag))
      {
        return sylkDevice;
      }
    }
    return null;

  }

  /**
   * @param  sylkDevice
   * @return true if the given sylkdevice is null or not-assigned meaning -1 as ordinal or if the device is modified false otherwise
   */
  public static boolean isSylkDeviceNullOrNotAssignedOrModified(final BSylkDevice sylkDevice)
  {
    if (null == sylkDevice)
    {
      return true;
    }
    // A device whose configuration is not downloaded is reported here as modified, even when it
    // has an address.
    if (!sylkDevice.getIsConfigurationDownloaded())
    {
      return true;
    }
    // Address ordinal -1 is the not-assigned value checked here.
    return -1 == sylkDevice.getAddress().getOrdinal();
  }

  /**
   * @param  sylkDevice
   * @return true if the given sylkdevice is null or not-assigned meaning -1 as ordinal, false otherwise
   */
  public static boolean isSylkDeviceNullOrNotAssigned(final BSylkDevice sylkDevice)
  {
    if (null == sylkDevice)
    {
      return true;
    }
    return -1 == sylkDevice.getAddress().getOrdinal();
  }

  /**
   * @param  slot
   * @return should be controller link id for the given slot
   */
  public static int getHostPVIDsForSlot(BComponent baseComp, Slot slot)
  {
    // The facets are read from the slot looked up by name on baseComp, so the slot passed in may
    // come from another component with the same slot name.
    BFacets facets = baseComp.getSlotFacets(baseComp.getSlot(slot.getName()));
    // The facet value is turned into an int through its string form, which assumes the facet holds
    // a number.
    return BInteger.make(facets.get(stringTable[16]).toString()).getInt();
  }

  /**
   * @param  ord
   * @return true if checks ord to be ord of SylkParam /subtype of SylkParam excluding timesylkparam, excluded sylkparam else return false.
   */
  public static boolean isOrdSylkParameter(BOrd ord)
  {
    try
    {
      // Both BOrd.NULL and a Java null are rejected before resolving.
      if (BOrd.NULL == ord ||  null == ord)
      {
        return false;
      }

      // Resolves against the whole station. Any failure, such as a broken ord, lands in the catch
      // and the method answers false.
      final BObject component = ord.resolve(Sys.getStation()).get();
      if (component instanceof BSylkParam)
      {
        // Zelix and time parameters (time-field and time-of-day) are BSylkParam subtypes but are
        // still rejected here.
        if (component instanceof BZelixParam || isTimeSylkParam(component))
        {
          return false;
        }
      }
      else
      {
        return false;
      }

      // Resolves the ord a second time in isExcludedSylkParamOrd to filter out fan, bypass, system
      // and occupancy parameters.
      if (isExcludedSylkParamOrd(ord))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    catch (final Exception e)
    {
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
      return false;
    }

  }

  /**
   * @param  ord
   * @return true if the supplied ord right after resolving is of type BSylkParam but falls into excluded SylkParam such as fan/system/occupancy params, else false
   */
  private static boolean isExcludedSylkParamOrd(BOrd ord)
  {
    try
    {
      // An ord that resolves to something other than a BSylkParam falls through to the final
      // false, so it is not treated as excluded.
      final BObject component = ord.resolve(Sys.getStation()).get();
      if (component instanceof BSylkParam)
      {
        if (isExcludedSylkParam((BSylkParam) component))
        {
          return true;

        }
        else
        {
          return false;
        }
      }
    }
    catch (final Exception e)
    {
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
      return false;
    }
    return false;

  }

  /**
   * @param  sylkParam
   * @return true if the supplied sylkparam is excluded sylkparam such as fan/system..etc sylkparam else return false
   */
  private static boolean isExcludedSylkParam(final BSylkParam sylkParam)
  {

    // A parameter is excluded when it is a fan command, a bypass time, a system status or command,
    // or an occupancy override or status.
    if (isFanOrBypassSylkParam(sylkParam) || isSystemSylkParam(sylkParam) || isOccupancySylkParam(sylkParam))
    {
      return true;
    }

    return false;
  }

  /**
   * @param  sylkParam
   * @return true if the supplied sylkparam SystemStatus/SystemCommand
   */
  private static boolean isSystemSylkParam(final BSylkParam sylkParam)
  {
    return (sylkParam instanceof BSystemStatus || sylkParam instanceof BSystemCommand);
  }

  /**
   * @param  sylkParam
   * @return true if the supplied sylkparam is occupancy sylkparam
   */
  private static boolean isOccupancySylkParam(final BSylkParam sylkParam)
  {
    return (sylkParam instanceof BOccupancyOverrideCommand || sylkParam instanceof BOccupancyStatus);
  }

  /**
   * @param  sylkParam
   * @return true if the supplied sylkparam is fancommand/bypasstime param else return false.
   */
  private static boolean isFanOrBypassSylkParam(final BSylkParam sylkParam)
  {
    return (sylkParam instanceof BFanCommand || sylkParam instanceof BBypassTimeParam);
  }

  /**
   * Time parameters are detected on BObject rather than BSylkParam so that isOrdSylkParameter can
   * test a resolved object before casting it.
   */
  private static boolean isTimeSylkParam(final BObject sylkParam)
  {
    return (sylkParam instanceof BTimeFieldParam || sylkParam instanceof BTimeOfDayParam);
  }

  /**
   * @param  scheduleId
   * @param  defaultEnumOrdinal
   * @param  facetValues
   * @return the hostvPID or link id for schedules
   */
  public static int getScheduleHostPVIDFromFacetsData(int scheduleId, int defaultEnumOrdinal, BFacets facetValues)
  {
    // The facet key joins stringTable[0], the default enum ordinal, the tag of the schedule label
    // for scheduleId, and stringTable[1]. For example, ordinal 2 puts the digit 2 between the
    // prefix and the tag. When no facet has that key, geti returns -1.
    return facetValues.geti(stringTable[0] + defaultEnumOrdinal +
    "" + BEnumScheduleLabels.make(scheduleId).getTag() + "" + stringTable[1], -1);
  }

  /**
   * @param  sylkDeviceStore store whose file data is logged
   */
  public void printFileData(BSylkDeviceStore sylkDeviceStore)
  {
    // Logs one block per file store child of the store, with a header, one line per dynamic
    // property and a footer.
    final BSylkDeviceFileStore[] sylkDeviceFileStores = sylkDeviceStore.getChildren(BSylkDeviceFileStore.class);

    for (int i = 0; i < sylkDeviceFileStores.length; i++)
    {
      final BSylkDeviceFileData data = sylkDeviceFileStores[i].getFileData();
      // Only dynamic properties are logged. Each one is expected to be either a BInteger or a
      // BSylkDeviceTableData.
      final Property[] props = data.getDynamicPropertiesArray();

      logMessage(Level.INFO, stringTable[4]);
      for (int j = 0; j < props.length; j++)
      {
        final BValue value = data.get(props[j]);

        // Integer properties are logged as a label followed by their value.
        if (value instanceof BInteger)
        {
          logMessage(Level.INFO, stringTable[5] + ((BInteger) value).getInt());

        }
        else
        {
          // Any property that is not an integer is cast to table data, so a value of another type
          // would throw here.
          final BSylkDeviceTableEntry[] deviceTableEntries = ((BSylkDeviceTableData) value)
              .getChildren(BSylkDeviceTableEntry.class);

          String rec = "";
          // Empty tables produce no line. Otherwise the first entry is logged with the entry count
          // and the table's declared size, which allows the two to be compared.
          if (deviceTableEntries.length > 0)
          {
            rec = deviceTableEntries[0].toString();
            logMessage(Level.INFO, rec + stringTable[3] + deviceTableEntries.length + stringTable[6] + ((BSylkDeviceTableData) value).getSize());
          }
        }
      }
      // The footer gives the file store's index and the total length of its file data.
      logMessage(Level.INFO, stringTable[8] + i + stringTable[7] + data.getLength() + stringTable[2]);
    }

  }

  private void logMessage(final Level severity, final String message)
  {
    SylkDeviceLogger.getLogger().log(severity, message);
  }

  /**
   * Returns the lexicon messages for every rule the range breaks, each filled with the parameter's
   * name. An empty list means the range is acceptable.
   */
  public static List<String> validateEnumRange(BSylkParam parameter, BEnumRange enumRange)
  {
    final List<String> errorsList = new ArrayList<String>();

    final String paramName = parameter.getName();

    // A null or empty range gets a single message and returns at once, because the remaining
    // checks would have nothing to inspect.
    if (enumRange.isNull() || (!enumRange.isNull() && enumRange.getOrdinals().length <= 0))
    {
      errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[31],
          new String[]
          {
              paramName }));
      return errorsList;
    }
    // The checks below do not stop at the first failure, so a range can collect several messages
    // at once.
    if (hasDuplicateEnumNames(enumRange))
    {
      errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[33],
         new String[]
         {
             paramName }));
    }

    if (hasNegativeOrdinal(enumRange.getOrdinals()))
    {
      errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[32],
          new String[]
          {
              paramName }));
    }

    // More than 255 (0xFF) ordinals is reported. A range of 300 entries fails here, while 255
    // passes.
    if (enumRange.getOrdinals().length > 0xFF)
    {
      errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[29],
          new String[]
          {
              paramName }));
    }

    // A tag longer than four characters after unescaping is reported. For example, AUTO passes and
    // HEAT1 fails.
    if (hasLongEnumTag(enumRange))
    {
      errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[34],
          new String[]
          {
              paramName }));
    }

    if (hasInvalidTagCharacter(enumRange))
    {
      errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[30],
          new String[]
          {
              paramName }));
    }
    return errorsList;
  }

  private static boolean hasDuplicateEnumNames(BEnumRange enumRange)
  {
    final int[] ordinals = enumRange.getOrdinals();
    final Set<String> tagset = new HashSet<String>();
    for (int i = 0; i < ordinals.length; i++)
    {
      // Tags are unescaped and normalized before comparing, so tags that differ only by letter
      // case, such as on and ON, both become ON and count as duplicates.
      if (!tagset.add(getEnumNameInSylkSupportedCharector(SlotPath.unescape(enumRange.getTag(ordinals[i])))))
      {
       return true;
      }
    }
    return false;
  }

  /**
   * Reports whether the given ordinal is one of the range's ordinals. An empty range always gives
   * false.
   */
  public static boolean isDefaultEnumOrdinalWithinEnumRange(BEnumRange enumRange, int defaultEnumOrdinal)
  {
    final int[] ordinals = enumRange.getOrdinals();
    boolean hasDefaultOrd = false;
    for (int i = 0; i < ordinals.length; i++)
    {
      if (ordinals[i] == defaultEnumOrdinal)
      {
        hasDefaultOrd = true;
        break;
      }
    }
    return hasDefaultOrd;
  }

  private static boolean hasInvalidTagCharacter(BEnumRange bEnumRange)
  {
    boolean isInvalidTagChar = false;

    final int[] ordinals = bEnumRange.getOrdinals();
    for (int i = 0; i < ordinals.length; i++)
    {
      // Tags are unescaped first, so escape sequences from slot paths are not checked as literal
      // characters.
      final String enumName = SlotPath.unescape(bEnumRange.get(ordinals[i]).getTag());
      final char[] charArray = enumName.toCharArray();

      for (int i2 = 0; i2 < charArray.length; i2++)
      {
        // A single character of the tag that appears in invalidTagChars flags the whole range. The
        // break only leaves the inner loop, so the outer loop keeps scanning, but the result is
        // already fixed as true.
        if (invalidTagChars.indexOf(charArray[i2]) > -1)
        {
          isInvalidTagChar = true;
          break;
        }
      }
    }
    return isInvalidTagChar;
  }

  private static boolean hasLongEnumTag(BEnumRange enumRange)
  {
    boolean isLongTag = false;
    final int[] ordinals = enumRange.getOrdinals();
    for (int i = 0; i < ordinals.length; i++)
    {
      final String enumName = SlotPath.unescape(enumRange.get(ordinals[i]).getTag());
      if (enumName.length() > 4)
      {
        isLongTag = true;
        break;
      }
    }
    return isLongTag;
  }

  private static boolean hasNegativeOrdinal(int[] ordinals)
  {
    boolean hasNegativeOrdinal = false;
    for (int i = 0; i < ordinals.length; i++)
    {
      if (ordinals[i] < 0)
      {
        hasNegativeOrdinal = true;
        break;
      }
    }
    return hasNegativeOrdinal;
  }

  /**
   * Builds a new range with the same ordinals, in which each tag is converted by
   * getEnumNameInSylkSupportedCharector. Tags are passed as stored, without unescaping.
   */
  public static BEnumRange getEnumRangeInSylkSupportedCharector(BEnumRange bigRange)
  {
    final int[] ordinals = bigRange.getOrdinals();

    final String[] apiTags = new String[ordinals.length];
    for (int i = 0; i < ordinals.length; i++)
    {
      apiTags[i] = getEnumNameInSylkSupportedCharector(bigRange.get(ordinals[i]).getTag());
    }

    return BEnumRange.make(ordinals, apiTags);
  }

  public static String getEnumNameInSylkSupportedCharector(String enumName)
  {
    final StringBuilder sb = new StringBuilder();
    // stringTable[23] lists the characters to replace, upper-cased so that it matches the
    // upper-cased name.
    final String specialChar = stringTable[23].toUpperCase(Locale.ENGLISH);
    // The name is upper-cased with Locale.ENGLISH so that the result does not depend on the
    // default locale.
    final char[]  tempCharArray = enumName.toUpperCase(Locale.ENGLISH).toCharArray();
    for (int i = 0; i < tempCharArray.length; i++)
    {
      // A character found at position pos in stringTable[23] is replaced by the character at the
      // same position in stringTable[24], so the two tables are read as parallel lists. Characters
      // not listed pass through unchanged.
      final int pos = specialChar.indexOf(tempCharArray[i]);
      if (pos >= 0)
      {
        sb.append(stringTable[24].charAt(pos));
      }
      else
      {
        sb.append(tempCharArray[i]);
      }
    }
    return sb.toString();
  }

  public static boolean isNameStartedWithAlphabeticCharacter(String slotName)
  {
    // Only ASCII letters a to z and A to Z qualify. An empty name throws from charAt, and a null
    // name throws as well.
    final char firstCharacter = slotName.charAt(0);

    return (firstCharacter >= 'a' && firstCharacter <= 'z') || (firstCharacter >= 'A' && firstCharacter <= 'Z');

  }

  public static boolean isNameContainsDollerCharacter(String slotName)
  {
    // Null is treated as not containing the character rather than throwing.
    return slotName != null && slotName.indexOf('$') >= 0;

  }

  /**
   * Answers whether the device behind a handler still needs a download, meaning its configuration
   * is not marked as downloaded.
   */
  public static boolean isSylkDeviceModified(INotificationHandler notificationHandler)
  {
    // A device handler is checked directly. Any other handler is taken to be a component inside a
    // parameter, and its device is found through that parameter.
    if (notificationHandler instanceof BSylkDevice)
    {
      return !((BSylkDevice) notificationHandler).getIsConfigurationDownloaded();
    }
    else
    {
      // A handler that is neither a device nor a BComponent would fail this cast.
      final BComponent modifiedSylkParam = (BComponent) notificationHandler;
      BSylkParam sylkParam = BSylkDevice.getSylkParam(modifiedSylkParam);
      // If the parameter, its container or its device cannot be found, the handler is reported as
      // modified, which errs toward treating it as needing a download.
      if (null == sylkParam)
      {
        return true;
      }
      final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(modifiedSylkParam);
      if (null == sylkContainer)
      {
        return true;
      }

      final BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(sylkParam, sylkContainer);
      if (null == sylkDevice)
      {
        return true;
      }
      return !sylkDevice.getIsConfigurationDownloaded();
    }

  }

  /**
   * Rewrites an ord-valued slot so that it holds the handle ord of the component it points at,
   * while leaving ords in the prefix forms tested below untouched.
   */
  public static void changeToHandleOrdFromSlotpathOrd(BComponent sylkParam, Property slot, Context context)
  {
    // Null inputs, non-ord values and null ords make this a no-op, so it can be called on any
    // slot.
    if (null == sylkParam || null == slot)
    {
      return;
    }
    BValue oldPropertyValue = sylkParam.get(slot);
    if (!(oldPropertyValue instanceof BOrd))
    {
       return;
    }
    BOrd ord = (BOrd) oldPropertyValue;
    if (ord.isNull())
    {
      return;
    }
    // Ords whose encoded text starts with either prefix from stringTable[35] or [36] are left as
    // they are.
    if (ord.encodeToString().startsWith(stringTable[35]))
    {
      return;
    }
    if (ord.encodeToString().startsWith(stringTable[36]))
    {
      return;
    }
    BObject bobj = null;
    try
    {
      // If resolution fails, the error is logged, bobj stays null and the slot is not changed.
      bobj = ord.resolve(Sys.getStation()).get();
    }
    catch (Exception e)
    {
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
    }
    if (bobj instanceof BComponent)
    {
      // The new value is written with the caller's context, so any handling tied to that context
      // applies to the change.
      BOrd handleOrd = ((BComponent) bobj).getHandleOrd();
      sylkParam.set(slot, handleOrd, context);
    }
  }

  /**
   * Checks that handleOrd points inside the given container and returns lexicon messages. Missing
   * inputs return an empty list, which callers read as no error.
   */
  public static List<String> validateOrdBelongsToSylkContainer(BISylkContainer sylkContainer, BComponent parameter, BOrd handleOrd)
  {

    final List<String> errorsList = new ArrayList<String>();
    if (null == parameter)
    {
      return errorsList;
    }
    if (null == sylkContainer || null == handleOrd || handleOrd.isNull())
    {
      return errorsList;
    }
    if (!(sylkContainer instanceof BComponent))
    {
      return errorsList;
    }

    BObject bobj = null;
    try
    {
       // The ord is resolved relative to the container, not the station.
       bobj = handleOrd.resolve((BComponent) sylkContainer).get();
    }
    catch (Exception e)
    {
      // A resolution failure adds a message built from the unescaped ords of the parameter, the
      // target and the container. bobj then stays null, so the check below returns with just this
      // message.
      errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[9],
          SylkUtil.getUnescapedStringArray(new String[]
              {
              parameter.getHandleOrd().toString(), handleOrd.toString(), ((BComponent) sylkContainer).getHandleOrd().toString() })));
    }
    if (!(bobj instanceof BComponent))
    {
      return errorsList;
    }
    final BComponent selectedComp = (BComponent) bobj;
    final String sylkContainerAbsOrdString = ((BComponent) sylkContainer).getSlotPathOrd().toString();
    final String selectedCompAbsOrdString = selectedComp.getSlotPathOrd().toString();
    // The target passes when the second token of its slot path starts with the second token of the
    // container's slot path, a prefix test on path text.
    if (!(getSecondToken(selectedCompAbsOrdString).startsWith(getSecondToken(sylkContainerAbsOrdString))))
    {
      errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[10],
          SylkUtil.getUnescapedStringArray(new String[]
              {
              parameter.getHandleOrd().toString(), selectedComp.getHandleOrd().toString(), ((BComponent) sylkContainer).getHandleOrd().toString() })));
    }

    return errorsList;
  }

  /**
   * Returns the second token the tokenizer yields. If there are fewer tokens it returns the last
   * one, and if there are none it returns an empty string.
   */
  private static String getSecondToken(String ord)
  {
    String ordToken = "";
    final StringTokenizer tokenizer = new StringTokenizer(ord, "");
    int i = 0;
    while (tokenizer.hasMoreElements())
    {
      ordToken = tokenizer.nextToken();
      i++;
      if (i == 2)
      {
        break;
      }
    }
    return ordToken;

  }

  /**
   * Maps an ord that points at a component wrapper to the handle ord of the wrapped parameter. In
   * every other case the input ord is returned unchanged.
   */
  public static BOrd getSylkParamOrd(BISylkContainer sylkContainer, BOrd handleOrd)
  {
    if (null == sylkContainer || null == handleOrd || handleOrd.isNull())
    {
      return handleOrd;
    }
    BObject bobj = null;
    try
    {
      // The cast to BComponent sits inside the try, so a container that is not a component is
      // handled like a failed resolve.
      bobj = handleOrd.resolve((BComponent) sylkContainer).get();
    }
    catch (Exception e)
    {
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
      return handleOrd;
    }
    if (!(bobj instanceof BISylkComponentWrapper))
    {
      return handleOrd;
    }
    if (null != ((BISylkComponentWrapper) bobj).getSylkParam())
    {
      return ((BISylkComponentWrapper) bobj).getSylkParam().getHandleOrd();
     }
    return handleOrd;

  }

  /**
   * Finds the parameter an ord refers to, resolving it relative to the container that encloses
   * baseSylkParam. Any missing input or failure gives null.
   */
  public static BSylkParam getSylkParam(BSylkParam baseSylkParam, BOrd handleOrd)
  {
    if (null == baseSylkParam || null == handleOrd || handleOrd.isNull())
    {
      return null;
    }
    final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(baseSylkParam);

    if (null == sylkContainer)
    {
      return null;
    }

    BObject bobj = null;
    try
    {
      bobj = handleOrd.resolve((BComponent) sylkContainer).get();
    }
    catch (Exception e)
    {
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
      return null;
    }
    // A wrapper's own parameter is preferred. A wrapper without one falls through to the direct
    // type check below.
    if (bobj instanceof BISylkComponentWrapper)
    {
      if (null != ((BISylkComponentWrapper) bobj).getSylkParam())
      {
        return ((BISylkComponentWrapper) bobj).getSylkParam();
      }
    }
    if (bobj instanceof BSylkParam)
    {
      return (BSylkParam) bobj;
    }
    return null;
  }

  /**
   * Works like getSylkParamOrd but follows the wrapper's enum schedule instead of its parameter.
   */
  public static BOrd getEnumSchduleOrd(BISylkContainer sylkContainer, BOrd handleOrd)
  {
    if (null == sylkContainer || null == handleOrd || handleOrd.isNull())
    {
      return handleOrd;
    }
    BObject bobj = null;
    try
    {
      bobj = handleOrd.resolve((BComponent) sylkContainer).get();
    }
    catch (Exception e)
    {
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
      return handleOrd;
    }
    if (!(bobj instanceof BISylkComponentWrapper))
    {
      return handleOrd;
    }
    if (null != ((BISylkComponentWrapper) bobj).getEnumSchedule())
    {
      return ((BISylkComponentWrapper) bobj).getEnumSchedule().getHandleOrd();
    }
    return handleOrd;

  }

  /**
   * Validates the parameter's own handle ord as a controller value parameter. At most one type or
   * resolution message is added, and the device check runs only after those pass.
   */
  public static List<String> isValidControllerValueParam(BSylkParam parameter, String commonCondtionMessage)
  {
      final List<String> errorsList = new ArrayList<String>();

      if (null == parameter)
      {
         return errorsList;
      }

     final  BOrd controllerValueOrd = parameter.getHandleOrd();

      // A null handle ord stops validation with its own message.
      if (controllerValueOrd.isNull())
      {
        errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[19]));
        return errorsList;
      }

      BComponent bcomp = null;
      try
      {
         bcomp = controllerValueOrd.resolve(Sys.getStation()).getComponent();
      }
      catch (Exception e)
      {
        errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[20]));
        return errorsList;
      }

      // A wrong component type gets the caller's shared condition text in front of the message and
      // stops validation there.
      if (!(bcomp instanceof BValueFromControllerParam))
      {
        errorsList.add(commonCondtionMessage + SylkDeviceLexicon.getLexicon().getText(stringTable[21]));
         return errorsList;

      }

      // Exceptions from the same-device check, such as a failed cast, become their own message
      // instead of propagating.
      try
      {
        isConfiguredSylkParamBelongToSameDevice(parameter, errorsList, bcomp);
      }
      catch (Exception e)
      {
        errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[22]));
      }

      return errorsList;

  }

  /**
   * Adds a message when the two parameters do not resolve to devices with the same name, or when
   * either device cannot be found. Exceptions are not caught here: bcomp is cast to BSylkParam,
   * and a missing container can throw inside getSylkDeviceFromSylkParam.
   */
  public static void isConfiguredSylkParamBelongToSameDevice(BSylkParam parameter, List<String> errorsList, BComponent bcomp)
  {
    final BSylkDevice baseDevice = getSylkDeviceFromSylkParam(parameter, SylkUtil.getSylkContainer(parameter));
    final BSylkDevice configuredSylkDevice = getSylkDeviceFromSylkParam((BSylkParam) bcomp, SylkUtil.getSylkContainer(bcomp));
    // Devices are compared by name, not by identity.
    if (baseDevice == null || configuredSylkDevice == null || !baseDevice.getName().equals(configuredSylkDevice.getName()))
    {
         errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[18]));
    }

  }

  /**
   * ORs the flag into the link's target slot and into the link's own slot, keeping whatever flags
   * were already set.
   */
  public static void setNonCriticalFlagToLinkedSlot(final BSylkParam sylkParam, BLink link)
  {
    // 0x10000: non-critical slot flag
    sylkParam.setFlags(link.getTargetSlot(), sylkParam.getFlags(link.getTargetSlot()) |  0x10000);
    // The link slot is looked up on the parameter by the link's name, so the link is expected to
    // be a child slot of sylkParam.
    final Slot linkSlot = sylkParam.getSlot(link.getName());
    sylkParam.setFlags(linkSlot, sylkParam.getFlags(linkSlot) |  0x10000);

  }

  /**
   * Joins the parameter name, the separator stringTable[37] and the handle ord into one string. A
   * null parameter gives null.
   */
  public static String getNameAndOrd(BSylkParam baseSylkParam)
  {
    if (null == baseSylkParam)
    {
      return null;
    }
    final StringBuilder strBuff = new StringBuilder();
    strBuff.append(baseSylkParam.getName()).append(stringTable[37]).append(baseSylkParam.getHandleOrd().toString());
    return strBuff.toString();

  }

  public static boolean isOrdResolved(BOrd ord)
  {
    boolean isResolved = false;

    try
    {
      // A result that is not a BComplex throws ClassCastException, which is caught below, so only
      // complex objects count as resolved.
      final BComplex comp =  (BComplex)ord.resolve(Sys.getStation()).get();
      if (comp != null)
      {
        isResolved = true;
      }
    }
    catch (Exception e)
    {
      // an ord that cannot be resolved counts as not resolved
    }

     return isResolved;

  }

  /**
   * Validates a sensor chosen for sensor-alarm or sensor-failure handling. The sensor must support
   * alarms, and a sensor alarm parameter must also have its alarm enabled.
   */
  public static List<String> isValidSylkSensorParamForSensorAlarmAndSensorFailure(BOrd sensorOrd, BSylkParam parameter, String commonCondtionMessage)
  {
      final List<String> errorsList = new ArrayList<String>();

      if (null == parameter)
      {
         return errorsList;
      }
      if (sensorOrd.isNull())
      {
        errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[12]));
        return errorsList;

      }

      BComponent bcomp = null;
      try
      {
         bcomp = sensorOrd.resolve(Sys.getStation()).getComponent();
      }
      catch (Exception e)
      {
        errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[13]));
        return errorsList;
      }

      // A non-alarm-capable sensor gets the shared condition text in front of its message.
      // Validation still continues to the device check below.
      if (!(bcomp instanceof ISylkAlarmSupport))
      {
        errorsList.add(commonCondtionMessage + SylkDeviceLexicon.getLexicon().getText(stringTable[14]));
      }
      else if (bcomp instanceof BSensorAlarmParam)
      {
        // Only BSensorAlarmParam sensors are required to have the alarm enabled. Other
        // alarm-capable sensors pass this step without a check.
        if (!((ISylkAlarmSupport) bcomp).isAlarmEnable())
        {
          errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[15]));
        }
      }

      // The same-device check runs even after a type error, so one call can return both messages.
      handleSylkParamBelongToSameDevice(parameter, errorsList, bcomp);

    return errorsList;

  }

  /**
   * Validates a sensor for controller alarm use. Unlike the sensor-alarm validator, it reports an
   * error when the sensor's own alarm is enabled.
   */
  public static List<String> isValidSylkSensorParamForControllerAlarm(BOrd sensorOrd, BSylkParam parameter, String commonCondtionMessage)
  {
      final List<String> errorsList = new ArrayList<String>();

      if (null == parameter)
      {
         return errorsList;
      }
      if (sensorOrd.isNull())
      {
        errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[28]));
        return errorsList;
      }

      BComponent bcomp = null;
      try
      {
         bcomp = sensorOrd.resolve(Sys.getStation()).getComponent();
      }
      catch (Exception e)
      {
        errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[25]));
        return errorsList;
      }

      if (!(bcomp instanceof ISylkAlarmSupport))
      {
        errorsList.add(commonCondtionMessage + SylkDeviceLexicon.getLexicon().getText(stringTable[27]));
      }
      else
      {
        final ISylkAlarmSupport sylkAlarmSupport = (ISylkAlarmSupport)bcomp;
        // Any alarm-capable sensor with its alarm enabled is rejected here, whatever its concrete
        // type.
        if (sylkAlarmSupport.isAlarmEnable())
        {
           errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[26]));
        }
      }

      handleSylkParamBelongToSameDevice(parameter, errorsList, bcomp);

    return errorsList;

  }

  /**
   * Wraps the same-device check so that any exception it throws becomes a lexicon message in
   * errorsList.
   */
  public static void handleSylkParamBelongToSameDevice(BSylkParam sensorParameter, List<String> errorsList, BComponent bcomp)
  {
    try
    {
      isConfiguredSylkParamBelongToSameDevice(sensorParameter, errorsList, bcomp);
    }
    catch (final Exception e)
    {
       errorsList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[17]));
    }
  }

  /**
   * True for the TR50 5D and 5N device classes.
   */
  public static boolean isTR505XSylkDevice(BSylkDevice sylkDevice)
  {
    return isTR505DSylkDevice(sylkDevice) || isTR505NSylkDevice(sylkDevice);
  }

  public static boolean isTR505DSylkDevice(BSylkDevice sylkDevice)
  {
    return sylkDevice instanceof BTR50SylkDevice5D;
  }

  public static boolean isTR505NSylkDevice(BSylkDevice sylkDevice)
  {
    return sylkDevice instanceof BTR50SylkDevice5N;
  }

  /**
   * True for the TR50 3D and 3N device classes.
   */
  public static boolean isTR50ConfigSylkDevice(BSylkDevice sylkDevice)
  {
    return isTr503DSylkDevice(sylkDevice) ||  isTR503NSylkDevice(sylkDevice);
  }

  public static boolean isTr503DSylkDevice(BSylkDevice sylkDevice)
  {
    return sylkDevice instanceof BTR50SylkDevice3D;
  }


  public static boolean isTR503NSylkDevice(BSylkDevice sylkDevice)
  {
    return sylkDevice instanceof BTR50SylkDevice3N;
  }


  // #############################################################################
  //
  // Privates
  //

  private SylkUtil()
  {
  }

    //////////////////////////////////////////////////////////////////
    // String Table
    //////////////////////////////////////////////////////////////////

    private final static String stringTable[] = new String[38];
    /**
     * Fills all 38 slots of stringTable once, when the class loads. Each pass XORs the characters
     * of pkey with one of five constants, chosen by position modulo 5, interns the result and
     * stores it at the next index.
     */
    static
    {
      int index = 0;
      String pkey = "";
      // (char)-1 is 0xFFFF, which matches no numbered case, so the first pass takes the default
      // branch, stores index 0 and sets pchar to 0.
      char pchar = (char)-1;
      while (true)
      {
        final char[] data = pkey.toCharArray();
        for (int n=0, size=data.length; n<size; n++)
        {
          final int t = n % 5;
          switch (t)
          {
            case 0: data[n] ^= '%'; break;
            case 1: data[n] ^= '_'; break;
            case 2: data[n] ^= '!'; break;
            case 3: data[n] ^= 'q'; break;
            default: data[n] ^= 0xe;
          }
        }
        final String decoded = new String(data).intern();
        // Cases 0 to 36 store indices 1 to 37 in order, each moving pchar one step ahead for the
        // next pass.
        switch (pchar)
        {
          case 0: stringTable[index++] = decoded;  pkey = "";  pchar = (char)1; break;
          case 1: stringTable[index++] = decoded;  pkey = "";  pchar = (char)2; break;
          case 2: stringTable[index++] = decoded;  pkey = "";  pchar = (char)3; break;
          case 3: stringTable[index++] = decoded;  pkey = "";  pchar = (char)4; break;
          case 4: stringTable[index++] = decoded;  pkey = "";  pchar = (char)5; break;
          case 5: stringTable[index++] = decoded;  pkey = "";  pchar = (char)6; break;
          case 6: stringTable[index++] = decoded;  pkey = "";  pchar = (char)7; break;
          case 7: stringTable[index++] = decoded;  pkey = "";  pchar = (char)8; break;
          case 8: stringTable[index++] = decoded;  pkey = "";  pchar = (char)9; break;
          case 9: stringTable[index++] = decoded;  pkey = "";  pchar = (char)10; break;
          case 10: stringTable[index++] = decoded;  pkey = "";  pchar = (char)11; break;
          case 11: stringTable[index++] = decoded;  pkey = "";  pchar = (char)12; break;
          case 12: stringTable[index++] = decoded;  pkey = "";  pchar = (char)13; break;
          case 13: stringTable[index++] = decoded;  pkey = "";  pchar = (char)14; break;
          case 14: stringTable[index++] = decoded;  pkey = "";  pchar = (char)15; break;
          case 15: stringTable[index++] = decoded;  pkey = "";  pchar = (char)16; break;
          case 16: stringTable[index++] = decoded;  pkey = "";  pchar = (char)17; break;
          case 17: stringTable[index++] = decoded;  pkey = "";  pchar = (char)18; break;
          case 18: stringTable[index++] = decoded;  pkey = "";  pchar = (char)19; break;
          case 19: stringTable[index++] = decoded;  pkey = "";  pchar = (char)20; break;
          case 20: stringTable[index++] = decoded;  pkey = "";  pchar = (char)21; break;
          case 21: stringTable[index++] = decoded;  pkey = "";  pchar = (char)22; break;
          case 22: stringTable[index++] = decoded;  pkey = "";  pchar = (char)23; break;
          case 23: stringTable[index++] = decoded;  pkey = "";  pchar = (char)24; break;
          case 24: stringTable[index++] = decoded;  pkey = "";  pchar = (char)25; break;
          case 25: stringTable[index++] = decoded;  pkey = "";  pchar = (char)26; break;
          case 26: stringTable[index++] = decoded;  pkey = "";  pchar = (char)27; break;
          case 27: stringTable[index++] = decoded;  pkey = "";  pchar = (char)28; break;
          case 28: stringTable[index++] = decoded;  pkey = "";  pchar = (char)29; break;
          case 29: stringTable[index++] = decoded;  pkey = "";  pchar = (char)30; break;
          case 30: stringTable[index++] = decoded;  pkey = "";  pchar = (char)31; break;
          case 31: stringTable[index++] = decoded;  pkey = "";  pchar = (char)32; break;
          case 32: stringTable[index++] = decoded;  pkey = "";  pchar = (char)33; break;
          case 33: stringTable[index++] = decoded;  pkey = "";  pchar = (char)34; break;
          case 34: stringTable[index++] = decoded;  pkey = "";  pchar = (char)35; break;
          case 35: stringTable[index++] = decoded;  pkey = "";  pchar = (char)36; break;
          // This case does not reset pkey because pchar becomes 37, and the check below ends the
          // loop right after index 37 is stored.
          case 36: stringTable[index++] = decoded;  pchar = (char)37; break;
          default: stringTable[index++] = decoded;   pkey = ""; pchar = (char)0;
        }
        if (pchar == 37) break;
      }
    }

    private static final char[] charBuffer =
    {
    };

    /**
     * Built once from charBuffer. hasInvalidTagCharacter flags any enum tag that contains a
     * character from this string.
     */
    private static String invalidTagChars = new String(charBuffer);

}
