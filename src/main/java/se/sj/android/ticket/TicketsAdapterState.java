/*
 * Turns fetched orders into the flat row list that a RecyclerView adapter shows for the user's
 * paid train tickets, filtered by a past, future or all mode. Adding or replacing orders runs
 * onOrderAdded, which first runs parseOrders to group a SimpleTicket per consumer under each
 * segment key, then preProcessOrders to pick and sort the paid journeys, then rebuildItems to
 * flatten them into items, and finally notifies the adapter. That order matters: rebuildItems
 * reads both tickets and mSimpleTickets, so they must be current before it runs. Time-based
 * filtering uses each journey's actual arrival from TrafficManager, and a timetable deviation for
 * any stored segment triggers the same full rebuild.
 */
package se.sj.android.ticket;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.joda.time.DateTime;

import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.objects.ItineraryKey;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.TrainTimetable;
import se.sj.android.util.CollectionUtils;

public class TicketsAdapterState extends AdapterState {

	/**
	 * Show all future tickets
	 */
	public static final int MODE_SHOW_FUTURE = 1;

	/**
	 * Show all past tickets
	 */
	public static final int MODE_SHOW_PAST = 2;

	/**
	 * Show all past and future tickets
	 */
	public static final int MODE_SHOW_ALL = 3;

	/**
	 * Grace period: a journey still counts as future until this many minutes after its last
	 * segment's actual arrival, because shouldShow compares against now minus this value.
	 */
	public static final int TICKET_MAX_AGE_MINUTES = 15;

	/**
	 * Marks int mode parameters and fields; it declares no members, so nothing checks the value
	 * passed.
	 */
	public @interface TicketAdapterMode {}

	/**
	 * Sentinel objects put into items as spacer rows, at the top, at the bottom and after each
	 * ticket block.
	 */
	public static final Object ITEM_SPACE = "space";
	public static final Object ITEM_LARGE_SPACE = "large_space";

	/**
	 * Keyed by order id, so storing an order whose id is already present replaces the earlier one.
	 */
	public final ArrayMap<String, FetchedOrder> orders = new ArrayMap<>();

	/**
	 * Paid journeys that pass the mode filter, in display order; rebuilt by preProcessOrders and
	 * read by addAllTickets.
	 */
	public final List<TicketData> tickets = new ArrayList<>();
	/**
	 * Not serialized; it is derived state that rebuildItems recreates on attach and after every
	 * order change.
	 */
	public final transient ArrayList<Object> items = new ArrayList<>();

	/**
	 * Key: segment key
	 */
	private ArrayMap<SegmentKey, ArrayList<SimpleTicket>> mSimpleTickets = new ArrayMap<>();

	/**
	 * A count of the number of paid tickets not shown because of their time.
	 */
	public int usedTicketsCount = 0;

	/**
	 * The mode for this adapter.
	 */
	@TicketAdapterMode
	private final int mMode;

	/**
	 * Component for getting traffic information for segments on bought tickets.
	 */
	private final TrafficManager mTimetableManager;

	/**
	 * The mode picks which journeys shouldShow accepts; TrafficManager gives the timetable data
	 * used for actual arrival times.
	 */
	public TicketsAdapterState(Context context, @TicketAdapterMode int mode) {
		mMode = mode;
		mTimetableManager = TrafficManager.getInstance(context);
	}

	@Override
	public void onAttach(RecyclerViewAdapter adapter) {
		super.onAttach(adapter);
		// Runs after super.onAttach because building overview rows reads the adapter's context.
		rebuildItems();
	}

	@Override
	public int getAdapterCount() {
		return items.size();
	}

	/**
	 * Filter out journeys that shouldn't be shown.
	 * <p/>
	 * This method is called when orders are updated.
	 */
	private void preProcessOrders() {
		usedTicketsCount = 0;
		tickets.clear();
		// One map reused across orders and cleared per order; only whether an itinerary key has a
		// paid service matters, so a later paid service overwriting an earlier one for the same
		// key is harmless.
		final SimpleArrayMap<ItineraryKey, Order.Service> paidServices = new SimpleArrayMap<>();
		for (FetchedOrder order : orders.values()) {
			paidServices.clear();
			// Find all paid services, in this implementation it's collected into a map
			for (Order.Service service : order.order.services) {
				if (service.isPaid()) {
					paidServices.put(service.itineraryKey, service);
				}
			}
			for (Order.Journey journey : order.order.getJourneys()) {
				// Find out if any itinerary of the journey is paid
				boolean isPaid = false;
				for (Order.Itinerary itinerary : journey.detail.itineraries) {
					// A journey counts as paid as soon as any one of its itineraries has a paid
					// service.
					Order.Service service = paidServices.get(new ItineraryKey(journey.id, itinerary.id));
					if (service != null && service.isPaid()) {
						isPaid = true;
						break;
					}
				}
				if (isPaid) {

					if (shouldShow(journey)) {
						tickets.add(new TicketData(order, journey));
					} else {
						// Paid journeys hidden by the mode are counted; rebuildItems uses the
						// count to choose the bottom spacer.
						usedTicketsCount++;
					}
				}
			}
		}

		// Past mode lists the latest journey first; other modes sort ascending by first departure,
		// then order id, then journey id.
		if (mMode == MODE_SHOW_PAST) {
			CollectionUtils.sortReverse(tickets);
		} else {
			Collections.sort(tickets);
		}
	}

