/*
 * Specializes the Sylk device for actuators. On start it hides timeFormat, installs a
 * SylkActuatorCompiler, sets the model to sylk_actuator and maps the address onto the TR4X wall
 * module address enum, falling back to its DEFAULT on failure. Validation adds a check to the
 * parent's: two actuator input params, or two output params, may not share an item type tag. Each
 * clash is logged to both the module logger and the host container, then one localized exception
 * is thrown. The lexicon keys for these messages are built once by decode when the class loads.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.SylkActuatorCompiler;
import com.honeywell.sylkdevice.configuration.BSylkActuatorInputParam;
import com.honeywell.sylkdevice.configuration.BSylkActuatorOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BTR4XWallModuleAddressEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <p> SylkActuatorDevice extends SylkDevice and contains entry point specific functions for SylkActuatorDevice.</p>
 */
@NiagaraType
@NiagaraProperty(name = "icon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + SylkConstants.SYLK_ACTUATOR_DEVICE_ICON_NAME)", type = "BIcon",flags = (Flags.HIDDEN | Flags.READONLY))
public class BSylkActuatorDevice extends BSylkDevice
{
    /**
     * Index 0 keys the message for a repeated output type, index 1 the message for a repeated
     * input type, and index 2 the text of the exception thrown when any duplicate is found.
     */
    private static final String[] lexiconKeys = new String[]{
            decode(""),
            decode(""),
            decode("")
    };

    // Reverses the XOR obfuscation of the stored lexicon keys.
    private static String decode(String encoded)
    {
        // Works on a copy of the characters, so the output has the same length as the input and
        // the argument is left unchanged.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // The key depends on the position modulo 5, so the same pattern of five keys repeats
            // along the string.
            switch (i % 5)
            {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }

	public BIcon getIcon() { return (BIcon)get(icon); }
	public void setIcon(BIcon v) { set(icon, v, null); }

    //////////////////////////////////////////////////////////////
    // Property
    //////////////////////////////////////////////////////////////

	/*-[[?BEGIN,{prop:"icon"}]]@*/
	public static final Property icon = newProperty(Flags.HIDDEN | Flags.READONLY, BIcon.make(SylkConstants.ICON_DIR + SylkConstants.SYLK_ACTUATOR_DEVICE_ICON_NAME),null);
    /*-[[?END]]@*/

    //////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }

    /*-[[@TYPE]]@*/
    public static final Type TYPE = Sys.loadType(BSylkActuatorDevice.class);
    /*-[[@?END]]@*/

    @Override
    public void started() throws Exception
    {
        // super.started runs first, so its compiler, model and address are then replaced by the
        // actuator values below.
        super.started();
        applyTimeFormatFlag();
        configureCompilerAndModel();
    }

    private void applyTimeFormatFlag()
    {
        int existingFlags = this.getFlags(BSylkDevice.timeFormat);
        // OR keeps the slot's other flags and adds HIDDEN, so repeating this on each start changes
        // nothing.
        existingFlags |= Flags.HIDDEN;
        this.setFlags(BSylkDevice.timeFormat, existingFlags);
    }

    private void configureCompilerAndModel()
    {
        this.setCompiler(new SylkActuatorCompiler());
        this.setModel(BSylkDeviceTypeEnum.sylk_actuator);
        resolveAddress();
    }

    private void resolveAddress()
    {
        try
        {
            // Only the ordinal carries over: ordinal 2 of the stored enum becomes ordinal 2 of
            // BTR4XWallModuleAddressEnum.
            int addressOrdinal = this.getAddress().getOrdinal();
            BEnum resolvedAddress = BTR4XWallModuleAddressEnum.make(addressOrdinal);
            this.setAddress(resolvedAddress);
        }
        catch (Exception e)
        {
            // An ordinal the TR4X enum rejects, or any other exception, falls back to DEFAULT and
            // is logged as SEVERE.
            this.setAddress(BTR4XWallModuleAddressEnum.DEFAULT);
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
        }
    }

    @Override
    public void doValidate(BISylkContainer sylkHost)
    {
        // The parent's checks run first and may throw before the duplicate check is reached.
        super.doValidate(sylkHost);
        List<BSylkParam> sylkParams = this.getSylkParams(sylkHost);
        List<String> validationMessages = findDuplicateParamErrors(this, sylkParams);
        if(!validationMessages.isEmpty())
        {
            for (String validationMessage : validationMessages)
            {
                logValidationMessage(Level.SEVERE, validationMessage, sylkHost);
                // loopBreakFlag stops logging after the current message, but the exception below
                // is still thrown because the list is not empty.
                if (loopBreakFlag) break;
            }
            // One exception covers all duplicates. Its module name comes from the BISylkDevice
            // type and its text from key index 2.
            throw new LocalizableRuntimeException(BISylkDevice.TYPE.getModule().getModuleName(), SylkDeviceLexicon.getLexicon().getText(lexiconKeys[2]));
        }
    }
    
    private void logValidationMessage(Level level, String logMsg, BISylkContainer sylkContainer)
    {
        // Each message goes to the module logger and is also passed to the container, so it
        // appears in both logs.
        SylkDeviceLogger.getLogger().log(level, logMsg);
        sylkContainer.logSylkMessage(level, logMsg);
    }
    
    private List<String> findDuplicateParamErrors(BSylkActuatorDevice bSylkActuatorDevice, List<BSylkParam> sylkParams)
    {
        List<String> validationMessages = new ArrayList<String>();
        // Inputs and outputs use separate sets, so an input and an output with the same tag do not
        // count as duplicates.
        Set<String> validInputItemNumbers = new HashSet<String>();
        Set<String> validOutputItemNumbers = new HashSet<String>();
        for (final BSylkParam sylkParam : sylkParams)
        {
            // Params that are neither actuator inputs nor actuator outputs are skipped.
            if(sylkParam instanceof BSylkActuatorInputParam)
            {
                String itemNumber = ((BSylkActuatorInputParam) sylkParam).getInputType().getTag();
                // Set.add returns false once a tag has been seen. The first param with a tag is
                // accepted and each later one adds a message, so three inputs tagged the same give
                // two messages.
                if (!validInputItemNumbers.add(itemNumber))
                {
                    // The message arguments are the param name, its encoded handle ord and the
                    // device name, unescaped before they are put into the lexicon text.
                    String validationMessage = SylkDeviceLexicon.getLexicon().getText(lexiconKeys[1], SylkUtil.getUnescapedStringArray(new String[] { sylkParam.getName(), sylkParam.getHandleOrd().encodeToString(), bSylkActuatorDevice.getName() }));
                    validationMessages.add(validationMessage);
                }
            }
            else if (sylkParam instanceof BSylkActuatorOutputParam)
            {
                String itemNumber = ((BSylkActuatorOutputParam) sylkParam).getOutputType().getTag();
                if (!validOutputItemNumbers.add(itemNumber))
                {
                    String validationMessage = SylkDeviceLexicon.getLexicon().getText(lexiconKeys[0], SylkUtil.getUnescapedStringArray(new String[] { sylkParam.getName(), sylkParam.getHandleOrd().encodeToString(), bSylkActuatorDevice.getName() }));
                    validationMessages.add(validationMessage);
                }
            }
            if (loopBreakFlag) break;
        }
        return validationMessages;
    }

    @Override
    public void readAndUpdateParameterValuesFromOnlineSylkDevice()
    {

    }

    public BSylkActuatorDevice()
    {
        // An actuator reports a power consumption of 4, set before started runs.
        this.setPowerConsumption(4);
    }
}
