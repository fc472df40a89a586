/*
 * Registers a notification handler as a Niagara agent on the HonNotification type, requiring the
 * "ri" permissions. It adds no behaviour to the inherited handler.
 */
package com.honeywell.devicemanager.helper;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.util.BNotificationHandler;

@NiagaraType(
      agent = @AgentOn(
              types = { "honeywellDeviceManager:HonNotification" },
              requiredPermissions = "ri"
      )
)
public class BHonDeviceManagerNotificationHelper extends BNotificationHandler
{
	public Type getType() { return TYPE; }
	// Sys.loadType binds this class to its Niagara type, which getType returns.
	public static final Type TYPE = Sys.loadType(BHonDeviceManagerNotificationHelper.class);

}
