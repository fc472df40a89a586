package com.honeywell.sylkdevice.compiler;

/** The next free wall module PVIDs of a device, one counter a kind; a PVID got is used up. */
public class PvidCounters
{
  private int inPVIDCounter;
  private int outPVIDCounter;
  private int inOutPVIDCounter;
  private int changeableCfgPVIDCounter;

  /**
   * Each getter returns the current value and then advances it, so repeated calls never repeat a
   * PVID until a setter resets the counter.
   */
  public int getInPVIDCounter() { return inPVIDCounter++; }

  public void setInPVIDCounter(int v) { inPVIDCounter = v; }

  public int getOutPVIDCounter() { return outPVIDCounter++; }

  public void setOutPVIDCounter(int v) { outPVIDCounter = v; }

  public int getInOutPVIDCounter() { return inOutPVIDCounter++; }

  public void setInOutPVIDCounter(int v) { inOutPVIDCounter = v; }

  public void setChangeableCfgPVIDCounter(int v) { changeableCfgPVIDCounter = v; }
}
