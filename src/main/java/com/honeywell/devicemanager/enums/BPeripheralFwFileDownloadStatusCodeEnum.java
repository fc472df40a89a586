/*
 * Defines a frozen Niagara enum of the status codes a peripheral reports after a firmware file
 * download: success, then validation, update, transfer, signature, flash and status-register
 * failures, and finally provisional-period, offline and not-compatible states. Each code is an int
 * ordinal constant paired with one shared instance, and the NiagaraEnum range ties each ordinal to
 * its tag. make resolves an ordinal or a tag back to that shared instance through the range.
 * getText turns an instance into display text by looking up a per-code key in the module lexicon.
 */
package com.honeywell.devicemanager.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

	/**
	 * Tags here must match the instance field names, and ordinals must match the int constants
	 * below. The ordinals are not contiguous (no 8, then 254 and 255), so they cannot be used as
	 * array indexes. The declared default is fwFileNotCompatible, the same instance that DEFAULT
	 * holds.
	 */
	@NiagaraType
	@NiagaraEnum(range = { 
			@Range(value = "fwFileDownloadSuccess", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_DOWNLOAD_SUCCESS),
			@Range(value = "fwFileValidationFailed", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_VALIDATION_FAILED),
			@Range(value = "fwFileUpdateFailed", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_UPDATE_FAILED),
			@Range(value = "fwFileUpdateInProgress", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_UPDATE_IN_PROGRESS),
			@Range(value = "fwFileTransferFailed", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_TRANSFER_FAILED),
			@Range(value = "fwFileSignatureValidationFailed", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_SIGNATURE_VALIDATION_FAILED),
			@Range(value = "fwFileFlashAccessFailed", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_FLASH_ACCESS_FAILED),
			@Range(value = "fwFileStatusRegisterReadFailed", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_STATUS_REGISTER_READ_FAILED),
			@Range(value = "peripheraldeviceInProvisionalPeriod", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.PERIPHERALDEVICE_IN_PROVISIONAL_PERIOD),
			@Range(value = "fwFileDeviceOffline", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_DEVICE_OFFLINE),
			@Range(value = "fwFileNotCompatible", ordinal = BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_NOT_COMPATIBLE),
		}, defaultValue = "fwFileNotCompatible")
	public final class BPeripheralFwFileDownloadStatusCodeEnum extends BFrozenEnum {
		 // These ints are the raw code values and serve as ordinals for both the range entries and
		 // the switch in getText, so a change here moves the code in both.
		 public static final int FW_FILE_DOWNLOAD_SUCCESS = 0;
		 public static final int FW_FILE_VALIDATION_FAILED = 1;
		 public static final int FW_FILE_UPDATE_FAILED = 2;
		 public static final int FW_FILE_UPDATE_IN_PROGRESS = 3;
		 public static final int FW_FILE_TRANSFER_FAILED = 4;
		 public static final int FW_FILE_SIGNATURE_VALIDATION_FAILED = 5;
		 public static final int FW_FILE_FLASH_ACCESS_FAILED = 6;
		 public static final int FW_FILE_STATUS_REGISTER_READ_FAILED = 7;
		 // Ordinal 8 has no constant, so code 8 has no tag, no instance and no text in this enum.
		 public static final int PERIPHERALDEVICE_IN_PROVISIONAL_PERIOD = 9;
		 // The last two codes, 254 and 255, sit far above the rest.
		 public static final int FW_FILE_DEVICE_OFFLINE = 254;
		 public static final int FW_FILE_NOT_COMPATIBLE = 255;

		 // There is one instance per code, each built through the private constructor; the range
		 // built from them is what make looks up, so callers get these objects rather than new
		 // ones.
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileDownloadSuccess = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_DOWNLOAD_SUCCESS);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileValidationFailed = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_VALIDATION_FAILED);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileUpdateFailed = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_UPDATE_FAILED);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileUpdateInProgress = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_UPDATE_IN_PROGRESS);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileTransferFailed = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_TRANSFER_FAILED);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileSignatureValidationFailed = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_SIGNATURE_VALIDATION_FAILED);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileFlashAccessFailed = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_FLASH_ACCESS_FAILED);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileStatusRegisterReadFailed = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_STATUS_REGISTER_READ_FAILED);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum peripheraldeviceInProvisionalPeriod = new BPeripheralFwFileDownloadStatusCodeEnum(PERIPHERALDEVICE_IN_PROVISIONAL_PERIOD);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileDeviceOffline = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_DEVICE_OFFLINE);
		 public static final BPeripheralFwFileDownloadStatusCodeEnum fwFileNotCompatible = new BPeripheralFwFileDownloadStatusCodeEnum(FW_FILE_NOT_COMPATIBLE);

		    /**
		     * Get the enum value for the given ordinal.
		     */
		    public static BPeripheralFwFileDownloadStatusCodeEnum make(int ordinal)
		    {
		      // Every instance shares one range, so any constant can reach it; the ordinal is
		      // looked up there and the result is cast back to this enum type.
		      return (BPeripheralFwFileDownloadStatusCodeEnum)fwFileDownloadSuccess.getRange().get(ordinal, false);
		    }
		    
		    /**
		     * Get the enum value for the given tag.
		     */
		    public static BPeripheralFwFileDownloadStatusCodeEnum make(String tag)
		    {
		      // Looks up by tag, meaning the names in the range annotation such as
		      // fwFileUpdateFailed, not the upper-case constant names.
		      return (BPeripheralFwFileDownloadStatusCodeEnum)fwFileDownloadSuccess.getRange().get(tag);
		    }				    
		    
		    // Private so the eleven constants above are the only instances.
		    private BPeripheralFwFileDownloadStatusCodeEnum(int ordinal)
		    {
		      super(ordinal);
		    }
		    
			// Matches the defaultValue in the range annotation, so both name fwFileNotCompatible
			// (255).
			public static final BPeripheralFwFileDownloadStatusCodeEnum DEFAULT = fwFileNotCompatible;	
			
			/**
			 * @return the type of this enum
			 */
			public Type getType() {
			    return TYPE;
			}
			/**
			* The type instance for this class.
			*/
			public static final Type TYPE = Sys.loadType(BPeripheralFwFileDownloadStatusCodeEnum.class);
			
			/** Lexicon for this enumeration */
			private static final Lexicon lexicon = Lexicon.make(BPeripheralFwFileDownloadStatusCodeEnum.class);
			
		    // Maps the ordinal to a lexicon key of the form
		    // BPeripheralFwFileDownloadStatusCodeEnum.<CONSTANT>.TEXT; for example, ordinal 5
		    // resolves the key ending in FW_FILE_SIGNATURE_VALIDATION_FAILED.TEXT.
		    @Override
		    public String getText()
		    {
		        final int ordinal = getOrdinal();
		        switch ( ordinal )
		        {
		            case FW_FILE_VALIDATION_FAILED: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_VALIDATION_FAILED.TEXT");
		            case FW_FILE_UPDATE_FAILED: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_UPDATE_FAILED.TEXT");
		            case FW_FILE_UPDATE_IN_PROGRESS: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_UPDATE_IN_PROGRESS.TEXT");
		            case FW_FILE_TRANSFER_FAILED: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_TRANSFER_FAILED.TEXT");
		            case FW_FILE_SIGNATURE_VALIDATION_FAILED: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_SIGNATURE_VALIDATION_FAILED.TEXT");
		            case FW_FILE_FLASH_ACCESS_FAILED: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_FLASH_ACCESS_FAILED.TEXT");
		            case FW_FILE_STATUS_REGISTER_READ_FAILED: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_STATUS_REGISTER_READ_FAILED.TEXT");
		            case PERIPHERALDEVICE_IN_PROVISIONAL_PERIOD: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.PERIPHERALDEVICE_IN_PROVISIONAL_PERIOD.TEXT");
		            case FW_FILE_DEVICE_OFFLINE: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_DEVICE_OFFLINE.TEXT");					
		            case FW_FILE_NOT_COMPATIBLE: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_NOT_COMPATIBLE.TEXT");
		            // Ordinal 0 shares its label with default, so any ordinal without its own case
		            // reads as the success text.
		            case FW_FILE_DOWNLOAD_SUCCESS:
		            default: 
		            	return lexicon.get("BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_DOWNLOAD_SUCCESS.TEXT");
		        }
		    }			
	}
