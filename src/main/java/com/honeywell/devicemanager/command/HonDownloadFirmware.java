package com.honeywell.devicemanager.command;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;
import com.honeywell.devicemanager.ui.IHonController;
import com.honeywell.devicemanager.util.FirmwareDownloadHelper;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.BAbstractManager;

public class HonDownloadFirmware extends HonMgrCommand {

		private static final String BASE = "downloadFirmware";
		private static UiLexicon lexicon = UiLexicon.makeUiLexicon(BIHonDeviceManager.class);
		
		public HonDownloadFirmware(BWidget owner) {
			super(owner, lexicon, BASE );
			
		}
		@Override
		public CommandArtifact doInvoke() throws Exception {
			return doDownloadFirmware();	
		}
		
		/**
		 * 
		 * This function would be entry point when 'Download Firmware' command is executed on manager view.
		 * This function would open a file selection dialog; if file is selected by user then firmware download job
		 * would start on the selected list of honeywell devices.
		 * 
		 */
		public CommandArtifact doDownloadFirmware() throws Exception
		{
			// Nothing is asked or shown when no Honeywell device is selected; the method returns
			// null in every path.
			List<BIHonDevice> selectedHwDevices=getSelectedHoneywellDevices();
			
			 if(selectedHwDevices.isEmpty())
			 {
					return null;
			 }
			 		
				
				// Without a Honeywell controller behind the owning manager there is no file
				// chooser and no job.
				Optional<IHonController> optional  = getController();
				if (optional.isPresent()) {
					IHonController controller = optional.get();
					
					BAbstractManager manager = controller.getManager();
					// A null ord means the user cancelled the chooser, so nothing starts.
					BOrd firmwareFileOrd  = BFileChooser.showOpen( manager);
					if(firmwareFileOrd!=null ) 
					{	
						// The status check runs after the file is chosen, so the error dialog
						// appears only once the user has committed to a file.
						if ( !checkSelectedDeviceStatus(manager,selectedHwDevices))
						{
							return null;
						}
						FirmwareDownloadHelper helper= new FirmwareDownloadHelper();
						// The whole selection is passed here, including disabled, down or faulted
						// devices; the check above only requires at least one usable device.
						helper.startFirmwareDownload((BIFile) firmwareFileOrd.get(), selectedHwDevices,controller.getDeviceConfig());
						
						//helpers would interact on job config to get the job context.
						//once job context is received ,set it on device controller.
						BOrd jobOrd = controller.getDeviceConfig().getRunningHonBaseJob();
						// The job is read back from the device config after the start call, and
						// the controller is only given a job when one is reported as running.
						if ( null != jobOrd)
						{
							controller.setJob(jobOrd);
							
						}
					}
				}
			 
			return null;
		}

		@Override
		public void updateCommand() {
				
			super.updateCommand();

		 } 
		
		/**
		 * Same rule as the base class: a device counts as usable only when it is not disabled, not
		 * down and not faulted.
		 */
		@Override
		public boolean checkSelectedDeviceStatus(BAbstractManager manager,List<BIHonDevice> selectedHwDevices) 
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
		
}
