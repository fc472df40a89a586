package com.honeywell.sylkdevice;

import javax.baja.sys.BasicContext;

/** Context of a change that follows a Sylk device added to the container; the device is not marked modified by it. */
public class SylkDeviceAddedContext extends BasicContext
{
}
