package se.sj.android.purchase.travellers;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.CollapsedDiscount;
import se.sj.android.api.objects.ConsumerAttributes;
import se.sj.android.api.objects.UnifiedDiscounts;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.CompareUtils;

/**
 * Represents the current state of the {@link TravellersAdapter}.
 *
 * Items that shall be rendered is resolved and held inside this state
 */
public class TravellersAdapterState extends AdapterState implements Iterable<EditableTraveller> {

	public static class Overview extends TravellerListItem {
		public Overview(EditableTraveller traveller) {
			super(traveller);
		}
	}

	public static class ConsumerCategory extends TravellerListItem {
		public ConsumerCategory(EditableTraveller traveller) {
			super(traveller);
		}
	}

	public static class FirstName extends TravellerListItem {
		public FirstName(EditableTraveller traveller) {
			super(traveller);
		}
	}

	public static class LastName extends TravellerListItem {
		public LastName(EditableTraveller traveller) {
			super(traveller);
		}
	}

	public static class LoyaltyCard extends TravellerListItem {
		public LoyaltyCard(EditableTraveller traveller) {
			super(traveller);
		}
	}

	public static class DiscountInstance extends TravellerListItem {
		public DiscountInstance(EditableTraveller traveller) {
			super(traveller);
		}
	}

	public static class DiscountSecurity extends TravellerListItem {
		public DiscountSecurity(EditableTraveller traveller) {
			super(traveller);
		}
	}

	public static class DiscountSelector extends TravellerListItem {
		public DiscountSelector (EditableTraveller traveller) {
			super(traveller);
		}
	}

	/**
	 * Placed as the first item in the list of saved travellers.
	 * Marks where the saved travellers section starts in the item list.
	 */
	public static class StoredTravellersHeader {
	}

	/**
	 * Marker items told apart by identity in the item list. They appear only after the main
	 * traveller, and only when not adding.
	 */
	public static final Object ITEM_SPACE = "space";
	public static final Object ITEM_REMOVE = "remove";

	/**
	 * All the main-traveller and saved traveller objects that backs this state.
	 */
	public EditableTraveller mainTraveller;
	public ArrayList<EditableTraveller> savedTravellers = new ArrayList<EditableTraveller>();

	/**
	 * All the items that in sum makes up the adapter content
	 * The list of items is not stored with the state and is rebuilt when attached
	 */
	private final transient ArrayList<Object> items = new ArrayList<Object>();

	/**
	 * Which traveller that is currently focused in the adapter content and what validation state it is in
	 */
	public int currentTravellerId = -1;
	public SparseIntArray travellerValidationStates = new SparseIntArray();
	public SparseIntArray discountValidationStates = new SparseIntArray();

	/**
	 * The current specific field that is in focus
	 */
	public Class<? extends TravellerListItem> currentFocus;

	/**
	 * Set when a new traveller is being added; the space and remove items are then left out
	 */
	public boolean isAdding;

	/**
	 * Values based on consumer attributes
	 * See {@link ConsumerAttributes}
	 */
	public ConsumerAttributes consumerAttributes;

	/**
	 * All discounts that the current selected traveller is able to utilize
	 */
	public List<UsableDiscount> discounts;

	public TravellersAdapterState() {
	}

	public TravellersAdapterState(boolean isAdding) {
		this.isAdding = isAdding;
	}

	@Override
	public void onAttach(RecyclerViewAdapter adapter) {
		super.onAttach(adapter);
		rebuildItems();
	}

	/**
	 * Called whenever the list of items needs to be updated
	 * This call itself does not emit any adapter changes but reconstructs the current list
	 */
	private void rebuildItems() {
		items.clear();

		// Rebuilding before attach leaves the list empty, so getAdapterCount reports 0 until
		// onAttach rebuilds it.
		if (mainTraveller == null || !isAttached()) {
			return;
		}

		addTraveller(mainTraveller);

		if (!isAdding) {
			items.add(ITEM_SPACE);
			items.add(ITEM_REMOVE);
		}

		// The header is added only when there is at least one saved traveller, and it always
		// precedes them.
		if (!savedTravellers.isEmpty()) {
			items.add(new StoredTravellersHeader());
			for (EditableTraveller traveller : savedTravellers) {
				addTraveller(traveller);
			}
		}
	}

