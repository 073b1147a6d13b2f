/*
 * Builds a train notification whose tap opens the train's details screen on top of the main
 * screen. The constructor parses a departure time and either an otn or a train number from the
 * payload into a timetable key. That key then sets both the notification id and the tap target,
 * and no key means no notification.
 */
package se.sj.android.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONObject;

import se.sj.android.api.ErrorUtils;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.navigation.MainActivity;
import se.sj.android.traffic.TrainDetailsActivity;
import se.sj.android.util.DateUtils;

import timber.log.Timber;

public class TrafficNotification extends BaseNotification {

	private final TrainTimetableKey mKey;

	public TrafficNotification( Context context, String title, String message, String payloadString ) {
		super( context, title, message );
		TrainTimetableKey key = null;
		try {
			JSONObject payload = new JSONObject( payloadString );
			long departureTimeMillis = payload.getLong( "departureTimeMillis" );
			String otn = payload.getString( "otn" );
			String trainNumber = payload.getString( "trainNumber" );
			// An otn is preferred and is keyed with the full departure instant; a train number
			// alone is keyed with only the departure date. Both use the time zone from DateUtils.
			if( !TextUtils.isEmpty( otn ) ) {
				key = new TrainTimetableKey( otn, new DateTime( departureTimeMillis, DateUtils.getSJTimeZone( ) ) );
			} else if( !TextUtils.isEmpty( trainNumber ) ) {
				key = new TrainTimetableKey( trainNumber, new LocalDate( departureTimeMillis, DateUtils.getSJTimeZone( ) ) );
			} else {
				Timber.e( "No trainNumber or OTN found" );
			}
		} catch( Exception e ) {
			Timber.e( e, "Failed to parse payload" );
		} finally {
			// Set in finally so the final field is assigned once; it stays null when parsing fails
			// or when neither identifier is present.
			mKey = key;
		}
	}

	@Override protected String getTag( ) {
		return "NOTIFICATION_TRAFFIC";
	}

	@Override protected int getId( ) {
		int id;
		try {
			// A numeric train number becomes the id so updates for one train replace each other;
			// for example, "537" gives 537. A non-numeric value falls back to the random instance
			// id.
			id = Integer.parseInt( mKey.trainNumber );
		} catch( NumberFormatException nfe ) {
			ErrorUtils.logException( nfe );
			id = this.id;
		}
		return id;
	}

	@Override protected Notification buildNotification( ) {
		if( mKey == null ) {
			return null;
		}

		PendingIntent contentIntent;
		// The built back stack makes Back from the details screen return to the main screen. The
		// id also serves as the request code, so different trains get distinct pending intents.
		contentIntent = TaskStackBuilder.create( context )
				.addNextIntent( MainActivity.createIntent( context ) )
				.addNextIntent( TrainDetailsActivity.createIntent( context, mKey ) )
				.getPendingIntent( getId( ), PendingIntent.FLAG_UPDATE_CURRENT );

		return getDefaultNotificationBuilder( )
				.setContentIntent( contentIntent )
				.build( );
	}
}
