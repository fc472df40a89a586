package com.honeywell.devicemanager.bacnet.firmware;

import com.honeywell.devicemanager.bacnet.device.BIHonBacnetDevice;
import com.honeywell.devicemanager.enums.BFwFileHandlingCommand;
import com.honeywell.devicemanager.enums.BHonPeripheralFirmwareDownloadStatus;
import com.honeywell.devicemanager.firmware.BFwMemoryStruct;
import com.honeywell.devicemanager.firmware.BHonDeviceDetails;
import com.honeywell.devicemanager.firmware.BIFirmwareHandler;
import com.honeywell.devicemanager.firmware.BMemoryStructContainer;
import com.honeywell.devicemanager.manager.BPeripheralFirmwareDownloadResultMessage;
import com.honeywell.devicemanager.manager.FirmwareDownloadDeviceTaskAttributes;
import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.asn.NBacnetPropertyReference;
import com.tridium.bacnet.asn.NReadPropertyResult;
import com.tridium.bacnet.datatypes.BDeviceDiscoveryConfig;
import com.tridium.bacnet.datatypes.BDiscoveryNetworks;
import com.tridium.bacnet.job.BBacnetDiscoverDevicesJob;
import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.client.BBacnetClientLayer;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.config.BBacnetDeviceObject;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraAction(name = "readDevice", returnType = "BHonDeviceDetails", parameterType = "BHonDeviceDetails", defaultValue = "new BHonDeviceDetails()")
public class BHonBacnetFwHandler extends BComponent implements BIFirmwareHandler {
	
	public static final Action readDevice = newAction(0, new BHonDeviceDetails(), null);
	public BHonDeviceDetails readDevice(BHonDeviceDetails p) { return (BHonDeviceDetails)invoke(readDevice, p, null); }	
	
	@Override
	public Type getType() {
		return TYPE;
	}
	
	public static final Type TYPE = Sys.loadType(BHonBacnetFwHandler.class);
	
	protected BBacnetNetwork network;
	protected BIHonBacnetDevice device;
	
	private static final int RETRY_COUNT = 3;
	
	public BHonBacnetFwHandler() {
		initialize();
	}
	
	private void initialize() {
		initDevice();
	}
	
	/**
	 * Resolves the BACnet device (the parent component) if it is not known yet.
	 */
	public void initDevice() {
		if (device == null) {
			device = getDevice();
		}
	}
	
	@Override
	public BHonDeviceDetails readFwDetailsFromDevice(BHonDeviceDetails deviceDetails) {
		return readDevice(deviceDetails);
	}
	
