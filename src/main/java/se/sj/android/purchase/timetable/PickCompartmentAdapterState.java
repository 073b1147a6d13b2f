/*
 * Holds the selection state for a screen where, for each journey part, the user picks a
 * compartment type, a price token for each compartment type and a compartment property. It also
 * exposes that state as a flat list of row objects for a recycler-view adapter. The constructor
 * preselects values from a previous journey or from the cheapest available price, then builds the
 * rows. Later, setCompartmentProperties fills in default properties and prunes property rows, and
 * the on…Selected callbacks update the maps and report changed, inserted or removed rows. Only
 * compartmentProperties and the three selection maps are parcelled, so restoreState must supply
 * compartments after unparcelling before rows exist.
 */
package se.sj.android.purchase.timetable;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.melsanor.apputils.ui.recyclerview.AdapterState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.CompartmentProperties;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.SerializationUtils;

/**
 * Uses the adapter field and notify methods inherited from AdapterState to reach a Context and to
 * report row changes.
 */
public class PickCompartmentAdapterState extends AdapterState implements Parcelable {
	/**
	 * Restricts int values to FLEXIBILITY_FIX, FLEXIBILITY_FLEX and FLEXIBILITY_FULL (1, 2, 3);
	 * every journey part gets one price row per value.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({FLEXIBILITY_FIX, FLEXIBILITY_FLEX, FLEXIBILITY_FULL})
	public @interface Flexibility {
	}

	/**
	 * Not parcelled, so it is null after unparcelling until restoreState is called.
	 */
	public JourneyPrices.Compartments compartments;
	/**
	 * Null until setCompartmentProperties runs; while null, every journey part shows a property
	 * selector row.
	 */
	public CompartmentProperties compartmentProperties;

	/** {@link JourneyPrices.CompartmentRoute} -> compartmentType */
	public final ArrayMap<JourneyPrices.CompartmentRoute, String> selectedCompartments;

	/** {@link JourneyPrices.CompartmentRoute} -> compartmentType -> priceToken */
	public final ArrayMap<JourneyPrices.CompartmentRoute, Map<String, String>> selectedPriceTokens;

	/**
	 * {@link JourneyPrices.CompartmentRoute} -> compartmentType -> {@link
	 * BasicObject}
	 */
	public final ArrayMap<JourneyPrices.CompartmentRoute, Map<String, BasicObject>>
			selectedCompartmentProperties;

	/**
	 * Per journey part: header, selector, info, optional property selector, three price rows and a
	 * space; then done and a final space. Two parts, one without a property selector, give 8 + 7 +
	 * 2 = 17 rows.
	 */
	private final List<Object> mItems;

	/**
	 * Reads in the same order writeToParcel writes: properties first, then the three maps. mItems
	 * stays empty and compartments stays null until restoreState.
	 */
	protected PickCompartmentAdapterState(Parcel in) {
		mItems = new ArrayList<>();
		compartmentProperties = in.readParcelable(CompartmentProperties.class.getClassLoader());
		selectedCompartments = SerializationUtils.createArrayMap(in, JourneyPrices.CompartmentRoute.class
				.getClassLoader());
		selectedPriceTokens = SerializationUtils.createArrayMap(in, JourneyPrices.CompartmentRoute.class
				.getClassLoader());
		selectedCompartmentProperties = SerializationUtils.createArrayMap(in, BasicObject.class
				.getClassLoader());
	}

