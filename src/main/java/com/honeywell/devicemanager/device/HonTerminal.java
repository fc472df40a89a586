/*
 * Describes one terminal of a device as a mutable bean. The constants give codes 1 to 8 for
 * terminal type, 1 to 5 for signal type and 1 to 2 for direction. The matching int fields start at
 * 0, which is none of these codes, and their setters store any int.
 */
package com.honeywell.devicemanager.device;

public class HonTerminal
{
    /**
     * Terminal type codes run from 1 to 8 with no gaps; setTerminalType does not reject a value
     * outside that range.
     */
    public static final int TERMINAL_TYPE_UIO = 1;
    public static final int TERMINAL_TYPE_UI = 2;
    public static final int TERMINAL_TYPE_UO = 3;
    public static final int TERMINAL_TYPE_AI = 4;
    public static final int TERMINAL_TYPE_AO = 5;
    public static final int TERMINAL_TYPE_DI = 6;
    public static final int TERMINAL_TYPE_DO = 7;
    public static final int TERMINAL_TYPE_CO = 8;

    public static final int SIGNAL_TYPE_ANALOG = 1;
    public static final int SIGNAL_TYPE_DIGITAL = 2;
    public static final int SIGNAL_TYPE_MULTISTATE = 3;
    public static final int SIGNAL_TYPE_TOTALIZER = 4;
    public static final int SIGNAL_TYPE_CHOPPER = 5;

    public static final int SIGNAL_DIRECTION_INPUT=1;
    public static final int SIGNAL_DIRECTION_OUTPUT =2;
    private String id;
    private String terminalsId;
    private String terminalName;
    private int terminalType;
    private int signalType;
    private int signalDirectionType;
    private int charactertisticId;
    /**
     * Starts at -1 rather than the 0 the other int fields start at, so an untouched terminal
     * reports -1 from getEngineeringUnit.
     */
    private int engineeringUnit=-1;
    /**
     * A float, unlike the double offset in CustomCharacteristic.
     */
    private float offset;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTerminalsId() {
        return terminalsId;
    }

    public void setTerminalsId(String terminalsId) {
        this.terminalsId = terminalsId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public int getSignalType() {
        return signalType;
    }

    public void setSignalType(int signalType) {
        this.signalType = signalType;
    }

    public int getSignalDirectionType() {
        return signalDirectionType;
    }

    public void setSignalDirectionType(int signalDirectionType) {
        this.signalDirectionType = signalDirectionType;
    }

    public int getCharactertisticId() {
        return charactertisticId;
    }

    public void setCharactertisticId(int charactertisticId) {
        this.charactertisticId = charactertisticId;
    }

    public int getEngineeringUnit() {
        return engineeringUnit;
    }

    public void setEngineeringUnit(int engineeringUnit) {
        this.engineeringUnit = engineeringUnit;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
