package se.sj.android.purchase.timetable;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.melsanor.apputils.common.util.CompareUtils;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalDate;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.flows.TimetableFlow;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.SearchData;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;

/**
 * The preserved state of the timetable recycler view adapter.
 */
public class TimetableAdapterState extends AdapterState {

	public static final Object ITEM_TRAIN_HEADER = "train_header";
	public static final Object ITEM_NIGHT_TRAIN_HEADER = "night_train_header";

	public List<Traveller> travellers; // needed to calculate last valid date
	LocalDate lastValidDate;

	/**
	 * Day journeys
	 */
	public transient ArrayList<TimetableJourney> journeys = new ArrayList<>();
	/**
	 * Night journeys
	 */
	public transient ArrayList<TimetableJourney> nightJourneys = new ArrayList<>();

	/**
	 * Outer key is the pricing token, inner key is <tt>TimetableJourney.journeyReference</tt>
	 */
	public transient Map<String, Map<String, JourneyPrices>> priceForPricingTokenAndJourney = new ArrayMap<>(2);

	//TODO: Figure out why there can be multiple search datas here?
	public transient SearchData searchData;
	public transient SearchData nonDiscountedSearchData;

	public String pricingTokenKey;
	public String expandedJourneyReference;

	public double spentPoints; // how much reward points has been spent on the ticket to retrieve prices.

	public boolean isOutbound;
	public DateTime earliestDateTime;

	private final transient ArrayList<Object> mItems = new ArrayList<>();
	private transient int mExpandCount = 0;

	private transient Map<String, Integer> mMinutesLeftForJourney = new ArrayMap<>(15);

	/**
	 * The journey reference of the journey that was previously selected
	 */
	String mPreviouslySelectedJourneyReference;

	/**
	 * True if a compartment was previously selected
	 */
	boolean mPreviouslySelectedJourneyWasCompartment;

	/**
	 * True if a discounted ticket was previously selected
	 */
	boolean mPreviouslySelectedJourneyWasDiscounted;

	/**
	 * True if a ticket with comfort enabled was previously selected
	 */
	boolean mPreviouslySelectedJourneyWasComfort;

	transient boolean mHasData;

	TimetableAdapterState(){}

	public TimetableAdapterState(JourneyDetails previouslySelectedJourney, DateTime earliestDateTime, List<Traveller> travellers) {
		if (previouslySelectedJourney != null) {
			//Remember the selected journey. This is used to preselect the journey when coming back to this screen later.
			mPreviouslySelectedJourneyReference = previouslySelectedJourney.journey.journeyReference;
			mPreviouslySelectedJourneyWasCompartment = previouslySelectedJourney.isCompartment();
			mPreviouslySelectedJourneyWasDiscounted = previouslySelectedJourney.isDiscounted();
			mPreviouslySelectedJourneyWasComfort = previouslySelectedJourney.isComfort();
		}
		this.earliestDateTime = earliestDateTime;
		if (travellers != null) {
			this.travellers = travellers;
			// The last valid date is only computed when travellers are given; otherwise it stays
			// null.
			setLastValidDate();
		}
	}

	@Override
	public <State extends AdapterState> State copy() {
		// The copy is made by ApiUtils.copy, and transient fields such as journeys and prices are
		// not part of the preserved state.
		return (State) ApiUtils.copy(this);
	}

	@Override
	public void onAttach(RecyclerViewAdapter adapter) {
		super.onAttach(adapter);
		// Items are rebuilt on attach because mItems is transient and may be empty after the state
		// is restored.
		rebuildItems();
		updateJourneyStates();
	}

	@Override
	public int getAdapterCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	/**
	 * Cached per journey reference and only recomputed by updateJourneyStates or after the cache
	 * is cleared.
	 */
	public int getMinutesLeftForJourney(TimetableJourney journey) {
		Integer minutes = mMinutesLeftForJourney.get(journey.journeyReference);
		if (minutes == null) {
			minutes = calculateStateForJourney(journey);
			mMinutesLeftForJourney.put(journey.journeyReference, minutes);
		}
		return minutes;
	}

	private int calculateStateForJourney(TimetableJourney journey) {
		return journey.getFirstSegment().minutesLeftToSelect();
	}

