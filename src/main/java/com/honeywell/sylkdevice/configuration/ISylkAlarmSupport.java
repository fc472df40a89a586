package com.honeywell.sylkdevice.configuration;

import javax.baja.sys.BEnum;

/**
 *  
 Name:           ISylkAlarmSupport.java
 
 Description:    This defines the interface method to get sylk alarm properties
 */

public interface ISylkAlarmSupport
{
    /**
     * Is Sylk Alarm enabled?
     * @return This method return true if sylk alarm enabled
     */
    boolean isAlarmEnable();

    /**
     * Sylk high limit
     * @return Sylk high limit value
     */
    int getAlarmHighLimit();
    
    /**
     * Sylk alarm time delay
     * @return Sylk alarm time delay
     */
    int getAlarmTimeDelay();

    /**
     * Determine sylk alarm limit enable 
     * @return this alarm limit enable type
     */
    BEnum getAlarmLimitEnable();

    /**
     * Sylk alarm dead band value
     * @return this alarm Deadband value
     */
    int getAlarmDeadband();
    
    /**
     * Sylk alarm high high limit
     * @return this alarm high high limit
     */
    int getAlarmHighHighLimit();

    /**
     * Sylk alarm low limit
     * @return this alarm low limit
     */
    int getAlarmLowLimit();
    
    /**
     * Sylk alarm low low limit
     * @return this alarm low low limit
     */
    int getAlarmLowLowLimit();
    
    /**
     * Get sensor index of the sylk source
     * @return sensor index of the sylk source
     */
    int getSensorIndex();
}
