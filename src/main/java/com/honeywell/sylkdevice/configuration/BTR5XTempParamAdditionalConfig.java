/*
 * Holds alarm settings (enable mode, low and high limits, deadband, time delay and sensor offset)
 * plus five BOrd slots that can link those values to other Sylk parameters. On a running station,
 * changed() revalidates the owning BSylkParam after each accepted slot change. A change to
 * alarmLimitEnable also resets the read-only flags to match the new mode, and a changed link slot
 * is rewritten from a slot-path ord to a handle ord. doValidate() collects lexicon error texts for
 * each resolvable link, for a low limit above the high limit, and for two links holding the same
 * ord string.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BParamAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * BTR5XTempParamAdditionalConfig
 *
 */
@NiagaraType
/*
 alarmLimitEnable  1 = Disable 2 = AlarmLowLimit 3 = AlarmHighLimit 4 = AlarmLowHighLimit
 */
@NiagaraProperty(name = "alarmLimitEnable", type = "BEnum", defaultValue = "BParamAlarmLimitEnableEnum.DEFAULT")
@NiagaraProperty(name = "alarmLowLimit", type = "double", defaultValue = "65")
@NiagaraProperty(name = "alarmHighLimit", type = "double", defaultValue = "86")
@NiagaraProperty(name = "alarmDeadband", type = "double", defaultValue = "1")
@NiagaraProperty(name = "alarmTimeDelay", type = "int", defaultValue = "BInteger.make(60)", facets =
{
  @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")"),
  @Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
  @Facet(name = "BFacets.MAX", value = "BInteger.make(65535)")})
@NiagaraProperty(name = "sensorOffset", type = "float", defaultValue = "0", facets =
{
  @Facet(name = "BFacets.MIN", value = "BInteger.make(-9)"),
  @Facet(name = "BFacets.MAX", value = "BInteger.make(9)")})
