/*
 * A device model plugin fulfils this contract so the manager can build its views. It reports the
 * model names it handles, its table and discovery columns, its commands bound to the owning
 * widget, and its device type.
 */
package com.honeywell.devicemanager.learn;

import com.honeywell.devicemanager.command.HonMgrCommand;

import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

@NiagaraType
public interface BIHonDeviceModel
        extends BInterface
{

    Type TYPE = Sys.loadType(BIHonDeviceModel.class);

  public List<String> getSupportedModels();
    
  public List<HonColumn> getSupportedColumns();
  
  public List<HonDiscoveryColumn> getSupportedDiscoveryColumns();
  
  public List<HonMgrCommand> getSupportedCommands(BWidget owner);
  
  public Type getDeviceType(); 
  
  /**
   * Empty by default, so component events are ignored unless an implementer overrides this.
   */
  public default void handleComponentEvent(BComponentEvent event, BWidget owner)
  {
	  
  }
  
}
