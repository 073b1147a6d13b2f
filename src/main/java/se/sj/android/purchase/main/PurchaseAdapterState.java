/*
 * Holds the editable state of a ticket purchase screen (travellers, promotion code, company
 * contracts and chosen journeys) and flattens it into an ordered list of diffable rows for a
 * RecyclerView adapter. addItems emits traveller rows, then discount rows, then journey rows, and
 * most mutators change a field and then call dispatchUpdates so the rows are rebuilt and diffed.
 * Journey changes go through onJourneysUpdated, which sorts the journeys, reports a new total
 * price to the Listener and dispatches. Several queries depend on that order, since index 0 is
 * read as the outbound journey and index 1 as the return.
 */
package se.sj.android.purchase.main;

import android.text.TextUtils;

import com.melsanor.apputils.appcompat.util.DiffUtilComparable;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.DiffUtilAdapterState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.joda.time.Instant;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.ConsumerAttributes;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.options.OptionsFragmentResult;
import se.sj.android.purchase.travellers.TravellersSectionHeader;
import se.sj.android.util.CompareUtils;

public class PurchaseAdapterState extends DiffUtilAdapterState<DiffUtilComparable<?>> {
    public ArrayList<Traveller> travellers = new ArrayList<>();
    public String promotionCode;
    /**
     * When null, the travellers header never offers adding a traveller and the find-outbound
     * button is never shown.
     */
    public transient ConsumerAttributes consumerAttributes;
    public boolean hasPickedLocations;
    public transient ArrayList<QualifiedCompanyContract> companyContracts = new ArrayList<>();
    private transient Listener mListener;
    /**
     * Only becomes a usable key through getUsableCompanyContractKey, which also requires a single
     * logged-in traveller.
     */
    public QualifiedCompanyContract selectedCompanyContract;

    /**
     * Kept sorted by onJourneysUpdated; index 0 is treated as outbound and index 1 as the return
     * unless it is flagged outbound.
     */
    public final transient List<JourneyDetails> journeys = new ArrayList<>();

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <State extends AdapterState> State copy() {
        // The unchecked cast lets the caller choose the state type; the copy itself is made by
        // ApiUtils.copy.
        return (State) ApiUtils.copy(this);
    }

    @Override
    protected boolean shouldAssumeAllUpdatesContainMoves() {
        // Returning true tells the diffing base class to expect moved rows, which happen here
        // because journeys are re-sorted and travellers can be inserted at any index.
        return true;
    }

    @Override
    protected void addItems(ArrayList<DiffUtilComparable<?>> output) {
        addTravellerItems(output);
        addDiscountItems(output);
        addJourneyItems(output);
    }

    private void addTravellerItems(ArrayList<DiffUtilComparable<?>> items) {
        // Reserves room for the header plus one row per traveller.
        items.ensureCapacity(items.size() + 1 + travellers.size());
        // The add flag is true only when attributes are known and the count is below the maximum,
        // e.g. a maximum of 9 with 9 travellers gives false.
        items.add(new TravellersSectionHeader(travellers.size(),
                consumerAttributes != null && travellers.size() < consumerAttributes.maxNrOfConsumers));
        for (Traveller traveller : travellers) {
            items.add(traveller);
        }
    }

    private void addDiscountItems(ArrayList<DiffUtilComparable<?>> items) {
        items.add(new PromotionItem(promotionCode));
        // The contract picker appears only when contracts exist and the first traveller is the
        // logged-in user.
        if (!companyContracts.isEmpty() && !travellers.isEmpty() && travellers.get(0).isLoggedInUser()) {
            items.add(new CompanyContractItem(companyContracts, selectedCompanyContract));
        }
    }

    private void addJourneyItems(ArrayList<DiffUtilComparable<?>> items) {
        // With no journeys, the only journey row is the find-outbound button, shown once locations
        // are picked and the minimum traveller count is met.
        if (journeys.size() == 0) {
            // If we can't travel we should not show the finding journey button
            if (hasPickedLocations &&
                    consumerAttributes != null &&
                    travellers.size() >= consumerAttributes.minNrOfConsumers &&
                    hasPickedLocations) {
                items.add(FindOutboundJourneyButton.INSTANCE);
            }
        } else {
            for (int i = 0; i < journeys.size(); ++i) {
                addJourney(items, i, journeys.get(i));
            }
            // A single journey means no return has been chosen yet, so a return search is offered.
            if (journeys.size() == 1) {
                items.add(FindReturnJourneyButton.INSTANCE);
            }
            if (canAddRepeatBooking()) {
                // The flag is true when both an outbound and a return journey are present.
                items.add(new RepeatBookingButton(journeys.size() == 2));
            }
        }
    }

