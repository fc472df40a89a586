/*
 * Registers a parameter type that inherits every property, the validation and the dynamic-offset
 * support from BPM1Param, and changes only the icon. The icon name is produced at class load by
 * its own decode routine, which XORs each character with a key chosen by its position mod 5.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPM10Param extends BPM1Param with its own icon.
 */
@NiagaraType
public class BPM10Param extends BPM1Param  implements BITR505XConfig {

    /*-------------
     * Icon
     *-------------
     */
    private static final String iconName = decode("");

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Type TYPE = Sys.loadType(BPM10Param.class);
    @Override
    public Type getType() { return TYPE; }

    /*+ ------------  END  BAJA AUTO GENERATED CODE ------------ +*/
    
    @Override
    public BIcon getIcon()
    {
        // A new icon is built from the decoded name on every call.
        return BIcon.make(iconName);
    }

    // XORs each character with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Positions 0, 5 and 10 share a key. Applying the same XOR twice returns the original
            // character.
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
