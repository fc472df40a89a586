package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * Configuration of the low and high limits of a Sylk parameter.
 */
@NiagaraType
@NiagaraProperties
({
	@NiagaraProperty(name="lowLimitFromSylkParam", type="", defaultValue=""+"BOrd.DEFAULT"),
	@NiagaraProperty(	name="highLimitFromSylkParam", 	type="", defaultValue=""+"BOrd.DEFAULT"),
	@NiagaraProperty(	name="lowLimit", type="float", defaultValue="0", facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))")),
	@NiagaraProperty(	name="highLimit", 	type="float", defaultValue="9999", facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))"))
})
public class BParamLimitConfig extends BSylkComponent
{
	/*+ ------------------------------------------------------------ +*/
	/*+                                                              +*/
	/*+                          Property w/Facets                   +*/
	/*+                                                              +*/
	/*+ ------------------------------------------------------------ +*/
	///Low limit configured from Sylk param
	public static  final Property lowLimitFromSylkParam 	= newProperty(0, BOrd.DEFAULT, null); 
	
	///High limit configured from Sylk param
	public static  final Property highLimitFromSylkParam 	= newProperty(0, BOrd.DEFAULT, null); 
	
	public static final Property lowLimit 					= newProperty(0, 0,
			BFacets.make(BFacets.make(decode(toCharBuffer("")),BDouble.make(-999)), BFacets.make(decode(toCharBuffer("")), BDouble.make(9999), decode(toCharBuffer("")), BInteger.make(2)))); 
	
	public static final Property highLimit 					= newProperty(0, 9999,
			BFacets.make(BFacets.make(decode(toCharBuffer("")),BDouble.make(-999)), BFacets.make(decode(toCharBuffer("")), BDouble.make(9999), decode(toCharBuffer("")), BInteger.make(2)))); 
	/*+ ------------------------------------------------------------ +*/
	/*+ ------------ END Property w/Facets =============== +*/
	
	
	/*+ ------------------------------------------------------------ +*/
	/*+                                                              +*/
	/*+                        Property Accessors                    +*/
	/*+                                                              +*/
	/*+ ------------------------------------------------------------ +*/
	
	/**
	 * The property 'lowLimitFromSylkParam', the ord of the Sylk param giving the low limit.
	 */
	public BOrd getLowLimitFromSylkParam() {
		return (BOrd)get(lowLimitFromSylkParam);
	}


	/**
	 * See {@link BParamLimitConfig#getLowLimitFromSylkParam}.
	 * @see BParamLimitConfig#getLowLimitFromSylkParam
	 */
	public void setLowLimitFromSylkParam(BOrd ord) {
		set(lowLimitFromSylkParam, ord, null);
	}
	
	
	/**
	 * The property 'highLimitFromSylkParam', the ord of the Sylk param giving the high limit.
	 * @see BParamLimitConfig#setHighLimitFromSylkParam
	 */
	public BOrd getHighLimitFromSylkParam() {
		return (BOrd)get(highLimitFromSylkParam);
	}

	/**
	 * See {@link BParamLimitConfig#getHighLimitFromSylkParam}.
	 * @see BParamLimitConfig#getHighLimitFromSylkParam
	 */
	public void setHighLimitFromSylkParam(BOrd ord) {
		set(highLimitFromSylkParam, ord, null);
	}
	
	/**
	 * The property 'lowLimit' which is a float value.
	 * @see BParamLimitConfig#setLowLimit
	 */
	public float getLowLimit() {
		return getFloat(lowLimit);
	}


	/**
	 * See {@link BParamLimitConfig#getLowLimit}.
	 * @see BParamLimitConfig#getLowLimit
	 */
	public void setLowLimit(float value) {
		setFloat(lowLimit, value, null);
	}	
	
	
	/**
	 * The property 'highLimit' which is a float value.
	 * @see BParamLimitConfig#setHighLimit
	 */
	public float getHighLimit() {
		return getFloat(highLimit);
	}


	/**
	 * See {@link BParamLimitConfig#getHighLimit}.
	 * @see BParamLimitConfig#getHighLimit
	 */
	public void setHighLimit(float value) {
		setFloat(highLimit, value, null);
	}	
	
