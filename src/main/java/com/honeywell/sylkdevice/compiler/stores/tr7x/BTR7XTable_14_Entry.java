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
 * BTR7XTable_14_Entry - Table 14 : display labels
 *
 */
@SuppressWarnings( { "PointlessArithmeticExpression", "PointlessBitwiseExpression" } )
@NiagaraType
@NiagaraProperties( {
                        @NiagaraProperty( name = "pleaseLabel", type = "String", defaultValue = "\"PLEASE\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,0,0,8,null)" ) ),
                        @NiagaraProperty( name = "testModeLabel", type = "String", defaultValue = "\"TESTMODE\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,8,0,8,null)" ) ),
                        @NiagaraProperty( name = "downloadLabel", type = "String", defaultValue = "\"DOWNLOAD\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,16,0,8,null)" ) ),
                        @NiagaraProperty( name = "uploadLabel", type = "String", defaultValue = "\"UPLOAD\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,24,0,8,null)" ) ),
                        @NiagaraProperty( name = "lockedLabel", type = "String", defaultValue = "\"LOCKED\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,32,0,8,null)" ) ),
                        @NiagaraProperty( name = "passwordLabel", type = "String", defaultValue = "\"PASSWORD\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,40,0,8,null)" ) ),
                        @NiagaraProperty( name = "sysModeLabel", type = "String", defaultValue = "\"SYS MODE\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,48,0,8,null)" ) ),
                        @NiagaraProperty( name = "savingLabel", type = "String", defaultValue = "\"SAVING\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,56,0,8,null)" ) ),
                        @NiagaraProperty( name = "unavailableLabel", type = "String", defaultValue = "\"UNAVAIL\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,64,0,8,null)" ) ),
                        @NiagaraProperty( name = "addressLabel", type = "String", defaultValue = "\"ADDRESS\"", facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,72,0,8,null)" ) )
                    } )