	/**
	 * Reads the tag and firmware version in a single ReadPropertyMultiple request and stores both
	 * in deviceDetails. It makes RETRY_COUNT + 1 attempts, so 4 in all. If every attempt fails, it
	 * throws a BacnetException carrying the last error message.
	 */
	public BHonDeviceDetails doReadDevice(BHonDeviceDetails deviceDetails) throws BacnetException {

		boolean isReadSuccess = false;
		int retry = 0;
		String errorMsg = "";
		initDevice();
		// The device object supplies the object identifier that both property references are read
		// from.
		BBacnetDeviceObject bacnetDeviceObject = device.getConfig().getDeviceObject();
		Vector<NBacnetPropertyReference> deviceDetailsVector = new Vector<>();
		// Both locations are used as BACnet property IDs on the device object.
		int tagDataLocation = deviceDetails.getDeviceTagLocation().getBacnetMemoryStruct().getAddress();
		int fwVersionLocation = deviceDetails.getFwVersionLocation().getBacnetMemoryStruct().getAddress();
		deviceDetailsVector.add(new NBacnetPropertyReference(tagDataLocation));
		deviceDetailsVector.add(new NBacnetPropertyReference(fwVersionLocation));
		BBacnetObjectIdentifier objectID = bacnetDeviceObject.getObjectId();
		BBacnetAddress address = ((BBacnetDevice) device).getAddress();
		network = (BBacnetNetwork) ((BBacnetDevice) device).getNetwork();
		BBacnetComm comm = network.getBacnetComm();
		// The counter starts at 0 and the loop runs while it is <= 3, which gives up to 4 tries.
		while (retry <= RETRY_COUNT) {
			try {
				Vector<NReadPropertyResult> resultVector = comm.readPropertyMultiple(address, objectID, deviceDetailsVector);
				// A null result counts as a failed attempt, but there is no pause before the next
				// try and errorMsg is not set.
				if (resultVector != null) { // Sometimes the readMultiple does not time out but does not return any data.
					readTagAndFwVersionFromBuffer(resultVector, deviceDetails, tagDataLocation, fwVersionLocation);
					isReadSuccess = true;
					break;
				} else {
					retry = retry + 1;
				}
			} catch (BacnetException e) {
				retry = retry + 1;
				LOG.severe(() -> MessageFormat.format("Error during read device Tag ID [{0, number, 0}] or Version ID [{1, number, 0}] from device [{2}]: {3}", tagDataLocation, fwVersionLocation, SlotPath.unescape(device.getName()), e));
				try {
					// A one second pause between failed attempts gives the device time to recover
					// before the next request.
					TimeUnit.SECONDS.sleep(1L);
				} catch (InterruptedException e1) {
					LOG.log(Level.WARNING, e1.toString(), e1);
					// The interrupt flag is set again so callers further up can still see that the
					// thread was interrupted.
					Thread.currentThread().interrupt();
				} catch (Exception e1) {
					LOG.log(Level.WARNING, e1.toString(), e1);
				}
				errorMsg = e.getMessage();
			}
		}

		if (!isReadSuccess) {
			throw new BacnetException(errorMsg);
		}

		return deviceDetails;
	}
	
	/**
	 * Read tag data and firmware version from the buffer using user defined locations.
	 * 
	 * @param resultVector    BACnet vector with required data
	 * @param deviceDetails   BHonDeviceDetails to store the data read from the device
	 * @param deviceTagId     address of the tag data memory location
	 * @param fwVersionId     address of the firmware version memory location
	 * @return BHonDeviceDetails
	 */
	protected BHonDeviceDetails readTagAndFwVersionFromBuffer(Vector<NReadPropertyResult> resultVector, BHonDeviceDetails deviceDetails, int deviceTagId, int fwVersionId) {
		AsnInputStream asnIn = new AsnInputStream();
		for (Iterator<NReadPropertyResult> iterator = resultVector.iterator(); iterator.hasNext();) {
			try {
				NReadPropertyResult readPropertyResult = iterator.next();
				int propID = readPropertyResult.getPropertyId();
				byte[] encodedValue = readPropertyResult.getPropertyValue();
				// A single stream is reused for every result by pointing it at that result's
				// bytes.
				asnIn.setBuffer(encodedValue);
				if (propID == deviceTagId) {
					deviceDetails.setDeviceTag(asnIn.readCharacterString());
				} else if (propID == fwVersionId) {
					deviceDetails.setFwVersion(asnIn.readCharacterString());
				}
			} catch (BacnetException e) {
				LOG.severe(() -> String.format("Could not retrieve device Tag and Fw Version from device %s %s", SlotPath.unescape(device.getName()), e));
			}
		}
		return deviceDetails;
	}

	@Override
	public String sendFwFileHandCmd(BFwFileHandlingCommand cmd, BMemoryStructContainer location) {
		initDevice();
		BBacnetDeviceObject bacnetDeviceObject = device.getConfig().getDeviceObject();
		BBacnetObjectIdentifier objectID = bacnetDeviceObject.getObjectId();
		BBacnetAddress address = ((BBacnetDevice) device).getAddress();
		boolean isWriteSuccess = false;
		try {
			BFwMemoryStruct memoryStruct = location.getBacnetMemoryStruct();
			// writeProperty retries on its own, so an exception reaching this point means every
			// attempt failed.
			isWriteSuccess = writeProperty(address, objectID, memoryStruct.getAddress(), AsnUtil.toAsnUnsigned(BBacnetUnsigned.make(cmd.getOrdinal())));
		} catch (BacnetException e) {
			LOG.severe(() -> String.format("Could not send File Handling Command %s device %s: %s", cmd, SlotPath.unescape(device.getName()), e));
		}
		if (isWriteSuccess) {
			return "SUCCESS";
		} else {
			return "Fail to send File Handling Command " + cmd;
		}
	}

