/*
 * Models one sensor parameter as a Niagara component: alarm high and high-high limits, a deadband,
 * a time delay, a sensor offset, and five BOrd slots that can link each setting to another Sylk
 * parameter. In a running station, changed() reacts to edits. A new alarmLimitEnable value sets or
 * clears the READONLY flag on those ten slots. An edit to a link slot has its slot-path ORD
 * rewritten as a handle ORD through SylkUtil. doValidate() collects messages for bad links, limits
 * out of order and links that repeat. The alarm and dynamic-offset interface methods expose these
 * values, with constants for the low limits.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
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
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * The annotation declares the slots, and the Property fields below build them at runtime with
 * matching defaults. Some facet keys and unit names are passed through unscrambleString rather
 * than written as plain literals.
 */
@NiagaraType
@NiagaraProperties
(
  {
    @NiagaraProperty
    (
            name = "icon",
            type = "BIcon",
            defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"PM2_5.png\")",
            flags = 5
    ),
    @NiagaraProperty
    (
            name = "alarmLimitEnable",
            type = "BEnum",
            defaultValue = "BAlarmLimitEnableEnum.DEFAULT"
    ),
    @NiagaraProperty
    (
            name = "alarmHighLimit",
            type = "int",
            defaultValue = "BInteger.make(35)",
            facets =
            {
              @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(MICRO_GRAM_PER_CUBIC_METER)"),
              @Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
              @Facet(name = "BFacets.MAX", value = "BInteger.make(5000)")
            }
    ),
    @NiagaraProperty
    (
            name = "alarmHighHighLimit",
            type = "int",
            defaultValue = "BInteger.make(55)",
            facets =
                    {
                            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(MICRO_GRAM_PER_CUBIC_METER)"),
                            @Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
                            @Facet(name = "BFacets.MAX", value = "BInteger.make(5000)")
                    }
    ),
    @NiagaraProperty
    (
            name = "alarmDeadband",
            type = "int",
            defaultValue = "BInteger.make(5)"
    ),
    @NiagaraProperty
    (
            name = "alarmTimeDelay",
            type = "int",
            defaultValue = "BInteger.make(60)",
            facets =
                    {
                            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")"),
                            @Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
                            @Facet(name = "BFacets.MAX", value = "BInteger.make(65535)")
                    }
    ),
    @NiagaraProperty
    (
            name = "sensorOffset",
            type = "int",
            defaultValue = "BInteger.make(0)",
            facets =
            {
              @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(MICRO_GRAM_PER_CUBIC_METER)"),
              @Facet(name = "BFacets.MIN", value = "BInteger.make(-32768)"),
              @Facet(name = "BFacets.MAX", value = "BInteger.make(32767)")
            }
    ),
    @NiagaraProperty
    (
            name = "paramPermissions",
            type = "BEnum",
            defaultValue = "BTenantReadParamPermissionsEnum.DEFAULT",
            flags = 4,
            override = true
    ),
    @NiagaraProperty
    (
            name = "alarmHighLimitFromSylkParam",
            type = "",
            defaultValue = "BOrd.DEFAULT"
    ),

    @NiagaraProperty
    (
            name = "alarmHighHighLimitFromSylkParam",
            type = "",
            defaultValue = "BOrd.DEFAULT"
    ),
    @NiagaraProperty
    (
            name = "alarmDeadbandFromSylkParam",
            type = "",
            defaultValue = "BOrd.DEFAULT"
    ),
    @NiagaraProperty
    (
            name = "alarmTimeDelayFromSylkParam",
            type = "",
            defaultValue = "BOrd.DEFAULT"
    ),
    @NiagaraProperty
    (
            name = "sensorOffsetFromSylkParam",
            type = "",
            defaultValue = "BOrd.DEFAULT"
    ),
    @NiagaraProperty
    (
            name = "enableFD",
            type = "boolean",
            defaultValue = "false",
            facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))"),
            flags = 5,
             override = true
    ),
    @NiagaraProperty
    (
            name = "category",
            type = "String",
            defaultValue = "Category",
            flags = 12,
            override = true
    )
  }
)
public class BPM25Param extends BSylkSensorParam implements ISylkAlarmSupport, ITr50DynamicOffsetOffsetSupport, BITR505XConfig
{