	/**
	 * Build up all the list items.
	 * <p/>
	 * This method is called when attached and when orders are updated.
	 */
	public void rebuildItems() {
		items.clear();
		// The top spacer is always added, so getAdapterCount is at least 1 even with no tickets.
		items.add(ITEM_SPACE);
		addAllTickets();
		if (shouldAddBottomSpace()) {
			// Example: in future mode with two paid journeys already past, usedTicketsCount is 2,
			// so a normal spacer is added rather than the large one.
			if (mMode == MODE_SHOW_FUTURE && usedTicketsCount == 0) {
				items.add(ITEM_LARGE_SPACE);
			} else {
				items.add(ITEM_SPACE);
			}
		}
	}

	/**
	 * Hook for subclasses that want no bottom spacer.
	 */
	protected boolean shouldAddBottomSpace() {
		return true;
	}

	protected void addAllTickets() {
		for (TicketData ticketData : tickets) {
			addTicketItems(ticketData);
		}
	}

	/**
	 * Appends one ticket block: top edge, overview, divider, time section, divider, segment rows,
	 * optional customer service row, divider, optional rebook row, bottom edge and spacer.
	 */
	private void addTicketItems(TicketData ticketData) {
		TicketTimeSection ticketTimeSection;
		TicketDivider ticketDivider = new TicketDivider();
		List<Order.Itinerary> itineraries = ticketData.journey.detail.itineraries;
		List<Object> contentItems = new ArrayList<>(10);
		TicketSegment previousTicketSegment = null;
		boolean shouldShowCustomerService = false;
		for (Order.Itinerary itinerary : itineraries) {
			for (Order.Segment segment : itinerary.segments) {
				SegmentKey key = new SegmentKey(ticketData.journey.id, itinerary.id,
						segment.id);
				ArrayList<SimpleTicket> simpleOrderTickets = mSimpleTickets
						.get(key);
				// Check that there's tickets for this segment
				if (CollectionUtils.isEmpty(simpleOrderTickets)) {
					// Segments with no parsed tickets are skipped, for example when parseOrders
					// filtered the journey out or no consumer has a service on the itinerary.
					continue;
				}
				List<Order.Placement> placements = placementsForSegment(
						ticketData.order.order, key);
				// Add segment section
				TicketSegment ticketSegment = new TicketSegment(segment,
						simpleOrderTickets, placements,
						mTimetableManager.get(segment));
				if (ticketSegment.hasCancellation()) {
					shouldShowCustomerService = true;
				}

				// Each segment's traffic info is chained to the one before it, and the block
				// divider depends on every segment in the block.
				if (previousTicketSegment != null) {
					ticketSegment.addTrafficInfoDependency(previousTicketSegment);
				}

				// Dividers go only between segments, so contentItems always starts with a
				// TicketSegment, which the cast below relies on.
				if (!contentItems.isEmpty()) {
					contentItems.add(new TicketSegmentDivider());
				}
				contentItems.add(ticketSegment);
				if (shouldShowIdInfo(segment)) {
					contentItems.add(new ShowIdForDenmarkItem());
				}

				ticketDivider.addTrafficInfoDependency(ticketSegment);

				previousTicketSegment = ticketSegment;
			}
		}

		// Omit tickets that have no tickets left. As we don't have anything to display
		// for this itinerary in that case.
		if (contentItems.isEmpty()) {
			// A journey whose segments all lack tickets adds no rows at all, not even edges or
			// spacer.
			return;
		}

		TicketSegment firstSegment = (TicketSegment) contentItems.get(0);
		// The last element is a TicketSegment or an ID info row right after one, so stepping back
		// 1 or 2 finds the last segment. Example: [segment, divider, segment, idInfo] has size 4,
		// giving index 2.
		TicketSegment lastSegment = (TicketSegment) contentItems.get(contentItems.size() - (contentItems
				.get(contentItems.size() - 1) instanceof TicketSegment ? 1 : 2));
		firstSegment.isFirst = true;
		firstSegment.updateState();
		lastSegment.updateState();
		items.add(new TicketEdge(true));
		// A TreeSet removes duplicate consumer ids and sorts them, so a consumer with several paid
		// services on this journey is listed once.
		SortedSet<String> uniqueConsumers = new TreeSet<>();
		for (Order.Service service : ticketData.order.order.services) {
			if (service.isPaid()
					&& service.itineraryKey.journeyId.equals(ticketData.journey.id)) {
				uniqueConsumers.add(service.consumerId);
			}
		}
		addTicketOverviewSection(uniqueConsumers, ticketData);
		items.add(ticketDivider);
		// The time section shows the first itinerary's departure; itineraries must not be empty
		// here.
		ticketTimeSection = new TicketTimeSection(itineraries.get(0).departureDateTime());
		items.add(ticketTimeSection);
		items.add(new TicketSegmentDivider());
		items.addAll(contentItems);
		if (shouldShowCustomerService) {
			items.add(new CustomerServiceItem());
		}
		items.add(new TicketSegmentDivider());
		// The rebook row is added only when the journey has not yet departed and the order allows
		// rebooking it; the bottom edge gets a different second flag in each case.
		if (ticketData.journey.detail.departureDateTime().isAfterNow() &&
				ticketData.order.order.canRebookJourney(ticketData.journey.id)) {

			items.add(new TicketRebook());
			items.add(new TicketEdge(false, false));
		} else {
			items.add(new TicketEdge(false, true));
		}
		items.add(ITEM_SPACE);
	}