	@Override
	public int readFwFileDownloadStatus(BMemoryStructContainer location) {
		BFwMemoryStruct memoryStruct = location.getBacnetMemoryStruct();
		return readProperty(memoryStruct.getAddress());
	}

	/**
	 * Reads a property value from passed property Id.
	 * @param propId - the id of the property to be read
	 * @return unsigned int value for the memory location containing the Firmware update status.
	 * -1 if error occurs during read or status is not available
	 */
	protected int readProperty(int propId) {
		initDevice();
		BBacnetDeviceObject bacnetDeviceObject = device.getConfig().getDeviceObject();
		BBacnetComm client = getNetwork().getBacnetComm();
		AsnInputStream asnIn = new AsnInputStream();
		try {
			byte data[] = client.readProperty(((BBacnetDevice) device).getAddress(), bacnetDeviceObject.getObjectId(), propId);
			asnIn.setBuffer(data);
			// The bytes are decoded as an ASN.1 Unsigned; a value of another type throws, and that
			// case returns -1.
			return asnIn.readUnsignedInt();
		} catch (BacnetException e) {
			LOG.severe(() -> String.format("Could not read File Download status from device %s: %s", SlotPath.unescape(device.getName()), e));
			return -1;
		}
	}
	
	@Override
    public String writeFile(byte[] file, BMemoryStructContainer targetLocation, BSimpleJob job) {
        initDevice();
        int retries = 0;
        BBacnetClientLayer client = ((BBacnetStack) getNetwork().getBacnetComm()).getClient();
        BFwMemoryStruct memoryStruct = targetLocation.getBacnetMemoryStruct();
        // Object type 10 is the BACnet File object, and the memory address is used as its instance
        // number.
        BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10, memoryStruct.getAddress());