	/**
	 * For each journey part, picks one compartment type, one price token for every compartment
	 * type and an optional property for every type, then builds the rows.
	 */
	public PickCompartmentAdapterState(JourneyPrices.Compartments compartments, @Nullable JourneyDetails previousJourney) {
		mItems = new ArrayList<>();
		this.compartments = compartments;

		selectedCompartments = new ArrayMap<>(compartments.journeyParts.size());
		selectedPriceTokens = new ArrayMap<>(compartments.journeyParts.size());
		selectedCompartmentProperties = new ArrayMap<>();

		for (JourneyPrices.JourneyPart journeyPart : compartments.journeyParts) {
			// The cheapest available token is what shouldSelectCompartment matches against when
			// there is no previous journey.
			if (journeyPart.cheapestAvailablePriceToken == null) {
				throw new AssertionError("No compartments available");
			}

			// Preselect a compartment
			for (JourneyPrices.Compartment compartment : journeyPart.compartments) {
				if (shouldSelectCompartment(journeyPart, compartment, previousJourney)) {
					selectedCompartments.put(journeyPart.compartmentRoute, compartment.compartmentType);
					break;
				}
			}

			// Make sure a compartment was picked
			if (selectedCompartments.get(journeyPart.compartmentRoute) == null) {
				throw new AssertionError("Journey part has no selected compartment");
			}

			// Preselect prices (and compartment properties)
			Map<String, String> selectedPriceInformations = new ArrayMap<>(journeyPart.compartments.size() * 3);
			ArrayMap<String, BasicObject> selectedCompartmentProperties = new ArrayMap<>(journeyPart.compartments.size());
			for (JourneyPrices.Compartment compartment : journeyPart.compartments) {
				selectedPriceInformations.put(compartment.compartmentType, selectPriceInformation(compartment, previousJourney));
				selectedCompartmentProperties.put(compartment.compartmentType, selectCompartmentProperty(compartment, previousJourney));
			}
			selectedPriceTokens.put(journeyPart.compartmentRoute, selectedPriceInformations);
			this.selectedCompartmentProperties.put(journeyPart.compartmentRoute, selectedCompartmentProperties);
		}

		// Rows are built before notifying so the adapter sees the complete list.
		rebuildItems();
		notifyDataSetChanged();
	}

	/**
	 * Needed after unparcelling: the selections are already restored, and this supplies the price
	 * data and rebuilds the rows without notifying.
	 */
	public void restoreState(JourneyPrices.Compartments compartments) {
		this.compartments = compartments;
		rebuildItems();
	}

	/**
	 * Returns the property recorded on the previous journey for the segment of this compartment's
	 * cheapest price information. It returns null when there is no previous journey or this
	 * compartment's type wasn't the one chosen there.
	 */
	@Nullable
	private BasicObject selectCompartmentProperty(JourneyPrices.Compartment compartment, @Nullable JourneyDetails previousJourney) {
		BasicObject compartmentProperty = null;
		if (wasCompartmentSelected(compartment, previousJourney)) {
			JourneyPrices.PriceInformation priceInformation = compartment.getCheapestPriceInformation();
			if (priceInformation == null) {
				throw new NullPointerException("Compartment has no price informations");
			}
			SegmentKey segmentKey = priceInformation.compartmentPlacementProperties.segmentKey;
			compartmentProperty = previousJourney.segmentDetails.get(segmentKey).compartmentProperty;
		}
		return compartmentProperty;
	}

	/**
	 * @see #shouldSelectCompartment(JourneyPrices.JourneyPart, JourneyPrices.Compartment,
	 * JourneyDetails)
	 */
	private String selectPriceInformation(JourneyPrices.Compartment compartment, @Nullable JourneyDetails previousJourney) {
		// Reuses the first previously selected token that belongs to this compartment, so a
		// compartment's earlier price choice survives a compartment change.
		if (previousJourney != null) {
			for (JourneyPrices.PriceInformation selectedPrice : previousJourney.selectedPrices) {
				if (compartment.hasPriceToken(selectedPrice.priceToken)) {
					// This is the price token we originally selected, so reuse it as a preselection
					return selectedPrice.priceToken;
				}
			}
		}

		// No previously selected price matches this compartment, so preselect the cheapest one
		return compartment.getCheapestPriceToken();
	}