	/**
	 * Update all of the states of the journeys
	 *
	 * @return true if any state was changed
	 */
	public boolean updateJourneyStates() {
		boolean ret = false;
		for (int i = 0; i < mItems.size(); i++) {
			Object item = mItems.get(i);
			if (item instanceof TimetableJourney) {
				TimetableJourney journey = (TimetableJourney) item;
				Integer minutesLeft = calculateStateForJourney(journey);
				// put returns the previous value, which is null the first time, so a journey seen
				// for the first time always counts as changed.
				Integer oldValue = mMinutesLeftForJourney.put(journey.journeyReference, minutesLeft);
				if (!minutesLeft.equals(oldValue)) {
					ret = true;
					notifyItemRangeChanged(i, 1);
				}
			}
		}
		return ret;
	}

	/**
	 * Clear all of the data in the adapter state.
	 */
	public void clear() {
		mHasData = false;
		pricingTokenKey = null;
		journeys.clear();
		nightJourneys.clear();
		searchData = nonDiscountedSearchData = null;
		expandedJourneyReference = null;
		mMinutesLeftForJourney.clear();
		priceForPricingTokenAndJourney.clear();
		// mItems still holds the old rows here, which are about to be removed by rebuildItems.
		updateJourneyStates();
		rebuildItems();
		notifyDataSetChanged();
	}

	/**
	 * Set the full set of timetable data
	 *
	 * @param result          The result from the API
	 * @param pricingTokenKey The token key to which the result belongs
	 */
	public void setTimetable(TimetableFlow.Result result, String pricingTokenKey) {
		mHasData = true;
		this.pricingTokenKey = pricingTokenKey;
		journeys.clear();
		nightJourneys.clear();
		// Journeys are split by hasCompartments: journeys with compartments go to the night list
		// and the rest go to the day list.
		Collection<TimetableJourney> allJourneys = result.getUsableJourneys(earliestDateTime);
		for (TimetableJourney journey : allJourneys) {
			if (journey.hasCompartments) {
				nightJourneys.add(journey);
			} else {
				journeys.add(journey);
			}
		}
		searchData = result.searchData;
		nonDiscountedSearchData = result.nonDiscountedSearchData;
		mMinutesLeftForJourney.clear();
		// Both lists rely on TimetableJourney's natural ordering.
		Collections.sort(journeys);
		Collections.sort(nightJourneys);
		priceForPricingTokenAndJourney.clear();

		// Both day and night journeys are searched, so a previously selected night journey is
		// expanded too.
		final TimetableJourney previouslySelectedJourney = findJourneyByReference(allJourneys, getPreviouslySelectedJourneyReference());
		if (previouslySelectedJourney != null) {
			expandedJourneyReference = getPreviouslySelectedJourneyReference();
		}

		// Update state of all journeys and rebuild all items. All items may have been changed even if
		// the item count hasn't
		updateJourneyStates();
		rebuildItems();
		notifyDataSetChanged();
	}

	public String getPreviouslySelectedJourneyReference() {
		return mPreviouslySelectedJourneyReference;
	}

	public boolean didPreviouslySelectCompartment() {
		return mPreviouslySelectedJourneyWasCompartment;
	}

	public boolean didPreviouslySelectDiscount() {
		return mPreviouslySelectedJourneyWasDiscounted;
	}

	public boolean didPreviouslySelectComfort() {
		return mPreviouslySelectedJourneyWasComfort;
	}

	/**
	 * Set the journey that should be expanded
	 */
	public boolean setExpandedJourneyReference(String expandedJourneyReference) {
		if (TextUtils.equals(this.expandedJourneyReference, expandedJourneyReference)) {
			return false;
		}

		TimetableJourney previouslyExpandedJourney = getExpandedJourney();
		if (previouslyExpandedJourney != null) {
			// Removal must be notified before the reference changes and before rebuildItems,
			// because mItems and mExpandCount still describe the old layout here; the removed rows
			// start right after the journey row.
			notifyItemRangeRemoved(mItems.indexOf(previouslyExpandedJourney) + 1, mExpandCount);
		}

		this.expandedJourneyReference = expandedJourneyReference;
		rebuildItems();

		TimetableJourney newlyExpandedJourney = getExpandedJourney();
		if (newlyExpandedJourney != null) {
			// mExpandCount was recomputed by rebuildItems for the new journey, so the inserted
			// range covers its segment rows plus the destination row, e.g. 3 segments give a count
			// of 4.
			notifyItemRangeInserted(mItems.indexOf(newlyExpandedJourney) + 1, mExpandCount);
		}
		return true;
	}