public class BTR7XTable_14_Entry
    extends BTR7XTableEntry
{
/*- Class Declarations / Variables -----------------------------------------*/
  //region Property "pleaseLabel"

  /**
   * Slot for the {@code pleaseLabel} property.
   * @see #getPleaseLabel
   * @see #setPleaseLabel
   */
  public static final Property pleaseLabel = newProperty( 0, "PLEASE",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x00,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code pleaseLabel} property.
   * @see #pleaseLabel
   */
  public String getPleaseLabel() { return getString( pleaseLabel ); }

  /**
   * Set the {@code pleaseLabel} property.
   * @see #pleaseLabel
   */
  public void setPleaseLabel( String value ) { setString( pleaseLabel, value, null ); }

  //endregion Property "pleaseLabel"

  //region Property "testModeLabel"

  /**
   * Slot for the {@code testModeLabel} property.
   * @see #getTestModeLabel
   * @see #setTestModeLabel
   */
  public static final Property testModeLabel = newProperty( 0, "TESTMODE",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x08,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code testModeLabel} property.
   * @see #testModeLabel
   */
  public String getTestModeLabel() { return getString( testModeLabel ); }

  /**
   * Set the {@code testModeLabel} property.
   * @see #testModeLabel
   */
  public void setTestModeLabel( String value ) { setString( testModeLabel, value, null ); }

  //endregion Property "testModeLabel"

  //region Property "downloadLabel"

  /**
   * Slot for the {@code downloadLabel} property.
   * @see #getDownloadLabel
   * @see #setDownloadLabel
   */
  public static final Property downloadLabel = newProperty( 0, "DOWNLOAD",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x10,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code downloadLabel} property.
   * @see #downloadLabel
   */
  public String getDownloadLabel() { return getString( downloadLabel ); }

  /**
   * Set the {@code downloadLabel} property.
   * @see #downloadLabel
   */
  public void setDownloadLabel( String value ) { setString( downloadLabel, value, null ); }

  //endregion Property "downloadLabel"

  //region Property "uploadLabel"

  /**
   * Slot for the {@code uploadLabel} property.
   * @see #getUploadLabel
   * @see #setUploadLabel
   */
  public static final Property uploadLabel = newProperty( 0, "UPLOAD",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x18,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code uploadLabel} property.
   * @see #uploadLabel
   */
  public String getUploadLabel() { return getString( uploadLabel ); }

  /**
   * Set the {@code uploadLabel} property.
   * @see #uploadLabel
   */
  public void setUploadLabel( String value ) { setString( uploadLabel, value, null ); }

  //endregion Property "uploadLabel"

  //region Property "lockedLabel"

  /**
   * Slot for the {@code lockedLabel} property.
   * @see #getLockedLabel
   * @see #setLockedLabel
   */
  public static final Property lockedLabel = newProperty( 0, "LOCKED",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x20,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code lockedLabel} property.
   * @see #lockedLabel
   */
  public String getLockedLabel() { return getString( lockedLabel ); }

  /**
   * Set the {@code lockedLabel} property.
   * @see #lockedLabel
   */
  public void setLockedLabel( String value ) { setString( lockedLabel, value, null ); }

  //endregion Property "lockedLabel"

  //region Property "passwordLabel"

  /**
   * Slot for the {@code passwordLabel} property.
   * @see #getPasswordLabel
   * @see #setPasswordLabel
   */
  public static final Property passwordLabel = newProperty( 0, "PASSWORD",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x28,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code passwordLabel} property.
   * @see #passwordLabel
   */
  public String getPasswordLabel() { return getString( passwordLabel ); }

  /**
   * Set the {@code passwordLabel} property.
   * @see #passwordLabel
   */
  public void setPasswordLabel( String value ) { setString( passwordLabel, value, null ); }

  //endregion Property "passwordLabel"

  //region Property "sysModeLabel"

  /**
   * Slot for the {@code sysModeLabel} property.
   * @see #getSysModeLabel
   * @see #setSysModeLabel
   */
  public static final Property sysModeLabel = newProperty( 0, "SYS MODE",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x30,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code sysModeLabel} property.
   * @see #sysModeLabel
   */
  public String getSysModeLabel() { return getString( sysModeLabel ); }

  /**
   * Set the {@code sysModeLabel} property.
   * @see #sysModeLabel
   */
  public void setSysModeLabel( String value ) { setString( sysModeLabel, value, null ); }

  //endregion Property "sysModeLabel"

  //region Property "savingLabel"

  /**
   * Slot for the {@code savingLabel} property.
   * @see #getSavingLabel
   * @see #setSavingLabel
   */
  public static final Property savingLabel = newProperty( 0, "SAVING",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x38,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code savingLabel} property.
   * @see #savingLabel
   */
  public String getSavingLabel() { return getString( savingLabel ); }

  /**
   * Set the {@code savingLabel} property.
   * @see #savingLabel
   */
  public void setSavingLabel( String value ) { setString( savingLabel, value, null ); }

  //endregion Property "savingLabel"

  //region Property "unavailableLabel"

  /**
   * Slot for the {@code unavailableLabel} property.
   * @see #getUnavailableLabel
   * @see #setUnavailableLabel
   */
  public static final Property unavailableLabel = newProperty( 0, "UNAVAIL",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x40,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code unavailableLabel} property.
   * @see #unavailableLabel
   */
  public String getUnavailableLabel() { return getString( unavailableLabel ); }

  /**
   * Set the {@code unavailableLabel} property.
   * @see #unavailableLabel
   */
  public void setUnavailableLabel( String value ) { setString( unavailableLabel, value, null ); }

  //endregion Property "unavailableLabel"

  //region Property "addressLabel"

  /**
   * Slot for the {@code addressLabel} property.
   * @see #getAddressLabel
   * @see #setAddressLabel
   */
  public static final Property addressLabel = newProperty( 0, "ADDRESS",
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.st,
                                   0x48,
                                   0x00,
                                   0x08,
    null ) );

  /**
   * Get the {@code addressLabel} property.
   * @see #addressLabel
   */
  public String getAddressLabel() { return getString( addressLabel ); }

  /**
   * Set the {@code addressLabel} property.
   * @see #addressLabel
   */
  public void setAddressLabel( String value ) { setString( addressLabel, value, null ); }

  //endregion Property "addressLabel"

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BTR7XTable_14_Entry.class);
  
  @Override
  public Type getType() { return TYPE; }
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*- Class Declarations / Variables -----------------------------------------*/


}