        while (true) {
        try { // Empty the file before writing to it
            // Property 0x2a is the BACnet file-size property, so writing 0 truncates the file
            // before the new data goes in.
            writeProperty(getAddress(), fileId, 0x2a, AsnUtil.toAsnUnsigned(BBacnetUnsigned.make(0L)));

            // check if BACnet service atomic write match in the device service supported
            boolean isAtomicWriteFileSupported = ((BBacnetDevice) device).isServiceSupported("atomicWriteFile");

            if (!isAtomicWriteFileSupported) {
                return BACNET_LEXICON.getText("serviceNotSupported.atomicWriteFile");
            }

            if (!writeFileData(client, fileId, getAddress(), file, job)) {
                return "Firmware Download Job Interrupted"; //$NON-NLS-1$
            }
            return "SUCCESS"; //$NON-NLS-1$
        } catch (BacnetException e) {
            // Each failed attempt counts; the transfer is tried again up to RETRY_COUNT times.
            retries++;

            if (retries <= RETRY_COUNT) {
                LOG.warning(MessageFormat.format("Firmware download failed for the device {0}, waiting for 3 seconds before retry",
                        getDisplayName(null)));

                // Only this specific send error causes the device's segmentation support to be
                // read again.
                if (e.toString().contains("Cannot send packet: invoke ID ")) {
                    LOG.warning(MessageFormat.format("Exception writing file to device {0}: {1} Packet Sent Count {2}",
                            device.getName(), e, retries)); // $NON-NLS-1$
                    updateSegmentationSupportedPropertyAndWait(device.getName(), retries);
                }
                
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e1) {
                    LOG.log(Level.FINE, "Waiting thread Interrupted!", e);
                    Thread.currentThread().interrupt();
                }

                try {
                    // Discovery refreshes the device before the transfer is tried again; if
                    // discovery throws, its message is returned instead.
                    reactivateBacnetDevice(); // workaround
                } catch (Exception exc) {
                    return makeAndShowExceptionMsg(exc);
                }

                LOG.info(MessageFormat.format("Retrying firmware download for the device {0}, retry count: {1}",
                        getDisplayName(null), retries));
                continue;
            } else {
                LOG.log(Level.WARNING, e.getMessage(), e);
            }

            return makeAndShowExceptionMsg(e);
        }
        }
    }

    // Re-reads the device's segmentation support after a failed send
    private void updateSegmentationSupportedPropertyAndWait(String deviceName, int retryCount) {
    /*  Error: readproperty: Dropped read message from IBacnetErrorException: BacnetError {
            errorClass = Services,
            errorCode = SegmentationNotSupported,
            tasks = Connected } */
        try {
            device.getConfig().getDeviceObject().readProperty(BBacnetDeviceObject.segmentationSupported);
            LOG.fine(() ->  deviceName + ": The Segmentation type has been updated to " + device.getConfig()
                    .getDeviceObject().getSegmentationSupported().toString() + " in Retry Number " + retryCount);
            Thread.sleep(TRANSACTION_WAIT_TIME_IN_MS);
        } catch (InterruptedException e1) {
            LOG.fine(() ->  deviceName + "unable to read segmentation because " + e1);
            Thread.currentThread().interrupt();
        } catch (BacnetException e1) {
            LOG.fine(() ->  deviceName + "unable to read segmentation because " + e1);
        }
    }

    /**
     * This method logs the {@code exc} message and returns a message built from it to the caller
     * @param exc the exception to report
     * @return the message for the caller
     */
    protected String makeAndShowExceptionMsg(Exception exc) {
        LOG.log(Level.WARNING, exc.getMessage(), exc);
        String msg = MessageFormat
        		.format("Reason is {0}. Please check the logs for more details.", exc.getMessage()); //$NON-NLS-1$
        return msg;
    }

    /**
     * This method is used to reactivate the remote bacnet device after a
     * "Cannot send packet: invoke ID ..." error. <br>
     *
     * <p>1. runs a {@link com.tridium.bacnet.job.BBacnetDiscoverDevicesJob}
     * at the network address of the target {@link BIHonBacnetDevice} and for the unique InstanceNumber of the
     * target device</p> <br>
     * <p>2. after the discovery job returns the target device is reactivated</p>
     *
     * @throws Exception 
     */
     public void reactivateBacnetDevice() throws Exception {
        LOG.info(() -> MessageFormat.format("{0} {1}.reactivateBacnetDevice (workaround)",
                getDisplayName(null), TYPE.getTypeName()));

            BBacnetNetwork bacnet = getNetwork();
            BDeviceDiscoveryConfig params = new BDeviceDiscoveryConfig();
            int[] dnets = new int[]{getAddress().getNetworkNumber()};
            params.setNetworks(BDiscoveryNetworks.make(false, dnets));
            int deviceId = ((BBacnetDevice) getDevice()).getObjectId().getInstanceNumber();
            params.setDeviceHighLimit(deviceId);
            params.setDeviceLowLimit(deviceId);
            new BBacnetDiscoverDevicesJob(bacnet, params).run(null);
    }
     
     /**
      * Writes a bacnet property value.
      * @param address - the address of the device
      * @param bacObj - the BBacnetObjectIdentifier of the given device
      * @param propertyId - the address in the device's buffer to be written to
      * @param value - value to written
      * @throws BacnetException - service or bacnet exception
      */
     public boolean writeProperty(BBacnetAddress address, BBacnetObjectIdentifier bacObj, int propertyId, byte[] value) throws BacnetException {
         int retry = 0;
         boolean isWriteSuccess = false;
         String errorMsg = "";
         while (retry <= RETRY_COUNT) {
             try {
                 // The comm is fetched again on each attempt instead of being cached.
                 BBacnetComm client = getNetwork().getBacnetComm();
                 client.writeProperty(address, bacObj, propertyId, value);
                 isWriteSuccess = true;
                 break;
             } catch (BacnetException e) {
                 retry = retry + 1;
                 LOG.log(Level.WARNING, e.toString(), e);
                 try {
                     TimeUnit.SECONDS.sleep(1L);
                 } catch (InterruptedException e1) {
                     LOG.log(Level.WARNING, e1.toString(), e1);
                     Thread.currentThread().interrupt();
                 } catch (Exception e1) {
					LOG.log(Level.WARNING, e1.toString(), e1);
				}
                 errorMsg = e.getMessage();
             }
         }
         if (!isWriteSuccess) {
            throw new BacnetException(errorMsg);
         }
         return isWriteSuccess;
     }

	/**
     * Writes the given file data to the device
     * @param clientLayer - client layer
     * @param bacFileObj - BBacnetObjectIdentifier of the device receiving the file
     * @param address - the address of the device
     * @param fwImage - the file data as a byte array
     * @param job - job to be canceled or null
     * @return true if the file has been fully transferred, or false if job has been canceled
     * @throws BacnetException - bacnet exception
     */
    public boolean writeFileData(BBacnetClientLayer clientLayer, BBacnetObjectIdentifier bacFileObj,
        BBacnetAddress address, byte[] fwImage, BJob job) throws BacnetException {

        final String LOG_MSG_PREFIX = getType().getTypeName() + ".writeFileData ";
        final String LOG_MSG_FORMAT_PROGRESS = "{0}{1}{2} bytes written of {3}";

        if (null == device) {
            initDevice();
        }

        final int LOG_LIMIT_PERIOD = 100000; // log progress every 100K bytes

        // The chunk size is the smaller of the device's and the local device's max APDU, minus the
        // header. For example, min(480, 1476) - 30 = 450 bytes per chunk.
        int maxApdu = ((BBacnetDevice) device).getMaxAPDULengthAccepted();
        int writeLength = fwImage.length;

        // Job progress is 1-99%; 0% is for initialized job, and 100% is for completed job.
        // Setting the job's progress to 100% is left to the job infrastructure,
        // so the last 1% of progress is left for the remaining part of the job.
        // If job is null, then set startProgress & diffProgress to zero, so updates on job object are skipped.
        // If job exists, get its current progress, and set diffProgress to the progress range that this part of the job
        // should fill.
        int startProgress = (job == null) ? 0 : job.getProgress();
        // Progress fills the range from the job's current value up to 99. For example, a start of
        // 20 gives diffProgress 79.
        int diffProgress = 99 - startProgress;

        int myMax = BBacnetNetwork.localDevice().getMaxAPDULengthAccepted();
        if (myMax < maxApdu) {
            maxApdu = myMax;
        }

        // Leave room for the 30 byte header in each segment
        maxApdu -= ACK_HEADER_SIZE;
        int logLimit = LOG_LIMIT_PERIOD;

        int start = 0;
        String devName = SlotPath.unescape(getDevice().getName());
        int devAddress = getDevice().getDevAddress();

        String jobLogMessagePrefix = MessageFormat.format("{0} [{1,number,0}] :: ", devName, devAddress);

        int len = maxApdu;
        // Because this is a do-while, an empty image still sends one zero-length write at offset
        // 0.
        do {

            // Cancellation is checked before each chunk, so a chunk that is already being sent
            // always finishes.
            if (isJobCancelled(job)) {
                return false;
            }

            int finalStart = start;
            //In BACnet, writing files in defined portions
            LOG.finest(() -> MessageFormat.format(LOG_MSG_FORMAT_PROGRESS, LOG_MSG_PREFIX, jobLogMessagePrefix, finalStart, writeLength));

            // The last chunk is shortened to the bytes that remain. For example, 1000 bytes in
            // 450-byte chunks gives 450, 450 and 100.
            if (start + len > writeLength) {
                len = writeLength - start;
            }

            byte[] copyData = new byte[len];
            System.arraycopy(fwImage, start, copyData, 0, len);

            clientLayer.atomicWriteFileStream(address, bacFileObj, start, copyData);

            start += len;

			// update job progress ... but check first, if update is necessary...
			updateJobProgress(job, writeLength, startProgress, diffProgress, start);

            // Progress is logged about once for each 100000 bytes written, not for every chunk.
            if (start > logLimit) {
                logLimit += LOG_LIMIT_PERIOD;
                LOG.info(() -> MessageFormat.format(LOG_MSG_FORMAT_PROGRESS, LOG_MSG_PREFIX, jobLogMessagePrefix, finalStart, writeLength));
                if (job != null) {
                    job.log().message(MessageFormat.format(LOG_MSG_FORMAT_PROGRESS, "", jobLogMessagePrefix, finalStart, writeLength));
                }
            }

        } while (start < writeLength && (job == null || job.isAlive()));

        // A job that stopped being alive after the last chunk still reports false, even though the
        // whole image was written.
        return job == null || job.isAlive();
    }
    
	private void updateJobProgress(BJob job, int writeLength, int startProgress, int diffProgress, int start) {
		if (job != null) {
			// Progress scales linearly with the bytes written. For example, start 20, diff 79 and
			// 50000 of 100000 bytes gives 20 + 39 = 59.
			int newProgress = startProgress + (start * diffProgress / writeLength);
			int currProgress = job.getProgress();
			// The job is only updated when the integer percentage changes, which avoids repeated
			// progress events.
			if (currProgress != newProgress) {
				job.progress(newProgress);
			}
		}
	}
	
	/**
	 * The network is looked up from the device each time it is needed.
	 */
	protected BBacnetNetwork getNetwork() {
		initDevice();
		return (BBacnetNetwork) ((BBacnetDevice) device).getNetwork();
	}

	@Override
	public BIHonBacnetDevice getDevice() {
		// The parent must implement BIHonBacnetDevice; any other parent causes a
		// ClassCastException.
		return (BIHonBacnetDevice)getParent();
	}
	
	protected BBacnetAddress getAddress() {
        return ((BBacnetDevice) getDevice()).getAddress();
    }

	private static final Logger LOG = Logger.getLogger("honeywellDeviceConfig.manager");
	private static final Lexicon BACNET_LEXICON = Lexicon.make("bacnet");
	/**
	 * This many bytes are taken off each chunk to leave room for the service header.
	 */
	private static final int ACK_HEADER_SIZE = 30;
	private static final int TRANSACTION_WAIT_TIME_IN_MS = 500;

    @Override
    public boolean isPeripheralFwDownloadSupportedForOnlineDevice() {
        return false;
    }

    @Override
    public String canPeripheralFirmwareDownloadProceed(FirmwareDownloadDeviceTaskAttributes firmwareDownloadDeviceTaskAttributes) {
        return "";
    }

    @Override
    public void setPeripheralFirmwareDownloadStatus(BHonPeripheralFirmwareDownloadStatus status) {

    }

	@Override
	public String checkPreconditionsForPeripheralDownload() {
		return "SUCCESS";
	}
	
	@Override
	public List<BPeripheralFirmwareDownloadResultMessage> readPeripheralDeviceFwDownloadStatus() {
		return null;
	}

	@Override
	public void sendFirmwareDownloadCancelled() {

	}

	@Override
	public BString writePeripheralFirmwareToDevice(byte[] binaries) {
		return null;
	}

    @Override
    public Map<Optional<Integer>, Boolean> readPeripheralFirmwareDownloadStatusFromUnitaryDevice(boolean readPeriodically) {
        return null;
    }
    
    /**
     * Both the canceled state and the canceling state count as cancelled, so the transfer stops as
     * soon as a cancel is requested.
     */
    private boolean isJobCancelled(BJob job) {
        if (null != job) {
            return job.getJobState().equals(BJobState.canceled) || job.getJobState().equals(BJobState.canceling);
        }
        return false;
    }
}