    private boolean canAddRepeatBooking() {
        // Allows one journey, or two where the second is a return; two outbound journeys or more
        // than two journeys never qualify.
        if (!journeys.isEmpty()
                && journeys.size() <= 2
                && !(journeys.size() == 2 && journeys.get(1).isOutbound)) {

            for (JourneyDetails journey : journeys) {
                if(journey.isNightTrain()) {
                    return false;
                }
            }

            // The context comes from the attached adapter; the feature must be enabled and then
            // either forced on or backed by account discounts or company contracts.
            Preferences preferences = Preferences.getInstance(adapter.getContext());

            return preferences.isRepeatBookingEnabled() &&
                    (preferences.shouldOverrideRepeatBookingEnabled() ||
                            AccountManager.getInstance(adapter.getContext()).hasValidDiscounts() ||
                            AccountManager.getInstance(adapter.getContext()).hasCompanyContracts());
        }
        return false;
    }

    private void addJourney(ArrayList<DiffUtilComparable<?>> items, int i, JourneyDetails journeyDetails) {
        // The header flag is false at index 0, true at index 2 and above, and true at index 1 when
        // that journey is outbound or there are exactly two journeys, e.g. [outbound, return]
        // gives false then true.
        items.add(new JourneyHeader(
                journeyDetails,
                i > 1 ||
                        (i == 1 && (journeyDetails.isOutbound || journeys.size() == 2))
        ));

        // A journey whose search found nothing gets a not-found row and a search button instead of
        // a ticket.
        if (journeyDetails.journey == null) {
            items.add(new JourneyNotFound(journeyDetails));
            items.add(new FindNewJourneyButton(journeyDetails));
        } else {
            items.add(new TicketEdge(journeyDetails, true));
            items.add(journeyDetails);
            items.add(new TicketDivider(journeyDetails));
            // Accumulated over every segment of every itinerary so that only one placement warning
            // follows the ticket.
            boolean mustChangePlacement = false;
            for (TimetableJourney.Itinerary itinerary : journeyDetails.journey.itineraries)
                for (TimetableJourney.Segment segment : itinerary.segments) {
                    // The key combines journey, itinerary and segment references, matching the
                    // keys used in segmentDetails and setFailedSeatReservations.
                    SegmentItem item = new SegmentItem(journeyDetails, new SegmentKey(
                            journeyDetails.journey.journeyReference,
                            itinerary.itineraryReference,
                            segment.segmentReference
                    ));
                    items.add(item);
                    mustChangePlacement = mustChangePlacement || item.mustChangePlacement();
                }
            items.add(new TicketEdge(journeyDetails, false));

            // Only match levels 2 and 3 produce a warning; any other level adds nothing.
            switch (journeyDetails.matchLevel) {
                case 2:
                    items.add(new JourneyWarningItem(journeyDetails,
                            R.string.purchase_warning_journey_differentDeparture));
                    break;
                case 3:
                    items.add(new JourneyWarningItem(journeyDetails,
                            R.string.purchase_warning_journey_differentClass));
                    break;
                default:
                    break;
            }
            if (mustChangePlacement) {
                items.add(new JourneyWarningItem(journeyDetails,
                        R.string.purchase_warning_journey_mustChangePlacement));
            }
        }
    }

    /**
     * Linear search by id; returns null when no traveller matches.
     */
    public Traveller getTraveller(int travellerId) {
        for (Traveller traveller : travellers) {
            if (traveller.id == travellerId) return traveller;
        }
        return null;
    }

    public void addTraveller(Traveller traveller, int pos) {
        // Positions past the end are clamped so the traveller is appended, e.g. pos 5 with 2
        // travellers inserts at index 2.
        pos = Math.min(pos, travellers.size());
        travellers.add(pos, traveller);
        dispatchUpdates();
    }

