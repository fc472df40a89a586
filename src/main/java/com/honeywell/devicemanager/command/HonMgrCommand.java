package com.honeywell.devicemanager.command;

import com.honeywell.devicemanager.commission.BHonDeviceConfig;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.job.BCommandJobConfig;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;
import com.honeywell.devicemanager.ui.HonCommandDropdown;
import com.honeywell.devicemanager.ui.IHonController;
import com.tridium.bacnet.ui.device.BacnetDeviceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;

/**
 * Base class for all Honeywell manager commands, holding the common code
 * and utilities they share.
 */
public abstract class HonMgrCommand
extends MgrController.MgrCommand
{
  private static final UiLexicon LEXICON = UiLexicon.makeUiLexicon(BIHonDeviceManager.class);
  private static final String COMMON_CONFIGURATION_UPLOAD="configurationUpload";
  private static final String COMMON_CONFIGURATION_DOWNLOAD="configurationDownload";
  
  /**
   * Commands built this way use the shared manager lexicon for their labels.
   */
  protected HonMgrCommand(BWidget owner,  String base)
  {
    super(owner, LEXICON, base);
    // Default flags are set on every construction, so a subclass overriding intiDefaultFlags
    // changes the starting flags of the command.
    initialize();
  }
  
  protected HonMgrCommand(BWidget owner,Lexicon lexicon, String base)
  {
    super(owner, lexicon, base);
    initialize();
  }
  
  private void initialize(){
	  
	  //sets the default flags.
	  intiDefaultFlags();
	  
  
  }
  
  
  /**
   * update the command based on current selection of devices.
   */
  public void updateCommand()
  {
	  List<BIHonDevice> selectedHwDevices =getSelectedHoneywellDevices();
      // The execute button and dropdown are shared, not owned by this command; the command's own
      // enabled state follows the selection whether they exist or not.
      BButton executeButton=HonCommandDropdown.getButton();
      BListDropDown dropDown =HonCommandDropdown.getDropDown();
      if(null!=executeButton && null !=dropDown)
      {
    	  
    	  //set the disable flag on execute button and dropdown button.
    	  if(!selectedHwDevices.isEmpty())
	      {
	    	  executeButton.setEnabled(true);
	    	  dropDown.setEnabled(true);
	    
	      }
	      else 
	      {
	    	  executeButton.setEnabled(false);
	    	  dropDown.setEnabled(false);
	    	
	    	
	      }
    	  
	  
    	  
      }
      //set the disable flag on dropdown item
      setEnabled(!selectedHwDevices.isEmpty());
  }
  protected void intiDefaultFlags()
  {
	//sets all flags
	 setFlags(7);
  }
  
  /**
   * Never returns null; an empty list means no controller or no Honeywell device in the selection.
   */
  protected List<BIHonDevice> getSelectedHoneywellDevices(){
	  Optional<IHonController> controlerOptional=getController();
	  if(controlerOptional.isPresent())
		{
		  IHonController controller=controlerOptional.get();
		  BComponent[] selectedComps=controller.getSelectedComponentsWithoutFolders();
		  //get selected Honeywell devices list.
		  //no distinction done on list of device, all are taken into for selection on command.
		  List<BIHonDevice> selectedHwDevices = Arrays.stream(selectedComps)
				  .filter(Objects::nonNull).filter(BIHonDevice.class::isInstance)
				  .map(BIHonDevice.class::cast)
				  .collect(Collectors.toList());
		  
		  
		  return selectedHwDevices;
			  
		}
	  else
	  {
		  return new ArrayList<>();
	  }	  
	  
  }
  /**
   *  Get selected honeywell devices of a specific type from the current 
   *  selection of components list.
   */
  protected List<BIHonDevice> getSelectedHoneywellDevices(Class<?> c){
	  Optional<IHonController> controllerOptional=getController();
	  if(controllerOptional.isPresent())
		{
		  IHonController controller=controllerOptional.get();
		  BComponent[] selectedComps=controller.getSelectedComponentsWithoutFolders();
		  //get selected Honeywell devices, consider only the given device type.
		  List<BIHonDevice> selectedHwDevices = Arrays.stream(selectedComps).filter(Objects::nonNull)
				  .filter(BIHonDevice.class::isInstance)
				  .filter(d-> (c!=null && c.isAssignableFrom(d.getClass())))
				  .map(BIHonDevice.class::cast)
				  .collect(Collectors.toList());
		  return selectedHwDevices;
			  
		}
	  else
	  {
		  return new ArrayList<>();
	  }	  
	  
  }
  /**
   * get the controller from the owner,if owner is manager.
   */
  protected Optional<IHonController> getController()
  {
	  // Only a BIHonDeviceManager owner whose controller is an IHonController yields a value; any
	  // other owner gives empty.
	  BWidget owner=getOwner();
	  if(owner instanceof BIHonDeviceManager) {
		    BIHonDeviceManager manager=(BIHonDeviceManager) owner;
            MgrController controller=manager.getController();
			if(controller instanceof IHonController)
			{
				return Optional.of((IHonController)controller);
			}
	  }
	  return Optional.empty();
  }
  /**
   * If devices list passed to this check is only having disabled 
   * and/or down and fault devices,then don't perform further action.
   * show error dialog and return.
   */
  public  boolean checkSelectedDeviceStatus(BAbstractManager manager,List<BIHonDevice> selectedHwDevices) 
  {
	List<BIHonDevice> devList = selectedHwDevices.stream().filter(
								d-> !d.isDisabled() && !d.isDown() && !d.isFault()).collect(Collectors.toList());
	if (devList.isEmpty())
	{
		//means the selected devices are real disabled/down. Let user know and abort command.
		BDialog.error(manager, "None of the selected Honeywell devices are online");
		return false;
	}
	else
	{
		return true;
	}
  }
  
  /**
   * Always returns null; an empty selection or missing controller means no job is built.
   */
  public  CommandArtifact doCommand(List<BIHonDevice> selectedHwDevices,String commandName)
  {
	  
	  if(selectedHwDevices.isEmpty())
	  {
		  return null;
	  }
	  List<String> deviceNames = new ArrayList<String>();
	  
	  /**
	   * post command for execution with common data model.
	   */
	  for(BIHonDevice device:selectedHwDevices)
	  {
		  // Device names are slot-path escaped before being used as slot names in the vector
		  // below.
		  deviceNames.add(SlotPath.escape(device.getName()));
	  }
	  Optional<IHonController> optional=getController();
	  if(optional.isPresent())
	  {
		  IHonController controller=optional.get();
		  
		  BHonDeviceConfig deviceConfig =controller.getDeviceConfig();
		  
		   BVector devices = new BVector();
		   deviceNames.forEach(d->{
			   // Only the slot names carry the device list; every value is an empty string.
			   devices.add(d, BString.make(""));
		   });
			  
			  
		  /**
		   * Build a generic job config for the command.
		   */
		  BCommandJobConfig commandJobConfig=new BCommandJobConfig();
		  commandJobConfig.setCommandName(commandName);
		  commandJobConfig.setCommandDisplayName(getLabel());
		  commandJobConfig.setDeviceList(devices);
		  
		  //if device controller depends on job context,then set it
		  //otherwise don't try to set it. 
		  if(controller instanceof BacnetDeviceController)
		  {
			  try 
			  {
				  ((BacnetDeviceController)controller).setJob(deviceConfig.executeCommand(commandJobConfig));
			  }
			  catch (Exception e) 
			  {
				  throw new BajaRuntimeException(e);
			  }
		  }
		  else
		  {
			  // Here any job returned by executeCommand is discarded.
			  deviceConfig.executeCommand(commandJobConfig);
		  }
		  
	  }
	  return null;  
  }
  
}
