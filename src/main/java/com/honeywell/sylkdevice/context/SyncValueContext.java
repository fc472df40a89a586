package com.honeywell.sylkdevice.context;

import javax.baja.sys.BasicContext;

/** Context of a change that copies a value from a related parameter, which is not validated again. */
public class SyncValueContext extends BasicContext
{
}