	/**
	 * Add the current elements for a specific traveller
	 */
	private void addTraveller(EditableTraveller editableTraveller) {
		items.add(new Overview(editableTraveller));

		// Travellers that are not selected show only their Overview row, so the list holds at most
		// one expanded segment.
		if (currentTravellerId != editableTraveller.traveller.id) {
			return;
		}

		// Configurator for this specific traveller instance. These states are present if and only if
		// that is the currently selected traveller.

		items.add(new ConsumerCategory(editableTraveller));
		items.add(new FirstName(editableTraveller));
		items.add(new LastName(editableTraveller));

		if (editableTraveller.traveller.consumerCategory.loyaltyCardAllowed && editableTraveller.traveller.isLoyaltyPossible()) {
			items.add(new LoyaltyCard(editableTraveller));
		}

		// A logged-in user picks from the fetched discounts, and the selector appears only if
		// there are any. Other travellers always get a free discount entry row.
		if (editableTraveller.traveller.isLoggedInUser()) {
			if (!CollectionUtils.isEmpty(discounts)) {
				items.add(new DiscountSelector(editableTraveller));
			}

		} else {
			items.add(new DiscountInstance(editableTraveller));
		}

		if (requiresDiscountSecurity(editableTraveller.traveller)) {
			items.add(new DiscountSecurity(editableTraveller));
		}
	}

	/**
	 * Counts the number of components contained in a traveller-viewrow. Used to determine which elements to remove when
	 * a traveller is selected/deselected
	 * @param adapterPosition the position of the traveller
	 */
	private int getSegmentCountAfter(int adapterPosition) {
		// The position must point at a TravellerListItem, otherwise the cast throws. A -1 index
		// from getFirstTravellerIndex throws here too.
		TravellerListItem item = (TravellerListItem) items.get(adapterPosition);
		// Check if the view is about this traveller
		final int travellerId = item.traveller.traveller.id;
		int segmentCount = 0;
		// Counts only the rows directly after the Overview that belong to the same traveller. A
		// collapsed traveller gives 0, because its next row is another Overview or a marker item.
		for (int i = adapterPosition + 1; i < items.size(); i++) {
			Object obj = items.get(i);
			if (obj instanceof TravellerListItem && ((TravellerListItem) obj).isTraveller(travellerId)) {
				segmentCount++;
			} else {
				break;
			}
		}
		return segmentCount;
	}