	/*+ ------------------------------------------------------------ +*/
	/*+ ------------ END Property Accessors ============== +*/
		
	
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BParamLimitConfig.class);
	
	
	/*+ ------------------------------------------------------------ +*/
	/*+                                                              +*/
	/*+                        Component Lifecycle                   +*/
	/*+                                                              +*/
	/*+ ------------------------------------------------------------ +*/
	
	
	public void changed(Property p, Context cx) {
		super.changed(p, cx);
		
		if (Sys.isStation() && Sys.atSteadyState()) {
			if(BSylkDevice.isParantSylkParamAndRunning(this) ){ 
				if(cx instanceof PollFromWallModuleContext ) return;
				
				if(p==lowLimitFromSylkParam || p==highLimitFromSylkParam ) {
					// Convert a slot path ord to a handle ord
					SylkUtil.changeToHandleOrdFromSlotpathOrd(this,p,new PollFromWallModuleContext()); 
				} 
				
				BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
				if(null == sylkParam) return;
				BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(sylkParam);
				if(null == sylkDevice) return;
				
				// Re-validate the owning Sylk param
				sylkParam.validateSylkParam();
				
				// On TR7X devices the configuration must be downloaded again
				if( sylkDevice instanceof BTR7XSylkDevice ) {
					BSylkDevice.updateConfigurationDownloadedFlag(this,p,false);
				}
			}
		}
	}
	

	/**
	 * Called when Station is started
	 */
	public void stationStarted() throws Exception {
		super.stationStarted();

		if (Sys.isStation()) {
			// Convert slot path ords to handle ords
			SylkUtil.changeToHandleOrdFromSlotpathOrd(this,lowLimitFromSylkParam,new PollFromWallModuleContext()); 
			SylkUtil.changeToHandleOrdFromSlotpathOrd(this,highLimitFromSylkParam,new PollFromWallModuleContext()); 
		}
		
	}
	
	
	/**
	 * Checks that both limits are numbers and low limit is less than high limit, then checks 
	 * that the limit ords point to Sylk params belonging to the Sylk container
	 */
	public List<String> doValidate() {
		List<String> validationErrors = new ArrayList<String>();
		BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
		if(null == sylkParam) return validationErrors;
		
	
		// Build the path of this config below its Sylk param
		BComplex complex = getParent();
		String path=getName();
		while (!(complex instanceof BSylkParam)){
			path=complex.getName().concat(decodedStrings[5]).concat(path);
			complex=complex.getParent();
		}
				
		String name=complex.getName();
		path =  name+decodedStrings[3] +path;
		
		//Check lowlimit
		float lowLimit = getLowLimit();
		if (Float.isNaN(lowLimit)) {
			validationErrors.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[0], SylkUtil.getUnescapedStringArray(new String[]{
				path+decodedStrings[4]+sylkParam.getHandleOrd().toString(),
				lowLimit+"",
				BParamLimitConfig.lowLimit.getName()
			})));
			return validationErrors;
		}	
		
		//Check hilimit
		float highLimit = getHighLimit();
		if (Float.isNaN(highLimit)) {
			validationErrors.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[8], SylkUtil.getUnescapedStringArray(new String[]{
				path+decodedStrings[6]+sylkParam.getHandleOrd().toString(),
				highLimit+"",
				BParamLimitConfig.highLimit.getName()
			})));
			return validationErrors;
		}	
		
		if (lowLimit >= highLimit){
			validationErrors.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[1]));
		}
		
		//Check that ord points to a sylk param
		BOrd lowLimitFromSylkOrd = getLowLimitFromSylkParamOrd().getOrd();
		BOrd highLimitFromSylkOrd = getHighLimitFromSylkParamOrd().getOrd(); 
		
		// LowLimit From Sylk ORD
		if(!lowLimitFromSylkOrd.equals(BOrd.NULL)) {
			try {
				if(!SylkUtil.isOrdSylkParameter(lowLimitFromSylkOrd)) {
					validationErrors.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[9]));
				}
			}catch(Exception e){
				validationErrors.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[7]));
				SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
			}
		}
		
		// HighLimit From Sylk ORD
		if(!highLimitFromSylkOrd.equals(BOrd.NULL)) {
			try {
				if(!SylkUtil.isOrdSylkParameter(highLimitFromSylkOrd)) { 
					validationErrors.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[2]));
				}
				
			}catch(Exception e){
				validationErrors.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[10]));
				SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
			}
		}
		
		//Check that Ords belong to current Sylk Container device
		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		if(null != sylkContainer) {
			List<String> validationMsgLowLimitFromSylk = SylkUtil.validateOrdBelongsToSylkContainer(sylkContainer,this,getLowLimitFromSylkParamOrd());
			if(!validationMsgLowLimitFromSylk.isEmpty()) validationErrors.addAll(validationMsgLowLimitFromSylk);
			List<String> validationMsgHighLimitFromSylk = SylkUtil.validateOrdBelongsToSylkContainer(sylkContainer,this,getHighLimitFromSylkParamOrd());
			if(!validationMsgHighLimitFromSylk.isEmpty()) validationErrors.addAll(validationMsgHighLimitFromSylk);
		}
		
		return validationErrors;
	}

	/**
	 * Returns true if neither limit ord is set
	 */
	protected boolean isLimitOrdFieldsEmpty()
	{
		return 	getLowLimitFromSylkParamOrd().getOrd().equals(BOrd.NULL) &&
				getHighLimitFromSylkParamOrd().getOrd().equals(BOrd.NULL);
	}
	
	
	
	/**
	 * Return the Sylk param ord for the lowLimitFromSylkParam Property
	 */
	public BOrd getLowLimitFromSylkParamOrd() {
		
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getLowLimitFromSylkParam());
	}
	
	
	/**
	 * Return the Sylk param ord for the highLimitFromSylkParam Property
	 */
	public BOrd getHighLimitFromSylkParamOrd() {
			
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getHighLimitFromSylkParam());
	}

	private static final String[] decodedStrings;
	static {
		String[] strings = new String[11];
/* 0 */ strings[0] = decode(toCharBuffer(""));
/* 1 */ strings[1] = decode(toCharBuffer(""));
/* 2 */ strings[2] = decode(toCharBuffer(""));
/* 3 */ strings[3] = decode(toCharBuffer(""));
/* 4 */ strings[4] = decode(toCharBuffer(""));
/* 5 */ strings[5] = decode(toCharBuffer(""));
/* 6 */ strings[6] = decode(toCharBuffer(""));
/* 7 */ strings[7] = decode(toCharBuffer(""));
/* 8 */ strings[8] = decode(toCharBuffer(""));
/* 9 */ strings[9] = decode(toCharBuffer(""));
/* 10 */ strings[10] = decode(toCharBuffer(""));
		decodedStrings = strings;
	}

	// Strings are stored XOR-encoded; a single character gets an extra XOR with 0x16
	private static char[] toCharBuffer(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x16;
		}
		return chars;
	}

	// XORs every character with a repeating five-value key
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 92;
					break;
				case 1:
					key = 41;
					break;
				case 2:
					key = 127;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 22;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