	private void rebuildItems() {
		mItems.clear();
		mExpandCount = 0;
		// A header and its divider rows are added only when the section has journeys, so with no
		// data the adapter count is zero.
		if (!journeys.isEmpty()) {
			mItems.add(ITEM_TRAIN_HEADER);
			addJourneyItems(journeys);
		}
		if (!nightJourneys.isEmpty()) {
			mItems.add(ITEM_NIGHT_TRAIN_HEADER);
			addJourneyItems(nightJourneys);
		}
	}

	private void addJourneyItems(ArrayList<TimetableJourney> journeys) {
		mItems.add(new TimetableDivider(false));
		for (TimetableJourney journey : journeys) {
			mItems.add(journey);
			if (TextUtils.equals(journey.journeyReference, expandedJourneyReference)) {
				DateTime previousArrivalTime = null;
				int startFrom = mItems.size();
				for (TimetableJourney.Itinerary itinerary : journey.itineraries) {
					for (TimetableJourney.Segment segment : itinerary.segments) {
						// Each segment gets the arrival time of the previous segment, which is
						// null for the first one.
						mItems.add(new TimetableJourneySegment(previousArrivalTime, segment));
						previousArrivalTime = segment.arrivalDateTime();
					}
				}
				mItems.add(new TimetableJourneyDestination(previousArrivalTime, journey.arrivalLocation));
				// Counts every row added after the journey row up to and including the destination
				// row, but not the divider that follows.
				mExpandCount = mItems.size() - startFrom;
			}
			// Each journey row, including an expanded one, is followed by a divider whose flag
			// comes from isOnlySJ.
			mItems.add(new TimetableDivider(journey.isOnlySJ()));
		}
	}

	/**
	 * Update the price for a single journey and notify adapter of a change at that position
	 *
	 * @param journey The journey that has changed
	 * @param prices  The new <tt>JourneyPrices</tt> for that journey
	 * @return true if the journey is part of the data, false otherwise
	 */
	public boolean setPriceForJourney(TimetableJourney journey, JourneyPrices prices) {
		int position = mItems.indexOf(journey);
		if (position == -1) {
			// This journey is no longer part of the data
			return false;
		}

		// Prices are stored under the pricing token of this journey's search data, so the same
		// journey can hold different prices for different tokens.
		JourneyPrices oldValue = getPricesPerJourney(journey).put(journey.journeyReference, prices);
		// Reference comparison: the row is redrawn whenever a different JourneyPrices object is
		// set, even if it has equal content.
		if (prices != oldValue) {
			notifyItemRangeChanged(position, 1);
		}
		return true;
	}

	/**
	 * Get a map that contains the prices for each journey for a single pricing token
	 *
	 * @param journey One of the journeys which are included in the pricing token - usually just the
	 *                journey that a price is being fetched for, but it could be any of the journeys
	 *                the pricing token is for
	 * @return A map of journey reference to prices for that journey
	 */
	public Map<String, JourneyPrices> getPricesPerJourney(TimetableJourney journey) {
		String pricingToken = getPricingToken(journey);
		Map<String, JourneyPrices> ret = priceForPricingTokenAndJourney.get(pricingToken);
		if (ret == null) {
			// Sized for all journeys, since one pricing token can cover every day and night
			// journey.
			ret = new ArrayMap<>(journeys.size() + nightJourneys.size());
			priceForPricingTokenAndJourney.put(pricingToken, ret);
		}
		return ret;
	}

