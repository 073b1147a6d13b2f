/*
 * Identifies which ticket barcode a caller wants: by order and cart token, and for journey tickets
 * also by consumer, journey, itinerary, segment and producer ids. Constructors fill either the
 * order-only fields used for discounts or the full set taken from an order's service and segment.
 * getBestMatchingBarcode scores each parsed barcode with matchLevel, which combines per-field
 * fuzzy comparisons with a stricter segment check.
 */
package se.sj.android.api.flows.barcode;

import android.text.TextUtils;

import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.ticket.ParsedBarcode;

public class TicketBarcodeParameter {
	/**
	 * The levels are ordered so that taking the minimum combines them: one weaker field lowers the
	 * whole score.
	 */
	public static final int MATCH_LEVEL_NONE = 0;
	public static final int MATCH_LEVEL_PARTIAL = 1;
	public static final int MATCH_LEVEL_EXACT = 2;

	public String ticketNumber;
	public String segmentProducerId;
	public String orderId;
	public String consumerId;
	public String itineraryId;
	public String segmentId;
	public String cartToken;
	public String journeyId;

	public TicketBarcodeParameter() {
		// Initialize nothing
	}

	public TicketBarcodeParameter(UnifiedDiscount discount) {
		// A discount contributes its discount instance as the order id, plus its cart token; the
		// journey fields stay null.
		this(discount.getDiscountInstance(), discount.cartToken);
	}

	public TicketBarcodeParameter(String orderId, String cartToken) {
		this.orderId = orderId;
		this.cartToken = cartToken;
	}

	public TicketBarcodeParameter(FetchedOrder order, Order.Service service, Order.Segment segment) {
		this(order.order.id, order.cartToken, service, segment);
	}

	public TicketBarcodeParameter(String orderId, String cartToken, Order.Service service, Order.Segment segment) {
		this.orderId = orderId;
		this.cartToken = cartToken;
		consumerId = service.consumerId;
		journeyId = service.itineraryKey.journeyId;
		itineraryId = service.itineraryKey.itineraryId;
		segmentId = segment.id;
		segmentProducerId = segment.producer.getId();
	}

	public ParsedBarcode getBestMatchingBarcode(ParsedBarcodes barcodes) {
		if (barcodes == null) {
			return null;
		}

		ParsedBarcode bestMatch = null;
		int bestMatchLevel = TicketBarcodeParameter.MATCH_LEVEL_NONE;
		// Only a strictly higher level replaces the best match. The first barcode to reach a level
		// therefore wins ties, and a list in which every entry scores NONE returns null.
		for (ParsedBarcode barcode : barcodes.barcodes) {
			int matchLevel = this.matchLevel(barcode);
			if (bestMatchLevel < matchLevel) {
				bestMatchLevel = matchLevel;
				bestMatch = barcode;
			}
		}
		return bestMatch;
	}

	/**
	 * Starts at EXACT and drops to the weakest field. For example, equal journey ids, an itinerary
	 * id null on one side only (PARTIAL) and equal consumer ids give PARTIAL. A segment id on the
	 * barcode alone, or two differing segment ids, gives NONE outright, while a segment id on this
	 * side alone caps the score at PARTIAL.
	 */
	public int matchLevel(ParsedBarcode other) {
		int level = MATCH_LEVEL_EXACT;
		level = Math.min(level, fuzzyMatch(this.journeyId, other.journeyId));
		level = Math.min(level, fuzzyMatch(this.itineraryId, other.itineraryId));
		level = Math.min(level, fuzzyMatch(this.consumerId, other.consumerId));
		if (this.segmentId == null) {
			if (other.segmentId != null) {
				return MATCH_LEVEL_NONE;
			}
		} else if (other.segmentId == null) {
			level = Math.min(level, MATCH_LEVEL_PARTIAL);
		} else if (!this.segmentId.equals(other.segmentId)) {
			return MATCH_LEVEL_NONE;
		}
		return level;
	}

	private int fuzzyMatch(String left, String right) {
		// Equal strings, including both null, are EXACT. Two different non-null strings are NONE,
		// and one null against one set is PARTIAL.
		return TextUtils.equals(left, right) ? MATCH_LEVEL_EXACT : left != null && right != null ? MATCH_LEVEL_NONE : MATCH_LEVEL_PARTIAL;
	}
}
