package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BNumber;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A row of a table. Each field's element type, byte offset, bit offset and length are facets of its
 * slot (see CustomFacetBuilder): a bit field (ub, eb) is length bits from its bit offset, an integer
 * (u8, u16, u32; a float as its bits) and a text (st, padded with zeros) are length bytes.
 */
@NiagaraType
public abstract class BSylkDeviceTableEntry extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkDeviceTableEntry.class);

  /** The size of the row in bytes: up to the end of its last field. */
  public int getSize() { return encode(this, getPropertiesArray(), false).length; }

  /** Whether the row's integers are big endian; a row is little endian unless its model says otherwise. */
  public boolean isStructureInBigEndian() { return false; }

  /**
   * Only here does the row's endianness apply. getSize encodes little endian, which gives the same
   * length.
   */
  public void encodeToByteArray(ByteBuffer byteBuffer) { byteBuffer.write(encode(this, getPropertiesArray(), isStructureInBigEndian())); }

  /** The bytes of the fields of a component, each where its facets place it. */
  static byte[] encode(BComplex owner, Property[] fields, boolean bigEndian)
  {
    // Fields may come in any order. The row grows to the farthest field end, and gaps between
    // fields stay zero.
    byte[] row = new byte[0];
    for (Property p : fields)
    {
      BFacets f = owner.getSlotFacets(p);
      String tag = CustomFacetBuilder.getElementTag(f);
      int at = CustomFacetBuilder.getByteOffset(f);
      int bit = CustomFacetBuilder.getBitOffset(f);
      int length = CustomFacetBuilder.getLength(f);
      boolean bits = tag.equals(BSylkCustomElementTypeEnum.ub.getTag()) || tag.equals(BSylkCustomElementTypeEnum.eb.getTag());
      // A bit field ends at the byte holding its last bit. Bit offset 6 with length 4 gives (6 + 4
      // + 7) / 8 = 2 bytes from its byte offset.
      int end = bits ? at + (bit + length + 7) / 8 : at + length;
      if (end > row.length)
      {
        row = Arrays.copyOf(row, end);
      }
      BValue v = owner.get(p);
      if (tag.equals(BSylkCustomElementTypeEnum.st.getTag()))
      {
        // ISO-8859-1 gives one byte per character, with '?' for characters outside it. Text longer
        // than length is cut; shorter text leaves zeros after it.
        byte[] text = v.toString().getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(text, 0, row, at, Math.min(text.length, length));
        continue;
      }
      // A float is written as its IEEE bits (1.0f is 0x3F800000), an enum as its ordinal and a
      // boolean as 1 or 0. Any other value must be a BNumber.
      long n = v instanceof BFloat ? Float.floatToIntBits(((BFloat)v).getFloat()) : v instanceof BEnum ? ((BEnum)v).getOrdinal()
        : v instanceof BBoolean ? (((BBoolean)v).getBoolean() ? 1 : 0) : ((BNumber)v).getInt();
      for (int i = 0; i < length; i++)
      {
        if (bits)
        {
          // OR keeps the bits of other fields that share this byte. Bits of n above length are
          // dropped, so 2 in a 1-bit field writes 0.
          row[at + (bit + i) / 8] |= ((n >> i) & 1) << ((bit + i) % 8);
        }
        else
        {
          // Bytes of n above length are dropped. 0x1234 in two bytes is written 34 12, or 12 34
          // big endian.
          row[at + (bigEndian ? length - 1 - i : i)] = (byte)(n >> (8 * i));
        }
      }
    }
    return row;
  }
}
