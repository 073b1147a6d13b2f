/*
 * Base for push notifications: subclasses supply a tag, an id and a built Notification, and show
 * posts the result under that tag and id. getDefaultNotificationBuilder gives subclasses the
 * shared title, text, expanded text, colour, icon, auto-cancel and alert defaults. Each instance
 * draws a random id at construction for subclasses that need no stable id.
 */
package se.sj.android.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.melsanor.apputils.common.util.ThreadLocalRandom;

import se.sj.android.R;
import se.sj.android.api.ErrorUtils;

import timber.log.Timber;

public abstract class BaseNotification {

	protected final Context context;
	protected final String title;
	protected final String message;
	protected final int id;

	public BaseNotification( Context context, String title, String message ) {
		this.context = context;
		this.title = title;
		this.message = message;
		// Random, so notifications using this id rarely replace one another.
		this.id = ThreadLocalRandom.INSTANCE.nextInt( );
	}

	public void show( NotificationManager notificationManager ) {
		// Exceptions while building or posting are logged and do not reach the caller; a null
		// notification means the subclass chose to show nothing.
		try {
			Notification notification = buildNotification( );
			if( notification != null ) {
				// A notification with an equal tag and id replaces the one already shown.
				notificationManager.notify( getTag( ), getId( ), notification );
			}
		} catch( Exception e ) {
			ErrorUtils.logException( e );
			Timber.e( e, "Not able to build notification" );
		}
	}

	protected abstract String getTag( );

	protected abstract int getId( );

	protected abstract Notification buildNotification( );

	protected NotificationCompat.Builder getDefaultNotificationBuilder( ) {
		return new NotificationCompat.Builder( context )
				.setDefaults( getNotificationDefaults( context ) )
				.setColor( ContextCompat.getColor( context, R.color.leaf ) )
				.setSmallIcon( R.drawable.ic_notification_small )
				.setContentTitle( title )
				.setContentText( message )
				.setStyle( new NotificationCompat.BigTextStyle( ).bigText( message ) )
				.setAutoCancel( true );
	}

	/**
	 * Builds a bit mask of NotificationCompat defaults. For example, on API 16 with sound enabled
	 * the result is DEFAULT_LIGHTS | DEFAULT_SOUND, because vibration needs a level above 16.
	 */
	public static int getNotificationDefaults( Context context ) {
		// Lights are always used, vibration only above API level 16
		int defaults = NotificationCompat.DEFAULT_LIGHTS;
		if( Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN ) {
			defaults |= NotificationCompat.DEFAULT_VIBRATE;
		}

		// Sound depends on the user preference, read each time a notification is built (the
		// current settings no longer offer it, so it is on unless an older version stored it off).
		if( PreferenceManager.getDefaultSharedPreferences( context ).getBoolean( "SoundNotificationsPreference", true ) ) {
			defaults |= NotificationCompat.DEFAULT_SOUND;
		}
		return defaults;
	}
}
