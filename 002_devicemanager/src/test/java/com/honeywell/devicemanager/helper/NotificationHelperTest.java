package com.honeywell.devicemanager.helper;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.notification.BHonNotification;

import javax.baja.workbench.util.BNotificationHandler;

import org.junit.jupiter.api.Test;

/** D8: a notification made by BHonNotification reaches the device manager's handler, the agent on its type. */
class NotificationHelperTest
{
  @Test
  void notificationReachesTheHandler()
  {
    BHonNotification.make("Firmware", "download finished on ctl1").raise();

    assertTrue(BNotificationHandler.shown().contains("Firmware: download finished on ctl1"));
  }
}
