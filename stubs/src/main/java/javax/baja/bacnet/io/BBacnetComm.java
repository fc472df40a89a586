/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.io;

import com.tridium.bacnet.asn.NBacnetPropertyReference;
import com.tridium.bacnet.asn.NReadPropertyResult;
import com.tridium.bacnet.stack.IAmListener;

import java.util.Vector;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The BACnet services a station sends to remote devices, and the listeners for what they send. */
public abstract class BBacnetComm extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetComm.class);

  public abstract byte[] readProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId)
    throws BacnetException;

  public abstract Vector<NReadPropertyResult> readPropertyMultiple(BBacnetAddress address,
    BBacnetObjectIdentifier objectId, Vector<NBacnetPropertyReference> references) throws BacnetException;

  public abstract void writeProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId,
    byte[] value) throws BacnetException;

  public abstract void registerBacnetListener(IAmListener listener, int serviceChoice);

  public abstract void unregisterBacnetListener(IAmListener listener, int serviceChoice);
}