    public void setHasPickedLocations(boolean hasPickedLocations) {
        // Does not dispatch updates, so the rows change only on the next dispatch.
        this.hasPickedLocations = hasPickedLocations;
    }

    public boolean removeTraveller(Traveller traveller) {
        boolean changed = false;
        // Removes every traveller with a matching id, not just the first, and dispatches only if
        // something was removed.
        for (ListIterator<Traveller> it = travellers.listIterator(); it.hasNext(); ) {
            if (it.next().id == traveller.id) {
                it.remove();
                changed = true;
            }
        }
        if (changed)
            dispatchUpdates();
        return changed;
    }

    public boolean updateTraveller(Traveller traveller) {
        // Replaces only the first traveller with a matching id, then dispatches.
        for (ListIterator<Traveller> it = travellers.listIterator(); it.hasNext(); ) {
            Traveller t = it.next();
            if (t.id == traveller.id) {
                it.set(traveller);
                dispatchUpdates();
                return true;
            }
        }
        return false;
    }

    public void setTravellers(List<Traveller> travellers) {
        this.travellers.clear();
        this.travellers.addAll(travellers);
        dispatchUpdates();
    }

    public JourneyDetails getJourneyDetails(String journeyId) {
        for (JourneyDetails journeyDetails : this.journeys) {
            // Entries without a found journey are skipped, since they have no reference to
            // compare.
            if (journeyDetails.journey != null && journeyDetails.journey.journeyReference.equals(journeyId)) {
                return journeyDetails;
            }
        }
        return null;
    }

    public void updateSegmentOptions(OptionsFragmentResult result) {
        JourneyDetails journey = getJourneyDetails(result.segmentKey.journeyId);
        if (journey != null) {
            JourneyDetails.SegmentDetails segment = journey.segmentDetails.get(result.segmentKey);

            boolean placementChanged;
            // A new traditional placement is compared with the old one, seat maps are compared
            // when both sides have one, and any other case counts as changed.
            if (result.traditionalPlacement != null) {
                placementChanged =
                        segment.traditionalPlacement == null ||
                                !result.traditionalPlacement.equals(segment.traditionalPlacement);
            } else if (result.seatmapState != null
                    && segment.seatmapState != null) {
                placementChanged = result.seatmapState.hasDifferentSeats(segment.seatmapState);
            } else {
                placementChanged = true;
            }
            if (placementChanged) {
                // A changed placement clears the flag set by setFailedSeatReservations, which
                // removes the warning row.
                segment.mustChangePlacement = false;
            }

            // Applied after the comparison so the old placement is still in place while comparing.
            segment.update(result);
            dispatchUpdates();
            onPriceChanged();
        }
    }

    private void onPriceChanged() {
        if (mListener != null) {
            mListener.onTotalPriceUpdated(calculateTotalPrice());
        }
    }

    public Price calculateTotalPrice() {
        // Starts from null and lets each journey fold its price in; the result stays null when
        // there are no journeys.
        Price price = null;
        for (JourneyDetails journey : journeys) {
            price = journey.addTotalPrice(price);
        }
        return price;
    }

    public boolean setPromotionCode(String promotionCode) {
        // TextUtils.equals treats two nulls as equal, so an unchanged code returns false without
        // dispatching.
        if (TextUtils.equals(promotionCode, this.promotionCode)) return false;
        this.promotionCode = promotionCode;
        dispatchUpdates();
        return true;
    }

    public void setCompanyContracts(Set<QualifiedCompanyContract> companyContracts) {
        // Don't update the list if nothing has changed
        if (this.companyContracts.size() != companyContracts.size()
                || !companyContracts.containsAll(this.companyContracts)) {
            this.companyContracts.clear();
            this.companyContracts.addAll(companyContracts);
            dispatchUpdates();
        }
    }

    public boolean setSelectedCompanyContract(QualifiedCompanyContract companyContract) {
        // An unchanged selection returns false without dispatching.
        if (CompareUtils.equals(companyContract, selectedCompanyContract)) return false;
        selectedCompanyContract = companyContract;
        dispatchUpdates();
        return true;
    }

    public String getUsableCompanyContractKey() {
        // Yields a key only for a selected contract with exactly one traveller who is the
        // logged-in user, e.g. two travellers give null.
        return selectedCompanyContract != null &&
                travellers.size() == 1 &&
                travellers.get(0).isLoggedInUser() ?
                selectedCompanyContract.key :
                null;
    }