    // Decoded string constants used for lexicon keys, facets and linked parameter names
    private static final String[] lookupStrings =
    {
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars(""))
    };


//region Properties


  /**
   * Slot for the property <tt>icon</tt>
   */

  public static final Property icon =
          newProperty(5, BIcon.make(unscrambleString(scrambleChars(""))),
                  null);


  /**
   * Get the <tt>icon</tt> property.
   *
   */
  public BIcon getIcon() {
    return (BIcon) get(icon);
  }

  /**
   * Set the <tt>icon</tt> property.
   */
  public void setIcon(final BIcon v) {
    set(icon, v, null);
  }

  /**
   * Slot for the property <tt>alarmLimitEnable</tt>
   */
  public static final Property alarmLimitEnable = newProperty(0, BAlarmLimitEnableEnum.DEFAULT, null);

  /**
   * Get the <tt>alarmLimitEnable</tt> property.
   *
   */
  @Override
  public BEnum getAlarmLimitEnable() {
    // The ordinal of this enum decides which slots applyAlarmLimitEnable locks, and whether
    // isAlarmEnable reports true.
    return (BEnum) get(alarmLimitEnable);
  }

  /**
   * Set the <tt>alarmLimitEnable</tt> property.
   */

  public void setAlarmLimitEnable(final BEnum v) {
    set(alarmLimitEnable, v, null);
  }

  /**
   * Slot for the property <tt>alarmHighLimit</tt>
   */
  public static final Property alarmHighLimit =
          newProperty(0, BInteger.make(35),
                  BFacets.make(BFacets.make(BFacets.make(unscrambleString(scrambleChars("")), BUnit.getUnit(unscrambleString(scrambleChars("")))),
                          BFacets.make(unscrambleString(scrambleChars("")), BInteger.make(0))),
                          BFacets.make(unscrambleString(scrambleChars("")), BInteger.make(5000))));

  /**
   * Get the <tt>alarmHighLimit</tt> property.
   *
   */
  @Override
  public int getAlarmHighLimit() {
    // Defaults to 35, with MIN and MAX facets of 0 and 5000; checkHighLimitOrder requires it to
    // stay below the high-high limit.
    return getInt(alarmHighLimit);
  }

  /**
   * Set the <tt>alarmHighLimit</tt> property.
   */
  public void setAlarmHighLimit(final int v) {
    // The null context means changed() sees a plain edit, not a PollFromWallModuleContext, so the
    // full change handling runs.
    setInt(alarmHighLimit, v, null);
  }

  /**
   * Slot for the property <tt>alarmHighHighLimit</tt>
   */
  public static final Property alarmHighHighLimit = newProperty(0, BInteger.make(55),
          BFacets.make(BFacets.make(BFacets.make(unscrambleString(scrambleChars("")), BUnit.getUnit(unscrambleString(scrambleChars("")))),
                  BFacets.make(unscrambleString(scrambleChars("")), BInteger.make(0))),
                  BFacets.make(unscrambleString(scrambleChars("")), BInteger.make(5000))));

  /**
   * Get the <tt>alarmHighHighLimit</tt> property.
   *
   */
  @Override
  public int getAlarmHighHighLimit() {
    // Defaults to 55, which keeps the default pair in valid order: 35 is below 55, so doValidate
    // adds no order message.
    return getInt(alarmHighHighLimit);
  }

  /**
   * Set the <tt>alarmHighHighLimit</tt> property.
   */
  public void setAlarmHighHighLimit(final int v) {
    setInt(alarmHighHighLimit, v, null);
  }

  /**
   * Slot for the property <tt>alarmDeadband</tt>
   */
  public static final Property alarmDeadband = newProperty(0, BInteger.make(5), null);

  /**
   * Get the <tt>alarmDeadband</tt> property.
   *
   */
  @Override
  public int getAlarmDeadband() {
    // Defaults to 5 and has no MIN, MAX or units facets, unlike the two limits.
    return getInt(alarmDeadband);
  }

  /**
   * Set the <tt>alarmDeadband</tt> property.
   */
  public void setAlarmDeadband(final int v) {
    setInt(alarmDeadband, v, null);
  }

  /**
   * Slot for the property <tt>alarmTimeDelay</tt>
   */
  public static final Property alarmTimeDelay = newProperty(0, BInteger.make(60),
          BFacets.make(BFacets.make(BFacets.make(unscrambleString(scrambleChars("")), BUnit.getUnit(unscrambleString(scrambleChars("")))),
                  BFacets.make(unscrambleString(scrambleChars("")), BInteger.make(0))),
                  BFacets.make(unscrambleString(scrambleChars("")), BInteger.make(65535))));

  /**
   * Get the <tt>alarmTimeDelay</tt> property.
   *
   */
  @Override
  public int getAlarmTimeDelay() {
    // Defaults to 60, with facets bounding it to 0 through 65535.
    return getInt(alarmTimeDelay);
  }

  /**
   * Set the <tt>alarmTimeDelay</tt> property.
   */
  public void setAlarmTimeDelay(final int v) {
    setInt(alarmTimeDelay, v, null);
  }

  /**
   * Slot for the property <tt>sensorOffset</tt>
   */

  public static final Property sensorOffset =
          newProperty(0, BInteger.make(0),
                  BFacets.make(BFacets.make(BFacets.make(unscrambleString(scrambleChars("")), BUnit.getUnit(unscrambleString(scrambleChars("")))),
                          BFacets.make(unscrambleString(scrambleChars("")), BInteger.make(-32768))),
                          BFacets.make(unscrambleString(scrambleChars("")), BInteger.make(32767))));

  /**
   * Get the <tt>sensorOffset</tt> property.
   *
   */
  public int getSensorOffset() {
    // The MIN and MAX facets of -32768 and 32767 span the signed 16-bit range.
    return getInt(sensorOffset);
  }

  /**
   * Set the <tt>sensorOffset</tt> property.
   */
  public void setSensorOffset(final int v) {
    setInt(sensorOffset, v, null);
  }

  /**
   * Slot for the property <tt>paramPermissions</tt>
   */
  public static final Property paramPermissions = newProperty(4, BTenantReadParamPermissionsEnum.DEFAULT, null);

  /**
   * Slot for the property <tt>alarmHighLimitFromSylkParam</tt>
   */
  public static final Property alarmHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

  /**
   * Get the <tt>alarmHighLimitFromSylkParam</tt> property.
   *
   */
  public BOrd getAlarmHighLimitFromSylkParam() {
    // BOrd.DEFAULT marks an unlinked slot; getAlarmHighLimitFromSylkParamOrd resolves this value
    // against the Sylk container.
    return (BOrd) get(alarmHighLimitFromSylkParam);
  }

  /**
   * Set the <tt>alarmHighLimitFromSylkParam</tt> property.
   */
  public void setAlarmHighLimitFromSylkParam(final BOrd v) {
    set(alarmHighLimitFromSylkParam, v, null);
  }

  /**
   * Slot for the property <tt>alarmHighHighLimitFromSylkParam</tt>
   */
  public static final Property alarmHighHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

  /**
   * Get the <tt>alarmHighHighLimitFromSylkParam</tt> property.
   *
   */
  public BOrd getAlarmHighHighLimitFromSylkParam() {
    return (BOrd) get(alarmHighHighLimitFromSylkParam);
  }

  /**
   * Set the <tt>alarmHighHighLimitFromSylkParam</tt> property.
   */
  public void setAlarmHighHighLimitFromSylkParam(final BOrd v) {
    set(alarmHighHighLimitFromSylkParam, v, null);
  }

  /**
   * Slot for the property <tt>alarmDeadbandFromSylkParam</tt>
   */
  public static final Property alarmDeadbandFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

  /**
   * Get the <tt>alarmDeadbandFromSylkParam</tt> property.
   *
   */
  public BOrd getAlarmDeadbandFromSylkParam() {
    return (BOrd) get(alarmDeadbandFromSylkParam);
  }

  /**
   * Set the <tt>alarmDeadbandFromSylkParam</tt> property.
   */
  public void setAlarmDeadbandFromSylkParam(final BOrd v) {
    set(alarmDeadbandFromSylkParam, v, null);
  }

  /**
   * Slot for the property <tt>alarmTimeDelayFromSylkParam</tt>
   */
  public static final Property alarmTimeDelayFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

  /**
   * Get the <tt>alarmTimeDelayFromSylkParam</tt> property.
   *
   */
  public BOrd getAlarmTimeDelayFromSylkParam() {
    return (BOrd) get(alarmTimeDelayFromSylkParam);
  }

  /**
   * Set the <tt>alarmTimeDelayFromSylkParam</tt> property.
   */
  public void setAlarmTimeDelayFromSylkParam(final BOrd v) {
    set(alarmTimeDelayFromSylkParam, v, null);
  }

  /**
   * Slot for the property <tt>sensorOffsetFromSylkParam</tt>
   */
  public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

  /**
   * Get the <tt>sensorOffsetFromSylkParam</tt> property.
   *
   */
  public BOrd getSensorOffsetFromSylkParam() {
    return (BOrd) get(sensorOffsetFromSylkParam);
  }

  /**
   * Set the <tt>sensorOffsetFromSylkParam</tt> property.
   */
  public void setSensorOffsetFromSylkParam(final BOrd v) {
    set(sensorOffsetFromSylkParam, v, null);
  }

  /**
   * Slot for the property <tt>enableFD</tt>
   */
  public static final Property enableFD = newProperty(5, false,
          BFacets.make(BFacets.make(unscrambleString(scrambleChars("")), SylkConstants.YES_TEXT),
                  BFacets.make(unscrambleString(scrambleChars("")), SylkConstants.NO_TEXT)));


  /**
   * Slot for the property <tt>category</tt>
   */

  public static final Property category = newProperty(12, unscrambleString(scrambleChars("")), null);

  //endregion Properties