	/**
	 * If we're changing compartments ({@code previousJourney != null}), we should select a
	 * compartment of the correct type for each segment. If we're selecting compartments for a new
	 * journey, we pick the compartment that has the cheapest available price token.
	 */
	private boolean shouldSelectCompartment(JourneyPrices.JourneyPart journeyPart, JourneyPrices.Compartment compartment, @Nullable JourneyDetails previousJourney) {
		if (previousJourney != null) {
			return wasCompartmentSelected(compartment, previousJourney);
		} else {
			// For a new journey, the compartment that carries the part's cheapest available token
			// is selected.
			return compartment.hasPriceToken(journeyPart.cheapestAvailablePriceToken);
		}
	}

	/**
	 * True when the previous journey's segment, keyed by this compartment's cheapest price
	 * information, recorded the same compartment type. TextUtils.equals also treats two nulls as
	 * equal. False with no previous journey or no price information.
	 */
	private boolean wasCompartmentSelected(JourneyPrices.Compartment compartment, @Nullable JourneyDetails previousJourney) {
		boolean wasSelected = false;
		if (previousJourney != null) {
			JourneyPrices.PriceInformation priceInformation = compartment.getCheapestPriceInformation();
			if (priceInformation != null) {
				SegmentKey segmentKey = priceInformation.compartmentPlacementProperties.segmentKey;
				JourneyDetails.SegmentDetails segmentDetails = previousJourney.segmentDetails.get(segmentKey);
				wasSelected = TextUtils.equals(segmentDetails.compartmentType, compartment.compartmentType);
			}
		}
		return wasSelected;
	}

	/**
	 * String markers stored directly in mItems; ITEM_DONE occurs once, so indexOf can locate it,
	 * while ITEM_SPACE repeats.
	 */
	public static final String ITEM_DONE = "done";
	public static final String ITEM_SPACE = "space";

	/**
	 * Row objects hold only their journey part; the adapter reads the current selection for a row
	 * through the getters below.
	 */
	public static class JourneyPartHeader {
		public final JourneyPrices.JourneyPart journeyPart;

		public JourneyPartHeader(JourneyPrices.JourneyPart journeyPart) {
			this.journeyPart = journeyPart;
		}
	}

	public static class CompartmentSelector {
		public final JourneyPrices.JourneyPart journeyPart;

		public CompartmentSelector(JourneyPrices.JourneyPart journeyPart) {
			this.journeyPart = journeyPart;
		}
	}

	/**
	 * Unlike the other row classes, this is an inner class, so each instance also references the
	 * enclosing state.
	 */
	public class CompartmentInformation {
		public final JourneyPrices.JourneyPart journeyPart;

		public CompartmentInformation(JourneyPrices.JourneyPart journeyPart) {
			this.journeyPart = journeyPart;
		}
	}

	public static class CompartmentPropertySelector {
		public final JourneyPrices.JourneyPart journeyPart;

		public CompartmentPropertySelector(JourneyPrices.JourneyPart journeyPart) {
			this.journeyPart = journeyPart;
		}
	}

	/**
	 * Three of these follow each other per part in FIX, FLEX, FULL order, which lets callers
	 * notify three rows starting at the first.
	 */
	public static class CompartmentPrice {
		public final JourneyPrices.JourneyPart journeyPart;
		@Flexibility
		public final int flexibility;

		public CompartmentPrice(JourneyPrices.JourneyPart journeyPart, @Flexibility int flexibility) {
			this.journeyPart = journeyPart;
			this.flexibility = flexibility;
		}
	}

