/*
 * Builds and holds one message line of a peripheral firmware download result: a success or failed
 * flag, the message text and a file download status code. The static factories all chain into the
 * two make methods that take a String, so every factory ends by creating a fresh struct and
 * setting the flag and text, and the three-argument make then also sets the status code. BString
 * overloads unwrap the text with getString before joining that chain.
 */
package com.honeywell.devicemanager.manager;

import com.honeywell.devicemanager.enums.BPeripheralFirmwareDownloadResultEnum;
import com.honeywell.devicemanager.enums.BPeripheralFwFileDownloadStatusCodeEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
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
						name = "messages",
						type = "BString",
						defaultValue = "BString.DEFAULT"
				),
				@NiagaraProperty(
						name = "statusCode",
						type = "BPeripheralFwFileDownloadStatusCodeEnum",
						defaultValue = "BPeripheralFwFileDownloadStatusCodeEnum.DEFAULT"
				)
		}

)

public final class BPeripheralFirmwareDownloadResultMessage extends BStruct {
	/*
	 *failed  set if download of file fails
	 *success set if firmware download is successful
	 */
	public static final Property flag = newProperty(0, BPeripheralFirmwareDownloadResultEnum.DEFAULT, null);
	public BPeripheralFirmwareDownloadResultEnum getFlag() { return (BPeripheralFirmwareDownloadResultEnum)get(flag); }
	public void setFlag(BPeripheralFirmwareDownloadResultEnum v) { set(flag, v, null); }

	public static final Property messages = newProperty(0, BString.DEFAULT, null);
	public String getMessages() { return getString(messages); }
	public void setMessages(String v) { setString(messages, v, null); }

	public static final Property statusCode = newProperty(0, BPeripheralFwFileDownloadStatusCodeEnum.DEFAULT, null);
	public BPeripheralFwFileDownloadStatusCodeEnum getStatusCode() { return (BPeripheralFwFileDownloadStatusCodeEnum)get(statusCode); }
	public void setStatusCode(BPeripheralFwFileDownloadStatusCodeEnum v) { set(statusCode, v, null); }

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPeripheralFirmwareDownloadResultMessage.class);

	// Two-argument variants like this one leave statusCode at
	// BPeripheralFwFileDownloadStatusCodeEnum.DEFAULT.
	public static BPeripheralFirmwareDownloadResultMessage makeFailed(String message){
		return make(BPeripheralFirmwareDownloadResultEnum.failed,message);
	}
	// Delegates to make(flag, BString), which unwraps the text and lands in make(flag, String); a
	// null BString throws NullPointerException at getString.
	public static BPeripheralFirmwareDownloadResultMessage makeFailed(BString message){
		return make(BPeripheralFirmwareDownloadResultEnum.failed,message);
	}
	public static BPeripheralFirmwareDownloadResultMessage makeFailed(String message, BPeripheralFwFileDownloadStatusCodeEnum statusCode){
		return make(BPeripheralFirmwareDownloadResultEnum.failed,message,statusCode);
	}
	public static BPeripheralFirmwareDownloadResultMessage make(BPeripheralFirmwareDownloadResultEnum flag, BString message){
		return make(flag,message.getString());
	}
	public static BPeripheralFirmwareDownloadResultMessage make(BPeripheralFirmwareDownloadResultEnum flag, BString message, BPeripheralFwFileDownloadStatusCodeEnum statusCode){
		return make(flag,message.getString(),statusCode);
	}
	// Base builder that every factory reaches: it creates a new struct on each call, sets the flag
	// and text, and leaves the status code untouched.
	public static BPeripheralFirmwareDownloadResultMessage make(BPeripheralFirmwareDownloadResultEnum flag, String message)
	{
		BPeripheralFirmwareDownloadResultMessage resultMessage = new BPeripheralFirmwareDownloadResultMessage();

		resultMessage.setFlag(flag);
		resultMessage.setMessages(message);

		return resultMessage;
	}

	// Success messages built here always carry a status code; unlike makeFailed there is no
	// text-only overload.
	public static BPeripheralFirmwareDownloadResultMessage makeSuccess(String message, BPeripheralFwFileDownloadStatusCodeEnum statusCode)
	{
		return make(BPeripheralFirmwareDownloadResultEnum.success, message, statusCode);
	}

	public static BPeripheralFirmwareDownloadResultMessage make(BPeripheralFirmwareDownloadResultEnum flag, String message, BPeripheralFwFileDownloadStatusCodeEnum statusCode) {
		// Reusing the two-argument make keeps flag and text handling in one place; for example
		// makeSuccess(msg, code) arrives here with success, msg and code and returns a struct with
		// all three set.
		BPeripheralFirmwareDownloadResultMessage resultMessage = make (flag, message);
		resultMessage.setStatusCode(statusCode);
		return resultMessage;
	}
}