//region Type

  @Override
  public Type getType() {
    return TYPE;
  }

  // Sys.loadType registers this class with the Niagara type system, and getType returns the
  // result.
  public static final Type TYPE = Sys.loadType(BPM25Param.class);

//endregion Type

//region Fields

  private static final List<Property> linkedSylkParams = new ArrayList<>();

  static {
    // Static initializers run in textual order, so these Property fields are already built when
    // they are added here. Moving this block above their declarations would fill the list with
    // nulls.
    linkedSylkParams.add(alarmHighLimitFromSylkParam);
    linkedSylkParams.add(alarmHighHighLimitFromSylkParam);
    linkedSylkParams.add(alarmDeadbandFromSylkParam);
    linkedSylkParams.add(alarmTimeDelayFromSylkParam);
    linkedSylkParams.add(sensorOffsetFromSylkParam);

  }

//endregion Fields

//region Method Overrides
  @Override
  public void started() throws Exception
  {

    // The base start-up runs first, so category is hidden on a component that is already started.
    super.started();
    hideCategory();
  }

  @Override
  public void changed(final Property property, final Context context) {

    // Outside a station, or when isParantSylkParamAndRunning is false, nothing below runs, not
    // even super.changed.
    if (Sys.isStation() && BSylkDevice.isParantSylkParamAndRunning(this)) {
      // Changes made with this context are dropped before any other handling. This includes the
      // ones changeSlotPathOrdToHandleOrd triggers, so the ORD rewrite does not feed back into
      // itself.
      if (context instanceof PollFromWallModuleContext) {
        // ignore
        return;
      }


      // Changes made before the station reaches steady state, such as during load, skip both the
      // base handling and the flag and ORD updates.
      if (!Sys.atSteadyState()) {
        return;
      }

      // The base handler runs only after the station, context and steady-state gates have passed.
      super.changed(property, context);

      final BISylkContainer container = SylkUtil.getSylkContainer(this);

      // Without a container or a device reachable from it, the base handling has already run, but
      // the flag and ORD updates below are skipped.
      if (container == null) {
        return;
      }

      if (SylkUtil.getSylkDeviceFromSylkParam(this, container) == null) {
        return;
      }

      // Only alarmLimitEnable changes the READONLY flags. Editing a limit value leaves the flags
      // as they are.
      if (property == alarmLimitEnable) {
        applyAlarmLimitEnable();
      }

      // ===change the slotpath ORD point to handle ORD point===
      changeSlotPathOrdToHandleOrd(property);
    }
  }

  // Only the five link slots in linkedSylkParams are rewritten; any other property passes through
  // unchanged.
  public void changeSlotPathOrdToHandleOrd(final Property property) {
    if (linkedSylkParams.contains(property)) {
      SylkUtil.changeToHandleOrdFromSlotpathOrd(this, property, new PollFromWallModuleContext());
    }
  }

  // At most one of the four booleans can be true, so at most one of the branches below runs. An
  // ordinal matching none of them leaves every flag as it was.
  private void applyAlarmLimitEnable() {
    // Read once here, but setReadOnly reads BSylkParam.controlFlag again for each slot.
    boolean controlFlag = BSylkParam.controlFlag;
    final boolean disabled = getAlarmLimitEnable().getOrdinal() == BAlarmLimitEnableEnum.disabled.getOrdinal();
    final boolean highOnly = getAlarmLimitEnable().getOrdinal() == BAlarmLimitEnableEnum.highOnly.getOrdinal();
    final boolean highHighOnly = getAlarmLimitEnable().getOrdinal() == BAlarmLimitEnableEnum.highHighOnly.getOrdinal();
    final boolean both = getAlarmLimitEnable().getOrdinal() == BAlarmLimitEnableEnum.both.getOrdinal();

    // When controlFlag is true, the method does not return here. The later branches do not match
    // either, so the result is the same.
    if (disabled) {
      lockAll();
      if (!controlFlag) {
        return;
      }
    }

    if (highOnly) {
      lockHighHighLimit();
      if (!controlFlag) {
        return;
      }
    }

    if (highHighOnly) {
      lockHighLimit();
      if (!controlFlag) {
        return;
      }
    }
    // Only the both mode clears READONLY on both limits and their link slots.
    if (both) {
      unlockAll();
    }
  }

  // The disabled mode marks all ten value and link slots read-only, including deadband, time delay
  // and offset.
  private void lockAll() {
    setReadOnly(alarmHighLimit, true);
    setReadOnly(alarmHighHighLimit, true);
    setReadOnly(alarmDeadband, true);
    setReadOnly(alarmTimeDelay, true);
    setReadOnly(sensorOffset, true);
    setReadOnly(alarmHighLimitFromSylkParam, true);
    setReadOnly(alarmHighHighLimitFromSylkParam, true);
    setReadOnly(alarmDeadbandFromSylkParam, true);
    setReadOnly(alarmTimeDelayFromSylkParam, true);
    setReadOnly(sensorOffsetFromSylkParam, true);
  }

  // The highOnly mode locks only the high-high limit and its link slot; the other eight slots are
  // made writable.
  private void lockHighHighLimit() {
    setReadOnly(alarmHighLimit, false);
    setReadOnly(alarmHighHighLimit, true);
    setReadOnly(alarmDeadband, false);
    setReadOnly(alarmTimeDelay, false);
    setReadOnly(sensorOffset, false);

    setReadOnly(alarmHighLimitFromSylkParam, false);
    setReadOnly(alarmHighHighLimitFromSylkParam, true);
    setReadOnly(alarmDeadbandFromSylkParam, false);
    setReadOnly(alarmTimeDelayFromSylkParam, false);
    setReadOnly(sensorOffsetFromSylkParam, false);
  }

  // The highHighOnly mode mirrors lockHighHighLimit: only the high limit and its link slot are
  // locked.
  private void lockHighLimit() {
    setReadOnly(alarmHighLimit, true);
    setReadOnly(alarmHighHighLimit, false);
    setReadOnly(alarmDeadband, false);
    setReadOnly(alarmTimeDelay, false);
    setReadOnly(sensorOffset, false);

    setReadOnly(alarmHighLimitFromSylkParam, true);
    setReadOnly(alarmHighHighLimitFromSylkParam, false);
    setReadOnly(alarmDeadbandFromSylkParam, false);
    setReadOnly(alarmTimeDelayFromSylkParam, false);
    setReadOnly(sensorOffsetFromSylkParam, false);
  }

  // Clears READONLY on all ten slots, so a change from any locked mode to both undoes every lock.
  private void unlockAll() {
    setReadOnly(alarmHighLimit, false);
    setReadOnly(alarmHighHighLimit, false);
    setReadOnly(alarmDeadband, false);
    setReadOnly(alarmTimeDelay, false);
    setReadOnly(sensorOffset, false);

    setReadOnly(alarmHighLimitFromSylkParam, false);
    setReadOnly(alarmHighHighLimitFromSylkParam, false);
    setReadOnly(alarmDeadbandFromSylkParam, false);
    setReadOnly(alarmTimeDelayFromSylkParam, false);
    setReadOnly(sensorOffsetFromSylkParam, false);
  }

  // Sets or clears the READONLY flag on the given property
  private void setReadOnly(final Property property, final boolean readOnly) {
    // The slot's other flags are kept; only the READONLY bit is set or cleared.
    int newFlags = getFlags(property);

    if (readOnly) {
      newFlags |= Flags.READONLY;
      // While BSylkParam.controlFlag is true, a lock request clears READONLY anyway, so every slot
      // stays writable whatever the mode.
      if (BSylkParam.controlFlag) {
        newFlags &= ~Flags.READONLY;
      }
    }else {
      newFlags &= ~Flags.READONLY;
    }

    // setFlags stores the whole mask, so the bits read above and left untouched are written back
    // unchanged.
    setFlags(property, newFlags);
  }

  // Adds the message looked up from lookupStrings[3] in the device lexicon.
  private void checkHighLimitOrder(final List<String> result) {
    // Equal limits also fail. For example, high 55 and high-high 55 adds the message, while 35 and
    // 55 do not.
    if (getAlarmHighLimit() >= getAlarmHighHighLimit()) {
      result.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[3]));
    }
  }

  // Only the slot named like BSylkOutputParam.OUT gets extra facets. Every other slot returns the
  // base facets untouched.
  @Override
  public BFacets getSlotFacets(final Slot slot) {
    BFacets facets = super.getSlotFacets(slot);
    // The units facet is merged over the base facets, and lookupStrings[1] and lookupStrings[2]
    // supply its key and unit name.
    if (BSylkOutputParam.OUT.getName().equals(slot.getName())) {
      facets = BFacets.make(facets, BFacets.make(lookupStrings[1], BUnit.getUnit(lookupStrings[2])));
    }
    return facets;
  }

  // The NiagaraRpc annotation exposes this method to remote callers over the web and box
  // transports, under the RWI permissions. The context argument is ignored.
  @Override
  @NiagaraRpc(permissions = "RWI",
          transports = {@Transport(type = TransportType.web), @Transport(type = TransportType.box)})
  public String getUnitsFromSylkOut(final Context cx) {
    return lookupStrings[9];
  }

  // Builds a fresh list on each call; an empty list means no message was found.
  @Override
  public List<String> doValidate() {
    final List<String> result = new ArrayList<>();

    // Each linked slot is checked only when the container resolves it to a non-null ORD. Unlinked
    // slots add nothing.
    if ((null != getAlarmHighLimitFromSylkParamOrd() && !getAlarmHighLimitFromSylkParamOrd().isNull())) {
      checkAndMarkLinkedParam(result, getAlarmHighLimitFromSylkParam(), lookupStrings[8]);
    }

    if ((null != getAlarmHighHighLimitFromSylkParamOrd() && !getAlarmHighHighLimitFromSylkParamOrd().isNull())) {
      checkAndMarkLinkedParam(result, getAlarmHighHighLimitFromSylkParam(), lookupStrings[6]);
    }

    if ((null != getAlarmDeadbandFromSylkParamOrd() && !getAlarmDeadbandFromSylkParamOrd().isNull())) {
      checkAndMarkLinkedParam(result, getAlarmDeadbandFromSylkParam(), lookupStrings[7]);
    }

    if ((null != getAlarmTimeDelayFromSylkParamOrd() && !getAlarmTimeDelayFromSylkParamOrd().isNull())) {
      checkAndMarkLinkedParam(result, getAlarmTimeDelayFromSylkParam(), lookupStrings[5]);
    }
    if ((null != getSensorOffsetFromSylkParamOrd() && !getSensorOffsetFromSylkParamOrd().isNull())) {
      checkAndMarkLinkedParam(result, getSensorOffsetFromSylkParam(), lookupStrings[4]);
    }

    // The link messages come first in the list, then the order check, then the duplicate check.
    // The order and duplicate checks run even when link checks already added messages.
    checkHighLimitOrder(result);
    checkDuplicate(result);

    return result;
  }

  // Compares the raw slot values by their string form, not the resolved ORDs, so two links written
  // differently to the same target are not caught.
  public void checkDuplicate(final List<String> result) {
    final BOrd alarmHighLimitFromSylkParam = getAlarmHighLimitFromSylkParam();
    final BOrd alarmHighHighLimitFromSylkParam = getAlarmHighHighLimitFromSylkParam();
    final BOrd alarmDeadbandFromSylkParam = getAlarmDeadbandFromSylkParam();
    final BOrd alarmTimeDelayFromSylkParam = getAlarmTimeDelayFromSylkParam();
    final BOrd sensorOffsetFromSylkParam = getSensorOffsetFromSylkParam();

    final List<String> list = new ArrayList<>();

    // Null ORDs are left out, so several unlinked slots never count as duplicates of each other.
    if (!alarmHighLimitFromSylkParam.isNull()) {
      list.add(alarmHighLimitFromSylkParam.toString());
    }
    if (!alarmHighHighLimitFromSylkParam.isNull()) {
      list.add(alarmHighHighLimitFromSylkParam.toString());
    }
    if (!alarmDeadbandFromSylkParam.isNull()) {
      list.add(alarmDeadbandFromSylkParam.toString());
    }
    if (!alarmTimeDelayFromSylkParam.isNull()) {
      list.add(alarmTimeDelayFromSylkParam.toString());
    }
    if (!sensorOffsetFromSylkParam.isNull()) {
      list.add(sensorOffsetFromSylkParam.toString());
    }

    // A HashSet drops repeats. Three links where two share a string give a list of size 3 and a
    // set of size 2, which adds one message, however many repeats there are.
    final Set<String> uniques = new HashSet<>(list);
    if (list.size() != uniques.size()) {
      result.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[0]));
    }
  }

  // These five helpers each look up the container again on every call. doValidate calls them twice
  // per link: once for the null check and once for isNull.
  public BOrd getAlarmHighLimitFromSylkParamOrd() {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmHighLimitFromSylkParam());
  }

  public BOrd getAlarmHighHighLimitFromSylkParamOrd() {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmHighHighLimitFromSylkParam());
  }

  public BOrd getAlarmDeadbandFromSylkParamOrd() {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmDeadbandFromSylkParam());
  }

  public BOrd getAlarmTimeDelayFromSylkParamOrd() {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmTimeDelayFromSylkParam());
  }

  public BOrd getSensorOffsetFromSylkParamOrd() {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSensorOffsetFromSylkParam());
  }

  // True only when SylkUtil.isOrdResolved accepts the offset link; getTr50DynamicOffset returns
  // that same raw ORD.
  @Override
  public boolean tr50DynamicOffsetEnabled() {
    return SylkUtil.isOrdResolved(getSensorOffsetFromSylkParam());
  }

  @Override
  public BOrd getTr50DynamicOffset() {
    return getSensorOffsetFromSylkParam();
  }

  @Override
  public boolean tr50DynamicAlarmDeadbandEnabled() {
    return SylkUtil.isOrdResolved(getAlarmDeadbandFromSylkParam());
  }

  @Override
  public boolean tr50DynamicAlarmTimeDelayEnabled() {
    return SylkUtil.isOrdResolved(getAlarmTimeDelayFromSylkParam());
  }

  // Any mode except disabled counts as enabled, including highOnly and highHighOnly.
  @Override
  public boolean isAlarmEnable() {
    return getAlarmLimitEnable().getOrdinal() != BAlarmLimitEnableEnum.disabled.getOrdinal();
  }

  // No low limit slots exist here, so both low-limit getters return the shared
  // SylkConstants.DEFAULT_VALUE.
  @Override
  public int getAlarmLowLimit() {
    return SylkConstants.DEFAULT_VALUE;
  }

  @Override
  public int getAlarmLowLowLimit() {
    return SylkConstants.DEFAULT_VALUE;
  }

  @Override
  public int getSensorIndex() {
    return 3;
  }

  // Returns the slot itself, not its value. Callers get the high-limit link slot here and the
  // high-high link slot from getAlarmHighBoundary.
  @Override
  public Property getAlarmLowerBoundary() {
    return alarmHighLimitFromSylkParam;
  }

  @Override
  public Property getAlarmHighBoundary() {
    return alarmHighHighLimitFromSylkParam;
  }

  // Both PVID getters forward to the inherited getSylkPVID and getHostPVID for the given slot.
  @Override
  public int getTr50SylkParamPvid(final Slot slot) {
    return getSylkPVID(slot);
  }

  @Override
  public int getTr50HostParamPvid(final Slot slot) {
    return getHostPVID(slot);
  }
