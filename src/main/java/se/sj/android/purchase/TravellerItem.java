/*
 * Pairs a traveller with a display name for list rows, and compares items for list diffing. The
 * name is computed once at creation. A usable discount's consumer name wins over the formatted
 * traveller name, and the index variant passes the position on to the formatter.
 */
package se.sj.android.purchase;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import se.sj.android.util.DiffUtilItem;
import se.sj.android.util.PresentationUtils;

@AutoValue
public abstract class TravellerItem implements DiffUtilItem, Parcelable, ITravellerItem {

	public static TravellerItem create(Context context, Traveller traveller) {
		return new AutoValue_TravellerItem(traveller, getName(context, traveller));
	}

	public static TravellerItem create(Context context, Traveller traveller, int index) {
		return new AutoValue_TravellerItem(traveller, getName(context, traveller, index));
	}

	/**
	 * The discount's consumer name is used only when a discount is present and reports that it has
	 * a name. Otherwise the name is formatted from the traveller.
	 */
	public static String getName(Context context, Traveller traveller) {
		UsableDiscount usable = traveller.getDiscount();
		if (usable != null && usable.hasName()) {
			return usable.getConsumerName().toString();
		}
		return PresentationUtils.formatName(context, traveller).toString();
	}

	/**
	 * This uses the same precedence as getName without an index. The index only reaches the
	 * formatting fallback, so a traveller with a named discount gets the same name at every
	 * position.
	 */
	public static String getName(Context context, Traveller traveller, int index) {
		UsableDiscount usable = traveller.getDiscount();
		if (usable != null && usable.hasName()) {
			return usable.getConsumerName().toString();
		}
		return PresentationUtils.formatName(context, traveller, index).toString();
	}

	@Override
	public boolean isSameItem(DiffUtilItem other) {
		return other instanceof TravellerItem && traveller().isSameItem(((TravellerItem) other).traveller());
	}

	@Override
	public boolean hasSameContents(DiffUtilItem other) {
		return other instanceof TravellerItem && traveller().hasSameContents(((TravellerItem) other).traveller()) &&
				TextUtils.equals(name(), ((TravellerItem) other).name());
	}
}
