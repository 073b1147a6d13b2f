/*
 * Builds a notification that opens an update link taken from the push payload. The constructor
 * parses the payload JSON for updateUrl. buildNotification picks the first viewable Uri among that
 * link and two Play Store fallbacks and wraps it in a view PendingIntent.
 */
package se.sj.android.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import se.sj.android.util.IntentConstants;
import com.melsanor.apputils.common.intent.IntentUtils;

import timber.log.Timber;

public class AnnouncementNotification extends BaseNotification {

	private Uri mUpdateUri;

	public AnnouncementNotification( Context context, String title, String message, String payloadStr ) {
		super( context, title, message );
		try {
			JSONObject payload = new JSONObject( payloadStr );
			mUpdateUri = Uri.parse( payload.getString( "updateUrl" ) );
		} catch( Exception e ) {
			// Any parse failure is only logged, which leaves mUpdateUri null so the fallbacks
			// decide the target.
			Timber.e( e, "Failed to parse payload json" );
		}
	}

	@Override protected String getTag( ) {
		return "NOTIFICATION_ANNOUNCEMENT";
	}

	@Override public int getId( ) {
		// A fixed id under a fixed tag means a new announcement replaces any earlier one still on
		// screen.
		return 1;
	}

	@Override protected Notification buildNotification( ) {
		Uri target = IntentUtils.getFirstViewableUri( context,
		                                              mUpdateUri,
		                                              IntentConstants.URI_PLAY_STORE_APP,
		                                              IntentConstants.URI_PLAY_STORE_WEB
		);
		// When no candidate can be viewed, the notification is still shown, but tapping it opens
		// nothing.
		PendingIntent contentIntent = null;
		if( target != null ) {
			contentIntent = PendingIntent.getActivity( context,
			                                           0,
			                                           new Intent( Intent.ACTION_VIEW, target ),
			                                           PendingIntent.FLAG_UPDATE_CURRENT
			);
		}
		return getDefaultNotificationBuilder( )
				.setContentIntent( contentIntent )
				.build( );
	}
}
