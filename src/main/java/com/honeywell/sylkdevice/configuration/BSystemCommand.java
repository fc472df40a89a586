/*
 * Defines a configuration parameter that holds a system command enum, a default system command, a
 * nested set of command values and a network-setpoint switch. At station start, and when the
 * device link or the switch changes, it picks a poll interval (change-of-value or sixty) and sets
 * the read-only flags on the in property and on the switch according to the linked device's class.
 * Validation merges the nested values' errors with a check that the default command's ordinal is
 * allowed for the selected command's ordinal; that check is skipped in network-setpoint mode.
 * Writes of the in property reach an online device through its container only in network-setpoint
 * mode.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.enums.BDefaultSystemCommandEnum;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSystemCommandEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSystemCommand is a system command parameter whose default system command is validated
 * against the selected system commands.
 */
@NiagaraType
@NiagaraProperties(
{
   @NiagaraProperty(name = "icon", type = "BIcon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"System.png\")",
      flags = 5),
   @NiagaraProperty(name = "systemCommands", type = "BEnum", defaultValue = "BSystemCommandEnum.DEFAULT"),
   @NiagaraProperty(name = "defaultSystemCommand", type = "BEnum", defaultValue = "BDefaultSystemCommandEnum.DEFAULT"),
   @NiagaraProperty(name = "systemCommandValues", type = "BSystemCommandValues", defaultValue = "new BSystemCommandValues()"),
   @NiagaraProperty(name = "setAsNetworkSetpoint", type = "boolean", defaultValue = "false",
      facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT, SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")),
   @NiagaraProperty(name = "isConfiguredAsSetpoint", type = "boolean", defaultValue = "false",
      flags = 7)
})
public class BSystemCommand extends BSylkInputOutputParam implements BITR7XConfig
{
   public BIcon getIcon()
   {
      return (BIcon) get(icon);
   }

   public void setIcon(BIcon v)
   {
      set(icon, v, null);
   }

   public BEnum getSystemCommands()
   {
      return (BEnum) get(systemCommands);
   }

   public void setSystemCommands(BEnum v)
   {
      set(systemCommands, v, null);
   }

   public BEnum getDefaultSystemCommand()
   {
      return (BEnum) get(defaultSystemCommand);
   }

   public void setDefaultSystemCommand(BEnum v)
   {
      set(defaultSystemCommand, v, null);
   }

   public BSystemCommandValues getSystemCommandValues()
   {
      return (BSystemCommandValues) get(systemCommandValues);
   }

   public void setSystemCommandValues(BSystemCommandValues v)
   {
      set(systemCommandValues, v, null);
   }

   public boolean getSetAsNetworkSetpoint()
   {
      return getBoolean(setAsNetworkSetpoint);
   }

   public void setSetAsNetworkSetpoint(boolean v)
   {
      setBoolean(setAsNetworkSetpoint, v, null);
   }

   public boolean getIsConfiguredAsSetpoint()
   {
      return getBoolean(isConfiguredAsSetpoint);
   }

   public void setIsConfiguredAsSetpoint(boolean v)
   {
      setBoolean(isConfiguredAsSetpoint, v, null);
   }

   //region Type
   @Override
   public Type getType()
   {
      return TYPE;
   }

   /**
    * Sets the poll interval from the setAsNetworkSetpoint property and applies the
    * configuration for the associated Sylk device, if any.
    */
   @Override
   public void started() throws Exception
   {
      // The inherited start-up runs first, so the device lookup below sees a parameter that is
      // already started.
      super.started();
      hideCategory();
      hideParamPermissions();
      // The switch alone chooses the interval here. applyDeviceConfiguration can override it: a
      // TR42 device forces cov even when the switch was false.
      if (getSetAsNetworkSetpoint())
      {
         setPollInterval(BParamSendIntervalEnum.cov);
      }
      else
      {
         setPollInterval(BParamSendIntervalEnum.sixty);
      }
      // With no linked device, the interval stays as set above and no read-only flags are changed.
      BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(this);
      if (null != sylkDevice)
      {
         applyDeviceConfiguration(sylkDevice);
      }
   }
   
   // Sets or clears the read-only flag of the given property
   private void setReadOnly(Property p, boolean readOnly)
   {
      // Only the READONLY bit is toggled. All other flag bits read by getFlags are written back
      // unchanged.
      int flags = getFlags(p);
      if (readOnly)
      {
         flags = flags | Flags.READONLY;
      }
      else
      {
         flags = flags & ~Flags.READONLY;
      }
      setFlags(p, flags);
   }   

   // Changes are ignored when the code is not running in a station at steady state, when they come
   // from a wall-module poll, and when they are to writeFlag or isConfiguredAsSetpoint. Because
   // writeFlag is skipped, setting it after a device write does not re-enter this handler.
   @Override
   public void changed(Property p, Context cx)
   {
      // If station...
      if (!Sys.isStation() || (cx instanceof PollFromWallModuleContext) || (p == writeFlag) || (p == isConfiguredAsSetpoint)
         || !Sys.atSteadyState())
      {
         return;
      }
      
      // If not the in property or if the setAsNetworkSetpoint is true...
      if ((p != in) || getSetAsNetworkSetpoint())
      {
         // A change to in reaches the inherited handling only in network-setpoint mode. Changes to
         // every other property that passed the guard always go to the superclass.
         super.changed(p, cx);
      }
      
      // If the sylkDevice, or setAsNetworkSetpoint property changed...
      if ((p == sylkDevice) || (p == setAsNetworkSetpoint))
      {
         // Determine the BSylkDevice and if not null apply a default configuration
         BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(this);
         if (null == sylkDevice)
         {
            return;
         }
         // The same device-type rules as at start-up are applied again, so relinking the parameter
         // or flipping the switch updates the flags and the poll interval.
         applyDeviceConfiguration(sylkDevice);
      }
   }
   
   private void applyDeviceConfiguration(BSylkDevice sylkDevice)
   {  // Set the in/setAsNetworkSetpoint flags and the poll interval according to the device type.
            // A TR42 device is always treated as a network setpoint: the switch is forced true and
            // then locked read-only, and in stays writable.
            if (sylkDevice instanceof BTR42SylkDevice)
            {
               setReadOnly(in, false);
               setSetAsNetworkSetpoint(true);
               setPollInterval(BParamSendIntervalEnum.cov);
               setReadOnly(setAsNetworkSetpoint, true);
            }
            else if (sylkDevice instanceof BTR7XSylkDevice)
            {
               // On a TR7X device, in is writable only in network-setpoint mode. Otherwise in is
               // made read-only and the sixty interval is used.
               if (getSetAsNetworkSetpoint())
               {
                  setReadOnly(in, false);
                  setPollInterval(BParamSendIntervalEnum.cov);
               }
               else
               {
                  setReadOnly(in, true);
                  setPollInterval(BParamSendIntervalEnum.sixty);
               }
               setReadOnly(setAsNetworkSetpoint, false);
            }
            else
            {
               // Any other device keeps in writable and lets the switch, which stays editable,
               // choose the interval.
               setReadOnly(in, false);
               if (getSetAsNetworkSetpoint())
               {
                  setPollInterval(BParamSendIntervalEnum.cov);
               }
               else
               {
                  setPollInterval(BParamSendIntervalEnum.sixty);
               }
               setReadOnly(setAsNetworkSetpoint, false);
            }
   }

   //endregion Type

   /** {@inheritDoc} */
   @Override
   public List<String> doValidate()
   {
      // The list returned by the nested values' validation is the one that is extended and
      // returned, so its errors come first.
      List<String> ret = this.getSystemCommandValues().doValidate();
      
      // The check of the default command against the selected commands only applies when the
      // parameter is not a network setpoint.
      if (!isConfiguredAsNetworkSetpoint())
      {
         ret.addAll(validateSystemCommand());
      }
      
      return ret;
   }

   /** {@inheritDoc} */
   @Override
   protected void writeSylkParameterValueToOnlineSylkDevice(Property prop)
   {
      // If not the in property, or not configured as a network setpoint...
      if ((prop != in) || !isConfiguredAsNetworkSetpoint())
      {
         // Only the in property is forwarded, and only in network-setpoint mode; every other write
         // stops here without reaching the device.
         return;
      }

      // Get the Sylk container, and exit if not found...
      BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
      if (null == sylkContainer)
      {
         return;
      }

      // Get the associated Sylk device, and exit if null or not assigned...
      BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
      if (SylkUtil.isSylkDeviceNullOrNotAssigned(sylkDevice))
      {
         return;
      }

      // The PVID is resolved from this parameter and the written slot before the value is read.
      int pvid = SylkUtil.getHostPVIDsForSlot(this, prop);

      // The status numeric's double value is narrowed to float, because that is the type
      // writeSylkPVID takes.
      float value = (float) ((BStatusNumeric) get(prop)).getValue();

      // NaN and both infinities are sent as Float.MAX_VALUE. For example, a NaN in value is
      // written as MAX_VALUE.
      if (Float.isNaN(value) || Float.isInfinite(value))
      {
         value = Float.MAX_VALUE;
      }

      sylkContainer.writeSylkPVID(this, prop, pvid, value);
      // writeFlag is set only after writeSylkPVID has been called. The changed handler ignores
      // writeFlag, so setting it does not loop back.
      setWriteFlag(true);
   }

   /**
    * Helper to find if the a value is in the array.
    * 
    * @param array the allowed ordinals
    * @param ord the ordinal to look for
    * @return true if ord is found in the array.
    */
   private boolean containsOrdinal(int[] array, int ord)
   {
      // Linear scan that returns on the first match. An empty array always yields false.
      for (int value : array)
         if (value == ord)
         {
            return true;
         }

      return false;
   }

   /**
    * Validate that the system command being processed satisfied the required defaults.
    * 
    * @return List<String> error message as needed.
    */
   protected List<String> validateSystemCommand()
   {
      List<String> errors = new ArrayList<String>();

      // Ordinals 1 to 4 each have their own allowed-default list and message key. Any other
      // ordinal, such as 0, matches no case and yields an empty error list.
      switch (getSystemCommands().getOrdinal())
      {
         // Example: selected ordinal 1 with default ordinal 4 is not in {1, 3}, so the message for
         // errorTextKeys[3] is added. Default ordinal 3 would add nothing.
         case 1:
         {
            if (containsOrdinal(allowedDefaultsForHeat, getDefaultSystemCommand().getOrdinal()))
            {
               break;
            }

            errors.add(SylkDeviceLexicon.getLexicon().getText(errorTextKeys[3]));
            break;
         }
         case 2:
         {
            if (containsOrdinal(allowedDefaultsForCool, getDefaultSystemCommand().getOrdinal()))
            {
               break;
            }

            errors.add(SylkDeviceLexicon.getLexicon().getText(errorTextKeys[2]));
            break;
         }
         case 3:
         {
            if (containsOrdinal(allowedDefaultsForHeatCool, getDefaultSystemCommand().getOrdinal()))
            {
               break;
            }

            errors.add(SylkDeviceLexicon.getLexicon().getText(errorTextKeys[0]));
            break;
         }
         case 4:
         {
            if (containsOrdinal(allowedDefaultsForHeatCoolEmergencyHeat, getDefaultSystemCommand().getOrdinal()))
            {
               break;
            }

            errors.add(SylkDeviceLexicon.getLexicon().getText(errorTextKeys[1]));
            break;
         }
      }

      return errors;
   }

   @Override
   public boolean isConfiguredAsNetworkSetpoint()
   {
      // Network-setpoint mode is read straight from the setAsNetworkSetpoint property, not from
      // isConfiguredAsSetpoint.
      return getSetAsNetworkSetpoint();
   }

// The flag value 5 matches the icon annotation above.
public static final Property icon = newProperty(5, BIcon.make(charsToString(xorToChars(""))), null);

public static final Property systemCommands = newProperty(0, BSystemCommandEnum.DEFAULT, null);

public static final Property defaultSystemCommand = newProperty(0, BDefaultSystemCommandEnum.DEFAULT, null);

public static final Property systemCommandValues = newProperty(0, new BSystemCommandValues(), null);

public static final Property setAsNetworkSetpoint = newProperty(0, false,
 BFacets.make(BFacets.make(charsToString(xorToChars("")), SylkConstants.YES_TEXT), BFacets.make(charsToString(xorToChars("")), SylkConstants.NO_TEXT)));

// The flag value 7 matches the isConfiguredAsSetpoint annotation above.
public static final Property isConfiguredAsSetpoint = newProperty(7, false, null);

public static final Type TYPE = Sys.loadType(BSystemCommand.class);

private static final int[] allowedDefaultsForHeat;

private static final int[] allowedDefaultsForCool;

private static final int[] allowedDefaultsForHeatCool;

private static final int[] allowedDefaultsForHeatCoolEmergencyHeat;

// Lexicon keys of the validation messages
private static final String[] errorTextKeys;

static 
{
// Each list grows with the selected ordinal: ordinal 1 allows defaults {1, 3}, ordinal 2 allows
// {1, 4}, ordinal 3 allows {1, 3, 4} and ordinal 4 allows {1, 2, 3, 4}. Default ordinal 1 is
// accepted in every case.
allowedDefaultsForHeat = new int[] { 1, 3 };
allowedDefaultsForCool = new int[] { 1, 4 };
allowedDefaultsForHeatCool = new int[] { 1, 3, 4 };
allowedDefaultsForHeatCoolEmergencyHeat = new int[] { 1, 2, 3, 4 };
// Four keys, indexed by validateSystemCommand: index 0 for ordinal 3, index 1 for ordinal 4, index
// 2 for ordinal 2 and index 3 for ordinal 1.
errorTextKeys = new String[]{ charsToString(xorToChars("")), charsToString(xorToChars("")), charsToString(xorToChars("")), charsToString(xorToChars("")), 
};

}

// Decoding of the masked string constants: single-character strings get an extra mask first
private static char[] xorToChars(String s){ 
     // The input is copied to a char array. A longer string passes through unchanged here, and all
     // of its characters are handled in charsToString.
     char[] chars = s.toCharArray();
     if(chars.length == 1){
           // Only a string of exactly one character gets this extra XOR with 105 before the
           // positional pass.
           chars[0] = (char)(((int)chars[0]) ^ 105);
     }
     return chars;
    }

    private static String charsToString(char[] chars){
     // Each character is XORed with a key picked by its position modulo 5. Positions 0, 5, 10 and
     // so on use 18, position 1 uses 69, and the keys repeat every five characters.
     for(int i = 0 ; i < chars.length ; i++){
           int xor;
           switch(i % 5){
           case 1:
     xor = 69;
     break;
          case 2:
     xor = 102;
     break;
          case 3:
     xor = 23;
     break;
          case 4:
     xor = 105;
     break;
          default:
     xor = 18;
     break;
           }
           chars[i] = (char)(((int)chars[i]) ^ xor);
     }
     // The result is interned, so equal constants share one String instance.
     return new String(chars).intern();
    }
}
