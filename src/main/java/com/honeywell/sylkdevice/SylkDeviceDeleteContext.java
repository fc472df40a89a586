package com.honeywell.sylkdevice;

import javax.baja.sys.BasicContext;

/** Context of a change that follows a Sylk device deleted from the container; the device is not marked modified by it. */
public class SylkDeviceDeleteContext extends BasicContext
{
}