//endregion Method Overrides

//region Private Methods

  // Converts an encoded literal to chars; a single-character literal also gets its first char flipped
  private static char[] scrambleChars(String cc) {
    // Returns the literal's own char array. unscrambleString then changes these chars in place
    // before building its String.
    char[] xa = cc.toCharArray();
    int length;
    // The body runs at most once. Any length other than one returns at once, and length one leaves
    // the loop, since the condition repeats only for zero.
    do
    {
      length = xa.length;
      if (length != 1) {
        return xa;
      }
    } while (length == 0);
    // Only a one-character literal reaches this step, and only its single char is changed.
    xa[0] ^= 0x1a;
    return xa;
  }

  // XORs every character with a five-byte rolling key and interns the result
  private static String unscrambleString(char[] xa) {

    // Each char is XORed with one of five values, chosen by its index modulo 5. For example, index
    // 7 uses case 2, and index 5 wraps back to case 0.
    int length = xa.length;
    int index = 0;

    // The length check keeps an empty array from entering the do-while. Without it, the first pass
    // would index position zero.
    if (length > 0) do {

      int lookupHex;

      switch (index % 5) {
        case 0:
          lookupHex = 0x78;
          break;
        case 1:
          lookupHex = 0x26;
          break;
        case 2:
          lookupHex = 0x16;
          break;
        case 3:
          lookupHex = 0x71;
          break;
        // Case 4 has no break and falls into default, so both share one value. Default itself is
        // never reached, because a non-negative index modulo 5 is always 0 to 4.
        case 4:

        default:
          lookupHex = 0x1a;
          break;
      }

      // The XOR works in place on the passed array, which scrambleChars created, so no caller's
      // data is shared.
      xa[index] ^= lookupHex;

      index++;
    } while (index < length);

    // intern returns the pooled instance, so equal results across all the static fields share one
    // String object.
    return new String(xa).intern();
  }
//endregion Private Methods
}
