package com.honeywell.irmnano.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

/**
 * Tells the kinds of the controller's BACnet function blocks apart by their types.
 */
public final class ComponentHelper
{
    /**
     * All members are static, so no instance is needed.
     */
    private ComponentHelper() { }

    /** A multi-state BACnet object block (BacnetEnumOutput, BacnetEnumValue, BacnetEnumWritable). */
    public static boolean isEnumFunctionBlock(Type type) { return type.getTypeName().startsWith("BacnetEnum"); }

    /** A binary BACnet object block (BacnetBooleanInput, -Output, -Value, -Writable). */
    public static boolean isBooleanFunctionBlock(Type type) { return type.getTypeName().startsWith("BacnetBoolean"); }

    /** Makes the property of the component writable; a component without that property has no flag to clear. */
    public static void removeReadOnly(BComplex component, Property property)
    {
        if (property != null)
        {
            // Only the READONLY bit is cleared and other flags are kept; for example
            // HIDDEN|READONLY becomes HIDDEN.
            component.setFlags(property, component.getFlags(property) & ~Flags.READONLY);
        }
    }
}
