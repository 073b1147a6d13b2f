/*
 * Builds a booking notification that opens the matching ticket. Construction has a side effect: it
 * schedules a forced order reload on the main thread before parsing the payload's ticketNumber.
 * The parsed ticket number then decides both the notification id and whether anything is shown at
 * all.
 */
package se.sj.android.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import org.json.JSONObject;

import se.sj.android.api.ErrorUtils;
import se.sj.android.ticket.OrderManager;
import se.sj.android.ticket.TicketsFragment;

import timber.log.Timber;

public class BookingInfoNotification extends BaseNotification {

	private final String mTicketNumber;

	public BookingInfoNotification( Context context, String title, String message, String payloadString ) {
		super( context, title, message );

		ThreadUtils.runOnMainThread( new Runnable( ) {
			// The application context is captured because it outlives the service context that
			// created this notification.
			private final Context mContext = BookingInfoNotification.this.context.getApplicationContext( );

			@Override public void run( ) {
				OrderManager.getInstance( mContext ).reloadOrders( true, null );
			}
		} );

		String ticketNumber = null;
		try {
			JSONObject payload = new JSONObject( payloadString );
			ticketNumber = payload.getString( "ticketNumber" );
		} catch( Exception e ) {
			ErrorUtils.logException( e );
			Timber.e( e, "Failed to parse payload" );
		} finally {
			// Assigned in finally so the final field is set exactly once, to null after any parse
			// failure.
			mTicketNumber = ticketNumber;
		}
	}

	@Override protected String getTag( ) {
		return "NOTIFICATION_BOOKING_INFO";
	}

	@Override protected int getId( ) {
		// Using the ticket number's hash as the id makes repeated pushes for one ticket replace
		// each other, while different tickets normally get separate notifications.
		return mTicketNumber == null ? 0 : mTicketNumber.hashCode( );
	}

	@Override protected Notification buildNotification( ) {
		// Without a ticket number nothing is shown, and show treats the null as no notification.
		if( mTicketNumber == null ) {
			return null;
		}

		PendingIntent contentIntent = PendingIntent.getActivity( context,
		                                                         0,
		                                                         TicketsFragment.createViewTicketIntent( context, mTicketNumber ),
		                                                         PendingIntent.FLAG_UPDATE_CURRENT );

		return getDefaultNotificationBuilder( )
				.setContentIntent( contentIntent )
				.build( );
	}
}
