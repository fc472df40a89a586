package com.honeywell.irmnano.util;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The controller models of the IRM device manager, each named by the model name the controller
 * reports in its Device object: the VAV and FCU controllers on BACnet/IP, MS/TP, WiFi and T1L,
 * and the compact IRM VAV and FCU controllers on MS/TP.
 */
public enum DeviceModelEnum
{
    /**
     * Constant names are matched exactly against reported model strings, so renaming a constant
     * changes which models match. Declaration order is the order of getModelNames.
     */
    VAVA_IP, VAVA_MSTP, FCU_IP, FCU_MSTP, FCU_WIFI, FCU_T1L, VAV_T1L, IRM_VAV_MS, IRM_FCU_MS;

    /** The model names of all supported controllers. */
    public static List<String> getModelNames()
    {
        // A new list is built on each call.
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.toList());
    }

    /**
     * Calling equals on the constant's name gives false for a null model instead of throwing. The
     * match is case-sensitive, so "vava_ip" does not match.
     */
    public static boolean isIPEthernetVAVModel(String model) { return VAVA_IP.name().equals(model); }

    public static boolean isMstpVavDevice(String model) { return VAVA_MSTP.name().equals(model); }

    public static boolean isIPEthernetFCUModel(String model) { return FCU_IP.name().equals(model); }

    public static boolean isMstpFCUDevice(String model) { return FCU_MSTP.name().equals(model); }

    public static boolean isWiFiFCUDevice(String model) { return FCU_WIFI.name().equals(model); }

    public static boolean isT1LFCUDevice(String model) { return FCU_T1L.name().equals(model); }

    public static boolean isT1LVAVDevice(String model) { return VAV_T1L.name().equals(model); }

    public static boolean isCompactVavDevice(String model) { return IRM_VAV_MS.name().equals(model); }

    /** Any FCU controller. */
    public static boolean isFcuDevice(String model) { return getModelNames().contains(model) && model.contains("FCU"); }
}
