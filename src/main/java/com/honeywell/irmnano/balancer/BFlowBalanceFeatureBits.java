/*
 * Immutable simple holding the feature bits as one int. make wraps any int, and decodeFromString
 * reads back the hex text that toString writes.
 */
package com.honeywell.irmnano.balancer;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The flow-balancing features enabled in the controller, one bit each.
 */
@NiagaraType
public final class BFlowBalanceFeatureBits extends BSimple
{
  public static final BFlowBalanceFeatureBits DEFAULT = new BFlowBalanceFeatureBits(0);

  private final int bits;

  private BFlowBalanceFeatureBits(int bits) { this.bits = bits; }

  public static BFlowBalanceFeatureBits make(int bits) { return new BFlowBalanceFeatureBits(bits); }

  public int getBits() { return bits; }

  /**
   * Integer.decode accepts the 0x prefix toString writes, so "0x5" gives bits 5. Text that is not
   * a number throws NumberFormatException.
   */
  @Override
  public BObject decodeFromString(String s) { return make(Integer.decode(s.trim())); }

  @Override
  public String toString() { return "0x" + Integer.toHexString(bits); }

  /**
   * Equality and hash use only the bits, so two values made from the same int are equal even
   * though make builds a new instance each time.
   */
  @Override
  public boolean equals(Object o) { return o instanceof BFlowBalanceFeatureBits && ((BFlowBalanceFeatureBits)o).bits == bits; }

  @Override
  public int hashCode() { return bits; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFlowBalanceFeatureBits.class);
}
