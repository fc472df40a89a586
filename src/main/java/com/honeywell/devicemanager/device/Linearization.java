/*
 * Immutable pair of doubles, a source value and its target, set once in the constructor with no
 * checks.
 */
package com.honeywell.devicemanager.device;

public class Linearization {
    private double source;
    private double target;

    public Linearization(double source, double target) {
        this.source = source;
        this.target = target;
    }

    public double getSource() {
        return source;
    }

    public double getTarget() {
        return target;
    }
}
