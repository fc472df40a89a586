/*
 * Holds alarm settings for a parent BSylkParam: an enable mode, low and high limits, a deadband, a
 * time delay and a sensor offset, each numeric value paired with a BOrd slot that can link it to
 * another Sylk parameter. When a slot changes in a running station, changed revalidates the
 * parent, refreshes read-only flags from the enable mode and passes edited link slots to SylkUtil
 * for ord rewriting. doValidate gathers error strings: it checks each set link through the parent,
 * rejects a low limit above the high limit and reports repeated links. The static
 * BSylkParam.flowFlag overrides read-only marking.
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

@NiagaraType
//@formatter:off
@NiagaraProperties
({
	@NiagaraProperty(name = "alarmLimitEnable", type = "BEnum", defaultValue = "BParamAlarmLimitEnableEnum.DEFAULT"),
	@NiagaraProperty(name = "alarmLowLimit", type = "int", defaultValue = "BInteger.make(10)", facets = 
	{ 
		@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(PERCENT)"), 
		@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"), 
		@Facet(name = "BFacets.MAX", value = "BInteger.make(100)") 
	}),
	@NiagaraProperty(name = "alarmHighLimit", type = "int", defaultValue = "BInteger.make(80)", facets =
	{ 
		@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(PERCENT)"), 
		@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"), 
		@Facet(name = "BFacets.MAX", value = "BInteger.make(100)") 
	}),
	@NiagaraProperty(name = "alarmDeadband", type = "int", defaultValue = "BInteger.make(2)"),
	@NiagaraProperty(name = "alarmTimeDelay", type = "int", defaultValue = "BInteger.make(60)", facets =
	{ 
		@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")"), 
		@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"), 
		@Facet(name = "BFacets.MAX", value = "BInteger.make(65535)")
	}),
	@NiagaraProperty(name = "sensorOffset", type = "int", defaultValue = "BInteger.make(0)", facets =
	{ 
		@Facet(name = "BFacets.MIN", value = "BInteger.make(-9)"), 
		@Facet(name = "BFacets.MAX", value = "BInteger.make(9)")
	}),
	@NiagaraProperty(name = "alarmLowLimitFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT"),
	@NiagaraProperty(name = "alarmHighLimitFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT"),
	@NiagaraProperty(name = "alarmDeadbandFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT"),
	@NiagaraProperty(name = "alarmTimeDelayFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT"),
	@NiagaraProperty(name = "sensorOffsetFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT")
})
//@formatter:on
public class BTR5XHumidityParamAdditionalConfig extends BTR5XSylkDeviceAdditionalConfig
{
	public final static Property alarmLimitEnable = newProperty(0, BParamAlarmLimitEnableEnum.DEFAULT, null);
	// Low and high limits are percentages bounded to 0..100 by facets, with defaults of 10 and 80,
	// so a fresh instance passes the low-not-above-high check in validateAlarmLimits.
	public final static Property alarmLowLimit = newProperty(0, BInteger.make(10), BFacets.make(BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("PERCENT")), BFacets.make(BFacets.MIN, BInteger.make(0))), BFacets.make(BFacets.MAX, BInteger.make(100))));
	public final static Property alarmHighLimit = newProperty(0, BInteger.make(80), BFacets.make(BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("PERCENT")), BFacets.make(BFacets.MIN, BInteger.make(0))), BFacets.make(BFacets.MAX, BInteger.make(100))));
	// The deadband has no unit or range facets, unlike its neighbours.
	public final static Property alarmDeadband = newProperty(0, BInteger.make(2), null);
	// The time delay is in seconds, limited to 0..65535 by facets, with a default of 60.
	public final static Property alarmTimeDelay = newProperty(0, BInteger.make(60), BFacets.make(BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("second")), BFacets.make(BFacets.MIN, BInteger.make(0))), BFacets.make(BFacets.MAX, BInteger.make(65535))));
	public final static Property sensorOffset = newProperty(0, BInteger.make(0), BFacets.make(BFacets.make(BFacets.MIN, BInteger.make(-9)), BFacets.make(BFacets.MAX, BInteger.make(9))));
	// Each of these five ord slots links the numeric slot of the same stem to a Sylk parameter;
	// BOrd.DEFAULT means no link, and such ords are skipped by doValidate and checkDuplicateOrd.
	public final static Property alarmLowLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
	public final static Property alarmHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
	public final static Property alarmDeadbandFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
	public final static Property alarmTimeDelayFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
	public final static Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
	
	
	public BTR5XHumidityParamAdditionalConfig() 
	{	
	}
	
	public BEnum getAlarmLimitEnable() 
	{
		return (BEnum)get(alarmLimitEnable);
	}
	
	public void setAlarmLimitEnable(BEnum b) 
	{
		set(alarmLimitEnable,b, null);
	}
	
	public int getAlarmLowLimit() 
	{
		return getInt(alarmLowLimit);
	}
	
	public void setAlarmLowLimit(int i) 
	{
		setInt(alarmLowLimit,i, null);
	}
	
	public int getAlarmHighLimit() 
	{
		return getInt(alarmHighLimit);
	}
	
	public void setAlarmHighLimit(int i) 
	{
		setInt(alarmHighLimit,i, null);
	}
	
	public int getAlarmDeadband() 
	{
		return getInt(alarmDeadband);
	}
	
	public void setAlarmDeadband(int i) 
	{
		setInt(alarmDeadband,i, null);
	}
	
	public int getAlarmTimeDelay() 
	{
		return getInt(alarmTimeDelay);
	}
	
	public void setAlarmTimeDelay(int i) 
	{
		setInt(alarmTimeDelay,i, null);
	}
	
	public int getSensorOffset() 
	{
		return getInt(sensorOffset);
	}
	
	public void setSensorOffset(int i) 
	{
		setInt(sensorOffset,i, null);
	}
	
	public BOrd getAlarmLowLimitFromSylkParam() 
	{
		return (BOrd)get(alarmLowLimitFromSylkParam);
	}
	
	public void setAlarmLowLimitFromSylkParam(BOrd b) 
	{
		set(alarmLowLimitFromSylkParam,b,null);
	}
	
	public BOrd getAlarmHighLimitFromSylkParam() 
	{
		return (BOrd)get(alarmHighLimitFromSylkParam);
	}
	
	public void setAlarmHighLimitFromSylkParam(BOrd b) 
	{
		set(alarmHighLimitFromSylkParam, b,null);
	}
	
	public BOrd getAlarmDeadbandFromSylkParam() 
	{
		return (BOrd)get(alarmDeadbandFromSylkParam);
	}
	
	public void setAlarmDeadbandFromSylkParam(BOrd b) 
	{
		set(alarmDeadbandFromSylkParam, b, null);
	}
	
	public BOrd getAlarmTimeDelayFromSylkParam() 
	{
		return (BOrd)get(alarmTimeDelayFromSylkParam);
	}
	
	public void setAlarmTimeDelayFromSylkParam(BOrd b) 
	{
		set(alarmTimeDelayFromSylkParam,b,null);
	}
	
	public BOrd getSensorOffsetFromSylkParam() 
	{
		return (BOrd)get(sensorOffsetFromSylkParam);
	}
	
	public void setSensorOffsetFromSylkParam(BOrd b) 
	{
		set(sensorOffsetFromSylkParam,b,null);
	}
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTR5XHumidityParamAdditionalConfig.class);
	
	// Guards come first: outside a station, when the parent Sylk param is not running, or for
	// changes carrying PollFromWallModuleContext, nothing happens. That context is also the one
	// handed to the ord rewrite below, so a change made with it is ignored here. Changes before
	// steady state are ignored too, so station startup does not run validation or flag updates.
	@Override
	public void changed(Property prop, Context cx)
	{		
		if(!Sys.isStation() || !BSylkDevice.isParantSylkParamAndRunning(this) || (cx instanceof PollFromWallModuleContext))
		{
			return;
		}	
		
		if(!Sys.atSteadyState())
		{
			return;
		}
		
		// The superclass is notified only after every guard passes, so ignored changes never reach
		// it.
		super.changed(prop, cx);
		
		BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
		if(SylkUtil.getSylkContainer(this) == null)
		{
			return;
		}
	
		if(sylkParam == null)
		{
			return;
		}
				
		// The parent is revalidated on every accepted change, before any slot flags are touched.
		sylkParam.validateSylkParam();	
		
		// Only a change of the enable mode recomputes read-only flags; edits to the values
		// themselves leave flags as they are.
		if(prop == alarmLimitEnable)
		{
			updateSlotFlag();
		}		
		
		changeSlotPathOrdToHandleOrd(prop);

	}
	
	// Acts only on the five link slots listed in sylkParamProperties; numeric slots pass through
	// unchanged.
	public void changeSlotPathOrdToHandleOrd(Property prop)
	{
		if(sylkParamProperties.contains(prop))
		{
			SylkUtil.changeToHandleOrdFromSlotpathOrd(this, prop, new PollFromWallModuleContext());
		}		
	}
	
	// When BSylkParam.flowFlag is true the read-only bit is set and then cleared at once, so the
	// slot stays writable. For example, with flowFlag true, markSlotReadOnly(alarmLowLimit, true)
	// leaves alarmLowLimit editable. Other flag bits are kept as they are.
	public void markSlotReadOnly(Property p, boolean readOnly)
	{	
		int flags = getFlags(p);
		// set or clear the read-only slot flag
		if( readOnly )
		{
			flags |= Flags.READONLY;
			if(BSylkParam.flowFlag)
			{
				flags &= ~Flags.READONLY;
			}
		}
		else
		{
			flags &= ~Flags.READONLY;
		}
		setFlags(p, flags);
	}
	
	// Reads the enable mode's ordinal and applies the matching read-only pattern. With flowFlag
	// false the method returns after the first matching branch. If the ordinal matches none of the
	// four modes, no flags change. With flowFlag true the later branches are still tested, but
	// markSlotReadOnly never sets read-only then, so every call only clears flags.
	public void updateSlotFlag()
	{
		boolean flowFlag = BSylkParam.flowFlag;
		boolean isDisable = (getAlarmLimitEnable().getOrdinal()==BParamAlarmLimitEnableEnum.disable.getOrdinal());
		boolean isLowLimit = (getAlarmLimitEnable().getOrdinal()==BParamAlarmLimitEnableEnum.alarmLowLimit.getOrdinal());
		boolean isHighLimit = (getAlarmLimitEnable().getOrdinal()==BParamAlarmLimitEnableEnum.alarmHighLimit.getOrdinal());
		boolean isLowHIghLimit = (getAlarmLimitEnable().getOrdinal()==BParamAlarmLimitEnableEnum.alarmLowHighLimit.getOrdinal());
		
		if(isDisable)
		{
			checkDisable();
			if(!flowFlag)
			{
				return;
			}
		}
		
		if(isLowLimit)
		{
			checkLowLimit();
			if(!flowFlag)
			{
				return;
			}
		}
		
		if(isHighLimit)
		{
			checkHighLimit();
			if(!flowFlag)
			{
				return;
			}
		}
		
		if(isLowHIghLimit)
		{
			checkLowHighLimit();
		}

	}
	
	// Disabled mode: all ten value and link slots are made read-only.
	public void checkDisable()
	{
		markSlotReadOnly(alarmLowLimit,true);
		markSlotReadOnly(alarmHighLimit,true);
		markSlotReadOnly(alarmDeadband,true);
		markSlotReadOnly(alarmTimeDelay,true);
		markSlotReadOnly(sensorOffset,true);
		markSlotReadOnly(alarmLowLimitFromSylkParam,true);
		markSlotReadOnly(alarmHighLimitFromSylkParam,true);
		markSlotReadOnly(alarmDeadbandFromSylkParam,true);
		markSlotReadOnly(alarmTimeDelayFromSylkParam,true);
		markSlotReadOnly(sensorOffsetFromSylkParam,true);
	}
	
	// Low-limit-only mode: the high limit and its link are read-only; everything else is writable.
	public void checkLowLimit()
	{
		markSlotReadOnly(alarmLowLimit,false);
		markSlotReadOnly(alarmHighLimit,true);
		markSlotReadOnly(alarmDeadband,false);
		markSlotReadOnly(alarmTimeDelay,false);
		markSlotReadOnly(sensorOffset,false);
		markSlotReadOnly(alarmLowLimitFromSylkParam,false);
		markSlotReadOnly(alarmHighLimitFromSylkParam,true);
		markSlotReadOnly(alarmDeadbandFromSylkParam,false);
		markSlotReadOnly(alarmTimeDelayFromSylkParam,false);
		markSlotReadOnly(sensorOffsetFromSylkParam,false);
	}
	
	// High-limit-only mode mirrors checkLowLimit: the low limit and its link are read-only.
	public void checkHighLimit()
	{
		markSlotReadOnly(alarmLowLimit,true);
		markSlotReadOnly(alarmHighLimit,false);
		markSlotReadOnly(alarmDeadband,false);
		markSlotReadOnly(alarmTimeDelay,false);
		markSlotReadOnly(sensorOffset,false);
		markSlotReadOnly(alarmLowLimitFromSylkParam,true);
		markSlotReadOnly(alarmHighLimitFromSylkParam,false);
		markSlotReadOnly(alarmDeadbandFromSylkParam,false);
		markSlotReadOnly(alarmTimeDelayFromSylkParam,false);
		markSlotReadOnly(sensorOffsetFromSylkParam,false);
	}
	
	// Low-and-high mode: every value and link slot is writable.
	public void checkLowHighLimit()
	{
		markSlotReadOnly(alarmLowLimit,false);
		markSlotReadOnly(alarmHighLimit,false);
		markSlotReadOnly(alarmDeadband,false);
		markSlotReadOnly(alarmTimeDelay,false);
		markSlotReadOnly(sensorOffset,false);
		markSlotReadOnly(alarmLowLimitFromSylkParam,false);
		markSlotReadOnly(alarmHighLimitFromSylkParam,false);
		markSlotReadOnly(alarmDeadbandFromSylkParam,false);
		markSlotReadOnly(alarmTimeDelayFromSylkParam,false);
		markSlotReadOnly(sensorOffsetFromSylkParam,false);
	}

	// Returns an empty list when the parent is not a BSylkParam. Each link whose ord, resolved
	// through the Sylk container, is non-null and not a null ord is checked by the parent, which
	// adds any error to errorList under its own lexicon key. The limit comparison and the
	// duplicate check then run regardless of the earlier results, so one call can report several
	// errors.
	@Override
	public List<String> doValidate() 
	{
		List<String> errorList = new ArrayList<>();

		if (!(getParent() instanceof BSylkParam)){return errorList;}
		BSylkParam sylkParam = (BSylkParam) getParent();
		if(null == sylkParam){return errorList;}		
		
		if(null != getAlarmLowLimitFromSylkParamOrd() && !getAlarmLowLimitFromSylkParamOrd().isNull())
		{
			sylkParam.checkAndMarkLinkedParam(errorList,getAlarmLowLimitFromSylkParam(),lexiconKeys[6]);
		}

		if(null != getAlarmHighLimitFromSylkParamOrd() && !getAlarmHighLimitFromSylkParamOrd().isNull())
		{
			sylkParam.checkAndMarkLinkedParam(errorList,getAlarmHighLimitFromSylkParam(),lexiconKeys[3]);
		}
		

		if(null != getAlarmDeadbandFromSylkParamOrd() && !getAlarmDeadbandFromSylkParamOrd().isNull())
		{
			sylkParam.checkAndMarkLinkedParam(errorList,getAlarmDeadbandFromSylkParam(),lexiconKeys[5]);
		}
		
		if(null != getAlarmTimeDelayFromSylkParamOrd() && !getAlarmTimeDelayFromSylkParamOrd().isNull())
		{
			sylkParam.checkAndMarkLinkedParam(errorList,getAlarmTimeDelayFromSylkParam(),lexiconKeys[4]);
		}
		
		if(null != getSensorOffsetFromSylkParamOrd() && !getSensorOffsetFromSylkParamOrd().isNull())
		{
			sylkParam.checkAndMarkLinkedParam(errorList,getSensorOffsetFromSylkParam(),lexiconKeys[2]);
		}
					
		validateAlarmLimits(errorList);
		checkDuplicateOrd(errorList);
		
		return errorList;
	}
	
	// Equal limits pass; only a strictly greater low limit is an error. For example, low 90 with
	// high 80 adds one message, and low 80 with high 80 adds none.
	private void validateAlarmLimits ( List<String> errorList )
	{
		if(getAlarmLowLimit() > getAlarmHighLimit())
		{
			errorList.add(SylkDeviceLexicon.getLexicon().getText(lexiconKeys[0]));
		}
	}
	
	
	// Compares the raw stored ord strings, not the resolved ords. Null ords are left out, so
	// several unset links never count as duplicates. For example, if the low limit and deadband
	// both hold the same ord, the list has 2 entries and the set has 1; sizes differ and one
	// message is added. A single message is added however many repeats exist.
	public void checkDuplicateOrd(List<String> errorList)
	{
		BOrd ordAlarmLowLimitFromSylkParam = getAlarmLowLimitFromSylkParam();
		BOrd ordAlarmHighLimitFromSylkParam = getAlarmHighLimitFromSylkParam();
		BOrd ordAlarmDeadbandFromSylkParam = getAlarmDeadbandFromSylkParam();
		BOrd ordAlarmTimeDelayFromSylkParam = getAlarmTimeDelayFromSylkParam();
		BOrd ordSensorOffsetFromSylkParam = getSensorOffsetFromSylkParam();
		
		List<String> list = new ArrayList<String>();
		
		if(!ordAlarmLowLimitFromSylkParam.isNull())
		{
			list.add(ordAlarmLowLimitFromSylkParam.toString());
		}
		
		if(!ordAlarmHighLimitFromSylkParam.isNull())
		{
			list.add(ordAlarmHighLimitFromSylkParam.toString());
		}
		
		if(!ordAlarmDeadbandFromSylkParam.isNull())
		{
			list.add(ordAlarmDeadbandFromSylkParam.toString());
		}
		
		if(!ordAlarmTimeDelayFromSylkParam.isNull())
		{
			list.add(ordAlarmTimeDelayFromSylkParam.toString());
		}
		
		if(!ordSensorOffsetFromSylkParam.isNull())
		{
			list.add(ordSensorOffsetFromSylkParam.toString());
		}
		

		Set<String> set = new HashSet<String>(list);

		if(list.size() != set.size())
		{
			errorList.add(SylkDeviceLexicon.getLexicon().getText(lexiconKeys[1]));
		}
		
	}
	
	// Each of these getters resolves the stored link ord against the device's Sylk container
	// through SylkUtil; doValidate uses the result only to decide whether the link is set.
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
	
	// Only contains() is called on this list, so the order of its entries does not matter.
	private static final List<Property> sylkParamProperties = new ArrayList<>();	
	static
	{
		sylkParamProperties.add(alarmLowLimitFromSylkParam);
		sylkParamProperties.add(alarmHighLimitFromSylkParam);
		sylkParamProperties.add(alarmDeadbandFromSylkParam);
		sylkParamProperties.add(alarmTimeDelayFromSylkParam);
		sylkParamProperties.add(sensorOffsetFromSylkParam);
	}
	 
	// lexicon keys are stored masked and decoded when the class loads
	private static final String[] lexiconKeys = 
	{
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars("")),
	};
	
	// A one-character input has its single character XORed once here before decode runs; inputs of
	// any other length are returned unchanged.
	private static char[] toKeyChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= 0x47;
		}
		return chars;
	}
	
	// Each character is XORed with a key that repeats every five positions, chosen by i % 5. The
	// array is changed in place, and the resulting string is interned.
	private static String decode(char[] chars)
	{
		for(int i = 0; i < chars.length; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 109;
					break;
				case 1:
					key = 44;
					break;
				case 2:
					key = 21;
					break;
				case 3:
					key = 42;
					break;
				default:
					key = 71;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