	private boolean shouldShowIdInfo(Order.Segment segment) {
		boolean departureIsDenmark = segment.departureLocation.id.endsWith(":086");
		boolean arrivalIsDenmark = segment.arrivalLocation.id.endsWith(":086");
		// Show option if exactly one end of the segment is in Denmark
		return (!departureIsDenmark || !arrivalIsDenmark) && (departureIsDenmark || arrivalIsDenmark);
	}

	/**
	 * Scans all placements of the order linearly and returns an empty list, not null, when none
	 * match the segment key.
	 */
	private List<Order.Placement> placementsForSegment(Order order, SegmentKey segmentKey) {
		List<Order.Placement> placements = new ArrayList<>();
		for (Order.Placement placement : order.placements) {
			if (placement.segmentKey.equals(segmentKey)) {
				placements.add(placement);
			}
		}
		return placements;
	}

	private void addTicketOverviewSection(SortedSet<String> consumers, TicketData ticketData) {
		TicketOverview ticketOverview = new TicketOverview(adapter.getContext(), consumers,
				ticketData.order, ticketData.journey);
		TicketOverviewSection overviewSection = new TicketOverviewSection(ticketOverview);
		items.add(overviewSection);
	}

	public void addOrder(FetchedOrder order) {
		insertOrder(order);
		// Items are cleared before the rebuild, which rebuildItems also does.
		items.clear();
		onOrderAdded();
	}

	private void insertOrder(FetchedOrder order) {
		orders.put(order.order.id, order);
	}

	private void onOrderAdded() {
		parseOrders();
		preProcessOrders();
		rebuildItems();
		notifyDataSetChanged();
	}

	public boolean addOrders(Collection<? extends FetchedOrder> orders) {
		// Pre-sizes the map; orders sharing an id collapse into one entry.
		this.orders.ensureCapacity(this.orders.size() + orders.size());
		for (FetchedOrder order : orders) {
			insertOrder(order);
		}
		onOrderAdded();
		// Always returns true.
		return true;
	}

	public boolean setOrders(Collection<? extends FetchedOrder> orders) {
		// Replaces every stored order rather than merging with them.
		this.orders.clear();
		this.orders.ensureCapacity(orders.size());
		for (FetchedOrder order : orders) {
			insertOrder(order);
		}
		onOrderAdded();
		return true;
	}

	private void parseOrders() {
		// Cleared so that tickets from removed or now hidden orders do not linger.
		mSimpleTickets.clear();

		// Find out what journeys that should be displayed
		for (FetchedOrder order : orders.values()) {
			// One helper per order, shared by all of that order's journeys and itineraries.
			TicketParseHelper parseHelper = new TicketParseHelper(order);
			for (Order.Journey journey : order.order.getJourneys()) {
				if (!shouldShow(journey)) {
					continue;
				}

				for (Order.Itinerary itinerary : journey.detail.itineraries) {
					parseItinerary(parseHelper, journey, itinerary);
				}
			}
		}
	}

