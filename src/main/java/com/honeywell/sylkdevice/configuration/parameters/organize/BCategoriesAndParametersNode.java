/*
 * Keeps a tree of category nodes, each holding parameter nodes that point by ord at Sylk
 * parameters of the parent TR7X device, in step with those parameters. The
 * loadCategoriesAndParameters action runs only in a station and only when the device's container
 * enables it. It drops parameter nodes whose ord no longer resolves, groups the device's visible,
 * organizable parameters by category, then adds missing category and parameter nodes and removes
 * those the device no longer offers. Changes made by this synchronization carry a
 * BCategoryAndParamterOrganizeContext, so the removal callbacks here and in BCategoryNode skip
 * their side effects for them.
 */
package com.honeywell.sylkdevice.configuration.parameters.organize;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkSensorParam;
import com.honeywell.sylkdevice.configuration.BTimeFieldParam;
import com.honeywell.sylkdevice.configuration.BTimeOfDayParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.baja.collection.BITable;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Category definition node that hosts a list of BCategoryNodes and BParameterNodes.
 */

@NiagaraType
@NiagaraAction(name = "loadCategoriesAndParameters")
public class BCategoriesAndParametersNode extends BSylkComponent
{
  /**
   * Goes through the action slot, so the work reaches doLoadCategoriesAndParameters by the
   * framework's action dispatch rather than by a direct call.
   */
  public void loadCategoriesAndParameters() { invoke(loadCategoriesAndParameters, null, null); }
  
////////////////////////////////////////////////////////////////
// Action "loadCategoriesAndParameters"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code loadCategoriesAndParameters} action.
   * @see #loadCategoriesAndParameters()
   */
  public static final Action loadCategoriesAndParameters = newAction(0,null);

//////////////////////////////////////////////////////////////////
//// Type
//////////////////////////////////////////////////////////////////

 /** @return <code>com.honeywell.sylkdevice.configuration.parameters.organize.BCategoriesAndParametersNode</code> */
 public Type getType() { return TYPE; }
 
 /** The instance {@link Type} for this {@link Object}.
   * @see com.honeywell.sylkdevice.configuration.parameters.organize.BCategoriesAndParametersNode
   */
 public static final Type TYPE = Sys.loadType(BCategoriesAndParametersNode.class);
 
 /**
  * Only category nodes may sit directly under this node; parameter nodes live one level down,
  * inside a category.
  */
 @Override
 public boolean isChildLegal(final BComponent child) {
	 return child instanceof BCategoryNode;
 }
 
 @Override
 public void removed(final Property property, final BValue old, final Context cx) {
	boolean stop = BParameterNode.stopFlag;
	super.removed(property, old, cx);
	
	// Removals made by the synchronization carry the organize context and return here, so only
	// removals made from outside reset the referenced parameters.
	if ( (cx instanceof BCategoryAndParamterOrganizeContext) )
	{
	   return;
	}
     // The cast relies on isChildLegal admitting only category nodes; every parameter node inside
     // the removed category gets its parameter's device enum reset.
     final BCategoryNode categoryNode = (BCategoryNode)old;
	 for (BParameterNode paramNode : categoryNode.getChildren(BParameterNode.class))
	 {
		resetParameterEnum(paramNode);
		if(stop)
			break;
	 }
  }
  
  /**
   * Resolves the node's ord against the station and scans the parameter's device enum range for
   * the ordinal whose tag equals strings[0]. If no tag matches, ordinal 0 is used, and that
   * ordinal is written back with the same range. Any failure, such as an ord that no longer
   * resolves or a target that is not a BSylkParam, is logged and leaves the parameter unchanged.
   */
  private void resetParameterEnum(final BParameterNode paramNode) {
	boolean stop = BParameterNode.stopFlag;
	try
	{
	   final BSylkParam param = (BSylkParam)paramNode.getParameterOrd().resolve(Sys.getStation()).get();
	   final BEnumRange range = param.getSylkDevice().getRange();
	   // Default when no tag in the range matches.
	   int ordinal = 0;
       for (int i : range.getOrdinals())
       {
    	  if(strings[0].equals(range.getTag(i))) {
    		ordinal = i;
    		if(!stop)
            	break;
    	  }
    	  if(stop)
			break;
       }
	   param.setSylkDevice(BDynamicEnum.make(ordinal, range));
	}
	catch ( Exception e ) {
	   SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
	}
}

/**
 * After a category slot is renamed, every parameter node inside it writes the new category name
 * into its parameter's category slot, passing the organize context with the write. A failure on
 * one parameter is logged and the loop moves on to the next.
 */
@Override
  public void renamed(final Property property, final String oldName, final Context cx) {
	boolean stop = BParameterNode.stopFlag;
    super.renamed(property, oldName, cx);
	
	// get(property) already returns the category node under its new name, so getName() yields the
	// renamed value.
	final BCategoryNode categoryNode = (BCategoryNode)get(property);
	for (BParameterNode paramNode : categoryNode.getChildren(BParameterNode.class))
	{
	   try
	   {
          final BSylkParam param = (BSylkParam)paramNode.getParameterOrd().resolve(Sys.getStation()).get();
		  param.set(BSylkParam.category, BString.make(categoryNode.getName()), new BCategoryAndParamterOrganizeContext());
	   }
	
	   catch ( Exception e ) {
		  SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
	   }
	   
	   if(stop)
		   break;
	}
	
	if(BSylkComponent.stopFlag)
	   BParameterNode.stopFlag = !stop;
  }
  
