/*
 * Builds a new yyyyMMdd SimpleDateFormat on each call, so no formatter instance is shared.
 */
package se.sj.android.mtb.util.ticket.v1_2;

import java.text.SimpleDateFormat;

public class TicketUtil {

	private TicketUtil() { }

	public static SimpleDateFormat createDateFormatForTicketDuration() {
		return new SimpleDateFormat("yyyyMMdd");
	}
}