	/**
	 * Will evaluate if this journey can be viewed.
	 */
	private boolean shouldShow(Order.Journey journey) {
		// Example in future mode: last arrival 10:00 and now 10:10 gives a cutoff of 9:55, so the
		// journey shows; at 10:20 the cutoff is 10:05 and it moves to past. An arrival exactly at
		// the cutoff is neither after nor before it, so it shows in neither mode.
		if (mMode == MODE_SHOW_ALL) {
			return true;
		}

		Order.Segment lastSegment = journey.getLastSegment();
		DateTime lastPossibleTime = lastSegment.getActualArrivalTime(mTimetableManager.get(lastSegment));
		DateTime currentTime = DateTime.now().minusMinutes(TICKET_MAX_AGE_MINUTES);
		return mMode == MODE_SHOW_FUTURE ? lastPossibleTime.isAfter(currentTime) : lastPossibleTime.isBefore(currentTime);
	}

	private void parseItinerary(TicketParseHelper parseHelper, Order.Journey journey, Order.Itinerary itinerary) {
		// Parse consumer segments
		for (Order.Consumer consumer : parseHelper.order.order.consumers) {
			Order.Service service = parseHelper.getService(journey.id, itinerary.id, consumer.id);
			// Consumers with no service on this itinerary get no tickets for its segments.
			if (service == null) {
				continue;
			}
			for (Order.Segment segment : itinerary.segments) {
				SegmentKey segmentKey = new SegmentKey(journey.id, itinerary.id, segment.id);
				Order.Placement placement = parseHelper.getPlacement(segmentKey, consumer.id);
				ArrayList<SimpleTicket> ticketsForSegment = mSimpleTickets
						.get(segmentKey);
				// Lists are created lazily per segment key, so a key present in the map always has
				// at least one ticket.
				if (ticketsForSegment == null) {
					ticketsForSegment = new ArrayList<>(2);
					mSimpleTickets.put(segmentKey, ticketsForSegment);
				}
				ticketsForSegment.add(new SimpleTicket(consumer, service, placement,
						parseHelper.order, itinerary, segment, segmentKey));
			}
		}
	}

	public Object getAdapterItem(int position) {
		return items.get(position);
	}

	public boolean hasTickets() {
		return tickets.size() > 0;
	}

	/**
	 * Called to update traffic information for a segment.
	 */
	public boolean onTrainTimetableHasTimeDeviation(TrainTimetable trainTimetable) {
		// Find correct item so we can update the items
		for (FetchedOrder order : orders.values()) {
			for (Order.Journey journey : order.order.getJourneys()) {
				for (Order.Itinerary itinerary : journey.detail.itineraries) {
					for (Order.Segment segment : itinerary.segments) {
						if (trainTimetable.matches(segment)) {
							// The first matching segment triggers one full reparse and rebuild;
							// false means no stored order contains that train.
							onOrderAdded();
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the position of the top edge of the block holding the ticket, since each block's top
	 * edge comes before its segments; returns -1 if no segment has that ticket number.
	 */
	public int findPositionForJourneyWithTicket(String ticketNumber) {
		int i = 0;
		int position = 0;

		for (Object item : items) {
			if (item instanceof TicketEdge && ((TicketEdge) item).top) {
				position = i;
			}
			if (item instanceof TicketSegment) {
				for (SimpleTicket ticket : ((TicketSegment) item).simpleOrderTickets) {
					if (TextUtils.equals(ticket.service.ticketNumber, ticketNumber)) {
						return position;
					}
				}
			}
			i++;
		}

		return -1;
	}

	/**
	 * Returns the segment's own list, not a copy, for the first segment holding the ticket number,
	 * or null if none does.
	 */
	public List<SimpleTicket> findSimpleTicketsForTicket(String ticketNumber) {
		for (Object item : items) {
			if (!(item instanceof TicketSegment)) {
				continue;
			}
			Iterator<SimpleTicket> ticketIterator = ((TicketSegment) item).simpleOrderTickets.iterator();
			while (ticketIterator.hasNext()) {
				SimpleTicket ticket = ticketIterator.next();
				if (TextUtils.equals(ticket.service.ticketNumber, ticketNumber)) {
					return ((TicketSegment) item).simpleOrderTickets;
				}
			}
		}
		return null;
	}

	public static class TicketData implements Comparable<TicketData> {

		public final FetchedOrder order;
		public final Order.Journey journey;

		public TicketData(FetchedOrder order, Order.Journey journey) {
			this.order = order;
			this.journey = journey;
		}

		@Override
		public int compareTo(TicketData another) {
			// Compares by first itinerary departure, then order id, then journey id; every journey
			// must have at least one itinerary.
			Order.Itinerary itinerary = journey.detail.itineraries.get(0);
			Order.Itinerary anotherItinerary = another.journey.detail.itineraries.get(0);
			int ret = itinerary.departureDateTime().compareTo(anotherItinerary.departureDateTime());
			if (ret == 0) {
				ret = order.order.id.compareTo(another.order.order.id);
				if (ret == 0) {
					ret = journey.id.compareTo(another.journey.id);
				}
			}
			return ret;
		}

	}

}
