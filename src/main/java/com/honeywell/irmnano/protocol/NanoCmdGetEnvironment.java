package com.honeywell.irmnano.protocol;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;
import com.tridium.bacnet.asn.AsnInputStream;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetOctetString;

/**
 * The get-environment command: reads the controller's environment, its settings as texts by key
 * ("unit", and "\u0005" Modbus, "\u0006" daylight saving, "\u0007" application details). The
 * environment is one octet string: each key and value as a length byte and its ISO-8859-1 bytes.
 */
public class NanoCmdGetEnvironment
{
    /** The controller's property that holds its environment. */
    public static final int ENVIRONMENT = 1041;

    private final BIrmBacnetDevice device;
    private Map<String, String> environment = new LinkedHashMap<>();

    public NanoCmdGetEnvironment(BIrmBacnetDevice device) { this.device = device; }

    /** Reads the environment from the controller. */
    public NanoCmdGetEnvironment send() throws BacnetException
    {
        byte[] data = ((BBacnetOctetString) new AsnInputStream(device.readProperty(ENVIRONMENT)).readValue()).getBytes();
        environment = new LinkedHashMap<>();
        for (int i = 0; i < data.length; )
        {
            String key = new String(data, i + 1, data[i] & 0xFF, StandardCharsets.ISO_8859_1);
            i += 1 + (data[i] & 0xFF);
            environment.put(key, new String(data, i + 1, data[i] & 0xFF, StandardCharsets.ISO_8859_1));
            i += 1 + (data[i] & 0xFF);
        }
        return this;
    }

    public Map<String, String> get() { return environment; }

    /** The environment as the controller keeps it. */
    public static BBacnetOctetString encode(Map<String, String> environment)
    {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        environment.forEach((k, v) -> {
            for (String s : new String[] { k, v })
            {
                byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
                out.write(b.length);
                out.writeBytes(b);
            }
        });
        return BBacnetOctetString.make(out.toByteArray());
    }
}
