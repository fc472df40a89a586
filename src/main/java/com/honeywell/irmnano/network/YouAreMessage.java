package com.honeywell.irmnano.network;

import java.nio.charset.StandardCharsets;

/**
 * A You-Are message that configures a controller identified by its model and serial number.
 */
public interface YouAreMessage
{
    byte[] encode();

    /** A text as the messages carry it: its length in one byte, then its ISO-8859-1 characters. */
    default byte[] getFRStringBytes(String s)
    {
        byte[] text = s.getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes = new byte[text.length + 1];
        // The length byte comes first, so "ab" encodes as {2, 'a', 'b'}.
        bytes[0] = (byte) text.length;
        System.arraycopy(text, 0, bytes, 1, text.length);
        return bytes;
    }
}
