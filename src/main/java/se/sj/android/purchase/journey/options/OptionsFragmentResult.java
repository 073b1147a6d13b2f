/*
 * Immutable, parcelable result that OptionsFragment produces. It is built through a Builder whose
 * concrete class is generated.
 */
package se.sj.android.purchase.journey.options;

import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.journey.seatmap.SeatmapState;

/**
 * Result data returned by {@link OptionsFragment}.
 */
public abstract class OptionsFragmentResult implements Parcelable {

    public abstract ServiceGroupElementKey serviceGroupKey();

    public abstract String journeyToken();
    public abstract TraditionalPlacementParameter traditionalPlacement();
    public abstract SeatmapState seatmapState();
    /**
     * Each integer key maps to an immutable map from string to string.
     */
    public abstract ImmutableMap<Integer, ImmutableMap<String, String>> pickedOptions();
    public abstract Price addedPrice();
    public abstract PurchaseAnalytics analytics();
    public abstract ImmutableSet<Integer> seenRuleWarningMessages();

    /**
     * The concrete builder is the generated $AutoValue_OptionsFragmentResult.Builder.
     */
    public static Builder builder() {
        return new $AutoValue_OptionsFragmentResult.Builder();
    }

    public abstract static class Builder {

        public abstract Builder serviceGroupKey(ServiceGroupElementKey serviceGroupElementKey);

        public abstract Builder journeyToken(String journeyToken);
        public abstract Builder traditionalPlacement(TraditionalPlacementParameter traditionalPlacementParameter);
        public abstract Builder seatmapState(SeatmapState seatmapState);
        /**
         * Accepts any Map whose values are ImmutableMaps, while the getter is typed to return an
         * ImmutableMap.
         */
        public abstract Builder pickedOptions(Map<Integer, ImmutableMap<String, String>> optionChoices);
        public abstract Builder addedPrice(Price price);
        public abstract Builder analytics(PurchaseAnalytics analytics);
        /**
         * Accepts any Set, while the getter is typed to return an ImmutableSet.
         */
        public abstract Builder seenRuleWarningMessages(Set<Integer> set);

        public abstract OptionsFragmentResult build();

    }

}