@NiagaraProperty(name = "alarmLowLimitFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "alarmHighLimitFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "alarmDeadbandFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "alarmTimeDelayFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "sensorOffsetFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT")
public class BTR5XTempParamAdditionalConfig
  extends BTR5XSylkDeviceAdditionalConfig
{

////////////////////////////////////////////////////////////////
// Property
////////////////////////////////////////////////////////////////

  public static final Property alarmLimitEnable =
    newProperty(0, BParamAlarmLimitEnableEnum.DEFAULT, null);
  // The default low limit of 65 sits below the default high limit of 86, so a fresh instance
  // passes validateAlarmLimits.
  public static final Property alarmLowLimit =
    newProperty(0, 65, null);
  public static final Property alarmHighLimit =
    newProperty(0, 86, null);
  public static final Property alarmDeadband =
    newProperty(0, 1, null);
  public static final Property alarmTimeDelay =
    newProperty(0, BInteger.make(60), BFacets.make(BFacets.make(BFacets.make(decode(toChars("")), BUnit.getUnit(decode(toChars("")))), BFacets.make(decode(toChars("")), BInteger.make(0))), BFacets.make(decode(toChars("")), BInteger.make(65535))));
  public static final Property sensorOffset =
    newProperty(0, 0, BFacets.make(BFacets.make(decode(toChars("")), BInteger.make(-9)), BFacets.make(decode(toChars("")), BInteger.make(9))));

  //////////Linked Properties
  public static final Property alarmLowLimitFromSylkParam =
    newProperty(0, BOrd.DEFAULT, null);
  // A link slot whose ord reports isNull() counts as unlinked; doValidate and checkDuplicateOrd
  // both skip it.
  public static final Property alarmHighLimitFromSylkParam =
    newProperty(0, BOrd.DEFAULT, null);
  public static final Property alarmDeadbandFromSylkParam =
    newProperty(0, BOrd.DEFAULT, null);
  public static final Property alarmTimeDelayFromSylkParam =
    newProperty(0, BOrd.DEFAULT, null);
  public static final Property sensorOffsetFromSylkParam =
    newProperty(0, BOrd.DEFAULT, null);

////////////////////////////////////////////////////////////////
// Property Accessors
////////////////////////////////////////////////////////////////
  public BEnum getAlarmLimitEnable() {
    return (BEnum) get(alarmLimitEnable);
  }

  public void setAlarmLimitEnable(BEnum v) {
    set(alarmLimitEnable, v, null);
  }

  public double getAlarmLowLimit() {
    return getDouble(alarmLowLimit);
  }

  public void setAlarmLowLimit(double v) {
    setDouble(alarmLowLimit, v, null);
  }

  public double getAlarmHighLimit() {
    return getDouble(alarmHighLimit);
  }

  public void setAlarmHighLimit(double v) {
    setDouble(alarmHighLimit, v, null);
  }

  public double getAlarmDeadband() {
    return getDouble(alarmDeadband);
  }

  public void setAlarmDeadband(double v) {
    setDouble(alarmDeadband, v, null);
  }

  public int getAlarmTimeDelay() {
    return getInt(alarmTimeDelay);
  }

  public void setAlarmTimeDelay(int v) {
    setInt(alarmTimeDelay, v, null);
  }

  public float getSensorOffset() {
    return getFloat(sensorOffset);
  }

  public void setSensorOffset(float v) {
    setFloat(sensorOffset, v, null);
  }

  public BOrd getAlarmLowLimitFromSylkParam() {
    return (BOrd) get(alarmLowLimitFromSylkParam);
  }

  public void setAlarmLowLimitFromSylkParam(BOrd v) {
    set(alarmLowLimitFromSylkParam, v, null);
  }

  public BOrd getAlarmHighLimitFromSylkParam() {
    return (BOrd) get(alarmHighLimitFromSylkParam);
  }

  public void setAlarmHighLimitFromSylkParam(BOrd v) {
    set(alarmHighLimitFromSylkParam, v, null);
  }

  public BOrd getAlarmDeadbandFromSylkParam() {
    return (BOrd) get(alarmDeadbandFromSylkParam);
  }

  public void setAlarmDeadbandFromSylkParam(BOrd v) {
    set(alarmDeadbandFromSylkParam, v, null);
  }

  public BOrd getAlarmTimeDelayFromSylkParam() {
    return (BOrd) get(alarmTimeDelayFromSylkParam);
  }

  public void setAlarmTimeDelayFromSylkParam(BOrd v) {
    set(alarmTimeDelayFromSylkParam, v, null);
  }

  public BOrd getSensorOffsetFromSylkParam() {
    return (BOrd) get(sensorOffsetFromSylkParam);
  }

  public void setSensorOffsetFromSylkParam(BOrd v) {
    set(sensorOffsetFromSylkParam, v, null);
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  public static final Type TYPE = Sys.loadType(BTR5XTempParamAdditionalConfig.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  private static final List<Property> linkedProperties = new ArrayList<Property>();

  // Fills the list consulted by changeSlotPathOrdToHandleOrd. Only these five link slots get the
  // ord rewrite; the value slots and alarmLimitEnable never do.
  static
  {
    linkedProperties.add(alarmLowLimitFromSylkParam);
    linkedProperties.add(alarmHighLimitFromSylkParam);
    linkedProperties.add(alarmDeadbandFromSylkParam);
    linkedProperties.add(alarmTimeDelayFromSylkParam);
    linkedProperties.add(sensorOffsetFromSylkParam);
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  @Override
  public void started()
  {
    if (!Sys.atSteadyState())
    {
      return;
    }
  }
  
  @Override
  public void changed(Property p, Context c)
  {
    // The guards run in order: station, the BSylkDevice parent check, and not a wall-module poll.
    // A change that fails any of them is dropped without calling super, so the downloaded flag is
    // not cleared either.
    if (Sys.isStation() && BSylkDevice.isParantSylkParamAndRunning(this) && !(c instanceof PollFromWallModuleContext))
    {
      if (!Sys.atSteadyState())
      {
        return;
      }
      // The parent handler clears the downloaded flag for p when the device is a
      // BTR50SylkDevice3N, before this class revalidates.
      super.changed(p, c);
      BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
      // Without a Sylk container the link ords cannot be resolved, so revalidation, flag updates
      // and the ord rewrite are all skipped.
      if (SylkUtil.getSylkContainer(this) == null)
      {
        return;
      }
      if (sylkParam == null)
      {
        return;
      }
      // Revalidates the whole owning parameter on every accepted change, not just on changes to
      // alarm slots.
      sylkParam.validateSylkParam();
      // Read-only flags follow only alarmLimitEnable changes; editing any other slot leaves the
      // flags as they are.
      if (p == alarmLimitEnable)
      {
        updateSlotFlag();
      }
      // For a p that is not a link slot this call does nothing.
      changeSlotPathOrdToHandleOrd(p);
    }
  }
  
  /**
   * This method inter-converts the slotpathOrd to Handle Ord for the passed ord Property
   *
   * @param ordProperty
   */
  public void changeSlotPathOrdToHandleOrd(Property ordProperty)
  {
    // changed() ignores any change made under a PollFromWallModuleContext. If the utility sets the
    // slot with this context, the rewrite does not start another pass of validation and
    // conversion.
    if (linkedProperties.contains(ordProperty))
    {
      SylkUtil.changeToHandleOrdFromSlotpathOrd(this, ordProperty, new PollFromWallModuleContext());
    }
  }
  
  // Compares the current enable ordinal against four modes and applies one read-only layout. An
  // ordinal that matches none of the four leaves every flag unchanged.
  public void updateSlotFlag()
  {
    boolean disable = getAlarmLimitEnable().getOrdinal() == BParamAlarmLimitEnableEnum.disable.getOrdinal();
    boolean lowLimit = getAlarmLimitEnable().getOrdinal() == BParamAlarmLimitEnableEnum.alarmLowLimit.getOrdinal();
    boolean highLimit = getAlarmLimitEnable().getOrdinal() == BParamAlarmLimitEnableEnum.alarmHighLimit.getOrdinal();
    boolean lowHighLimit = getAlarmLimitEnable().getOrdinal() == BParamAlarmLimitEnableEnum.alarmLowHighLimit.getOrdinal();
    // Each branch returns after its layout, so at most one layout is applied per call.
    if (disable)
    {
      checkDisable();
      return;
    }
    if (lowLimit)
    {
      checkLowLimit();
      return;
    }
    if (highLimit)
    {
      checkHighLimit();
      return;
    }
    if (lowHighLimit)
    {
      checkLowHighLimit();
    }
  }

  /**
   * If alarmLimitEnumEnum is Disable then REA the param marked in "this"
   *
   */
  public void checkDisable()
  {
    // All ten slots, values and links alike, become read-only, including sensorOffset and its
    // link.
    markSlotReadOnly(alarmLowLimit, true);//REA True
    markSlotReadOnly(alarmHighLimit, true);
    markSlotReadOnly(alarmDeadband, true);
    markSlotReadOnly(alarmTimeDelay, true);
    markSlotReadOnly(sensorOffset, true);
    markSlotReadOnly(alarmLowLimitFromSylkParam, true);//REA True
    markSlotReadOnly(alarmHighLimitFromSylkParam, true);
    markSlotReadOnly(alarmDeadbandFromSylkParam, true);
    markSlotReadOnly(alarmTimeDelayFromSylkParam, true);
    markSlotReadOnly(sensorOffsetFromSylkParam, true);
  }

  /**
   * If alarmLimitEnumEnum is lowLimit then REA the param marked in "this"
   *
   */
  public void checkLowLimit()
  {
    // Low limit, deadband, delay and offset stay editable together with their links; only the high
    // limit and its link are locked.
    markSlotReadOnly(alarmLowLimit, false);//REA false
    markSlotReadOnly(alarmHighLimit, true);
    markSlotReadOnly(alarmDeadband, false);
    markSlotReadOnly(alarmTimeDelay, false);
    markSlotReadOnly(sensorOffset, false);
    markSlotReadOnly(alarmLowLimitFromSylkParam, false);//REA false
    markSlotReadOnly(alarmHighLimitFromSylkParam, true);
    markSlotReadOnly(alarmDeadbandFromSylkParam, false);
    markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
    markSlotReadOnly(sensorOffsetFromSylkParam, false);
  }

  /**
   * If alarmLimitEnumEnum is highLimit then REA the param marked in "this"
   *
   */
  public void checkHighLimit()
  {
    // The mirror of checkLowLimit: the low limit and its link are locked, and everything else is
    // editable.
    markSlotReadOnly(alarmLowLimit, true);//REA True
    markSlotReadOnly(alarmHighLimit, false);
    markSlotReadOnly(alarmDeadband, false);
    markSlotReadOnly(alarmTimeDelay, false);
    markSlotReadOnly(sensorOffset, false);
    markSlotReadOnly(alarmLowLimitFromSylkParam, true);//REA true
    markSlotReadOnly(alarmHighLimitFromSylkParam, false);
    markSlotReadOnly(alarmDeadbandFromSylkParam, false);
    markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
    markSlotReadOnly(sensorOffsetFromSylkParam, false);
  }

  /**
   * If alarmLimitEnumEnum is lowHighLimit then REA the param marked in "this"
   *
   */
  public void checkLowHighLimit()
  {
    // Every slot becomes editable, which removes any lock left by an earlier mode.
    markSlotReadOnly(alarmLowLimit, false);
    markSlotReadOnly(alarmHighLimit, false);
    markSlotReadOnly(alarmDeadband, false);
    markSlotReadOnly(alarmTimeDelay, false);
    markSlotReadOnly(sensorOffset, false);
    markSlotReadOnly(alarmLowLimitFromSylkParam, false);
    markSlotReadOnly(alarmHighLimitFromSylkParam, false);
    markSlotReadOnly(alarmDeadbandFromSylkParam, false);
    markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
    markSlotReadOnly(sensorOffsetFromSylkParam, false);
  }

  // Reads, modifies and writes the slot flags so that bits other than READONLY survive; for
  // example, a slot flagged HIDDEN stays hidden while readOnly is toggled.
  public void markSlotReadOnly(Property property, boolean readOnly)
  {
    int flag = getFlags(property);
    if (readOnly)
    {
      flag |= Flags.READONLY;
    } else
    {
      // AND with the complement removes only the READONLY bit; calling with false on a slot that
      // is already writable changes nothing.
      flag &= ~Flags.READONLY;
    }
    setFlags(property, flag);
  }

  // Lexicon keys read by index: 0 for low above high, 1 for the high-limit link, 2 for the
  // sensor-offset link, 3 for the time-delay link, 4 for the low-limit link, 5 for the deadband
  // link, and 6 for duplicate links.
  private static final String[] textKeys =
  {
    decode(toChars("")), //0
    decode(toChars("")), //1
    decode(toChars("")), //2
    decode(toChars("")), //3
    decode(toChars("")), //4
    decode(toChars("")), //5
    decode(toChars(""))  //6
  };

  private void validateAlarmLimits(List<String> errorList)
  {
    // The comparison is strict. Low 70 with high 60 adds the error, while equal limits such as 70
    // and 70 pass. The check runs whatever alarmLimitEnable is set to.
    if (getAlarmLowLimit() > getAlarmHighLimit())
    {
      errorList.add(SylkDeviceLexicon.getLexicon().getText(textKeys[0]));
    }
  }

  // Returns an empty list unless the parent is a BSylkParam. Otherwise it checks each link that
  // resolves to a non-null ord, then the limit order, then duplicate links, appending texts in
  // that order.
  @Override
  public List<String> doValidate()
  {
    List<String> retList = new ArrayList<String>();

    if (!(getParent() instanceof BSylkParam))
    {
      return retList;
    }

    BSylkParam sylkParam = (BSylkParam) getParent();
    if (null == sylkParam)
    {
      return retList;
    }

    // The ord resolved against the Sylk container only decides whether the link is checked.
    // checkAndMarkLinkedParam receives the stored slot ord and that slot's text key.
    if ((null != getAlarmLowLimitFromSylkParamOrd()) && (!getAlarmLowLimitFromSylkParamOrd().isNull()))
    {
      sylkParam.checkAndMarkLinkedParam(retList, getAlarmLowLimitFromSylkParam(), textKeys[4]);
    }
    if ((null != getAlarmHighLimitFromSylkParamOrd()) && (!getAlarmHighLimitFromSylkParamOrd().isNull()))
    {
      sylkParam.checkAndMarkLinkedParam(retList, getAlarmHighLimitFromSylkParam(), textKeys[1]);
    }
    if ((null != getAlarmDeadbandFromSylkParamOrd()) && (!getAlarmDeadbandFromSylkParamOrd().isNull()))
    {
      sylkParam.checkAndMarkLinkedParam(retList, getAlarmDeadbandFromSylkParam(), textKeys[5]);
    }
    if ((null != getAlarmTimeDelayFromSylkParamOrd()) && (!getAlarmTimeDelayFromSylkParamOrd().isNull()))
    {
      sylkParam.checkAndMarkLinkedParam(retList, getAlarmTimeDelayFromSylkParam(), textKeys[3]);
    }
    if ((null != getSensorOffsetFromSylkParamOrd()) && (!getSensorOffsetFromSylkParamOrd().isNull()))
    {
      sylkParam.checkAndMarkLinkedParam(retList, getSensorOffsetFromSylkParam(), textKeys[2]);
    }
    // The limit-order and duplicate checks run even when no link is set.
    validateAlarmLimits(retList);
    checkDuplicateOrd(retList);
    return retList;
  }

  // Collects the string form of each set link and compares the list size with the set size. For
  // example, low and high both linked to the same ord give sizes 2 and 1. At most one error is
  // added, however many links coincide.
  public void checkDuplicateOrd(List<String> retList)
  {
    BOrd alarmLowLimitOrd = getAlarmLowLimitFromSylkParam();
    BOrd alarmHighLimitOrd = getAlarmHighLimitFromSylkParam();
    BOrd alarmDeadbandOrd = getAlarmDeadbandFromSylkParam();
    BOrd alarmTimeDelayOrd = getAlarmTimeDelayFromSylkParam();
    BOrd sensorOffsetOrd = getSensorOffsetFromSylkParam();
    List<String> handleOrds = new ArrayList<String>();
    // Unset links are left out, so several unlinked slots are never counted as duplicates.
    if (!alarmLowLimitOrd.isNull())
    {
      handleOrds.add(alarmLowLimitOrd.toString());
    }
    if (!alarmHighLimitOrd.isNull())
    {
      handleOrds.add(alarmHighLimitOrd.toString());
    }
    if (!alarmDeadbandOrd.isNull())
    {
      handleOrds.add(alarmDeadbandOrd.toString());
    }
    if (!alarmTimeDelayOrd.isNull())
    {
      handleOrds.add(alarmTimeDelayOrd.toString());
    }
    if (!sensorOffsetOrd.isNull())
    {
      handleOrds.add(sensorOffsetOrd.toString());
    }
    Set<String> handleOrdSet = new HashSet<String>(handleOrds);
    if (handleOrds.size() != handleOrdSet.size())
    {
      retList.add(SylkDeviceLexicon.getLexicon().getText(textKeys[6]));
    }
  }

  // Resolves the stored low-limit link through SylkUtil against this component's Sylk container;
  // the four getters below do the same for their own link slots.
  public BOrd getAlarmLowLimitFromSylkParamOrd()
  {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmLowLimitFromSylkParam());
  }

  public BOrd getAlarmHighLimitFromSylkParamOrd()
  {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmHighLimitFromSylkParam());
  }

  public BOrd getAlarmDeadbandFromSylkParamOrd()
  {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmDeadbandFromSylkParam());
  }

  public BOrd getAlarmTimeDelayFromSylkParamOrd()
  {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmTimeDelayFromSylkParam());
  }

  public BOrd getSensorOffsetFromSylkParamOrd()
  {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSensorOffsetFromSylkParam());
  }

  /**
   * Converts an encoded string to characters; a single-character value gets an extra mask.
   */
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
      // Applied before decode, so a one-character input is XORed with both this mask and decode's
      // index-0 key.
      chars[0] ^= 0x5c;
    }
    return chars;
  }

  /**
   * Decodes characters by XOR-ing each one with a rotating five-value key.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // i % 5 selects the key, so the key sequence repeats every five characters.
      switch (i % 5)
      {
        case 0:
          key = 74;
          break;
        case 1:
          key = 8;
          break;
        case 2:
          key = 69;
          break;
        case 3:
          key = 37;
          break;
        default:
          key = 92;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning returns the pooled instance, so equal decoded strings share one object.
    return new String(chars).intern();
  }
}
