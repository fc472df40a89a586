/*
 * Declares no methods, so implementing it adds only the type itself.
 */
package com.honeywell.devicemanager.device;

public interface IHonTerminal
{
}
