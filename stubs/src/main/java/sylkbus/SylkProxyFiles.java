/* Stand-in for a device: the Sylk bus controller's work with its wall modules' proxy files. */
package sylkbus;

import com.honeywell.sylk.proxy.file.stores.BProxyFileStore;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.compiler.BTR42PVIDHolder;
import com.honeywell.sylkdevice.compiler.PVIDGenerator;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.decompiler.SylkProxyFileDecompiler;
import com.honeywell.sylkdevice.resource.calculator.BSylkDeviceResourceCalculator;
import com.honeywell.sylkdevice.resource.calculator.BTR71ResourceCalculator;
import com.honeywell.sylkdevice.resource.calculator.BTR75ResourceCalculator;

import java.io.IOException;
import java.util.HexFormat;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BString;

/**
 * A wall module keeps its proxy file, little endian, as hex text in the bus's dynamic slot
 * "proxyFile<address>" (a script may add it). A download generates the PVIDs of all devices and
 * parameters, then compiles each device and writes its proxy file; an upload decompiles a TR42's
 * values from its proxy file with the PVIDs of the TR42PVIDHolder the device holds (none: -1 each);
 * a TR7X's resource usage is counted on the device compiled again.
 */
final class SylkProxyFiles
{
  private SylkProxyFiles()
  {
  }

  static void download(BSylkBus bus)
  {
    new PVIDGenerator().generatePVIDs(bus);
    for (BSylkDevice device : bus.getSylkDevices())
    {
      device.compile(bus);
      BSylkDeviceStore store = device.getSylkDeviceStore();
      BProxyFileStore proxy = new BProxyFileStore();
      proxy.getDeviceDataStore().add(null, store.getSylkDeviceDescriptor().newCopy());
      for (BSylkDeviceFileStore file : store.getChildren(BSylkDeviceFileStore.class))
      {
        proxy.getFileDataStore().add(null, file.newCopy());
      }
      ByteBuffer bytes = new ByteBuffer();
      bytes.setBigEndian(false);
      proxy.encodeToByteArray(bytes);
      bus.store("proxyFile" + device.getAddress().getOrdinal(), BString.make(HexFormat.of().formatHex(bytes.toByteArray())));
    }
  }

  static BString upload(BSylkBus bus, BSylkDevice tr42) throws IOException
  {
    int address = tr42.getAddress().getOrdinal();
    ByteBuffer file = new ByteBuffer(HexFormat.of().parseHex(bus.get("proxyFile" + address).toString()));
    file.setBigEndian(false);
    BTR42PVIDHolder[] holders = tr42.getChildren(BTR42PVIDHolder.class);
    BTR42PVIDHolder pvids = holders.length > 0 ? holders[0] : new BTR42PVIDHolder();
    return BString.make("temperatureOffset=" + SylkProxyFileDecompiler.getTR42TemperatureOffset(file, address)
      + " humidityOffset=" + SylkProxyFileDecompiler.getTR42HumidityOffset(file, address)
      + " language=" + SylkProxyFileDecompiler.getTR42Language(file, address, pvids)
      + " displayUnit=" + SylkProxyFileDecompiler.getTR42DisplayUnit(file, address, pvids)
      + " homeScreen=" + SylkProxyFileDecompiler.getTR42HomeScreen(file, address, pvids)
      + " displayType=" + SylkProxyFileDecompiler.getTR42DisplayType(file, address, pvids));
  }

  static void resourceUsage(BSylkBus bus, BTR7XSylkDevice device)
  {
    device.compile(bus);
    BSylkDeviceResourceCalculator calculator = device instanceof BTR75XSylkDevice
      ? new BTR75ResourceCalculator(device.getName(), device.getModel()) : new BTR71ResourceCalculator(device.getName(), device.getModel());
    calculator.calculateResourceUsage(device, bus);
    device.setSylkDeviceResourceUsage(calculator.getResourceUsageMeter());
  }
}
