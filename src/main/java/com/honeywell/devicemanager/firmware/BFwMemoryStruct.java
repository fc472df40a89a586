package com.honeywell.devicemanager.firmware;

import com.honeywell.devicemanager.enums.BFwProtocolEnum;
import com.honeywell.devicemanager.enums.BMemoryLocationTypeEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFwMemoryStruct
 * Memory location of a device value for one protocol: the protocol type,
 * the memory location type and the memory address.
 *
 */

/*
 The fields in this object includes:
 PROTOCOL:MEMORY LOCATION TYPE:MEMORY ADDRESS
 e.g
 bac:0:0
 syk:0:100
 mod:0:200

 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "protocolType",
                type = "BFwProtocolEnum",
                defaultValue = "BFwProtocolEnum.DEFAULT"
        ),
        @NiagaraProperty(
                name = "memoryLocationType",
                type = "BMemoryLocationTypeEnum",
                defaultValue = "BMemoryLocationTypeEnum.DEFAULT"
        ),
        @NiagaraProperty(
                name = "address",
                type = "int",
                defaultValue = "0"
        )
})
public class BFwMemoryStruct
        extends BStruct
{

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

   ////////////////////////////////////////////////////////////////
   // Property "protocolType"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code protocolType} property.
    * @see #getProtocolType
    * @see #setProtocolType
    */
   public static final Property protocolType = newProperty(0, BFwProtocolEnum.DEFAULT, null);
   
   /**
    * Get the {@code protocolType} property.
    * @see #protocolType
    */
   public BFwProtocolEnum getProtocolType() { return (BFwProtocolEnum)get(protocolType); }
   
   /**
    * Set the {@code protocolType} property.
    * @see #protocolType
    */
   public void setProtocolType(BFwProtocolEnum v) { set(protocolType, v, null); }

   ////////////////////////////////////////////////////////////////
   // Property "memoryLocationType"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code memoryLocationType} property.
    * @see #getMemoryLocationType
    * @see #setMemoryLocationType
    */
   public static final Property memoryLocationType = newProperty(0, BMemoryLocationTypeEnum.DEFAULT, null);
   
   /**
    * Get the {@code memoryLocationType} property.
    * @see #memoryLocationType
    */
   public BMemoryLocationTypeEnum getMemoryLocationType() { return (BMemoryLocationTypeEnum)get(memoryLocationType); }
   
   /**
    * Set the {@code memoryLocationType} property.
    * @see #memoryLocationType
    */
   public void setMemoryLocationType(BMemoryLocationTypeEnum v) { set(memoryLocationType, v, null); }

   ////////////////////////////////////////////////////////////////
   // Property "address"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code address} property.
    * @see #getAddress
    * @see #setAddress
    */
   public static final Property address = newProperty(0, 0, null);
   
   /**
    * Get the {@code address} property.
    * @see #address
    */
   public int getAddress() { return getInt(address); }
   
   /**
    * Set the {@code address} property.
    * @see #address
    */
   public void setAddress(int v) { setInt(address, v, null); }

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BFwMemoryStruct.class);

    /**
     * Create method to create a BFwMemoryStruct from given input
     *
     * @param memoryString  This may contain the following information
     *                      1. PROTOCOL type, e.g (bac/mod/syk)
     *                      2. Memory Location type, e.g (0/1/2)
     *                      3. Memory Address value, e.g (0/1/2)
     * @param protocolType This enum signifies the protocol type, ie. BACNET, MODBUS, SYLK.
     * @return a PROTOCOL BFwMemoryStruct with MEMORY LOCATION TYPE and MEMORY ADDRESS.
     */
    public static BFwMemoryStruct make(String memoryString, BFwProtocolEnum protocolType)
    {
        BFwMemoryStruct struct = new BFwMemoryStruct();
        // Entries for other protocols and badly formed entries are skipped; if none matches, the
        // struct keeps its defaults.
        final String[] inputAsArray = memoryString.split(";");

        for (String location : inputAsArray)
        {
            final int TAG_DETAIL_COUNT = 3;
            final String[] tagDetails = location.split(":");
            // An entry with more or fewer than three fields, such as "bac:0", is ignored without
            // error.
            if (tagDetails.length != TAG_DETAIL_COUNT)
            {
                continue;
            }
            // Only the first entry that matches the protocol is used because of the break below.
            if (protocolType.equals(BFwProtocolEnum.make(tagDetails[0])))
            {
                struct.setProtocolType(protocolType);
                struct.setMemoryLocationType(BMemoryLocationTypeEnum.make(tagDetails[1]));

                // Integer.decode accepts "0x" and "#" prefixes and also plain decimal, so "0x64"
                // and "100" both give 100; an unparsable address throws NumberFormatException.
                if (protocolType.isAddressHexFormatted())
                {
                    struct.setAddress(Integer.decode(tagDetails[2]));
                }
                else
                {
                    // Here only decimal is accepted, so "0x64" throws NumberFormatException.
                    struct.setAddress(Integer.valueOf(tagDetails[2]));
                }

                break;
            }
        }

        return struct;
    }

}
