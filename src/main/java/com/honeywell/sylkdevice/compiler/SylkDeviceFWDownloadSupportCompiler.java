package com.honeywell.sylkdevice.compiler;

/** Compiler of the wall modules whose firmware can be downloaded (TR4X and TR7X). */
public abstract class SylkDeviceFWDownloadSupportCompiler extends AbstractSylkDeviceCompiler
{
}
