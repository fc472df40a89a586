package com.honeywell.irmnano.manager;

/**
 * The controller's hardware function blocks behind its IO terminals: each block's id and the text
 * its terminals are named with.
 */
public enum HardwareFunctionBlock
{
  /**
   * The ids run 1 to 5, one more than ordinal(), so use getFunctionBlockId() where the id is
   * meant.
   */
  ID_TERMINAL_UIO(1, "UIO"),
  ID_TERMINAL_RO(2, "RO"),
  ID_TERMINAL_TEMPERATURE_SENSOR(3, "TempSensor"),
  ID_TERMINAL_HUMIDITY_SENSOR(4, "HumSensor"),
  ID_TERMINAL_CO2_SENSOR(5, "CO2Sensor");

  private final int functionBlockId;
  private final String text;

  HardwareFunctionBlock(int functionBlockId, String text)
  {
    this.functionBlockId = functionBlockId;
    this.text = text;
  }

  public int getFunctionBlockId() { return functionBlockId; }

  public String getText() { return text; }
}