	/**
	 * Find start index of the items representing the traveller.
	 * @param travellerId The id of the traveller.
	 * @return The index of the traveller, or -1 if no such traveller exists.
	 */
	private int getFirstTravellerIndex(final int travellerId) {
		for (int i = 0; i < items.size(); i++) {
			Object obj = items.get(i);
			if (obj instanceof TravellerListItem) {
				if (((TravellerListItem) obj).isTraveller(travellerId)) {
					return i;
				}
			}
		}
		return -1;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public EditableTraveller getTraveller(int position) {
		Object ob = items.get(position);
		return ob instanceof  TravellerListItem ? ((TravellerListItem)ob).traveller : null;
	}

	@TravellersAdapter.ValidationState
	public int getTravellerValidationState(Traveller traveller) {
		// Travellers with no recorded state are reported as 1 (empty).
		return travellerValidationStates.get(traveller.id, 1);
	}

	/**
	 * Sets the validation state for a thraveller and notify the view to update fields.
	 * @param traveller Traveller to set validation state for.
	 * @param state     VALID, INVALID or EMPTY.
	 * @return true if state has changed.
	 */
	public boolean setTravellerValidationState(Traveller traveller, @TravellersAdapter.ValidationState int state) {
		// SparseIntArray.get returns 0 for a missing key, so the first call for a traveller always
		// stores the state unless it is 0.
		if (travellerValidationStates.get(traveller.id) == state) {
			return false;
		}

		travellerValidationStates.put(traveller.id, state); // save the state

		final int travellerId = traveller.id;
		// Walks the contiguous run of rows that belong to this traveller and stops at the first
		// row of another traveller or a non-traveller item. If the traveller is absent, the start
		// index is -1 and get(-1) throws.
		for (int i = getFirstTravellerIndex(travellerId); i < items.size(); i++) {
			Object item = getItem(i);
			if (!(item instanceof TravellerListItem)) {
				break;
			}
			TravellerListItem travellerItem = (TravellerListItem) item;
			if (!travellerItem.isTraveller(travellerId)) { // another traveller
				break;
			}

			// Update rows affected by the change.
			if ((travellerItem instanceof Overview) //
				|| (travellerItem instanceof FirstName) //
				|| (travellerItem instanceof LastName) //
				|| (travellerItem instanceof LoyaltyCard)) {

				notifyItemRangeChanged(i, 1, RecyclerViewAdapter.PAYLOAD_REBIND);
			}
		}
		return true;
	}

	public boolean setDiscountValidationState(int travellerId, @TravellersAdapter.ValidationState int state) {
		// Same rule as for traveller state: a missing key reads as 0, so the first put always
		// happens unless the state is 0.
		if (discountValidationStates.get(travellerId) == state) {
			return false;
		}

		discountValidationStates.put(travellerId, state); // save the state

		for (int i = getFirstTravellerIndex(travellerId); i < items.size(); i++) {

			Object item = getItem(i);
			if (!(item instanceof TravellerListItem)) {
				break;
			}

			TravellerListItem travellerItem = (TravellerListItem) item;
			if (!travellerItem.isTraveller(travellerId)) { // another traveller
				break;
			}

			// Update rows affected by the change.
			if (item instanceof Overview
				|| item instanceof FirstName //
				|| item instanceof LastName //
				|| item instanceof DiscountInstance) {

				notifyItemRangeChanged(i, 1, RecyclerViewAdapter.PAYLOAD_REBIND);
			}
		}
		return true;
	}

	@TravellersAdapter.ValidationState
	public int getDiscountValidationState(Traveller traveller) {
		return discountValidationStates.get(traveller.id, 1);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <S extends AdapterState> S copy() {
		// Copies the whole state through ApiUtils.copy. Items are transient, so a copy has to be
		// attached before it shows any rows.
		return (S)ApiUtils.copy(this);
	}

	@Override
	public int getAdapterCount() {
		return items.size();
	}

	/**
	 * Changes the currently selected traveller and notifies the adapter of the changed rows.
	 * @return true if the current traveller changed.
	 */
	public boolean setCurrentTraveller(int travellerId) {
		if (travellerId == currentTravellerId) {
			return false;
		}

		// Must run before currentTravellerId changes: the removed segment is counted in the old
		// item list, so the notifications describe the old layout and the inserts below describe
		// the rebuilt one.
		int indexCurrentTraveller = getFirstTravellerIndex(currentTravellerId);
		int segmentCount = getSegmentCountAfter(indexCurrentTraveller);

		// get rid of removed items
		notifyItemRangeChanged(indexCurrentTraveller, 1);
		// Only the expanded rows after the Overview are removed; the Overview row itself stays and
		// is rebound by the range change above.
		notifyItemRangeRemoved(indexCurrentTraveller + 1, segmentCount);
		currentTravellerId = travellerId;
		currentFocus = null;

		// Rebuilding here makes the items list match the new selection before the new segment is
		// searched and counted; without it the inserts would be counted against stale items.
		rebuildItems();

		// insert the new ones
		indexCurrentTraveller = getFirstTravellerIndex(currentTravellerId);
		segmentCount = getSegmentCountAfter(indexCurrentTraveller);

		notifyItemRangeChanged(indexCurrentTraveller, 1);
		notifyItemRangeInserted(indexCurrentTraveller + 1, segmentCount);

		return true;
	}

	/**
	 * Called when a new traveller is to be stored
	 */
	public void insertSavedTraveller(int position, EditableTraveller traveller) {
		// Checked before the add, because after it the list is never empty and the new sub-header
		// could not be told apart.
		if (savedTravellers.isEmpty()) {
			// the sub-header is new
			notifyItemRangeInserted(items.size(), 1);
		}

		savedTravellers.add(position, traveller);
		rebuildItems();

		int index = getFirstTravellerIndex(traveller.traveller.id);
		int segmentCount = getSegmentCountAfter(index);
		// The count is one more than the segment because the Overview row is inserted too.
		notifyItemRangeInserted(index, segmentCount + 1);
	}

	public int removeSavedTraveller(EditableTraveller traveller) {
		// Captured before removal so the caller gets the position the traveller had; -1 if it was
		// not in the list.
		int oldPos = savedTravellers.indexOf(traveller);
		savedTravellers.remove(traveller);

		// The notifications below are computed against the old items list, so rebuildItems must
		// come after them.
		if (savedTravellers.isEmpty()) {
			// the sub-header is gone
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i) instanceof StoredTravellersHeader) {
					// With no saved travellers left, everything from the header to the end
					// disappears, so the whole tail is removed in one range.
					notifyItemRangeRemoved(i, items.size() - i);
					break;
				}
			}

		} else {
			int index = getFirstTravellerIndex(traveller.traveller.id);
			// Adds one for the Overview row in front of the expanded segment.
			int segmentCount = getSegmentCountAfter(index) + 1;
			notifyItemRangeRemoved(index, segmentCount);
		}

