/*
 * Groups month card discounts that share a merge key and presents each group as one usable
 * discount, passing all other discounts through unchanged. The static collapse method buckets the
 * input by merge key, sorts each bucket and wraps it in a CollapsedDiscount. The constructor then
 * derives the summed remaining amount, the combined validity periods and the discount valid right
 * now from the sorted list. Most getters delegate to the first discount in the group. Only the
 * list of discounts is parcelled, so the derived fields are rebuilt on unparcelling.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.common.util.MergedCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Interval;

/**
 * Month card discounts sharing the same merge key, presented as a single discount.
 */
public class CollapsedDiscount extends UsableDiscount {

	/**
	 * Sorted by UnifiedDiscount.compare and never empty when built through collapse; it is the
	 * only state used for equality and parcelling.
	 */
	public final List<UnifiedDiscount> discounts;

	/**
	 * First discount in list order with a validity period containing the moment of construction,
	 * or null if none does; it is not refreshed as time passes.
	 */
	public final transient UnifiedDiscount currentDiscount;
	public final transient UnifiedDiscount firstDiscount;
	public final transient int remainingAmount;
	public final transient Collection<Interval> validityPeriods;

	/**
	 * Returns null for null input and an empty list for an empty one. For example, two month cards
	 * with key A, one with key B and one other discount give three entries.
	 */
	public static List<UsableDiscount> collapse(List<UnifiedDiscount> list) {
		if (list == null)
			//noinspection ReturnOfCollection
			return null;

		Map<String, List<UnifiedDiscount>> mergeMap = new ArrayMap<>(list.size());
		List<UsableDiscount> result = new ArrayList<>();
		for (UnifiedDiscount discount : list) {
			// Discounts that are not month cards never merge and keep their own identity in the
			// result.
			if (!discount.isMonthCard()) {
				result.add(discount);
				continue;
			}
			List<UnifiedDiscount> mergeList = mergeMap.get(discount.getMergeKey());
			if (mergeList == null) {
				mergeList = new ArrayList<>();
				mergeList.add(discount);
				mergeMap.put(discount.getMergeKey(), mergeList);
			}
			else {
				mergeList.add(discount);
			}
		}

		// The map order is not relied on, because the whole result is sorted at the end.
		for (List<UnifiedDiscount> mergeList : mergeMap.values()) {
			Collections.sort(mergeList, new Comparator<UnifiedDiscount>() {
				public int compare(UnifiedDiscount lhs, UnifiedDiscount rhs) {
					return UnifiedDiscount.compare(lhs, rhs);
				}
			});

			// Each bucket holds at least one discount here, which the constructor needs for
			// list.get(0).
			result.add(new CollapsedDiscount(mergeList));
		}

		Collections.sort(result);

		return result;
	}

	private CollapsedDiscount(List<UnifiedDiscount> list) {
		super();

		discounts = Collections.unmodifiableList(list);
		// The list must not be empty, since the first element backs the id, locations, codes and
		// consumer data.
		firstDiscount = list.get(0);

		int remainingAmount = 0;
		List<Collection<Interval>> periods = new ArrayList<>(discounts.size());
		UnifiedDiscount currentDiscount = null;
		for (UnifiedDiscount discount : discounts) {
			// Remaining amounts add up, so cards with 3 and 5 left report 8.
			remainingAmount += discount.remainingAmount;
			periods.add(discount.validityPeriods);
			// Once a current discount is found, later ones are not checked, so the earliest in
			// sort order wins.
			if (currentDiscount == null) {
				for (Interval validityPeriod : discount.validityPeriods) {
					if (validityPeriod.containsNow()) {
						currentDiscount = discount;
						break;
					}
				}
			}
		}

		this.currentDiscount = currentDiscount;
		this.remainingAmount = remainingAmount;
		this.validityPeriods = new MergedCollection<>(periods);
	}

	@Override
	public int getRemainingAmount() {
		return remainingAmount;
	}

	@Override
	public String getId() {
		return firstDiscount.getId();
	}

	@Override
	public BasicObject getStartLocation() {
		return firstDiscount.getStartLocation();
	}

	@Override
	public BasicObject getEndLocation() {
		return firstDiscount.getEndLocation();
	}

	@Override
	public boolean hasBarcode() {
		// Only the discount valid now can supply a barcode; with none valid this is false.
		return currentDiscount != null && currentDiscount.hasBarcode();
	}

	@Override
	public BasicObject getDiscountCode() {
		return firstDiscount.getDiscountCode();
	}

	@Override
	public BasicObject getService() {
		return firstDiscount.getService();
	}

	@Override
	public BasicObject getConsumerCategory() {
		return firstDiscount.getConsumerCategory();
	}

	@Override
	public String getConsumerName() {
		return firstDiscount.getConsumerName();
	}

	@Override
	public String getDiscountInstance(DateTime outwardDate) {
		for (UnifiedDiscount discount : discounts) {
			if (discount.isValidAtDate(outwardDate)) {
				return discount.getDiscountInstance();
			}
		}
		return null;
	}

	@Override
	public UnifiedDiscount getApplicableDiscount() {
		return firstDiscount;
	}

	@Override
	public List<BasicObject> getConsumerCategoryRestrictions() {
		return firstDiscount.consumerCategoryRestrictions;
	}

	@Override
	public Collection<Interval> getValidityPeriods() {
		return validityPeriods;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CollapsedDiscount that = (CollapsedDiscount) o;
		// Derived fields are left out because they follow from the list, apart from the current
		// discount, which also depends on when each object was built.
		return discounts.equals(that.discounts);
	}

	@Override
	public int hashCode() {
		return discounts.hashCode();
	}

	// Parcelable

	private CollapsedDiscount(Parcel in) {
		// Goes through the main constructor, so the totals and current discount are recomputed at
		// unparcel time.
		this(in.createTypedArrayList(UnifiedDiscount.CREATOR));
	}

	public static final Parcelable.Creator<CollapsedDiscount> CREATOR = new Parcelable.Creator<CollapsedDiscount>() {
		public CollapsedDiscount createFromParcel(Parcel source) {return new CollapsedDiscount(source);}

		public CollapsedDiscount[] newArray(int size) {return new CollapsedDiscount[size];}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes only the discounts, matching the typed list read back in the Parcel constructor.
		dest.writeTypedList(discounts);
	}
}