	/**
	 * Find the <tt>TimetableJourney</tt> that is expanded
	 *
	 * @return the expanded <tt>TimetableJourney</tt> if any; null otherwise.
	 */
	public TimetableJourney getExpandedJourney() {
		if (expandedJourneyReference == null) {
			return null;
		}
		final TimetableJourney expandedJourney = findJourneyByReference(journeys, expandedJourneyReference);
		if (expandedJourney != null) {
			return expandedJourney;
		} else {
			return findJourneyByReference(nightJourneys, expandedJourneyReference);
		}
	}

	private static TimetableJourney findJourneyByReference(final Collection<TimetableJourney> timeTableJourneys, final String previouslySelectedJourneyReference) {
		if (previouslySelectedJourneyReference != null) {
			for (TimetableJourney timetableJourney : timeTableJourneys) {
				if (timetableJourney.journeyReference.equals(previouslySelectedJourneyReference)) {
					return timetableJourney;
				}
			}
		}
		return null;
	}

	public int getExpandedAdapterItemIndex() {
		return mItems.indexOf(getExpandedJourney());
	}

	public boolean hasData() {
		return mHasData;
	}

	/**
	 * Set the pricing token key and notify the adapter that all items have changed
	 *
	 * @return true if the key was changed
	 */
	public boolean setPricingTokenKey(String pricingTokenKey) {
		if (!TextUtils.equals(pricingTokenKey, this.pricingTokenKey)) {
			this.pricingTokenKey = pricingTokenKey;
			// Every row is redrawn because the prices shown depend on the pricing token key.
			notifyItemRangeChanged(0, getAdapterCount());
			return true;
		} else {
			return false;
		}
	}

	public SearchData getSearchData(TimetableJourney journey) {
		// Journeys whose first segment has departed are looked up in the non-discounted search
		// data, so their pricing token, and therefore their price map, can differ from journeys
		// that have not departed.
		return journey.getFirstSegment().hasDeparted() ? nonDiscountedSearchData : searchData;
	}

	public String getPricingToken(TimetableJourney journey) {
		SearchData searchData = getSearchData(journey);
		if (searchData != null) {
			SearchData.PricingToken pricingTokenObject = searchData.getPricingToken(pricingTokenKey);
			if (pricingTokenObject != null) {
				return pricingTokenObject.token;
			}
		}
		return null;
	}

	public LocalDate getEarliestDate() {
		// Without an earliest time, today's date is used.
		return (earliestDateTime == null ? LocalDate.now() : earliestDateTime.toLocalDate());
	}

	/**
	 * The latest date, possibly limited by discounts, for which it is valid to search for a new journey.
	 */
	public LocalDate getLastValidDate() {
		return lastValidDate;
	}

	private void setLastValidDate() {
		List<Interval> discountValidityPeriods = getValidityPeriods();
		// Searches are limited to one year ahead of today unless the discount ends earlier.
		LocalDate nextYear = LocalDate.now().plusYears(1);

		LocalDate lastValidDate;
		if (discountValidityPeriods == null) {
			lastValidDate = nextYear;
		} else {
			// The last interval in the list is taken as the latest one, which assumes the list is
			// ordered. An empty list would throw here; only null falls back to one year ahead.
			int latestInterval = discountValidityPeriods.size() - 1;
			DateTime end = discountValidityPeriods.get(latestInterval).getEnd();
			// One day is added to the end date, so the discount's end date itself is still a valid
			// search date.
			LocalDate discountEndDate = end.toLocalDate().plusDays(1);
			// Limit search to either one year ahead, or the validity end date of the discount, which ever comes first.
			lastValidDate = CompareUtils.first(nextYear, discountEndDate);
		}

		this.lastValidDate = lastValidDate;
	}

	public List<Interval> getValidityPeriods() {
		UsableDiscount discount = getUsableDiscount();
		return discount == null ? null : new ArrayList<>(discount.getValidityPeriods());
	}

	/**
	 * Only the logged in traveller's discount counts, and the first such traveller with a discount
	 * wins. travellers must be non-null here.
	 */
	private UsableDiscount getUsableDiscount() {
		for (Traveller traveller : travellers) {
			if (traveller.isLoggedInUser() && traveller.discount != null) {
				//Found the logged in traveller with a discount
				return traveller.discount;
			}
		}
		return null;
	}

	public boolean hasJourneys() {
		return !journeys.isEmpty() || !nightJourneys.isEmpty();
	}
}