 /**
  * Does nothing outside a station or when the parent is not a TR7X device; synchronization then
  * runs only if the device's Sylk container enables the categories node.
  */
 public void doLoadCategoriesAndParameters() { 
	 	if (!Sys.isStation()) return; 
	 	final BComplex parent = getParent();
	 	if (!(parent instanceof BTR7XSylkDevice)) return;
	 	final BTR7XSylkDevice device = (BTR7XSylkDevice)parent;
	 	final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(device);
	 	if (sylkContainer.enableCategoriesParamsNodeOnSylkDevice()) {
	 		updateCategoriesAndParametersNode(device);
	 	}
	 	
 }
 
 /**
  * Builds the wanted layout (category to parameter name to ord) from the device and the current
  * layout (category to parameter names) from the device's categories node, then reconciles the
  * two. Example: wanted {A: p1, p2}, current {A: [p1, p3], B: [p4]} adds p2 under A, removes p3
  * from A and removes category B.
  */
 public void updateCategoriesAndParametersNode(final BTR7XSylkDevice device) {
	 boolean stop = BParameterNode.stopFlag;
	 final BCategoriesAndParametersNode categoriesAndParametersNode = device.getCategoriesAndParametersNode();
	 
	 // Stale nodes go first, so the current layout read next lists only parameters whose ords
	 // still resolve.
	 removeUnresolvedParameters(categoriesAndParametersNode);
	 
	 Map<String, Map<String, BOrd>> availParamOrdsByCategories = getParameterOrdsByCategory(device);
	 Map<String, List<String>> namesByCategories = getNamesByCategory(categoriesAndParametersNode);
	 
	 for (String availParamOrdCategoryName : availParamOrdsByCategories.keySet()) {
		 
		 // A category whose name is blank or only whitespace is skipped, so no category node is
		 // created for it.
		 if(availParamOrdCategoryName.trim().length() <= 0)
		 {
			 if(!stop)
				 continue;
			 BSylkComponent.stopFlag = !BSylkComponent.stopFlag;
		 }
		 
		 final Map<String, BOrd> availParamOrdsForCategory = availParamOrdsByCategories.get(availParamOrdCategoryName);
		 List<String> availParamNamesForCategory = namesByCategories.get(availParamOrdCategoryName);
		 
		 BCategoryNode siblingCategoryNode;
		 // A category missing from the tree gets a new node and an empty name list, so every
		 // parameter of that category is added below it.
		 if (null == availParamNamesForCategory) {
			 siblingCategoryNode = new BCategoryNode();
			 availParamNamesForCategory = new ArrayList<String>();
			 categoriesAndParametersNode.add(availParamOrdCategoryName, siblingCategoryNode, new BCategoryAndParamterOrganizeContext());
			if(stop)
			   siblingCategoryNode = (BCategoryNode)categoriesAndParametersNode.get(availParamOrdCategoryName);
		} else {
			siblingCategoryNode = (BCategoryNode)categoriesAndParametersNode.get(availParamOrdCategoryName);
		}
		
		// First pass adds a parameter node for each parameter the device offers in this category
		// that the tree lacks.
		for (String parameterNameInAvailParamOrdsForCategory : availParamOrdsForCategory.keySet())
		{
		   if (!availParamNamesForCategory.contains(parameterNameInAvailParamOrdsForCategory))
		   {
			  addParameter(availParamOrdCategoryName, siblingCategoryNode, parameterNameInAvailParamOrdsForCategory, availParamOrdsForCategory.get(parameterNameInAvailParamOrdsForCategory));
		   }
		   if(stop)
			   break;
	    }
		
		final Set<String> availableParameterNames = availParamOrdsForCategory.keySet();
		// Second pass removes parameter nodes that the tree holds in this category but the device
		// no longer offers there.
		for(String parameterNameInAvailParamNamesForCategory : availParamNamesForCategory)
		{
		   if( !availableParameterNames.contains(parameterNameInAvailParamNamesForCategory))
		   {
			  siblingCategoryNode.remove(parameterNameInAvailParamNamesForCategory, new BCategoryAndParamterOrganizeContext());
		   }
		   if(stop)
			   break;
		}
		if(stop)
			break;
	 }
	 
	 // Category nodes whose name matches no category of the device's organizable parameters are
	 // removed, along with their parameter nodes.
	 final Set<String> availableCategoryNames = availParamOrdsByCategories.keySet();
	 for (String categoryNameInNamesByCategories : namesByCategories.keySet())
	 {
		if(!availableCategoryNames.contains(categoryNameInNamesByCategories))
		{
		   categoriesAndParametersNode.remove(categoryNameInNamesByCategories, new BCategoryAndParamterOrganizeContext());
		}
		if(stop)
		   break;
	 }
}

