/*
 * Records the outcome of a firmware download to a peripheral as a component holding an overall
 * flag and a vector of per-file message structs. Callers create it through makeFailed or
 * makeSuccess, append messages with addMessage or addMessages, and read them back with
 * getAllMessages, which filters the vector's children by type.
 */
package com.honeywell.devicemanager.manager;

import com.honeywell.devicemanager.enums.BPeripheralFirmwareDownloadResultEnum;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperties(
		{
				@NiagaraProperty(
						name = "flag",
						type = "BPeripheralFirmwareDownloadResultEnum",
						defaultValue = "BPeripheralFirmwareDownloadResultEnum.DEFAULT"
				),
				@NiagaraProperty(
						name = "resultMessages",
						type = "BVector",
						defaultValue = "new BVector()"
				)
		}

)

public class BPeripheralFirmwareDownloadResult extends BComponent {
	/*
	 *failed  set if the firmware download to the peripheral fails
	 *success set if firmware is downloaded to peripheral successfully
	 */
	public static final Property flag = newProperty(0, BPeripheralFirmwareDownloadResultEnum.DEFAULT, null);
	public BPeripheralFirmwareDownloadResultEnum getFlag() { return (BPeripheralFirmwareDownloadResultEnum)get(flag); }
	public void setFlag(BPeripheralFirmwareDownloadResultEnum v) { set(flag, v, null); }

	public static final Property resultMessages = newProperty(0, new BVector(), null);
	public BVector getResultMessages() { return (BVector)get(resultMessages); }
	public void setResultMessages(BVector v) { set(resultMessages, v, null); }

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPeripheralFirmwareDownloadResult.class);


	// Only the flag is set here; the message vector starts empty, and a result built with the
	// plain constructor keeps the DEFAULT flag.
	public static BPeripheralFirmwareDownloadResult makeFailed()
	{
		BPeripheralFirmwareDownloadResult result = new BPeripheralFirmwareDownloadResult();

		result.setFlag(BPeripheralFirmwareDownloadResultEnum.failed);

		return result;
	}

	public static BPeripheralFirmwareDownloadResult makeSuccess()
	{
		BPeripheralFirmwareDownloadResult result = new BPeripheralFirmwareDownloadResult();

		result.setFlag(BPeripheralFirmwareDownloadResultEnum.success);

		return result;
	}

	public void addMessage(BPeripheralFirmwareDownloadResultMessage message)
	{
		// The trailing question mark asks Niagara to make the slot name unique, so repeated adds
		// get distinct generated names instead of clashing on one name.
		getResultMessages().add("message?", message);
	}

	public void addMessages(List<BPeripheralFirmwareDownloadResultMessage> messages)
	{
		// Messages are added in list order; an empty list adds nothing and a null list throws
		// NullPointerException.
		messages.forEach(this::addMessage);
	}

	public List<BPeripheralFirmwareDownloadResultMessage> getAllMessages()
	{

		// Only children of the message struct type are returned, collected into a new list, so
		// editing the returned list does not change the vector.
		return Arrays.stream(getResultMessages().getChildren(BPeripheralFirmwareDownloadResultMessage.class)).collect(Collectors.toList());
	}
}
