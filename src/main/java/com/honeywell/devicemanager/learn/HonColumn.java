/*
 * Holds the property name, display name and flags that describe one manager table column. Only the
 * flags can change after construction.
 */
package com.honeywell.devicemanager.learn;

public class HonColumn
{

  private String propName;
  private int flags;
  private String displayName;
  
  public HonColumn(String propName, String displayName, int flags)
  {
    this.propName = propName;
    this.displayName = displayName;
    this.flags  = flags;
  }
  
  /**
   * The order argument is accepted but not stored, so both constructors build the same column.
   */
  public HonColumn(String propName, String displayName, int flags, int order)
  {
    this.propName = propName;
    this.displayName = displayName;
    this.flags  = flags;
  }
  
  public String getPropName()
  {
    return propName;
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
