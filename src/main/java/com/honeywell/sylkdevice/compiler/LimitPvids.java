package com.honeywell.sylkdevice.compiler;

/** The wall module's and the host's PVIDs of a network setpoint's low and high limits. */
public class LimitPvids
{
  private int lowLimitPVID;
  private int highLimitPVID;
  /**
   * Host PVIDs are long and wall module PVIDs are int; all stay 0 until set.
   */
  private long hostLowLimitPVID;
  private long hostHighLimitPVID;

  public int getLowLimitPVID() { return lowLimitPVID; }

  public void setLowLimitPVID(int v) { lowLimitPVID = v; }

  public int getHighLimitPVID() { return highLimitPVID; }

  public void setHighLimitPVID(int v) { highLimitPVID = v; }

  public long getHostLowLimitPVID() { return hostLowLimitPVID; }

  public void setHostLowLimitPVID(long v) { hostLowLimitPVID = v; }

  public long getHostHighLimitPVID() { return hostHighLimitPVID; }

  public void setHostHighLimitPVID(long v) { hostHighLimitPVID = v; }
}