		rebuildItems();
		return oldPos;
	}

	public void setData(ConsumerAttributes consumerAttributes, EditableTraveller mainTraveller, Collection<EditableTraveller> savedTravellers) {
		this.consumerAttributes = consumerAttributes;
		this.mainTraveller = mainTraveller;
		// The main traveller starts out selected, so its fields are expanded after the rebuild. A
		// null mainTraveller throws here.
		currentTravellerId = mainTraveller.traveller.id;
		currentFocus = null;

		this.savedTravellers.clear();
		this.savedTravellers.addAll(savedTravellers);

		travellerValidationStates.clear();
		// Iterates over the main traveller and then the saved ones, in the order StateIterator
		// gives.
		for (EditableTraveller traveller : this) {
			travellerValidationStates.put(traveller.traveller.id, getInitialTravellerValidationState(traveller.traveller));
		}
		rebuildItems();
		notifyDataSetChanged();
	}

	/**
	 * Return the initial validations state of a traveller.
	 * Note: Setting loyalty card is allowed to be empty.
	 * @param traveller Traveller to check.
	 * @return 1 (empty), 2 (too short loyalty card number) or 4 (valid).
	 */
	@TravellersAdapter.ValidationState
	public static int getInitialTravellerValidationState(Traveller traveller) {
		// Example: an empty number gives 1, a 15-character number gives 2, and a 16-character
		// number gives 4.
		return TextUtils.isEmpty(traveller.loyaltyCardNumber) ? 1 //
			: traveller.loyaltyCardNumber.length() < 16 ? 2 : 4;
	}

	@Override
	public Iterator<EditableTraveller> iterator() {
		return new StateIterator();
	}

	/**
	 * Checks if a traveller is valid and can be stored.
	 * @param traveller Traveller to check.
	 * @return false if traveller is missing important data or if very specific component rules are broken.
	 */
	@SuppressLint("SwitchIntDef")
	public boolean isTravellerValid(Traveller traveller) {
		// Only 1 (empty) and 4 (valid) pass; any other state blocks storing the traveller.
		switch (getTravellerValidationState(traveller)) {
			// If the state is currently something else than 1 or 4 we cannot save it
			case 1:
			case 4:
				break;
			default:
				return false;
		}

		switch (getDiscountValidationState(traveller)) {
			case 1:
			case 4:
				break;
			default:
				return false;
		}

		// A required discount security must be filled in.
		if (requiresDiscountSecurity(traveller) && TextUtils.isEmpty(traveller.discountSecurity)) {
			return false;
		}

		// If the traveller has a name, both first and last name must be present.
		return !traveller.hasName() || traveller.hasCompleteName();
	}

	/**
	 * Inserts the specific reusable LoyaltyCard field
	 */
	public void insertLoyaltyCardField(int travellerId) {
		// Rebuilds first so the new LoyaltyCard row exists and its index can be announced as an
		// insert.
		rebuildItems();

		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);

			if (item instanceof LoyaltyCard && ((LoyaltyCard) item).isTraveller(travellerId)) {
				notifyItemRangeInserted(i, 1);
				return;
			}
		}
	}

	/**
	 * Removes the LoyaltyCard field of the traveller
	 */
	public void removeLoyaltyCardField(int travellerId) {

		// Finds the row in the old list before rebuilding, because after rebuildItems the row is
		// gone and its index cannot be found.
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);

			if (item instanceof LoyaltyCard && ((LoyaltyCard) item).isTraveller(travellerId)) {
				notifyItemRangeRemoved(i, 1);
				break;
			}
		}

		rebuildItems();
	}

	public void removeDiscountSecurity(int travellerId) {
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);

			if (item instanceof DiscountSecurity && ((DiscountSecurity) item).isTraveller(travellerId)) {
				notifyItemRangeRemoved(i, 1);
				break;
			}
		}

		rebuildItems();
	}

	/**
	 * Manually add the discount security field if it is needed
	 * @param travellerId The id of the traveller
	 */
	public void insertDiscountSecurityIfNeeded(int travellerId) {
		// Announces removal of any existing row first, so that a re-insert is not reported as a
		// duplicate; the rebuild then decides whether the row comes back.
		removeDiscountSecurity(travellerId);
		rebuildItems();

		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			if (item instanceof DiscountSecurity && ((DiscountSecurity) item).isTraveller(travellerId)) {
				notifyItemRangeInserted(i, 1);
				break;
			}
		}
	}

	public boolean requiresDiscountSecurity(Traveller traveller) {
		// Throws if consumerAttributes has not been set yet through setData.
		return consumerAttributes.requiresSecurity(traveller);
	}

	/**
	 * Fully reloads a specific item for a specific traveller if it is present in the item list
	 */
	public void reloadItemOfTypeForTraveller(Class<? extends TravellerListItem> itemClass, int travellerId) {
		for (int i = getFirstTravellerIndex(travellerId); i < items.size(); i++) {
			Object item = items.get(i);
			if (!(item instanceof TravellerListItem)) {
				break;
			}
			TravellerListItem travellerItem = (TravellerListItem) item;
			if (!travellerItem.isTraveller(travellerId)) { // another traveller
				break;
			}

			if (itemClass.isInstance(item)) {
				notifyItemRangeChanged(i, 1);
			}
		}
	}

	public boolean setDiscounts(UnifiedDiscounts unifiedDiscounts) {
		final List<UsableDiscount> collapsed;

		// null resets the discounts
		if (unifiedDiscounts == null) {
			// A null input clears the discounts to an empty list rather than null, so the
			// comparison with a later empty result reports no change.
			collapsed = Collections.emptyList();

		} else {
			final List<UsableDiscount> usableDiscounts = unifiedDiscounts.getNonExpiredDiscounts();
			collapsed = CollapsedDiscount.collapse(usableDiscounts);
		}

		// When the list is unchanged, nothing is rebuilt or notified. Any change triggers a full
		// data-set refresh, because the selector row may appear or vanish.
		if (!CompareUtils.equals(collapsed, discounts)) {
			this.discounts = collapsed;
			rebuildItems();
			notifyDataSetChanged();
			return true;
		}

		return false;
	}

	/**
	 * Iterates over the current travellers in this object
	 */
	private class StateIterator implements Iterator<EditableTraveller> {

		private int mIndex = 0;
		private int mSize;

		private StateIterator() {
			// The size is fixed when the iterator is created, so changing savedTravellers during
			// iteration can read out of range or miss entries.
			mSize = (mainTraveller != null ? 1 : 0) + savedTravellers.size();
		}

		@Override
		public boolean hasNext() {
			return mIndex < mSize;
		}

		@Override
		public EditableTraveller next() {
			EditableTraveller next;
			// Index 0 is the main traveller only when it is non-null. Otherwise mSize does not
			// count it, but next still returns null first and skips the last saved traveller.
			if (mIndex == 0) {
				next = mainTraveller;
			} else {
				next = savedTravellers.get(mIndex - 1);
			}
			mIndex++;
			return next;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	public static class TravellerListItem {

		public final EditableTraveller traveller;

		public TravellerListItem(EditableTraveller traveller) {
			this.traveller = traveller;
		}

		public boolean isTraveller(int travellerId) {
			return traveller.traveller.id == travellerId;
		}
	}
}