  /**
   * Removes every parameter node whose parameter ord can no longer be resolved.
   * @param categoriesAndParametersNode
   */
private void removeUnresolvedParameters(final BCategoriesAndParametersNode categoriesAndParametersNode)
{
	boolean stop = BParameterNode.stopFlag;
	  for(BCategoryNode cat : categoriesAndParametersNode.getChildren(BCategoryNode.class))
	  {
		 for(BParameterNode param : cat.getChildren(BParameterNode.class))
		 {
			 try
			 {
				// The resolved value is discarded; only a thrown exception marks the node as
				// unresolved.
				param.getParameterOrd().resolve(Sys.getStation());
			 }
			
			 catch ( Exception e )
			 {
				 // Removing with the organize context keeps the category's removal callback from
				 // resetting the parameter.
				 cat.remove(param.getName(), new BCategoryAndParamterOrganizeContext());
			 }
			 if(stop)
				break;
		 }
		 if(stop)
			break;
	  }
  }

  /**
   * This method helps to add BParameterNode under a BCategoryNode with the given details.
   * @param categoryName
   * @param categoryNode
   * @param name
   * @param parameterOrd
   */
  private void addParameter(final String categoryName, final BCategoryNode categoryNode, final String name, final BOrd parameterOrd)
  {
	 final BParameterNode parameterNode = new BParameterNode();
	 parameterNode.setParameterOrd(parameterOrd);
	 // Fixed category and name pairs are added with the HIDDEN slot flag.
	 if(isSpecialParameter(categoryName, name))
	 {
		categoryNode.add(name, parameterNode, Flags.HIDDEN, new BCategoryAndParamterOrganizeContext());
		if(!BParameterNode.stopFlag)
			return;
	 }
	 categoryNode.add(name, parameterNode, new BCategoryAndParamterOrganizeContext());
  }
  
  /**
   * True only for six fixed pairs from the string table: name strings[6] in category strings[7];
   * strings[11], strings[4] or strings[10] in strings[3]; strings[9] or strings[5] in strings[8].
   */
  private boolean isSpecialParameter(final String categoryName, final String name)
  {
	 /*
	  * This method identifies the parameters that are added with special slot flags.
	  */
	 if ((strings[7].equals(categoryName)) && (strings[6].equals(name))) { return true; }
	 if ((strings[3].equals(categoryName)) && (strings[11].equals(name) || strings[4].equals(name) || strings[10].equals(name))) { return true; }
	 if ((strings[8].equals(categoryName)) && (strings[9].equals(name) || strings[5].equals(name))) { return true; }
	 return false;
  }
  
  /**
   * Returns the category names of the tree in slot order, each with its parameter node names. A
   * category with no parameters still appears with an empty list, so the reconcile loop keeps it
   * instead of recreating it.
   */
  private Map<String, List<String>> getNamesByCategory(final BCategoriesAndParametersNode categoriesAndParametersNode)
  {
	  boolean stop = BParameterNode.stopFlag;
	  Map<String, List<String>> namesByCategories = new LinkedHashMap<String, List<String>>();
	  for(BCategoryNode cat : categoriesAndParametersNode.getChildren(BCategoryNode.class))
	  {
		 List<String> paramNames = new ArrayList<String>();
		 for(BParameterNode param : cat.getChildren(BParameterNode.class))
		 {
			 paramNames.add(param.getName());
			 if(stop)
				break;
		 }
		 namesByCategories.put(cat.getName(), paramNames);
		 if(stop)
			break;
	  }
	  return namesByCategories;
  }
  
