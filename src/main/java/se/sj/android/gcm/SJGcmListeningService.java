/*
 * Receives push messages and turns each one into a single notification. The messageType entry
 * selects announcement, traffic or booking handling, and each of these gets the title, message and
 * raw payload string. A missing or unrecognised type falls back to a generic notification that
 * ignores the payload. The chosen notification is then posted through the system
 * NotificationManager.
 */
package se.sj.android.gcm;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import se.sj.android.util.StringUtils;

import timber.log.Timber;

public class SJGcmListeningService extends GcmListenerService {

	private static final String TYPE_ANNOUNCEMENT = "ANNOUNCEMENT";
	private static final String TYPE_TRAFFICINFO = "TRAFFICINFO";
	private static final String TYPE_BOOKING_INFO = "BOOKING_INFO";
	private static final String KEY_TITLE = "title";
	private static final String KEY_MESSAGE = "message";
	private static final String KEY_MESSAGE_TYPE = "messageType";
	private static final String KEY_PAYLOAD = "payload";

	@Override public void onMessageReceived( String from, Bundle data ) {
		Timber.d( "Got GCM push from %s: %s", from, data );
		String title = data.getString( KEY_TITLE );
		String message = data.getString( KEY_MESSAGE );
		String payload = data.getString( KEY_PAYLOAD );
		final BaseNotification notification;
		// A missing type becomes the empty string, which matches no case and reaches default
		// instead of failing on a null switch value.
		switch( StringUtils.emptyIfNull(data.getString( KEY_MESSAGE_TYPE )) ) {
			case TYPE_ANNOUNCEMENT:
				notification = new AnnouncementNotification( this, title, message, payload );
				break;
			case TYPE_TRAFFICINFO:
				notification = new TrafficNotification( this, title, message, payload );
				break;
			case TYPE_BOOKING_INFO:
				notification = new BookingInfoNotification( this, title, message, payload );
				break;
			default:
				Timber.d( "Unknown notification type %s", data.getString( KEY_MESSAGE_TYPE ) );
				notification = new GenericNotification( this, title, message );
				break;
		}

		NotificationManager manager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
		// show catches build failures, so a malformed payload is logged instead of being thrown
		// from this callback.
		notification.show( manager );
	}
}
