/*
 * Holds the CO2 alarm settings of a Sylk parameter (an enable mode, high and high-high limits in
 * PPM, a deadband, a time delay and a sensor offset), plus one ord per numeric setting that may
 * point at another Sylk parameter supplying that value. When a property changes in a running
 * station at steady state, changed() revalidates the parent BSylkParam, re-derives which slots are
 * read-only from the enable mode, and rewrites an edited link ord from a slot path to a handle
 * ord. doValidate() gathers lexicon messages for linked parameters, for a high limit above the
 * high-high limit, and for one parameter linked twice. All read-only changes pass through
 * markSlotReadOnly, which the static BSylkParam.overrideFlag can force to writable.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BAlarmLimitEnableEnum;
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
 * BTR5XCO2ParamAdditionalConfig is an additional configuration for the CO2 alarm limits
 * and sensor offset of a Sylk parameter.
 *
 */
@NiagaraType
@NiagaraProperties({
        // The two limits share a 0 to 9999 PPM facet range, the time delay 0 to 65535 seconds, and
        // the offset -1000 to 1000 with no unit; the deadband declares no facets, so only the int
        // type bounds it.
        @NiagaraProperty(
                name = "alarmLimitEnable",
                type = "BEnum",
                defaultValue = "BAlarmLimitEnableEnum.DEFAULT"
        ),
        @NiagaraProperty(
                name = "alarmHighLimit",
                type = "int",
                defaultValue = "BInteger.make(1000)",
                facets = {
                        @Facet(
                                name = "BFacets.UNITS",
                                value = "BUnit.getUnit(PPM)"
                        ),
                        @Facet(
                                name = "BFacets.MIN",
                                value = "BInteger.make(0)"
                        ),
                        @Facet(
                                name = "BFacets.MAX",
                                value = "BInteger.make(9999)"
                        )
                }
        ),
        @NiagaraProperty(
                name = "alarmHighHighLimit",
                type = "int",
                defaultValue = "BInteger.make(1400)",
                facets = {
                        @Facet(
                                name = "BFacets.UNITS",
                                value = "BUnit.getUnit(PPM)"
                        ),
                        @Facet(
                                name = "BFacets.MIN",
                                value = "BInteger.make(0)"
                        ),
                        @Facet(
                                name = "BFacets.MAX",
                                value = "BInteger.make(9999)"
                        )
                }
        ),
        @NiagaraProperty(
                name = "alarmDeadband",
                type = "int",
                defaultValue = "BInteger.make(100)"
        ),
        @NiagaraProperty(
                name = "alarmTimeDelay",
                type = "int",
                defaultValue = "BInteger.make(60)",
                facets = {
                        @Facet(
                                name = "BFacets.UNITS",
                                value = "BUnit.getUnit(\"second\")"
                        ),
                        @Facet(
                                name = "BFacets.MIN",
                                value = "BInteger.make(0)"
                        ),
                        @Facet(
                                name = "BFacets.MAX",
                                value = "BInteger.make(65535)"
                        )
                }
        ),
        @NiagaraProperty(
                name = "sensorOffset",
                type = "int",
                defaultValue = "BInteger.make(0)",
                facets = {
                        @Facet(
                                name = "BFacets.MIN",
                                value = "BInteger.make(-1000)"
                        ),
                        @Facet(
                                name = "BFacets.MAX",
                                value = "BInteger.make(1000)"
                        )
                }
        ),
        @NiagaraProperty(
                name = "alarmHighLimitFromSylkParam",
                type = "BOrd",
                defaultValue = "BOrd.DEFAULT"
        ),
        @NiagaraProperty(
                name = "alarmHighHighLimitFromSylkParam",
                type = "BOrd",
                defaultValue = "BOrd.DEFAULT"
        ),
        @NiagaraProperty(
                name = "alarmDeadbandFromSylkParam",
                type = "BOrd",
                defaultValue = "BOrd.DEFAULT"
        ),
        @NiagaraProperty(
                name = "alarmTimeDelayFromSylkParam",
                type = "BOrd",
                defaultValue = "BOrd.DEFAULT"
        ),
        @NiagaraProperty(
                name = "sensorOffsetFromSylkParam",
                type = "BOrd",
                defaultValue = "BOrd.DEFAULT"
        )
})
public class BTR5XCO2ParamAdditionalConfig
    extends BTR5XSylkDeviceAdditionalConfig {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //region Property "alarmLimitEnable"


    /**
     * Slot for the {@code alarmLimitEnable} property.
     * @see #getAlarmLimitEnable
     * @see #setAlarmLimitEnable
     */
    public static final Property alarmLimitEnable = newProperty(0, BAlarmLimitEnableEnum.DEFAULT, null);

    /**
     * Get the {@code alarmLimitEnable} property.
     * @see #alarmLimitEnable
     */
    public BEnum getAlarmLimitEnable()
    {
        // The value is cast to the BEnum base type; updateSlotFlag compares its ordinal against
        // the BAlarmLimitEnableEnum constants rather than comparing instances.
        return (BEnum) get(alarmLimitEnable);
    }

    /**
     * Set the {@code alarmLimitEnable} property.
     * @see #alarmLimitEnable
     */
    public void setAlarmLimitEnable(BEnum v)
    {
        set(alarmLimitEnable, v, null);
    }

    //endregion Property "alarmLimitEnable"

    //region Property "alarmHighLimit"


    /**
     * Slot for the {@code alarmHighLimit} property.
     * @see #getAlarmHighLimit
     * @see #setAlarmHighLimit
     */
    public static final Property alarmHighLimit = newProperty(0, BInteger.make(1000),
        BFacets.make(BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("PPM")),
                BFacets.make(BFacets.MIN, BInteger.make(0))), BFacets.make(BFacets.MAX, BInteger.make(9999))));

    /**
     * Get the {@code alarmHighLimit} property.
     * @see #alarmHighLimit
     */
    public int getAlarmHighLimit()
    {
        // The int getters and setters read and write the BInteger slot values directly; the min
        // and max facets are not checked in this class.
        return getInt(alarmHighLimit);
    }

    /**
     * Set the {@code alarmHighLimit} property.
     * @see #alarmHighLimit
     */
    public void setAlarmHighLimit(int v)
    {
        setInt(alarmHighLimit, v, null);
    }

    //endregion Property "alarmHighLimit"

    //region Property "alarmHighHighLimit"


    /**
     * Slot for the {@code alarmHighHighLimit} property.
     * @see #getAlarmHighHighLimit
     * @see #setAlarmHighHighLimit
     */
    public static final Property alarmHighHighLimit = newProperty(0, BInteger.make(1400),
        BFacets.make(BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("PPM")),
                BFacets.make(BFacets.MIN, BInteger.make(0))), BFacets.make(BFacets.MAX, BInteger.make(9999))));

    /**
     * Get the {@code alarmHighHighLimit} property.
     * @see #alarmHighHighLimit
     */
    public int getAlarmHighHighLimit()
    {
        return getInt(alarmHighHighLimit);
    }

    /**
     * Set the {@code alarmHighHighLimit} property.
     * @see #alarmHighHighLimit
     */
    public void setAlarmHighHighLimit(int v)
    {
        setInt(alarmHighHighLimit, v, null);
    }

    //endregion Property "alarmHighHighLimit"

    //region Property "alarmDeadband"


    /**
     * Slot for the {@code alarmDeadband} property.
     * @see #getAlarmDeadband
     * @see #setAlarmDeadband
     */
    public static final Property alarmDeadband = newProperty(0, BInteger.make(100), null);

    /**
     * Get the {@code alarmDeadband} property.
     * @see #alarmDeadband
     */
    public int getAlarmDeadband()
    {
        return getInt(alarmDeadband);
    }

    /**
     * Set the {@code alarmDeadband} property.
     * @see #alarmDeadband
     */
    public void setAlarmDeadband(int v)
    {
        setInt(alarmDeadband, v, null);
    }

    //endregion Property "alarmDeadband"

    //region Property "alarmTimeDelay"


    /**
     * Slot for the {@code alarmTimeDelay} property.
     * @see #getAlarmTimeDelay
     * @see #setAlarmTimeDelay
     */
    public static final Property alarmTimeDelay = newProperty(0, BInteger.make(60),
        BFacets.make(BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("second")),
                BFacets.make(BFacets.MIN, BInteger.make(0))), BFacets.make(BFacets.MAX, BInteger.make(65535))));

    /**
     * Get the {@code alarmTimeDelay} property.
     * @see #alarmTimeDelay
     */
    public int getAlarmTimeDelay()
    {
        return getInt(alarmTimeDelay);
    }

    /**
     * Set the {@code alarmTimeDelay} property.
     * @see #alarmTimeDelay
     */
    public void setAlarmTimeDelay(int v)
    {
        setInt(alarmTimeDelay, v, null);
    }

    //endregion Property "alarmTimeDelay"

    //region Property "sensorOffset"


    /**
     * Slot for the {@code sensorOffset} property.
     * @see #getSensorOffset
     * @see #setSensorOffset
     */
    public static final Property sensorOffset = newProperty(0, BInteger.make(0),
        BFacets.make(BFacets.make(BFacets.MIN, BInteger.make(-1000)), BFacets.make(BFacets.MAX, BInteger.make(1000))));

    /**
     * Get the {@code sensorOffset} property.
     * @see #sensorOffset
     */
    public int getSensorOffset()
    {
        return getInt(sensorOffset);
    }

    /**
     * Set the {@code sensorOffset} property.
     * @see #sensorOffset
     */
    public void setSensorOffset(int v)
    {
        setInt(sensorOffset, v, null);
    }

    //endregion Property "sensorOffset"

    //region Property "alarmHighLimitFromSylkParam"


    /**
     * Slot for the {@code alarmHighLimitFromSylkParam} property.
     * @see #getAlarmHighLimitFromSylkParam
     * @see #setAlarmHighLimitFromSylkParam
     */
    public static final Property alarmHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code alarmHighLimitFromSylkParam} property.
     * @see #alarmHighLimitFromSylkParam
     */
    public BOrd getAlarmHighLimitFromSylkParam()
    {
        return (BOrd) get(alarmHighLimitFromSylkParam);
    }

    /**
     * Set the {@code alarmHighLimitFromSylkParam} property.
     * @see #alarmHighLimitFromSylkParam
     */
    public void setAlarmHighLimitFromSylkParam(BOrd v)
    {
        set(alarmHighLimitFromSylkParam, v, null);
    }

    //endregion Property "alarmHighLimitFromSylkParam"

    //region Property "alarmHighHighLimitFromSylkParam"


    /**
     * Slot for the {@code alarmHighHighLimitFromSylkParam} property.
     * @see #getAlarmHighHighLimitFromSylkParam
     * @see #setAlarmHighHighLimitFromSylkParam
     */
    public static final Property alarmHighHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code alarmHighHighLimitFromSylkParam} property.
     * @see #alarmHighHighLimitFromSylkParam
     */
    public BOrd getAlarmHighHighLimitFromSylkParam()
    {
        return (BOrd) get(alarmHighHighLimitFromSylkParam);
    }

    /**
     * Set the {@code alarmHighHighLimitFromSylkParam} property.
     * @see #alarmHighHighLimitFromSylkParam
     */
    public void setAlarmHighHighLimitFromSylkParam(BOrd v)
    {
        set(alarmHighHighLimitFromSylkParam, v, null);
    }

    //endregion Property "alarmHighHighLimitFromSylkParam"

    //region Property "alarmDeadbandFromSylkParam"


    /**
     * Slot for the {@code alarmDeadbandFromSylkParam} property.
     * @see #getAlarmDeadbandFromSylkParam
     * @see #setAlarmDeadbandFromSylkParam
     */
    public static final Property alarmDeadbandFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code alarmDeadbandFromSylkParam} property.
     * @see #alarmDeadbandFromSylkParam
     */
    public BOrd getAlarmDeadbandFromSylkParam()
    {
        return (BOrd) get(alarmDeadbandFromSylkParam);
    }

    /**
     * Set the {@code alarmDeadbandFromSylkParam} property.
     * @see #alarmDeadbandFromSylkParam
     */
    public void setAlarmDeadbandFromSylkParam(BOrd v)
    {
        set(alarmDeadbandFromSylkParam, v, null);
    }

    //endregion Property "alarmDeadbandFromSylkParam"

    //region Property "alarmTimeDelayFromSylkParam"


    /**
     * Slot for the {@code alarmTimeDelayFromSylkParam} property.
     * @see #getAlarmTimeDelayFromSylkParam
     * @see #setAlarmTimeDelayFromSylkParam
     */
    public static final Property alarmTimeDelayFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code alarmTimeDelayFromSylkParam} property.
     * @see #alarmTimeDelayFromSylkParam
     */
    public BOrd getAlarmTimeDelayFromSylkParam()
    {
        return (BOrd) get(alarmTimeDelayFromSylkParam);
    }

    /**
     * Set the {@code alarmTimeDelayFromSylkParam} property.
     * @see #alarmTimeDelayFromSylkParam
     */
    public void setAlarmTimeDelayFromSylkParam(BOrd v)
    {
        set(alarmTimeDelayFromSylkParam, v, null);
    }

    //endregion Property "alarmTimeDelayFromSylkParam"

    //region Property "sensorOffsetFromSylkParam"


    /**
     * Slot for the {@code sensorOffsetFromSylkParam} property.
     * @see #getSensorOffsetFromSylkParam
     * @see #setSensorOffsetFromSylkParam
     */
    public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code sensorOffsetFromSylkParam} property.
     * @see #sensorOffsetFromSylkParam
     */
    public BOrd getSensorOffsetFromSylkParam()
    {
        return (BOrd) get(sensorOffsetFromSylkParam);
    }

    /**
     * Set the {@code sensorOffsetFromSylkParam} property.
     * @see #sensorOffsetFromSylkParam
     */
    public void setSensorOffsetFromSylkParam(BOrd v)
    {
        set(sensorOffsetFromSylkParam, v, null);
    }

    //endregion Property "sensorOffsetFromSylkParam"

    //region Type

    @Override
    public Type getType()
    {
        // TYPE is loaded once by Sys.loadType when the class is initialized, and every instance
        // returns it.
        return TYPE;
    }

    /**
     * Instance of {@link Type} for this class, or
     * null if not available.
     */
    public static final Type TYPE = Sys.loadType(BTR5XCO2ParamAdditionalConfig.class);

    //endregion Type

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    @Override
    public void changed(Property p, Context c)
    {
        // Each guard returns before super.changed, so a change outside a station, under a parent
        // that is not a running Sylk param, during a wall-module poll, or before the station
        // reaches steady state has no effect here.
        if (!Sys.isStation())
        {
            return;
        }

        if(!BSylkDevice.isParantSylkParamAndRunning(this))
        {
            return;
        }

        // Not to handle the poll from the wall module.
        if(c instanceof PollFromWallModuleContext)
        {
            // The same context type is passed by changeSlotPathOrdToHandleOrd, so a change
            // callback raised by its own ord rewrite ends here instead of validating and
            // converting again.
            return;
        }

        if (!Sys.atSteadyState())
        {
            return;
        }

        super.changed(p, c);

        // The parameter is looked up before the container check, but both must exist before
        // validation and slot updates run.
        BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
        if (SylkUtil.getSylkContainer(this) == null)
        {
            return;
        }

        if(sylkParam == null)
        {
            return;
        }

        // Validation runs on every accepted property change, not only on changes to the link ords,
        // and before the slot flags are re-derived.
        sylkParam.validateSylkParam();

        // Only a change of the enable mode recomputes the read-only flags; editing a limit leaves
        // them as they are.
        if(p == alarmLimitEnable)
        {
            updateSlotFlag();
        }

        // Called for every property; the method itself ignores anything that is not one of the
        // five link ords.
        changeSlotPathOrdToHandleOrd(p);
    }

    public void changeSlotPathOrdToHandleOrd(Property p)
    {
        // Only the properties linking to another Sylk param hold ords; convert their
        // slot path ords to handle ords.
        if(!sylkParamProperties.contains(p))
        {
            return;
        }
        // A fresh PollFromWallModuleContext is handed to the conversion so that changed() treats
        // any resulting callback as a wall-module poll and returns early.
        SylkUtil.changeToHandleOrdFromSlotpathOrd(this, p, new PollFromWallModuleContext());
    }

    // With override off, only the branch matching the current mode runs, then the method returns.
    // With override on, the later mode tests are still made, but each compares the same ordinal
    // against a different constant. A mode matching none of the four constants leaves every flag
    // unchanged.
    public void updateSlotFlag()
    {
        boolean override = BSylkParam.overrideFlag;
        boolean disabled = (getAlarmLimitEnable().getOrdinal() == BAlarmLimitEnableEnum.disabled.getOrdinal());
        boolean highOnly = (getAlarmLimitEnable().getOrdinal() == BAlarmLimitEnableEnum.highOnly.getOrdinal());
        boolean highHighOnly = (getAlarmLimitEnable().getOrdinal() == BAlarmLimitEnableEnum.highHighOnly.getOrdinal());
        boolean both = (getAlarmLimitEnable().getOrdinal() == BAlarmLimitEnableEnum.both.getOrdinal());

        if(disabled)
        {
            checkDisable();
            if(!override)
            {
                return;
            }
        }

        if(highOnly)
        {
            checkHighLimit();
            if(!override)
            {
                return;
            }
        }

        if(highHighOnly)
        {
            checkHighHighLimit();
            if(!override)
            {
                return;
            }
        }

        if(both)
        {
            checkHighAndHighHighLimit();
        }
    }

    // Disabled mode: all ten settings and links become read-only, unless BSylkParam.overrideFlag
    // makes markSlotReadOnly clear the flag instead.
    public void checkDisable()
    {
        markSlotReadOnly(alarmHighLimit, true);
        markSlotReadOnly(alarmHighHighLimit, true);
        markSlotReadOnly(alarmDeadband, true);
        markSlotReadOnly(alarmTimeDelay, true);
        markSlotReadOnly(sensorOffset, true);
        markSlotReadOnly(alarmHighLimitFromSylkParam, true);
        markSlotReadOnly(alarmHighHighLimitFromSylkParam, true);
        markSlotReadOnly(alarmDeadbandFromSylkParam, true);
        markSlotReadOnly(alarmTimeDelayFromSylkParam, true);
        markSlotReadOnly(sensorOffsetFromSylkParam, true);
    }

    // High-only mode: the high-high value and its link are locked, and all other settings and
    // links are editable.
    public void checkHighLimit()
    {
        markSlotReadOnly(alarmHighLimit, false);
        markSlotReadOnly(alarmHighHighLimit, true);
        markSlotReadOnly(alarmDeadband, false);
        markSlotReadOnly(alarmTimeDelay, false);
        markSlotReadOnly(sensorOffset, false);
        markSlotReadOnly(alarmHighLimitFromSylkParam, false);
        markSlotReadOnly(alarmHighHighLimitFromSylkParam, true);
        markSlotReadOnly(alarmDeadbandFromSylkParam, false);
        markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
        markSlotReadOnly(sensorOffsetFromSylkParam, false);
    }

    // High-high-only mode mirrors checkHighLimit: the high limit and its link are locked, and
    // everything else is editable.
    public void checkHighHighLimit()
    {
        markSlotReadOnly(alarmHighLimit, true);
        markSlotReadOnly(alarmHighHighLimit, false);
        markSlotReadOnly(alarmDeadband, false);
        markSlotReadOnly(alarmTimeDelay, false);
        markSlotReadOnly(sensorOffset, false);
        markSlotReadOnly(alarmHighLimitFromSylkParam, true);
        markSlotReadOnly(alarmHighHighLimitFromSylkParam, false);
        markSlotReadOnly(alarmDeadbandFromSylkParam, false);
        markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
        markSlotReadOnly(sensorOffsetFromSylkParam, false);
    }

    // Both limits active: every setting and link is made editable.
    public void checkHighAndHighHighLimit()
    {
        markSlotReadOnly(alarmHighLimit, false);
        markSlotReadOnly(alarmHighHighLimit, false);
        markSlotReadOnly(alarmDeadband, false);
        markSlotReadOnly(alarmTimeDelay, false);
        markSlotReadOnly(sensorOffset, false);
        markSlotReadOnly(alarmHighLimitFromSylkParam, false);
        markSlotReadOnly(alarmHighHighLimitFromSylkParam, false);
        markSlotReadOnly(alarmDeadbandFromSylkParam, false);
        markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
        markSlotReadOnly(sensorOffsetFromSylkParam, false);
    }

    // Reads the slot's current flags, changes only the READONLY bit, and writes them back, so
    // other flag bits keep their values. A request for read-only sets the bit, but if
    // BSylkParam.overrideFlag is true the bit is cleared again, so the slot ends up writable
    // either way.
    public void markSlotReadOnly(Property prop, boolean readOnly)
    {
        int flags = getFlags(prop);

        if(readOnly)
        {
            flags = flags | Flags.READONLY;
            if(BSylkParam.overrideFlag)
            {
                flags = flags & (~Flags.READONLY);
            }
        }
        else
        {
            flags = flags & (~Flags.READONLY);
        }
        setFlags(prop, flags);
    }

    // Example: high 1500 and high-high 1400 adds the message for textKeys[6]; equal limits, such
    // as 1400 and 1400, add nothing.
    private void checkLimitOrder(List<String> list)
    {
        if(getAlarmHighLimit() > getAlarmHighHighLimit())
        {
            list.add(SylkDeviceLexicon.getLexicon().getText(textKeys[6]));
        }
    }