	/**
	 * May be called only once. After filling defaults, it walks the rows: property selectors that
	 * are still needed are refreshed and the rest are removed. Each removal is reported at
	 * previousIndex before i.remove(), so the position matches what the adapter currently shows.
	 * For example, after removing row 3, a selector formerly at 10 is reported at 9.
	 */
	public void setCompartmentProperties(List<Traveller> travellers, CompartmentProperties compartmentProperties) {
		if (this.compartmentProperties != null) {
			throw new AssertionError("Compartment properties is already set");
		}
		this.compartmentProperties = compartmentProperties;
		setCompartmentPropertyDefaultValues(travellers);
		ListIterator<Object> i = mItems.listIterator();
		while (i.hasNext()) {
			Object item = i.next();
			if (!(item instanceof CompartmentPropertySelector)) {
				continue;
			}

			CompartmentPropertySelector selector = (CompartmentPropertySelector) item;
			boolean shouldShow = shouldShowCompartmentPropertySelector(selector.journeyPart);
			if (shouldShow) {
				notifyItemRangeChanged(i.previousIndex(), 1);
			} else {
				notifyItemRangeRemoved(i.previousIndex(), 1);
				i.remove();
			}
		}
	}

	/**
	 * Property ids compared against BasicObject.getId() when choosing defaults and deciding
	 * whether a selector row is needed.
	 */
	private static final String COMPARTMENT_PROPERTY_ID_FEMALE = "D";
	private static final String COMPARTMENT_PROPERTY_ID_MALE = "H";
	private static final String COMPARTMENT_PROPERTY_ID_MIXED = "M";
	private static final String COMPARTMENT_PROPERTY_ID_WHOLE_COMPARTMENT = "G";

	/**
	 * Fills only compartment types with no selected property yet, and skips types without price
	 * information. Within a property list, a gender-matching id wins at once; a blacklisted id
	 * clears any earlier pick and stops; otherwise the first id is kept. With a male traveller and
	 * [G, H], G is picked and then H replaces it. With an unknown gender and [G, M], G is picked
	 * and then cleared by M, leaving null.
	 */
	private void setCompartmentPropertyDefaultValues(List<Traveller> travellers) {
		if (compartmentProperties == null) throw new NullPointerException("compartmentProperties == null");
		String travellerGender = getTravellerGender(travellers);
		Set<String> blacklist = getCompartmentPropertiesBlacklist(travellerGender);
		// Preselect compartment properties that are not already selected
		for (JourneyPrices.JourneyPart journeyPart : compartments.journeyParts) {
			Map<String, BasicObject> selectedCompartmentProperties = this.selectedCompartmentProperties.get(journeyPart.compartmentRoute);
			for (JourneyPrices.Compartment compartment : journeyPart.compartments) {
				if (selectedCompartmentProperties.get(compartment.compartmentType) == null) {
					JourneyPrices.PriceInformation priceInformation = compartment.getCheapestPriceInformation();
					if (priceInformation == null) {
						continue;
					}
					List<BasicObject> properties = compartmentProperties.get(priceInformation.compartmentPlacementProperties.compartmentPropertyKey);
					BasicObject selected = null;
					for (BasicObject property : properties) {
						if (property.getId().equals(COMPARTMENT_PROPERTY_ID_MALE) && travellerGender.equals("MALE")) {
							selected = property;
							break;
						}
						if (property.getId().equals(COMPARTMENT_PROPERTY_ID_FEMALE) && travellerGender.equals("FEMALE")) {
							selected = property;
							break;
						}
						if (blacklist.contains(property.getId())) {
							selected = null;
							break;
						}
						if (selected == null) {
							selected = property;
						}
					}
					selectedCompartmentProperties.put(compartment.compartmentType, selected);
				}
			}
		}
	}

	/**
	 * The mixed id is always excluded. MALE adds female and FEMALE adds male; any other value,
	 * including "UNKNOWN", adds both. The set is backed by an ArrayMap sized for three entries.
	 */
	private Set<String> getCompartmentPropertiesBlacklist(String travellerGender) {
		Set<String> blacklist = Collections.newSetFromMap(new ArrayMap<String, Boolean>(3));
		blacklist.add(COMPARTMENT_PROPERTY_ID_MIXED);
		switch (travellerGender) {
			case "MALE":
				blacklist.add(COMPARTMENT_PROPERTY_ID_FEMALE);
				break;
			case "FEMALE":
				blacklist.add(COMPARTMENT_PROPERTY_ID_MALE);
				break;
			default:
				blacklist.add(COMPARTMENT_PROPERTY_ID_MALE);
				blacklist.add(COMPARTMENT_PROPERTY_ID_FEMALE);
				break;
		}
		return blacklist;
	}

