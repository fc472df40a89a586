package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTR7XTable_16_Entry - Table 16: home screen timeout
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "homeScreenTimeout",
  type = "int",
  defaultValue = "0",
  facets = @Facet( "CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,0,0,2,null)" )
)
public class BTR7XTable_16_Entry
  extends BTR7XTableEntry
{
/*- Class Declarations / Variables -----------------------------------------*/
  //region Property "homeScreenTimeout"

  /**
   * Slot for the {@code homeScreenTimeout} property.
   * @see #getHomeScreenTimeout
   * @see #setHomeScreenTimeout
   */
  public static final Property homeScreenTimeout = newProperty( 0, 0x0000,
    CustomFacetBuilder.makeFacets(
                                   BSylkCustomElementTypeEnum.u16,
                                   0x00,
                                   0x00,
                                   0x02,
    null ) );

  /**
   * Get the {@code homeScreenTimeout} property.
   * @see #homeScreenTimeout
   */
  public int getHomeScreenTimeout() { return getInt( homeScreenTimeout ); }

  /**
   * Set the {@code homeScreenTimeout} property.
   * @see #homeScreenTimeout
   */
  public void setHomeScreenTimeout( int value ) { setInt( homeScreenTimeout, value, null ); }

  //endregion Property "homeScreenTimeout"

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BTR7XTable_16_Entry.class);
  
  @Override
  public Type getType() { return TYPE; }
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*- Class Declarations / Variables -----------------------------------------*/


}
