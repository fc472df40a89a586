package com.honeywell.devicemanager.notification;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;

/**
 * Notification type whose title and message are stored as dynamic BString slots.
 */
@NiagaraType
public class BHonNotification
    extends BNotification
{

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BHonNotification.class);

  /**
   * Create a BHonNotification with specific title and message
   *
   * @param title the notification title
   * @param message the notification message
   * @return the new notification
   */
  public static BHonNotification make( String title, String message )
  {
    // Slots are added dynamically, so each call builds a new instance and names must not already
    // exist on it.
    BHonNotification notification = new BHonNotification();
    notification.add( "title", BString.make( title ) );
    notification.add( "message", BString.make( message ) );
    return notification;
  }

}
