package com.honeywell.versionmanager;

import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A dotted version number of a tool, such as 4.8.0.2.2.2.5.
 */
@NiagaraType
public final class BHonVersion extends BSimple
{
  /** No version. */
  public static final BHonVersion NULL = new BHonVersion(new int[0]);

  private final int[] parts;

  /**
   * Splits on literal dots, and every part must parse as an int, so "1..2", "1.a" or an empty
   * string throw NumberFormatException.
   */
  public BHonVersion(String version) { this(Arrays.stream(version.split("\\.")).mapToInt(Integer::parseInt).toArray()); }

  private BHonVersion(int[] parts) { this.parts = parts; }

  /**
   * A null reference and an empty part list both count as having no version.
   */
  public static boolean isNull(BHonVersion version) { return version == null || version.parts.length == 0; }

  /** The vendor version of the module that holds the type; NULL when the module has none. The profile's part of a module has the module's version. */
  public static BHonVersion getModuleVersion(Type type, RuntimeProfile profile)
  {
    String version = type.getModule().getVendorVersion();
    return version == null ? NULL : new BHonVersion(version);
  }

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

  /**
   * NULL has no parts and prints as an empty string.
   */
  @Override
  public String toString() { return Arrays.stream(parts).mapToObj(String::valueOf).collect(Collectors.joining(".")); }

  /**
   * An empty string decodes back to NULL, matching what toString gives for NULL, so NULL
   * round-trips.
   */
  @Override
  public BObject decodeFromString(String s) throws IOException { return s.isEmpty() ? NULL : new BHonVersion(s); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHonVersion.class);
}
