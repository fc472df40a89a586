/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.datatypes;

import java.util.Arrays;
import java.util.stream.Collectors;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The networks a discovery covers: all of them, or those listed (text "all" or "1,2"). */
public final class BDiscoveryNetworks extends BSimple
{
  public static final BDiscoveryNetworks DEFAULT = new BDiscoveryNetworks(true, new int[0]);
  public static final Type TYPE = Sys.loadType(BDiscoveryNetworks.class);

  private final boolean allNetworks;
  private final int[] networks;

  private BDiscoveryNetworks(boolean allNetworks, int[] networks)
  {
    this.allNetworks = allNetworks;
    this.networks = networks.clone();
  }

  public static BDiscoveryNetworks make(boolean allNetworks, int[] networks) { return new BDiscoveryNetworks(allNetworks, networks); }

  public boolean includes(int network) { return allNetworks || Arrays.stream(networks).anyMatch(n -> n == network); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s)
  {
    return s.trim().equals("all") ? DEFAULT : make(false, Arrays.stream(s.split(",")).mapToInt(n -> Integer.parseInt(n.trim())).toArray());
  }

  @Override
  public String toString()
  {
    return allNetworks ? "all" : Arrays.stream(networks).mapToObj(String::valueOf).collect(Collectors.joining(","));
  }
}
