package com.honeywell.devicemanager.firmware;

import com.honeywell.devicemanager.enums.BFwProtocolEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BMemoryStructContainer
 * Class to contain all of the memory struct types for the different protocols.
 *
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "bacnetMemoryStruct",
                type = "BFwMemoryStruct",
                defaultValue = "new BFwMemoryStruct()"
        ),
        @NiagaraProperty(
                name = "modbusMemoryStruct",
                type = "BFwMemoryStruct",
                defaultValue = "new BFwMemoryStruct()"
        ),
        @NiagaraProperty(
                name = "sylkMemoryStruct",
                type = "BFwMemoryStruct",
                defaultValue = "new BFwMemoryStruct()"
        )
})
public class BMemoryStructContainer
        extends BStruct
{

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

   ////////////////////////////////////////////////////////////////
   // Property "bacnetMemoryStruct"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code bacnetMemoryStruct} property.
    * @see #getBacnetMemoryStruct
    * @see #setBacnetMemoryStruct
    */
   public static final Property bacnetMemoryStruct = newProperty(0, new BFwMemoryStruct(), null);
   
   /**
    * Get the {@code bacnetMemoryStruct} property.
    * @see #bacnetMemoryStruct
    */
   public BFwMemoryStruct getBacnetMemoryStruct() { return (BFwMemoryStruct)get(bacnetMemoryStruct); }
   
   /**
    * Set the {@code bacnetMemoryStruct} property.
    * @see #bacnetMemoryStruct
    */
   public void setBacnetMemoryStruct(BFwMemoryStruct v) { set(bacnetMemoryStruct, v, null); }

   ////////////////////////////////////////////////////////////////
   // Property "modbusMemoryStruct"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code modbusMemoryStruct} property.
    * @see #getModbusMemoryStruct
    * @see #setModbusMemoryStruct
    */
   public static final Property modbusMemoryStruct = newProperty(0, new BFwMemoryStruct(), null);
   
   /**
    * Get the {@code modbusMemoryStruct} property.
    * @see #modbusMemoryStruct
    */
   public BFwMemoryStruct getModbusMemoryStruct() { return (BFwMemoryStruct)get(modbusMemoryStruct); }
   
   /**
    * Set the {@code modbusMemoryStruct} property.
    * @see #modbusMemoryStruct
    */
   public void setModbusMemoryStruct(BFwMemoryStruct v) { set(modbusMemoryStruct, v, null); }

   ////////////////////////////////////////////////////////////////
   // Property "sylkMemoryStruct"
   ////////////////////////////////////////////////////////////////
   
   /**
    * Slot for the {@code sylkMemoryStruct} property.
    * @see #getSylkMemoryStruct
    * @see #setSylkMemoryStruct
    */
   public static final Property sylkMemoryStruct = newProperty(0, new BFwMemoryStruct(), null);
   
   /**
    * Get the {@code sylkMemoryStruct} property.
    * @see #sylkMemoryStruct
    */
   public BFwMemoryStruct getSylkMemoryStruct() { return (BFwMemoryStruct)get(sylkMemoryStruct); }
   
   /**
    * Set the {@code sylkMemoryStruct} property.
    * @see #sylkMemoryStruct
    */
   public void setSylkMemoryStruct(BFwMemoryStruct v) { set(sylkMemoryStruct, v, null); }

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BMemoryStructContainer.class);

    /**
     * Create method to create a BMemoryStructContainer from given input
     *
     * @param memoryString This can contain a group of BFwMemoryStruct information,
     *                     one entry per protocol, separated by ";".
     *                     <p>
     *                     Note:
     *                     1. memoryString example with comments as follows...
     *                     "bac:0:0;"//Start of the BACNET memory struct
     *                     "syk:0:10;"//Start of the SYLK memory struct
     *                     "mod:0:20"//Start of the MODBUS memory struct
     * @return a BMemoryStructContainer which contains the memory structs of the given protocols.
     */
    public static BMemoryStructContainer make(String memoryString)
    {
        // A trailing ";" makes no empty entry, since split drops trailing empty strings.
        final String[] inputAsArray = memoryString.split(";");
        BMemoryStructContainer memoryStructContainer = new BMemoryStructContainer();
        final int TAG_DETAIL_COUNT = 3;

        for (String location : inputAsArray)
        {
            // Entries that do not have exactly three fields are skipped, so their protocol keeps
            // its default struct.
            final String[] tagDetails = location.split(":");
            if (tagDetails.length != TAG_DETAIL_COUNT)
            {
                continue;
            }
            // Protocol tags are matched case-sensitively; any tag other than bac, mod or syk is
            // ignored.
            String protocolType = tagDetails[0];
            if (protocolType.equals("bac"))
            {
                // Passing just this entry makes BFwMemoryStruct.make parse it alone; a later entry
                // with the same protocol replaces this one.
                memoryStructContainer.setBacnetMemoryStruct(BFwMemoryStruct.make(location,
                        BFwProtocolEnum.make("bac")));
            }
            else if (protocolType.equals("mod"))
            {
                memoryStructContainer.setModbusMemoryStruct(BFwMemoryStruct.make(location,
                        BFwProtocolEnum.make("mod")));
            }
            else if (protocolType.equals("syk"))
            {
                memoryStructContainer.setSylkMemoryStruct(BFwMemoryStruct.make(location,
                        BFwProtocolEnum.make("syk")));
            }
        }

        return memoryStructContainer;
    }

}
