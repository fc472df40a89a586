package com.honeywell.devicemanager.executor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention is required so the annotation can be read by reflection when the executor
 * class is looked up.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
/**
 * This is the common framework for executing command in Device Manager.
 * An executor class names the command it handles, for example:
 *	@CommandMgr(commandName = "DEVICE_SCAN")
 *	public class DeviceScanExecutor implements BICommandExecutor { ... }
 */
public @interface CommandMgr {
	/**
	 * An empty default means an executor that omits commandName names no command.
	 */
	String commandName() default "";
}
