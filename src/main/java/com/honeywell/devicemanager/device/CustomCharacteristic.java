/*
 * Holds the settings of one custom characteristic as a mutable bean: a name, an index, a type
 * code, a unit string, a list of linearization points, low and high limits, a code for readings
 * outside those limits, and an offset. Every field has a plain getter and setter with no checks,
 * so fields start at null or zero and any value is accepted.
 */
package com.honeywell.devicemanager.device;

import java.util.List;

public class CustomCharacteristic {

    private String custCharacteristicName;
    private int custCharacteristicIndex;
    private int customCharacteristicType;
    private String customCharacteristicSpecificationUnit;
    /**
     * Kept by reference: the getter returns the same list the setter was given, so changes made to
     * that list from outside show up in this object.
     */
    private List<Linearization> linearizationData;
    /**
     * Nothing keeps the low limit below the high limit; both start at 0.0.
     */
    private double customCharacteristicLowLimit;
    private double customCharacteristicHighLimit;
    /**
     * An int code whose value the setter does not check.
     */
    private int customCharacteristicReadingOutsideLimit;
    /**
     * A double here, whereas HonTerminal keeps its offset as a float.
     */
    private double customCharacteristicOffset;


    public String getCustCharacteristicName() {
        return custCharacteristicName;
    }

    public void setCustCharacteristicName(String custCharacteristicName) {
        this.custCharacteristicName = custCharacteristicName;
    }

    public int getCustCharacteristicIndex() {
        return custCharacteristicIndex;
    }

    public void setCustCharacteristicIndex(int custCharacteristicIndex) {
        this.custCharacteristicIndex = custCharacteristicIndex;
    }

    public int getCustomCharacteristicType() {
        return customCharacteristicType;
    }

    public void setCustomCharacteristicType(int customCharacteristicType) {
        this.customCharacteristicType = customCharacteristicType;
    }

    public String getCustomCharacteristicSpecificationUnit() {
        return customCharacteristicSpecificationUnit;
    }

    public void setCustomCharacteristicSpecificationUnit(String customCharacteristicSpecificationUnit) {
        this.customCharacteristicSpecificationUnit = customCharacteristicSpecificationUnit;
    }

    public List<Linearization> getLinearizationData() {
        return linearizationData;
    }

    public void setLinearizationData(List<Linearization> linearizationData) {
        this.linearizationData = linearizationData;
    }

    public double getCustomCharacteristicLowLimit() {
        return customCharacteristicLowLimit;
    }

    public void setCustomCharacteristicLowLimit(double customCharacteristicLowLimit) {
        this.customCharacteristicLowLimit = customCharacteristicLowLimit;
    }

    public double getCustomCharacteristicHighLimit() {
        return customCharacteristicHighLimit;
    }

    public void setCustomCharacteristicHighLimit(double customCharacteristicHighLimit) {
        this.customCharacteristicHighLimit = customCharacteristicHighLimit;
    }

    public int getCustomCharacteristicReadingOutsideLimit() {
        return customCharacteristicReadingOutsideLimit;
    }

    public void setCustomCharacteristicReadingOutsideLimit(int customCharacteristicReadingOutsideLimit) {
        this.customCharacteristicReadingOutsideLimit = customCharacteristicReadingOutsideLimit;
    }

    public double getCustomCharacteristicOffset() {
        return customCharacteristicOffset;
    }

    public void setCustomCharacteristicOffset(double customCharacteristicOffset) {
        this.customCharacteristicOffset = customCharacteristicOffset;
    }
}
