/*
 * Declares a single compile operation that turns a device within a container into a device store;
 * the annotation permits lambda implementations.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;

@FunctionalInterface
public interface SylkDeviceCompiler {

   BSylkDeviceStore compile(BISylkContainer container, BSylkDevice device);

}
