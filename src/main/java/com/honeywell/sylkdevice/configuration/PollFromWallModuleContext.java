package com.honeywell.sylkdevice.configuration;

import javax.baja.sys.BasicContext;

/**
 Name:           PollFromWallModuleContext.java
 
 Description:    Context used when polling values from the wall module.
 */

public class PollFromWallModuleContext extends BasicContext
{
}
