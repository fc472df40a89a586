package com.honeywell.sylkdevice.configuration;

import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

public interface ITr50DynamicOffsetOffsetSupport
{
    /**
     * This method returns whether dynamic offset is enabled or not
     * 
     * @return boolean value
     */
    boolean tr50DynamicOffsetEnabled();

    /**
     * This method returns whether dynamic alarm deadband is enabled or not
     * 
     * @return boolean value
     */
    boolean tr50DynamicAlarmDeadbandEnabled();

    /**
     * This method returns whether dynamic alarm time delay is enabled or not
     * 
     * @return boolean value
     */
    boolean tr50DynamicAlarmTimeDelayEnabled();

    /**
     * This method returns the property reference for the alarm lower boundary
     * 
     * @return Property object
     */
    Property getAlarmLowerBoundary();

    /**
     * This method returns the property reference for the alarm high boundary
     * 
     * @return Property object
     */
    Property getAlarmHighBoundary();

    /**
     * this method returns the pvid of this parameter on sylk device
     * 
     * @param s - Slot of the configuration parameter on sylk device
     *            component whose pvid is to be returned
     * 
     * @return pvid of the configuration parameter on sylk device
     */
    int getTr50SylkParamPvid(Slot s);

    /**
     * this method returns the pvid of this parameter on the host
     * 
     * @param s - Slot of the configuration parameter on the host
     *            whose pvid is to be returned
     * 
     * @return pvid of the configuration parameter on the host
     */
    int getTr50HostParamPvid(Slot s);

    /**
     * @return This method returns the BOrd of the Tr50 dynamic offset
     */
    BOrd getTr50DynamicOffset();
}
