/*
 * Defines the bypass-time Sylk input/output parameter, tagged with the TR7X and TR42 config
 * interfaces. Its type and icon slot are registered statically, and at startup it hides its
 * inherited permission and category slots. The icon's default is built by passing a character
 * array through the XOR helper at the bottom.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Bypass time Sylk parameter type
 */
@NiagaraType
@NiagaraProperty(
  name = "icon",
  type = "BIcon",
  defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"Time.png\")",
  flags = 5
)
public class BBypassTimeParam extends BSylkInputOutputParam implements BITR7XConfig, BITR42Config {

  /**
   * Runs the parent's startup first, then reapplies the HIDDEN flags on every start.
   */
  @Override
  public void started()
    throws Exception
  {
    super.started();
    int flags = getFlags(paramPermissions);
    // Both slots get the flag set read from paramPermissions with HIDDEN added, so category takes
    // paramPermissions' other flags as well.
    setFlags(paramPermissions, flags | Flags.HIDDEN);
    setFlags(category, flags | Flags.HIDDEN);
  }

//////////////////////////////////////////////////////////////////
// Property "icon"
//////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code icon} property.
   * @see com.honeywell.sylkdevice.configuration.BBypassTimeParam#getIcon
   * @see com.honeywell.sylkdevice.configuration.BBypassTimeParam#setIcon
   */
  public static final Property icon = newProperty(5, BIcon.make(xorCharsToString("".toCharArray())), null);

  /**
   * Get the {@code icon} property.
   * @see com.honeywell.sylkdevice.configuration.BBypassTimeParam#icon
   */
  public BIcon getIcon() { return (BIcon)get(icon); }

  /**
   * Uses a null context, so no caller context reaches change handling.
   */
  public void setIcon(BIcon v) { set(icon, v, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BBypassTimeParam.class);

  @Override
  public Type getType() { return TYPE; }

	// Decodes an obfuscated string literal
	private static String xorCharsToString(final char[] xoredChars) {
		char[] chars = xoredChars;
		for (int i=0;i<chars.length;i++) {
			// Each char is XORed with one of five keys chosen by index modulo 5; index 7 gives 7 %
			// 5 = 2, so key 88, and index 5 wraps back to 126.
			char unxoredChar = (char)(chars[i] ^ (i % 5 == 0 ? (126) : i % 5 == 1 ? (119) : i % 5 == 2 ? (88) : i % 5 == 3 ? (12)
					: (127)));
			// Writes into the array passed in, so the caller's array is changed in place.
			chars[i] =	unxoredChar;
		}
		// Interning returns the pooled instance for equal text.
		return new String(chars).intern();
	}
}
