package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BISylkDevice;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.logging.Level;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The password information to enable/disable the password protection.
 *
 */
@NiagaraType
@NiagaraProperties({
		@NiagaraProperty(name = "icon", type = "BIcon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"Password.png\")", flags = 5),
		@NiagaraProperty(name = "enablePasswordProtection", type = "boolean", defaultValue = "false", facets = { @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))") }),
		@NiagaraProperty(name = "passwordLabel", type = "String", defaultValue = ""),
		@NiagaraProperty(name = "password", type = "BPassword", defaultValue = "BPassword.DEFAULT") })
public class BPasswordConfig extends BSylkComponent {
	public static final Property icon = newProperty(5, BIcon.make(decode(toChars(""))), null);
	public static final Property enablePasswordProtection = newProperty(0, false, BFacets.make(BFacets.make(decode(toChars("")), SylkConstants.YES_TEXT), BFacets.make(decode(toChars("")), SylkConstants.NO_TEXT)));
	public static final Property passwordLabel = newProperty(0, "", null);
	public static final Property password = newProperty(0, BPassword.DEFAULT, null);
	public static final Type TYPE = Sys.loadType(BPasswordConfig.class);

	/**
	 * @return the image displayed in the engineering tool
	 */
	public BIcon getIcon() {
		return (BIcon) get(icon);
	}

	/**
	 * @param icon
	 *            The image displayed in the engineering tool
	 */
	public void setIcon(BIcon icon) {
		set(BPasswordConfig.icon, icon, null);
	}

	/**
	 * @return true if need to protect with password
	 */
	public boolean getEnablePasswordProtection() {
		return getBoolean(enablePasswordProtection);
	}

	/**
	 * @param status
	 *            sets password protection flag
	 */
	public void setEnablePasswordProtection(boolean status) {
		setBoolean(enablePasswordProtection, status, null);
	}

	/**
	 * @return password label
	 */
	public String getPasswordLabel() {
		return getString(passwordLabel);
	}

	/**
	 * @param status
	 *            sets password label
	 */
	public void setPasswordLabel(String status) {
		setString(passwordLabel, status, null);
	}

	/**
	 * @return password
	 */
	public String getPassword() {
		return ((BPassword) get(password)).getValue();
	}

	/**
	 * @param pwd
	 *            sets password protection
	 */
	public void setPassword(String pwd) {
		set(password, BPassword.make(pwd), null);
	}

	/**
	 * @return the type of this component
	 */
	@Override
	public Type getType() {
		return TYPE;
	}

	/**
	 * Called whenever a property changes.
	 *
	 * @param property
	 *            The changed property
	 * @param context
	 *            The property Context
	 */
	@Override
	public void changed(Property property, Context context) {
		if (Sys.isStation()) {
			if (!Sys.atSteadyState()) {
				return;
			}

			if (!(context instanceof PollFromWallModuleContext)) {
				super.changed(property, context);
			} else {
				return;
			}

			BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
		}
	}
	private static final String[] lexiconKeys = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	private static final char[] decodedBuffer = new char[] {};
	private static String invalidCharacters = new String(decodedBuffer);

	/**
	 * Validate the values and look for alarms.
	 */
	public void doValidate(BISylkContainer sylkcontainer) {
		boolean stopFurtherProcessing = false;

		if (!getEnablePasswordProtection()) {
			return;
		}

		BSylkDevice sylkDevice = (BSylkDevice) this.getParent();

		if (null == sylkDevice) {
			return;
		}

		String deviceName = sylkDevice.getName();
		if (SylkUtil.isNameContainsDollerCharacter(getPasswordLabel())) {
			stopFurtherProcessing = true;
			logMessage(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(lexiconKeys[1], SylkUtil.getUnescapedStringArray(new String[] { sylkDevice.getName() })), sylkcontainer);
		} else {
			// Clean the name field
			String passwordLabelField = SlotPath.unescape(getPasswordLabel());

			// Name is required
			if (passwordLabelField.isEmpty()) {
				stopFurtherProcessing = true;
				logMessage(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(lexiconKeys[0], new String[] { deviceName }), sylkcontainer);
			} else {
				// Check name field for invalid characters
				if (containsInvalidCharacter(passwordLabelField)) {
					stopFurtherProcessing = true;

					logMessage(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(lexiconKeys[3], SylkUtil.getUnescapedStringArray(new String[] { sylkDevice.getName() })), sylkcontainer);
				}

				// Check name field for length requirement
				int maxLengthAllowed = 8;
				int length = passwordLabelField.length();
				if (length > maxLengthAllowed) {
					stopFurtherProcessing = true;
					logMessage(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(lexiconKeys[2], new String[] { deviceName, length + "", Integer.toString(maxLengthAllowed) }), sylkcontainer);
				}
			}
		}

		/**
		 * Check the password rules
		 */
		stopFurtherProcessing = checkPasswordRules(sylkcontainer, stopFurtherProcessing, deviceName);

		/**
		 * Throw exception if catches any validation errors
		 */
		if (stopFurtherProcessing) {
			throw new LocalizableRuntimeException(BISylkDevice.TYPE.getModule().getModuleName(), SylkDeviceLexicon.getLexicon().getText(lexiconKeys[4]));
		}
	}
	/*
	 * Checking password rules: length must be 4 and the password must match the
	 * allowed pattern
	 */
	private boolean checkPasswordRules(BISylkContainer sylkcontainer, boolean stopFurtherProcessing, String deviceName) {
		/**
		 * password should be 4 characters
		 */
		if (getPassword().length() > 4) {
			stopFurtherProcessing = true;
			logMessage(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(lexiconKeys[7], new String[] { deviceName, getPassword().length() + "", Integer.toString(4) }), sylkcontainer);
		}

		if (getPassword().length() < 4) {
			stopFurtherProcessing = true;
			logMessage(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(lexiconKeys[8], new String[] { deviceName, "" }), sylkcontainer);
		}

		/**
		 * password string must match the allowed pattern
		 */
		if (!getPassword().matches(lexiconKeys[5])) {
			stopFurtherProcessing = true;
			logMessage(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(lexiconKeys[6], new String[] { password.getName(), deviceName }), sylkcontainer);
		}
		return stopFurtherProcessing;
	}

	/**
	 * Checks the string for invalid characters.
	 *
	 * @param nameStr
	 *            - the string to be checked
	 * @return true if invalid characters are found, false otherwise
	 */
	private boolean containsInvalidCharacter(String nameStr) {
		boolean invalidCharFound = false;
		char[] chars = nameStr.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			if (invalidCharacters.indexOf(chars[i]) > -1) {
				invalidCharFound = true;
				break;
			}
		}

		return invalidCharFound;
	}

	/**
	 * Logs a message at the specified level and the console
	 *
	 * @param level
	 *            - the level of the message, should be SEVERE, WARNING or INFO
	 * @param msg
	 *            - the message text
	 * @param sylkcontainer
	 *            - the container used to print the message to console
	 */
	private void logMessage(Level level, String msg, BISylkContainer sylkcontainer) {
		SylkDeviceLogger.getLogger().log(level, msg);
		sylkcontainer.logSylkMessage(level, msg);
	}

	/*
	 * First step of decoding a stored string constant.
	 */
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x36;
		}
		return chars;
	}

	/*
	 * Second step of decoding a stored string constant.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 71;
				break;
			case 1:
				key = 6;
				break;
			case 2:
				key = 76;
				break;
			case 3:
				key = 47;
				break;
			default:
				key = 54;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
