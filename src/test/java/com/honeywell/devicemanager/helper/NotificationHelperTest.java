package com.honeywell.devicemanager.helper;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;

import org.junit.jupiter.api.Test;

/** A notification made by BHonNotification reaches the device manager's handler, the agent on its type. */
class NotificationHelperTest
{
  @Test
  void notificationReachesTheHandler() throws Exception
  {
    // The handler prints the first word of the text apart from the rest.
    String out = new StationScript().run("notify honeywellDeviceManager:HonNotification Firmware download finished on ctl1\n");

    assertTrue(out.contains("notification Firmware: download finished on ctl1"), out);
  }
}
