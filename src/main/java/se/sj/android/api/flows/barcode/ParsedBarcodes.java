/*
 * Holds the barcodes parsed for one TicketBarcodeParameter together with the time they were
 * obtained. Both factories go through parseBarcodes. The stored variant keeps the stored
 * timestamp, while the variant for newly obtained TicketBarcodes stamps the current time. Either
 * factory returns null when there is nothing to parse, and isFresh treats a result older than one
 * hour as stale.
 */
package se.sj.android.api.flows.barcode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import se.sj.android.api.objects.TicketBarcode;
import se.sj.android.api.objects.TicketBarcodes;
import se.sj.android.model.StoredTicketBarcodes;
import se.sj.android.ticket.ParsedBarcode;

public class ParsedBarcodes {
	public final TicketBarcodeParameter parameter;
	public final DateTime timestamp;
	public final List<ParsedBarcode> barcodes;

	/**
	 * Returns null when nothing is stored or the stored row holds no TicketBarcodes. An empty
	 * parsed list is still wrapped and returned.
	 */
	public static ParsedBarcodes create(TicketBarcodeParameter parameter, StoredTicketBarcodes storedTicketBarcodes) {
		if (storedTicketBarcodes != null) {
			TicketBarcodes ticketBarcodes = storedTicketBarcodes.getTicketBarcodes();
			List<ParsedBarcode> parsedBarcodes = parseBarcodes(parameter, ticketBarcodes);
			if (parsedBarcodes != null) {
				return new ParsedBarcodes(parameter, storedTicketBarcodes.timestamp, parsedBarcodes);
			}
		}
		return null;
	}

	private static List<ParsedBarcode> parseBarcodes(TicketBarcodeParameter parameter, TicketBarcodes ticketBarcodes) {
		if (ticketBarcodes == null) {
			return null;
		}

		List<ParsedBarcode> barcodes = new ArrayList<>();
		// Each TicketBarcode can add one entry for its own barcode data plus one entry per
		// element. Entries whose ParsedBarcode reports no barcode are dropped, so the resulting
		// list may be empty.
		for (TicketBarcode barcode : ticketBarcodes.getBarcodes()) {
			if (!barcode.getBarcodes().isEmpty()) {
				ParsedBarcode parsedBarcode = new ParsedBarcode(parameter, barcode);
				if (parsedBarcode.hasBarcode()) {
					barcodes.add(parsedBarcode);
				}
			}
			if (barcode.getElements() != null) {
				for (TicketBarcode.Element element : barcode.getElements()) {
					ParsedBarcode parsedBarcode = new ParsedBarcode(parameter, barcode, element);
					if (parsedBarcode.hasBarcode()) {
						barcodes.add(parsedBarcode);
					}
				}
			}
		}
		return barcodes;
	}

	public static ParsedBarcodes create(TicketBarcodeParameter parameter, TicketBarcodes ticketBarcodes) {
		List<ParsedBarcode> parsedBarcodes = parseBarcodes(parameter, ticketBarcodes);
		return parsedBarcodes == null ? null : new ParsedBarcodes(parameter, DateTime.now(), parsedBarcodes);
	}

	private ParsedBarcodes(TicketBarcodeParameter parameter, DateTime timestamp, List<ParsedBarcode> barcodes) {
		this.parameter = parameter;
		this.timestamp = timestamp;
		// Wrapping makes the public list read-only to callers of this object.
		this.barcodes = Collections.unmodifiableList(barcodes);
	}

	/**
	 * True while the timestamp is less than one hour old. For example, barcodes stamped at 10:00
	 * count as fresh until just before 11:00, since isAfter is strict.
	 */
	public boolean isFresh() {
		return timestamp.isAfter(DateTime.now().minusHours(1));
	}
}
