package com.honeywell.sylkdevice.compiler.stores.tr7x;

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
 * BTR7XTable_15_Entry - Table 15: short labels
 *
 */
@SuppressWarnings( { "PointlessArithmeticExpression", "PointlessBitwiseExpression" } )
@NiagaraType
@NiagaraProperties( {
  @NiagaraProperty(
    name = "loadLabel",
    type = "String",
    defaultValue = "\"LOAD\"",
    facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,0,0,4,null)" )
  ),
  @NiagaraProperty(
    name = "yesLabel",
    type = "String",
    defaultValue = "\"YES\"",
    facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,4,0,4,null)" )
  ),
  @NiagaraProperty(
    name = "noLabel",
    type = "String",
    defaultValue = "\"NO\"",
    facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,8,0,4,null)" )
  ),
  @NiagaraProperty(
    name = "holdLabel",
    type = "String",
    defaultValue = "\"HOLd\"",
    facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,12,0,4,null)" )
  ),
  @NiagaraProperty(
    name = "scheduleLabel",
    type = "String",
    defaultValue = "\"SCHD\"",
    facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,16,0,4,null)" )
  )
} )
public class BTR7XTable_15_Entry
    extends BTR7XTableEntry
{
/*- Class Declarations / Variables -----------------------------------------*/
  //region Property "loadLabel"

  /**
   * Slot for the {@code loadLabel} property.
   * @see #getLoadLabel
   * @see #setLoadLabel
   */
  public static final Property loadLabel = newProperty( 0, "LOAD",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x00,
                                   0x00,
                                   0x04,
    null ) );

  /**
   * Get the {@code loadLabel} property.
   * @see #loadLabel
   */
  public String getLoadLabel() { return getString( loadLabel ); }

  /**
   * Set the {@code loadLabel} property.
   * @see #loadLabel
   */
  public void setLoadLabel( String value ) { setString( loadLabel, value, null ); }

  //endregion Property "loadLabel"

  //region Property "yesLabel"

  /**
   * Slot for the {@code yesLabel} property.
   * @see #getYesLabel
   * @see #setYesLabel
   */
  public static final Property yesLabel = newProperty( 0, "YES",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x04,
                                   0x00,
                                   0x04,
    null ) );

  /**
   * Get the {@code yesLabel} property.
   * @see #yesLabel
   */
  public String getYesLabel() { return getString( yesLabel ); }

  /**
   * Set the {@code yesLabel} property.
   * @see #yesLabel
   */
  public void setYesLabel( String value ) { setString( yesLabel, value, null ); }

  //endregion Property "yesLabel"

  //region Property "noLabel"

  /**
   * Slot for the {@code noLabel} property.
   * @see #getNoLabel
   * @see #setNoLabel
   */
  public static final Property noLabel = newProperty( 0, "NO",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x08,
                                   0x00,
                                   0x04,
    null ) );

  /**
   * Get the {@code noLabel} property.
   * @see #noLabel
   */
  public String getNoLabel() { return getString( noLabel ); }

  /**
   * Set the {@code noLabel} property.
   * @see #noLabel
   */
  public void setNoLabel( String value ) { setString( noLabel, value, null ); }

  //endregion Property "noLabel"

  //region Property "holdLabel"

  /**
   * Slot for the {@code holdLabel} property.
   * @see #getHoldLabel
   * @see #setHoldLabel
   */
  public static final Property holdLabel = newProperty( 0, "HOLd",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x0C,
                                   0x00,
                                   0x04,
    null ) );

  /**
   * Get the {@code holdLabel} property.
   * @see #holdLabel
   */
  public String getHoldLabel() { return getString( holdLabel ); }

  /**
   * Set the {@code holdLabel} property.
   * @see #holdLabel
   */
  public void setHoldLabel( String value ) { setString( holdLabel, value, null ); }

  //endregion Property "holdLabel"

  //region Property "scheduleLabel"

  /**
   * Slot for the {@code scheduleLabel} property.
   * @see #getScheduleLabel
   * @see #setScheduleLabel
   */
  public static final Property scheduleLabel = newProperty( 0, "SCHD",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x10,
                                   0x00,
                                   0x04,
    null ) );

  /**
   * Get the {@code scheduleLabel} property.
   * @see #scheduleLabel
   */
  public String getScheduleLabel() { return getString( scheduleLabel ); }

  /**
   * Set the {@code scheduleLabel} property.
   * @see #scheduleLabel
   */
  public void setScheduleLabel( String value ) { setString( scheduleLabel, value, null ); }

  //endregion Property "scheduleLabel"

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BTR7XTable_15_Entry.class);
  
  @Override
  public Type getType() { return TYPE; }
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*- Class Declarations / Variables -----------------------------------------*/


}
