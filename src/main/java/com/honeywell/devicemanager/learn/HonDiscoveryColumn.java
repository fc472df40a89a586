/*
 * Describes one discovery table column by its display name, the Property it shows and its flags.
 * Only the flags can change after construction.
 */
package com.honeywell.devicemanager.learn;

import javax.baja.sys.Property;

public class HonDiscoveryColumn
{

  private Property prop;
  private int flags;
  private String displayName;
  
  public HonDiscoveryColumn(String displayName, Property prop, int flags)
  {
    this.displayName = displayName;
    this.prop = prop;
    this.flags  = flags;
  }
  public Property getProperty()
  {
    return prop;
  }
  
  public int getFlags()
  {
    return flags;
  }
  
  public void setFlags(int flags)
  {
    this.flags = flags;
  }
  
  public String getDisplayName()
  {
    return displayName;
  }
  
}