///////////////////////////////////////////////////////////
// Validation
///////////////////////////////////////////////////////////

    @Override
    public List<String> doValidate()
    {
        // Returns an empty list, never null, when the parent is not a BSylkParam.
        List<String> list = new ArrayList<String>();

        if (!(getParent() instanceof BSylkParam))
        {
            return list;
        }

        BSylkParam param = (BSylkParam) getParent();

        if (null == param)
        {
            return list;
        }

        // Each link is checked only when its ord resolved through the Sylk container is non-null
        // and not a null ord; the raw property ord is passed on. Key indexes map as follows: high
        // limit 1, high-high 3, deadband 4, time delay 2, sensor offset 5.
        if (null != getAlarmHighLimitFromSylkParamOrd() && !getAlarmHighLimitFromSylkParamOrd().isNull())
        {
            param.checkAndMarkLinkedParam(list, getAlarmHighLimitFromSylkParam(), textKeys[1]);
        }

        if (null != getAlarmHighHighLimitFromSylkParamOrd() && !getAlarmHighHighLimitFromSylkParamOrd().isNull())
        {
            param.checkAndMarkLinkedParam(list, getAlarmHighHighLimitFromSylkParam(), textKeys[3]);
        }

        if (null != getAlarmDeadbandFromSylkParamOrd() && !getAlarmDeadbandFromSylkParamOrd().isNull())
        {
            param.checkAndMarkLinkedParam(list, getAlarmDeadbandFromSylkParam(), textKeys[4]);
        }

        if (null != getAlarmTimeDelayFromSylkParamOrd() && !getAlarmTimeDelayFromSylkParamOrd().isNull())
        {
            param.checkAndMarkLinkedParam(list, getAlarmTimeDelayFromSylkParam(), textKeys[2]);
        }

        if (null != getSensorOffsetFromSylkParamOrd() && !getSensorOffsetFromSylkParamOrd().isNull())
        {
            param.checkAndMarkLinkedParam(list, getSensorOffsetFromSylkParam(), textKeys[5]);
        }

        // Messages come in a fixed order: per-link messages first, then limit order, then
        // duplicates.
        checkLimitOrder(list);
        checkDuplicate(list);

        return list;
    }

    // Compares the string forms of the raw link ords, skipping unset ones, so any number of empty
    // links never count as duplicates. Example: high limit and deadband both linked to the same
    // ord give three strings in the list but two in the set, so the textKeys[0] message is added
    // once, however many links repeat.
    public void checkDuplicate(List<String> list)
    {
        boolean override = BSylkParam.overrideFlag;
        final BOrd alarmHighLimitOrd = getAlarmHighLimitFromSylkParam();
        final BOrd alarmHighHighLimitOrd = getAlarmHighHighLimitFromSylkParam();
        final BOrd alarmDeadbandOrd = getAlarmDeadbandFromSylkParam();
        final BOrd alarmTimeDelayOrd = getAlarmTimeDelayFromSylkParam();
        final BOrd sensorOffsetOrd = getSensorOffsetFromSylkParam();

        List<String> handleOrds = new ArrayList<String>();

        if (!alarmHighLimitOrd.isNull())
        {
            handleOrds.add(alarmHighLimitOrd.toString());
        }

        if (!alarmHighHighLimitOrd.isNull())
        {
            handleOrds.add(alarmHighHighLimitOrd.toString());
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

        final Set<String> set = new HashSet<String>(handleOrds);
        if (handleOrds.size() != set.size())
        {
            list.add(SylkDeviceLexicon.getLexicon().getText(textKeys[0]));
        }
        // When override is set, each call flips the shared static BSylkComponent.stateFlag,
        // whether or not a duplicate was found.
        if(override)
        {
            BSylkComponent.stateFlag = !BSylkComponent.stateFlag;
        }
    }

    // Resolves the stored link against the container found by SylkUtil.getSylkContainer; the
    // result may be null, which doValidate tests before using it. The four methods below do the
    // same for the other links.
    public BOrd getAlarmHighLimitFromSylkParamOrd()
    {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmHighLimitFromSylkParam());
    }

    public BOrd getAlarmHighHighLimitFromSylkParamOrd()
    {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmHighHighLimitFromSylkParam());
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

    // Lexicon keys, stored masked and unmasked at class load.
    private final static String textKeys[] = {
        decodeKey(toKeyChars("")),
        decodeKey(toKeyChars("")),
        decodeKey(toKeyChars("")),
        decodeKey(toKeyChars("")),
        decodeKey(toKeyChars("")),
        decodeKey(toKeyChars("")),
        decodeKey(toKeyChars(""))
    };
    // The link-ord properties that changeSlotPathOrdToHandleOrd acts on; it is filled once in the
    // static block below.
    private static final List<Property> sylkParamProperties = new ArrayList<Property>();

    // Static fields initialize in source order, so the Property constants declared above are
    // already assigned when this block adds them.
    static
    {
        sylkParamProperties.add(alarmHighLimitFromSylkParam);
        sylkParamProperties.add(alarmHighHighLimitFromSylkParam);
        sylkParamProperties.add(alarmDeadbandFromSylkParam);
        sylkParamProperties.add(alarmTimeDelayFromSylkParam);
        sylkParamProperties.add(sensorOffsetFromSylkParam);
    }

    // Works on a new array from toCharArray; only a one-character input is changed, by XOR with
    // 0x4a, and longer inputs are returned as they are.
    private static char[] toKeyChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x4a;
        }
        return chars;
    }

    // XORs each character in place with a mask picked by its position modulo 5, cycling 60, 54,
    // 118, 117, 74. For example, index 7 gives 7 % 5 = 2 and mask 118. The passed array is
    // overwritten.
    private static String decodeKey(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 60;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 118;
                    break;
                case 3:
                    mask = 117;
                    break;
                default:
                    mask = 74;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning makes equal keys share one String instance across all loads of the keys.
        return new String(chars).intern();
    }
}