	/**
	 * Stays "UNKNOWN" unless there is exactly one traveller, that traveller is the logged-in user
	 * and a logged-in customer exists. Needs the adapter to be attached, since its Context reaches
	 * AccountManager.
	 */
	private String getTravellerGender(List<Traveller> travellers) {
		String gender = "UNKNOWN";
		if (travellers.size() == 1) {
			Traveller traveller = travellers.get(0);
			if (traveller.isLoggedInUser()) {
				LoggedInCustomer loggedInCustomer = AccountManager.getInstance(adapter.getContext()).getLoggedInCustomer();
				if (loggedInCustomer != null) {
					gender = loggedInCustomer.getGender();
				}
			}
		}
		return gender;
	}

	/**
	 * The row order here is what IndexCalculator and the three-row price notifications rely on.
	 */
	private void rebuildItems() {
		mItems.clear();
		for (JourneyPrices.JourneyPart journeyPart : compartments.journeyParts) {
			mItems.add(new JourneyPartHeader(journeyPart));
			mItems.add(new CompartmentSelector(journeyPart));
			mItems.add(new CompartmentInformation(journeyPart));
			if (shouldShowCompartmentPropertySelector(journeyPart)) {
				mItems.add(new CompartmentPropertySelector(journeyPart));
			}
			mItems.add(new CompartmentPrice(journeyPart, FLEXIBILITY_FIX));
			mItems.add(new CompartmentPrice(journeyPart, FLEXIBILITY_FLEX));
			mItems.add(new CompartmentPrice(journeyPart, FLEXIBILITY_FULL));
			mItems.add(ITEM_SPACE);
		}
		mItems.add(ITEM_DONE);
		mItems.add(ITEM_SPACE);
	}

	/**
	 * Shown while properties aren't loaded. Hidden when the selected compartment has no price
	 * information. Otherwise it is hidden only when the sole option is whole-compartment and a
	 * property is already selected: [G] with G selected hides it, [G] with nothing selected or [G,
	 * H] shows it.
	 */
	private boolean shouldShowCompartmentPropertySelector(JourneyPrices.JourneyPart journeyPart) {
		boolean shouldShow = true;
		if (compartmentProperties != null) {
			JourneyPrices.Compartment compartment = getSelectedCompartment(journeyPart);
			JourneyPrices.PriceInformation priceInformation = compartment.getCheapestPriceInformation();
			if (priceInformation == null) {
				shouldShow = false;
			} else {
				List<BasicObject> properties = compartmentProperties.get(priceInformation.compartmentPlacementProperties.compartmentPropertyKey);
				shouldShow = properties.size() > 1
						|| !properties.get(0).getId().equals(COMPARTMENT_PROPERTY_ID_WHOLE_COMPARTMENT)
						|| getSelectedCompartmentProperty(journeyPart, compartment) == null;
			}
		}
		return shouldShow;
	}

	/**
	 * Expects the route to be a key of selectedPriceTokens, which the constructor or parcel sets
	 * up for every journey part.
	 */
	@Nullable
	public String getSelectedPriceInformation(JourneyPrices.JourneyPart journeyPart, JourneyPrices.Compartment compartment) {
		return selectedPriceTokens.get(journeyPart.compartmentRoute).get(compartment.compartmentType);
	}

	@Nullable
	public BasicObject getSelectedCompartmentProperty(
			JourneyPrices.JourneyPart journeyPart,
			JourneyPrices.Compartment compartment
	) {
		return selectedCompartmentProperties.get(journeyPart.compartmentRoute).get(compartment.compartmentType);
    }

