/*
 * Fallback notification with no payload: a tap opens the main screen, and the random per-instance
 * id means successive generic pushes normally stack instead of replacing one another.
 */
package se.sj.android.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import se.sj.android.app.main.MainActivity;

public class GenericNotification extends BaseNotification {

	public GenericNotification( Context context, String title, String message ) {
		super( context, title, message );
	}

	@Override protected String getTag( ) {
		return "NOTIFICATION_GENERIC";
	}

	@Override protected int getId( ) {
		return id;
	}

	@Override protected Notification buildNotification( ) {
		return getDefaultNotificationBuilder( )
				.setContentIntent( PendingIntent.getActivity( context, 0, MainActivity.createIntent( context ), PendingIntent.FLAG_UPDATE_CURRENT ) )
				.build( );
	}
}
