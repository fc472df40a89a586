/*
 * Holds the parameter nodes of one category in the categories-and-parameters tree and passes user
 * edits on to the Sylk parameters they reference. When a node with a pending move is added, its
 * parameter's category becomes this node's name; renaming a node renames the parameter slot itself
 * and repoints the node's ord; removing a node resets the parameter's device enum unless a move is
 * pending. Adds and removals that carry BCategoryAndParamterOrganizeContext come from the
 * synchronization and skip the move check and the reset.
 */
package com.honeywell.sylkdevice.configuration.parameters.organize;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class will store the list of the parameters belongs to a category.
 *
 */

@NiagaraType
public class BCategoryNode extends BComponent
{
//////////////////////////////////////////////////////////////////
//// Type
//////////////////////////////////////////////////////////////////

  /** @return <code>com.honeywell.sylkdevice.configuration.parameters.organize.BCategoryNode</code> */
  public Type getType() { return TYPE; }
  
  /** The instance {@link Type} for this {@link Object}.
    * @see com.honeywell.sylkdevice.configuration.parameters.organize.BCategoryNode
    */
  public static final Type TYPE = Sys.loadType(BCategoryNode.class);

/**
 * A category accepts only parameter nodes as children.
 */
@Override
public boolean isChildLegal(final BComponent child) {
	return child instanceof BParameterNode;
}

/**
 * A category may only be placed under the categories-and-parameters node.
 */
@Override
public boolean isParentLegal(BComponent parent) {
	return parent instanceof BCategoriesAndParametersNode;
}

/*
 * (non-Javadoc)
 * @see javax.baja.sys.BComponent#checkAdd(java.lang.String, javax.baja.sys.BValue, int, javax.baja.sys.BFacets, javax.baja.sys.Context)
 */
@Override
	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx) {
		// The duplicate check covers only station-side adds of parameter nodes without the
		// organize context; all other adds go straight to the default check.
		if (!(cx instanceof BCategoryAndParamterOrganizeContext) && value instanceof BParameterNode && Sys.isStation()) {
			BParameterNode parameterNode = (BParameterNode) value;
			// Nodes with no pending move pass without a name check.
			if (!parameterNode.getIsParameterMovePending()) {
				return;
			}
			List<String> childNames = getChildNames();
			// On a duplicate name, the pending flag is cleared before throwing, and the message
			// comes from the lexicon key strings[2].
			if (childNames.contains(parameterNode.getName())) {
				parameterNode.setIsParameterMovePending(false);
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), SylkDeviceLexicon.getLexicon().getText(strings[2]));
			}
    }
	super.checkAdd(name, value, flags, facets, cx);
}

/**
 * Finishes a move: the pending flag is cleared first, then the referenced parameter's category
 * slot is set to this category's name. A failure is logged with the strings[0] prefix followed by
 * the node's ord.
 */
@Override
public void added(Property property, Context cx) {
	super.added(property, cx);
	BValue value = get(property);
	if (value instanceof BParameterNode) {
		BParameterNode parameterNode = (BParameterNode) value;
		if (parameterNode.getIsParameterMovePending()) {
			parameterNode.setIsParameterMovePending(false);
			try {
				final BSylkParam param = (BSylkParam)parameterNode.getParameterOrd().resolve(Sys.getStation()).get();
				param.set(BSylkParam.category, BString.make(this.getName()), new BCategoryAndParamterOrganizeContext());
			} catch ( Exception e ) {
				SylkDeviceLogger.getLogger().log(Level.SEVERE, strings[0] + parameterNode.getParameterOrd(), e);
			}
		}
	}
}

/**
 * Renames the parameter's own slot in its parent to the node's new name, which requires that slot
 * to still carry the old node name. The node's ord is then reset, because the slot path changed
 * with the rename.
 */
@Override
  public void renamed(final Property property, final String oldName, final Context cx) {
	super.renamed(property, oldName, cx);
	final BParameterNode paramNode = (BParameterNode)get(property);
	try {
          final BSylkParam param = (BSylkParam)paramNode.getParameterOrd().resolve(Sys.getStation()).get();
          final BComponent parent = (BComponent)param.getParent();
          parent.rename(parent.getProperty(oldName), paramNode.getName());
	      paramNode.setParameterOrd(param.getSlotPathOrd());
	}
	catch ( Exception e ) {
	   SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
	}
   }
  
/**
 * Removals with the organize context return early. A node whose move is pending also returns,
 * leaving its parameter untouched. Otherwise the parameter's device enum is set to the ordinal
 * tagged strings[1], or 0 if no tag matches.
 */
@Override
public void removed(Property property, BValue old, Context cx) {
	boolean stop = BParameterNode.stopFlag;
	try {
		super.removed(property, old, cx);
		if ( (cx instanceof BCategoryAndParamterOrganizeContext) )
	    {
		   return;
		}
    }

	catch (Exception e) {
		throw e;
	}
	BParameterNode paramNode = (BParameterNode) old; 
	try
	{
		if(paramNode.getIsParameterMovePending())
		{
			return;
		}
	}
	catch (Exception e)
	   {
		 throw e;
	   }
	
   try
   {
	  final BSylkParam param = (BSylkParam)paramNode.getParameterOrd().resolve(Sys.getStation()).get();
	  final BEnumRange range = param.getSylkDevice().getRange();
	  // Default when no tag in the range matches.
	  int ordinal = 0;
      for (int i : range.getOrdinals())
      {
    	  if(strings[1].equals(range.getTag(i))) {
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
 * 
 * @return the names of the parameter nodes under this category
 */
private List<String> getChildNames() {
	boolean stop = BParameterNode.stopFlag;
	List<String> childNames = new ArrayList<String>();
	for (BParameterNode parameterNode : getChildren(BParameterNode.class)) {
		childNames.add(parameterNode.getName());
		if(stop)
			break;
	}
	return childNames;
}
	
/*
 * (non-Javadoc)
 * @see javax.baja.sys.BComponent#reordered(javax.baja.sys.Context)
 */
@Override
public void reordered(Context context) {
	// In a running station at steady state, reordering parameter nodes marks the grandparent
	// device's configuration as not downloaded; the grandparent is cast to BSylkDevice.
	try {
		super.reordered(context);
		if (Sys.isStation() && Sys.atSteadyState()) {
			final BSylkDevice sylkDevice = (BSylkDevice)getParent().getParent();
			sylkDevice.setIsConfigurationDownloaded(false);
		}
	} catch (LocalizableRuntimeException e) {
		throw e;
	}
}
/*
 * String table, stored XOR-encoded and decoded once at class load
 */
private static final String[] strings = {decode(""), decode(""), decode("")};

/**
 * Same XOR scheme as the categories node uses, with its own five-position key cycle: index 7 uses
 * 7 % 5 = 2, so key 7.
 */
private static String decode(final String encoded) {
	final char[] chars = encoded.toCharArray();
	for (int i = 0; i < chars.length; i++) {
		final int key;
		switch (i % 5) {
			case 0: key = 122; break;
			case 1: key = 116; break;
			case 2: key = 7; break;
			case 3: key = 107; break;
			default: key = 104; break;
		}
		chars[i] = (char)(chars[i] ^ key);
	}
	return new String(chars).intern();
}
}