	/**
	 * Resolves the stored compartment type for the part's route back to a Compartment object.
	 */
	public JourneyPrices.Compartment getSelectedCompartment(JourneyPrices.JourneyPart journeyPart) {
		return journeyPart.getCompartment(selectedCompartments.get(journeyPart.compartmentRoute));
	}

	/**
	 * @return true if the user deselected another compartment by selecting this
	 */
	public boolean onCompartmentSelected(JourneyPrices.CompartmentRoute compartmentRoute, String compartmentType) {
		// put returns the previously selected type; when it equals the new type nothing changed,
		// and no rows are touched.
		if (selectedCompartments.put(compartmentRoute, compartmentType).equals(compartmentType)) {
			return false;
		}

		// The "done" button
		int indexForDone = mItems.indexOf(ITEM_DONE);
		notifyItemRangeChanged(indexForDone, 1);

		// Indices are taken before and after rebuilding because the property selector row for this
		// part may appear or disappear with the new compartment. The branches below report a
		// change when it exists in both lists, an insert when only the new list has it and a
		// removal when only the old one did.
		IndexCalculator old = IndexCalculator.calculate(mItems, compartmentRoute);
		rebuildItems();
		IndexCalculator updated = IndexCalculator.calculate(mItems, compartmentRoute);

		notifyItemRangeChanged(old.indexForHeader, 1);
		notifyItemRangeChanged(old.indexForSelector, 1);
		notifyItemRangeChanged(old.indexForInfo, 1);
		notifyItemRangeChanged(old.indexForPrices, 3);

		if (old.indexForPropertySelector != -1 && updated.indexForPropertySelector != -1) {
			notifyItemRangeChanged(old.indexForPropertySelector, 1);
		} else if (updated.indexForPropertySelector != -1) {
			notifyItemRangeInserted(updated.indexForPropertySelector, 1);
		} else if (old.indexForPropertySelector != -1) {
			notifyItemRangeRemoved(old.indexForPropertySelector, 1);
		}

		return true;
	}

	/**
	 * @return true if the user deselected another price by selecting this price
	 */
	public boolean onPriceSelected(JourneyPrices.CompartmentRoute compartmentRoute, String compartmentType, String priceToken) {
		// put returns the previous token for this compartment type, which the constructor set for
		// every type.
		String oldToken = selectedPriceTokens.get(compartmentRoute).put(compartmentType, priceToken);
		if (oldToken.equals(priceToken)) {
			return false;
		}

		// Only the part's three price rows are refreshed; the other rows don't depend on the
		// token.
		IndexCalculator index = IndexCalculator.calculate(mItems, compartmentRoute);
		notifyItemRangeChanged(index.indexForPrices, 3);

		return true;
	}

	/**
	 * @return true if the user deselected another property by selecting this property
	 */
	public boolean onCompartmentPropertySelected(
			JourneyPrices.CompartmentRoute compartmentRoute,
			String compartmentType,
			BasicObject compartmentProperty
	) {
		// The previous property may be null, since defaults can leave it unset, so the comparison
		// guards against that.
		BasicObject old = selectedCompartmentProperties.get(compartmentRoute).put(compartmentType, compartmentProperty);
		if (old != null && old.equals(compartmentProperty)) {
			return false;
		}

		IndexCalculator index = IndexCalculator.calculate(mItems, compartmentRoute);
		notifyItemRangeChanged(index.indexForPropertySelector, 1);

		return true;
	}

