package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BScreenTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTR7XTable_1_Entry - Table 1 : key press codes and screen type
 *
 */
@SuppressWarnings( { "PointlessArithmeticExpression", "PointlessBitwiseExpression" } )
@NiagaraType
@NiagaraProperties( {
                        @NiagaraProperty( name = "leftKeyPress", type = "int", defaultValue = "0xF", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,0,0,4,null)" ) ),
                        @NiagaraProperty( name = "middleKeyPress", type = "int", defaultValue = "0xF", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,0,4,4,null)" ) ),
                        @NiagaraProperty( name = "rightKeyPress", type = "int", defaultValue = "0xF", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,1,0,4,null)" ) ),
                        @NiagaraProperty( name = "screenType", type = "BScreenTypeEnum", defaultValue = "BScreenTypeEnum.DEFAULT", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.eb,1,4,4,null)" ) ),
                    } )
public class BTR7XTable_1_Entry
    extends BTR7XTableEntry
{
  /*-Class Declarations / Variables-------------------------------------*/
  //region Property "leftKeyPress"

  /**
   * Slot for the {@code leftKeyPress} property.
   *
   * @see #getLeftKeyPress()
   * @see #setLeftKeyPress(int)
   */
  public static final Property leftKeyPress = newProperty(0, 0xF,
      CustomFacetBuilder.makeFacets(
          BSylkCustomElementTypeEnum.ub,
          0x00,
          0x00,
          0x04,
          null));

  /**
   * Get the {@code leftKeyPress} property.
   *
   * @see #leftKeyPress
   */
  public int getLeftKeyPress()
  {
    return getInt(leftKeyPress);
  }

  /**
   * Set the {@code leftKeyPress} property.
   *
   * @see #leftKeyPress
   */
  public void setLeftKeyPress(int value)
  {
    setInt(leftKeyPress, value, null);
  }

  //endregion Property "leftKeyPress"

  //region Property "middleKeyPress"

  /**
   * Slot for the {@code middleKeyPress} property.
   *
   * @see #getMiddleKeyPress()
   * @see #setMiddleKeyPress(int)
   */
  public static final Property middleKeyPress = newProperty(0, 0xF,
      CustomFacetBuilder.makeFacets(
          BSylkCustomElementTypeEnum.ub,
          0x00,
          0x04,
          0x04,
          null));

  /**
   * Get the {@code middleKeyPress} property.
   *
   * @see #middleKeyPress
   */
  public int getMiddleKeyPress()
  {
    return getInt(middleKeyPress);
  }

  /**
   * Set the {@code middleKeyPress} property.
   *
   * @see #middleKeyPress
   */
  public void setMiddleKeyPress(int value)
  {
    setInt(middleKeyPress, value, null);
  }

  //endregion Property "middleKeyPress"

  //region Property "rightKeyPress"

  /**
   * Slot for the {@code rightKeyPress} property.
   *
   * @see #getRightKeyPress()
   * @see #setRightKeyPress(int)
   */
  public static final Property rightKeyPress = newProperty(0, 0xF,
      CustomFacetBuilder.makeFacets(
          BSylkCustomElementTypeEnum.ub,
          0x01,
          0x00,
          0x04,
          null));

  /**
   * Get the {@code rightKeyPress} property.
   *
   * @see #rightKeyPress
   */
  public int getRightKeyPress()
  {
    return getInt(rightKeyPress);
  }

  /**
   * Set the {@code rightKeyPress} property.
   *
   * @see #rightKeyPress
   */
  public void setRightKeyPress(int value)
  {
    setInt(rightKeyPress, value, null);
  }

  //endregion Property "rightKeyPress"

  //region Property "screenType"

  /**
   * Slot for the {@code screenType} property.
   *
   * @see #getScreenType()
   * @see #setScreenType(BScreenTypeEnum)
   */
  public static final Property screenType = newProperty(0, BScreenTypeEnum.DEFAULT,
      CustomFacetBuilder.makeFacets(
          BSylkCustomElementTypeEnum.eb,
          0x01,
          0x04,
          0x04,
          null));

  /**
   * Get the {@code screenType} property.
   *
   * @see #screenType
   */
  public BScreenTypeEnum getScreenType()
  {
    return (BScreenTypeEnum) get(screenType);
  }

  /**
   * Set the {@code screenType} property.
   *
   * @see #screenType
   */
  public void setScreenType(BScreenTypeEnum v)
  {
    set(screenType, v, null);
  }

  /**
   * Screen Type options
   *
   */
  public interface ScreenType
  {
    byte TENANT_HOME_SCREEN = (byte) 0x00;
    byte CONTRACTOR_HOME_SCREEN = (byte) 0x01;
    byte SYSTEM_MODE_SCREEN = (byte) 0x02;
    byte VIEW_MORE_SCREEN = (byte) 0x03;
    byte SET_HOME_SCREEN = (byte) 0x04;
    byte VIEW_MORE_SETTINGS_OPTIONS = (byte) 0x05;
    byte CATEGORY_DISPLAY_SCREEN = (byte) 0x06;
    byte PARAM_DISPLAY_SCREEN = (byte) 0x07;
    byte OVERRIDE_OPTIONS_SCREEN = (byte) 0x08;

  }

  //endregion Property "screenType"

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BTR7XTable_1_Entry.class);

  @Override
  public Type getType()
  {
    return TYPE;
  }

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /*-Class Declarations / Variables-------------------------------------*/


}
