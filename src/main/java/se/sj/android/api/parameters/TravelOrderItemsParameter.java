package se.sj.android.api.parameters;

import com.google.auto.value.AutoValue;

/**
 * Parameter set for fetching travel order items.
 */
@AutoValue
public abstract class TravelOrderItemsParameter extends OrderItemsParameter {

    /**
     * Type, always "ALL".
     */
    @Override
    protected String type() {
        // The type is fixed at "ALL" for every instance, so the builder exposes no setter for it
        // and callers cannot change it.
        return "ALL";
    }

    /**
     * Get a builder used for creating a {@link TravelOrderItemsParameter}.
     * @return A builder for travel order items parameters
     */
    public static Builder builder() {
        // Defaults are set before the builder is returned, so build() succeeds with no further
        // calls. Later calls to period, payment or cancellation replace these values.
        return new AutoValue_TravelOrderItemsParameter.Builder()
                .period("ALL")
                .payment("PAID")
                .cancellation("ALL");
    }

    /**
     * Create a default {@link TravelOrderItemsParameter}.
     * @return Default travel order items parameter
     */
    public static TravelOrderItemsParameter createDefault() {
        // Equivalent to a builder with period "ALL", payment "PAID" and cancellation "ALL".
        return builder().build();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * The period filter used when querying for items.
         * @param period Period filter
         * @return Builder with changes
         */
        public abstract Builder period(String period);

        /**
         * The payment filter used when querying for items.
         * @param payment Payment filter
         * @return Builder with changes
         */
        public abstract Builder payment(String payment);

        /**
         * The cancellation filter used when querying for items.
         * @param cancellation Cancellation filter
         * @return Builder with changes
         */
        public abstract Builder cancellation(String cancellation);

        /**
         * Build and create the parameter.
         * @return New travel order item parameter
         */
        public abstract TravelOrderItemsParameter build();
    }
}