	/**
	 * @return the position of the first property selector whose selected compartment has no
	 * selected property, or -1 if there is none
	 */
	public int findFirstUnselectedProprty() {
		// Indexes into mItems double as adapter positions, so the returned value can be used to
		// scroll to the row.
		for (int i = 0; i < mItems.size(); i++) {
			Object item = mItems.get(i);
			if (!(item instanceof CompartmentPropertySelector)) {
				continue;
			}

			CompartmentPropertySelector selector = (CompartmentPropertySelector) item;
			JourneyPrices.Compartment compartment = getSelectedCompartment(selector.journeyPart);
			if (getSelectedCompartmentProperty(selector.journeyPart, compartment) == null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * True only when every journey part's selected compartment has a non-null token; with no
	 * journey parts it returns true.
	 */
	public boolean isPricesSelected() {
		for (JourneyPrices.JourneyPart journeyPart : compartments.journeyParts) {
			JourneyPrices.Compartment compartment = getSelectedCompartment(journeyPart);
			if (getSelectedPriceInformation(journeyPart, compartment) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Locates one journey part's rows in a single pass. Fields stay -1 for absent rows, which for
	 * a given route can only be the property selector.
	 */
	private static class IndexCalculator {
		public int indexForHeader = -1;
		public int indexForSelector = -1;
		public int indexForInfo = -1;
		public int indexForPropertySelector = -1;
		public int indexForPrices = -1;

		/**
		 * Single-row types take the matching position, since each appears once per part. For
		 * prices, only the first match is kept so it marks the start of the three-row block.
		 */
		public static IndexCalculator calculate(List<Object> items, JourneyPrices.CompartmentRoute compartmentRoute) {
			IndexCalculator index = new IndexCalculator();
			for (int i = 0; i < items.size(); i++) {
				Object item = items.get(i);

				if (item instanceof JourneyPartHeader) {
					if (((JourneyPartHeader) item).journeyPart.compartmentRoute.equals(compartmentRoute)) {
						index.indexForHeader = i;
					}
				} else if (item instanceof CompartmentSelector) {
					if (((CompartmentSelector) item).journeyPart.compartmentRoute.equals(compartmentRoute)) {
						index.indexForSelector = i;
					}
				} else if (item instanceof CompartmentInformation) {
					if (((CompartmentInformation) item).journeyPart.compartmentRoute.equals(compartmentRoute)) {
						index.indexForInfo = i;
					}
				} else if (item instanceof CompartmentPropertySelector) {
					if (((CompartmentPropertySelector) item).journeyPart.compartmentRoute.equals(compartmentRoute)) {
						index.indexForPropertySelector = i;
					}
				}

				if (item instanceof CompartmentPrice) {
					if (((CompartmentPrice) item).journeyPart.compartmentRoute.equals(compartmentRoute)) {
						if (index.indexForPrices == -1) {
							index.indexForPrices = i;
						}
					}
				}
			}

			// A route without a header or price rows means the route isn't in the list.
			if (index.indexForHeader == -1 || index.indexForPrices == -1) {
				throw new AssertionError();
			}
			return index;
		}
	}

	public static final int FLEXIBILITY_FIX = 1;
	public static final int FLEXIBILITY_FLEX = 2;
	public static final int FLEXIBILITY_FULL = 3;

	/**
	 * Delegates to the parcel constructor; the result still needs restoreState before use.
	 */
	public static final Creator<PickCompartmentAdapterState> CREATOR = new Creator<PickCompartmentAdapterState>() {
		@Override
		public PickCompartmentAdapterState createFromParcel(Parcel in) {
			return new PickCompartmentAdapterState(in);
		}

		@Override
		public PickCompartmentAdapterState[] newArray(int size) {
			return new PickCompartmentAdapterState[size];
		}
	};

	/**
	 * Returns either a row object or one of the string markers.
	 */
	public Object getItem(int position) {
		return mItems.get(position);
	}
	
	@Override
	public int getAdapterCount() {
		return mItems.size();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Write order must match the parcel constructor. compartments and mItems aren't written, and
	 * restoreState rebuilds them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(compartmentProperties, flags);
		SerializationUtils.writeMap(dest, selectedCompartments);
		SerializationUtils.writeMap(dest, selectedPriceTokens);
		SerializationUtils.writeMap(dest, selectedCompartmentProperties);
	}
}
