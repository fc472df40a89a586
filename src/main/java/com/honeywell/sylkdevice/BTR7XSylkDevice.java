/*
 * Defines an abstract Niagara device type that adds four properties: home screen options, password
 * protection, a resource usage meter and a tree of category nodes holding parameter nodes.
 * doValidate runs the superclass, password and home screen checks, then validates every parameter
 * node in the tree, logging each error as SEVERE and throwing one localized exception at the end
 * if any occurred. getSylkParams records the handle ord of each superclass parameter in a keyed
 * map, and collectParams rebuilds the list so parameters follow category-tree order, followed by
 * those the tree did not match.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.configuration.BPasswordConfig;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BTR7XHomeScreenContainer;
import com.honeywell.sylkdevice.configuration.parameters.organize.BCategoriesAndParametersNode;
import com.honeywell.sylkdevice.configuration.parameters.organize.BCategoryNode;
import com.honeywell.sylkdevice.configuration.parameters.organize.BParameterNode;
import com.honeywell.sylkdevice.resource.calculator.BResourceUsageMeter;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "homeScreenOptions",
    type = "BTR7XHomeScreenContainer",
    defaultValue = "new BTR7XHomeScreenContainer()"),
  @NiagaraProperty(
    name = "passwordProtection",
    type = "BPasswordConfig",
    defaultValue = "new BPasswordConfig()"),
  @NiagaraProperty(
    name = "sylkDeviceResourceUsage",
    type = "BResourceUsageMeter",
    defaultValue = "new BResourceUsageMeter()",
    flags = 73),
  @NiagaraProperty(
    name = "categoriesAndParametersNode",
    type = "BCategoriesAndParametersNode",
    defaultValue = "new BCategoriesAndParametersNode()")})
public abstract class BTR7XSylkDevice extends BSylkDevice
{

  ////////////////////////////////////////////////////////////////
// Property "homeScreenOptions"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code homeScreenOptions} property.
   *
   * @see #getHomeScreenOptions
   * @see #setHomeScreenOptions
   */
  public static final Property homeScreenOptions = newProperty(0, new BTR7XHomeScreenContainer(), null);

  /**
   * Get the {@code homeScreenOptions} property.
   *
   * @see #homeScreenOptions
   */
  public BTR7XHomeScreenContainer getHomeScreenOptions() { return (BTR7XHomeScreenContainer)get(homeScreenOptions); }

  /**
   * Set the {@code homeScreenOptions} property.
   *
   * @see #homeScreenOptions
   */
  public void setHomeScreenOptions(BTR7XHomeScreenContainer v) { set(homeScreenOptions, v, null); }

  ////////////////////////////////////////////////////////////////
// Property "passwordProtection"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code passwordProtection} property.
   *
   * @see #getPasswordProtection
   * @see #setPasswordProtection
   */
  public static final Property passwordProtection = newProperty(0, new BPasswordConfig(), null);

  /**
   * Get the {@code passwordProtection} property.
   *
   * @see #passwordProtection
   */
  public BPasswordConfig getPasswordProtection() { return (BPasswordConfig)get(passwordProtection); }

  /**
   * Set the {@code passwordProtection} property.
   *
   * @see #passwordProtection
   */
  public void setPasswordProtection(BPasswordConfig v) { set(passwordProtection, v, null); }

  ////////////////////////////////////////////////////////////////
// Property "sylkDeviceResourceUsage"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code sylkDeviceResourceUsage} property.
   *
   * @see #getSylkDeviceResourceUsage
   * @see #setSylkDeviceResourceUsage
   */
  public static final Property sylkDeviceResourceUsage = newProperty(73, new BResourceUsageMeter(), null);

  /**
   * Get the {@code sylkDeviceResourceUsage} property.
   *
   * @see #sylkDeviceResourceUsage
   */
  public BResourceUsageMeter getSylkDeviceResourceUsage() { return (BResourceUsageMeter)get(sylkDeviceResourceUsage); }

  /**
   * Set the {@code sylkDeviceResourceUsage} property.
   *
   * @see #sylkDeviceResourceUsage
   */
  public void setSylkDeviceResourceUsage(BResourceUsageMeter v) { set(sylkDeviceResourceUsage, v, null); }

  ////////////////////////////////////////////////////////////////
// Property "categoriesAndParametersNode"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code categoriesAndParametersNode} property.
   *
   * @see #getCategoriesAndParametersNode
   * @see #setCategoriesAndParametersNode
   */
  public static final Property categoriesAndParametersNode = newProperty(0, new BCategoriesAndParametersNode(), null);

  /**
   * Get the {@code categoriesAndParametersNode} property.
   *
   * @see #categoriesAndParametersNode
   */
  public BCategoriesAndParametersNode getCategoriesAndParametersNode() { return (BCategoriesAndParametersNode)get(categoriesAndParametersNode); }

  /**
   * Set the {@code categoriesAndParametersNode} property.
   *
   * @see #categoriesAndParametersNode
   */
  public void setCategoriesAndParametersNode(BCategoriesAndParametersNode v) { set(categoriesAndParametersNode, v, null); }

  ////////////////////////////////////////////////////////////////
// Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR7XSylkDevice.class);
  // Filled once at class load; entries 0 and 1 are lexicon keys for the validation and
  // resolve-failure texts, and entries 2 and 3 are slot names used in getSylkParams.
  private static final String[] strings;

  // Each character of each entry is combined with a key picked by its position modulo 5, and the
  // resulting string is interned.
  static
  {
    // string table, each entry decoded with a five-character repeating XOR key
    String[] encoded = { "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
    {
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
      {
        int key;
        switch (pos % 5)
        {
          case 0:
            key = 79;
            break;
          case 1:
            key = 74;
            break;
          case 2:
            key = 98;
            break;
          case 3:
            key = 13;
            break;
          default:
            key = 86;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
      }
      decoded[index] = new String(chars).intern();
    }
    strings = decoded;
  }

  // Parameter errors are collected rather than failing fast: every parameter node in every
  // category is checked and each error line is logged against the container before a single
  // exception is raised.
  @Override
  public void doValidate(BISylkContainer parentContainer)
  {
    super.doValidate(parentContainer);
    getPasswordProtection().doValidate(parentContainer);
    getHomeScreenOptions().doValidate(parentContainer);
    // Set by any node whose error list is non-empty and read only after both loops, so all errors
    // are logged before the throw.
    boolean hasErrors = false;
    for (BCategoryNode node : getCategoriesAndParametersNode().getChildren(BCategoryNode.class))
    {
      for (BParameterNode parameterNode : node.getChildren(BParameterNode.class))
      {
        List<String> errors = parameterNode.doValidate();
        if (!errors.isEmpty())
        {
          hasErrors = true;
          for (String errorMsg : errors)
          {
            parentContainer.logSylkMessage(Level.SEVERE, errorMsg);
          }
        }
      }
    }
    // The exception carries this type's module name and the text looked up for strings[0], and it
    // is raised at most once per call however many errors were logged.
    if (hasErrors) throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), SylkDeviceLexicon.getLexicon().getText(strings[0]));
  }

  @Override
  public void readAndUpdateParameterValuesFromOnlineSylkDevice()
  {
    return;
  }

  // Builds a name-to-ord map from the superclass's parameters, then lets collectParams return them
  // reordered to follow the category tree.
  @Override
  public List<BSylkParam> getSylkParams(BISylkContainer parentContainer)
  {
    // A plain BComponent serves as an ordered map: each dynamic property is named by a key and
    // holds a parameter's handle ord.
    BComponent sylkParamOrdMap = new BComponent();

    for (BSylkParam param : super.getSylkParams(parentContainer))
    {
      if(!param.getCategory().isEmpty())
      {
        // Example: category "Fan" and name "speed" give the key "Fan_speed", the same form
        // collectParams builds from a category node name and a parameter node name.
        String key = param.getCategory() + '_' + param.getName();
        if(null == sylkParamOrdMap.get(key))
        {
          sylkParamOrdMap.add(key , param.getHandleOrd());
        }
        else
        {
          // A second parameter with an already used key is stored under a fixed name from
          // strings[2] rather than its key, so it is left for the final pass of collectParams.
          sylkParamOrdMap.add(strings[2], param.getHandleOrd());
        }
      }
      else
      {
        // Parameters with an empty category get no key and are stored under the fixed name
        // strings[3], so they too are appended only after the tree-ordered ones.
        sylkParamOrdMap.add(strings[3], param.getHandleOrd());
      }
    }

    return collectParams(sylkParamOrdMap);
  }

  // Result order: first each parameter node that resolves, category by category in child order,
  // then each ord still left in the map.
  private List<BSylkParam> collectParams(BComponent sylkParamOrdMap)
  {
    List<BSylkParam> list = new ArrayList<>();

    BCategoriesAndParametersNode categoriesAndParametersNode = getCategoriesAndParametersNode();
    categoriesAndParametersNode.loadCategoriesAndParameters();

    for (BCategoryNode categoryNode : categoriesAndParametersNode.getChildren(BCategoryNode.class))
    {
      for (BParameterNode parameterNode : categoryNode.getChildren(BParameterNode.class))
      {

        // Built exactly like the keys in getSylkParams, so a tree node and a superclass parameter
        // match when their category and parameter names agree.
        String key = categoryNode.getName() + '_' + parameterNode.getName();

        try
        {
          // The node's ord is resolved against the running station; the resolved parameter is
          // added even when it has no entry in the map.
          list.add((BSylkParam) parameterNode.getParameterOrd().resolve(Sys.getStation()).get());
        }
        catch(Exception ex)
        {
          SylkDeviceLexicon.getLexicon().getText(strings[1] , new String[]{ parameterNode.getParameterOrd().toString() });
          // an unresolved parameter keeps its entry in the map
          continue;
        }
        if (sylkParamOrdMap.get(key) != null)
        {
          // Removal marks this parameter as already listed; without it the final pass would add it
          // a second time.
          sylkParamOrdMap.remove(key);
        }
      }
    }

    // Final pass: whatever remains, including keys with no tree node, duplicates and uncategorized
    // parameters, is resolved and appended.
    for(Property property : sylkParamOrdMap.getPropertiesArray())
    {
      // Only BOrd values are taken, which guards the cast on the next line.
      if(sylkParamOrdMap.get(property) instanceof BOrd)
      {
        BOrd paramOrd = (BOrd) sylkParamOrdMap.get(property);
        list.add((BSylkParam) paramOrd.resolve(Sys.getStation()).get()); 
      }
    }

    return list;
  }
}
