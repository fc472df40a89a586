package com.honeywell.versionmanager;

import java.util.Arrays;
import java.util.stream.Collectors;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A dotted version number of a tool, such as 4.8.0.2.2.2.5.
 */
@NiagaraType
public final class BHonVersion extends BSimple
{
  private final int[] parts;

  public BHonVersion(String version) { parts = Arrays.stream(version.split("\\.")).mapToInt(Integer::parseInt).toArray(); }

  /** Below zero when this version is older than the other, zero when equal; a missing part counts as 0. */
  public int compareToolVersion(BHonVersion other)
  {
    for (int i = 0; i < Math.max(parts.length, other.parts.length); i++)
    {
      int c = Integer.compare(i < parts.length ? parts[i] : 0, i < other.parts.length ? other.parts[i] : 0);
      if (c != 0)
      {
        return c;
      }
    }
    return 0;
  }

  @Override
  public String toString() { return Arrays.stream(parts).mapToObj(String::valueOf).collect(Collectors.joining(".")); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHonVersion.class);
}