    public void setJourney(int i, JourneyDetails journeyDetails) {
        // First, set, replace or remove the journey in position i.
        // A null journey at the position right after the last one is ignored.
        if (i == journeys.size()) {
            if (journeyDetails != null) {
                journeys.add(i, journeyDetails);
            }
        } else {
            if (journeyDetails == null) {
                journeys.remove(i);
            } else {
                journeys.set(i, journeyDetails);
            }
        }
        // Then remove any other journey that is the same item as the one just set.
        if (journeyDetails != null) {
            // Identity comparison keeps the instance just set while dropping earlier entries that
            // describe the same item.
            for (ListIterator<JourneyDetails> iterator = journeys.listIterator(); iterator.hasNext(); ) {
                JourneyDetails other = iterator.next();
                if (other != journeyDetails && other.isSameItem(journeyDetails)) {
                    iterator.remove();
                }
            }
        }

        // Re-sorts, so the journey may end up at a different index than i.
        onJourneysUpdated();
    }

    public void setFailedSeatReservations(Set<SegmentKey> failedJourneyReferences) {
        for (JourneyDetails journey : journeys) {

            if (journey.journey == null) {
                continue;
            }

            for (Map.Entry<SegmentKey, JourneyDetails.SegmentDetails> entry : journey.segmentDetails.entrySet()) {
                // Every segment flag is overwritten, so keys missing from the set clear earlier
                // failures.
                entry.getValue().mustChangePlacement = failedJourneyReferences.contains(entry.getKey());
            }
        }
        dispatchUpdates();
    }

    public void setJourneys(List<JourneyDetails> journeys) {
        this.journeys.clear();
        this.journeys.addAll(journeys);
        onJourneysUpdated();
    }

    /**
     * Adds journeys to the existing list without removing any journey
     */
    public void addJourneys(List<JourneyDetails> journeys) {
        // Unlike setJourney, entries that describe the same item are not removed here.
        this.journeys.addAll(journeys);
        onJourneysUpdated();
    }

    public void onJourneysUpdated() {
        // Sorting uses the ordering JourneyDetails defines, which the index-based getters and
        // addItems rely on.
        Collections.sort(journeys);
        onPriceChanged();
        dispatchUpdates();
    }

    public Instant getEarliestJourneyExpiration() {
        Instant earliestExpiration = null;
        // Folds each expiration into the running value with CompareUtils.first, starting from
        // null, so no journeys gives null.
        for (JourneyDetails journey : journeys) earliestExpiration = CompareUtils.first(earliestExpiration, journey.expiration);
        return earliestExpiration;
    }

    public JourneyDetails getOutboundJourney() {
        return journeys.isEmpty() ? null : journeys.get(0);
    }

    public JourneyDetails getReturnJourney() {
        // The second journey counts as a return only when it is not flagged outbound.
        return journeys.size() >= 2 && !journeys.get(1).isOutbound ? journeys.get(1) : null;
    }

    public JourneyDetails getJourney(JourneySpecificItem item) {
        // Returns the first journey with the same date and direction as the item.
        for (JourneyDetails details : journeys)
            if (details.date.equals(item.date) && details.isOutbound == item.isOutbound)
                return details;
        return null;
    }

    public void removeJourney(JourneyDetails journeyDetails) {
        // Removal uses equals, and the update runs even when nothing was removed.
        journeys.remove(journeyDetails);
        onJourneysUpdated();
    }

    public void undo(UndoPayload payload) {
        // Restores the fields carried by the payload; company contracts and consumer attributes
        // keep their current values.
        promotionCode = payload.promotionCode;
        travellers.clear();
        travellers.addAll(payload.travellers);
        selectedCompanyContract = payload.companyContract;
        // Locations count as picked only when both start and end are present.
        hasPickedLocations = payload.endLocation != null && payload.startLocation != null;
        journeys.clear();
        // Journeys are restored without the sort that onJourneysUpdated applies.
        journeys.addAll(payload.journeys);
        dispatchUpdates();
        onPriceChanged();
    }

    /**
     * Receives the recalculated total, which is null when there are no journeys.
     */
    public interface Listener {
        void onTotalPriceUpdated(Price totalPrice);
    }
}
