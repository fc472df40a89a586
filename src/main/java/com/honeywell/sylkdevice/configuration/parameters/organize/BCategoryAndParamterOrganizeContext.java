package com.honeywell.sylkdevice.configuration.parameters.organize;

import javax.baja.sys.BasicContext;

/** Context of the changes the categories and parameters organizer makes to its own tree and to the parameters. */
public class BCategoryAndParamterOrganizeContext extends BasicContext
{
}