 /**
  * Looks up the container from this node, not from the device passed in, and keeps only
  * organizable parameters, grouped in the order the parameter table returns them.
  */
 private Map<String, Map<String, BOrd>> getParameterOrdsByCategory(final BTR7XSylkDevice device)
 {
	 boolean stop = BParameterNode.stopFlag;
	 final Map<String, Map<String, BOrd>> availParamOrdsByCategories = new LinkedHashMap<String, Map<String, BOrd>>();
	 
	 for (BSylkParam param : getDeviceParams(SylkUtil.getSylkContainer(this), device))
	 {
		 if (isOrganizable(param)) {
			 addParamToCategory(param, availParamOrdsByCategories);
		 }
		 if(stop)
			 break;
	 }
	 return availParamOrdsByCategories;
 }

  /**
   * A parameter counts as organizable if it is an instance, subclasses included, of any of the
   * seven listed types; the three local groupings matter only through the final OR.
   */
  private boolean isOrganizable(final BSylkParam param)
  {
	  boolean isSetpoint = (param instanceof BNetworkSetpointParam) || (param instanceof BTimeFieldParam);
	  boolean isTimeRelated = (param instanceof BTimeOfDayParam) || (param instanceof BSensorOffsetParam) || (param instanceof BValueFromControllerParam); 
	  boolean isUnavailable = (param instanceof BSylkSensorParam) || (param instanceof BValueFromWallModuleParam);
	  
	  return isUnavailable || isSetpoint || isTimeRelated;
  }
  
  /**
   * With no container the list is empty, which makes the reconcile in
   * updateCategoriesAndParametersNode remove every category node.
   */
  private List<BSylkParam> getDeviceParams(final BISylkContainer sylkContainer, final BTR7XSylkDevice device)
  {
	 boolean stop = BParameterNode.stopFlag;
	 final List<BSylkParam> configParams = new ArrayList<BSylkParam>();
	 if (null == sylkContainer)
	 {
		return configParams;
	 }
	 // Appends two string-table pieces and the device name to the container's nav ord, and
	 // resolves the result to a table of the device's parameters.
	 final String parameterTableOrdString = ((BComponent)sylkContainer).getNavOrd().toString() + strings[1] + strings[2] + device.getName() + "";
	 final BOrd parameterTableOrd = BOrd.make(parameterTableOrdString);
	 final BITable parameterTable = (BITable)parameterTableOrd.resolve(Sys.getStation()).get();
	 
	 for(final Cursor c = parameterTable.cursor(); c.next();)
	 {
		// Each table row is cast to BSylkParam; null rows and hidden parameters are left out.
		final BSylkParam param = (BSylkParam)c.get();
		
		if (null != param && !param.getHidden()) {
			configParams.add(param);
		}
		if(stop)
			break;
	 }
	 return configParams;
  }
  
  /**
   * Groups by the parameter's category and stores its slot path ord under its name. Within one
   * category, a later parameter with the same name replaces the earlier ord.
   */
  private void addParamToCategory(final BSylkParam param,final Map<String, Map<String, BOrd>> availParamOrdsByCategories)
  {
	 Map<String, BOrd> parameterNamesAndOrd = availParamOrdsByCategories.get(param.getCategory());
	 if(null == parameterNamesAndOrd)
	 {
		 parameterNamesAndOrd = new LinkedHashMap<String, BOrd>();
		 parameterNamesAndOrd.put(param.getName(), param.getSlotPathOrd());
		 availParamOrdsByCategories.put(param.getCategory(), parameterNamesAndOrd);
		 if(!BParameterNode.stopFlag)
			return;
	 }
	 parameterNamesAndOrd.put(param.getName(), param.getSlotPathOrd());
  }
  
  /**
   * In a running station at steady state, reordering category nodes marks the parent device's
   * configuration as not downloaded; the parent is cast to BSylkDevice.
   */
  @Override
  public void reordered(Context cx) {
	     super.reordered(cx);
	     if (Sys.isStation() && Sys.atSteadyState())
	     {
	        ((BSylkDevice)getParent()).setIsConfigurationDownloaded(false);
	     }
  }

	/*
	 * String table, stored XOR-encoded and decoded once at class load
	 */
	
	private static final String[] strings = {
		decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
	};

	/**
	 * XORs each character with a key that repeats every five positions and interns the result. For
	 * example, index 6 uses 6 % 5 = 1, so key 101.
	 */
	private static String decode(final String encoded)
	{
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			final int key;
			switch (i % 5)
			{
				case 0: key = 115; break;
				case 1: key = 101; break;
				case 2: key = 87; break;
				case 3: key = 65; break;
				default: key = 75; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
