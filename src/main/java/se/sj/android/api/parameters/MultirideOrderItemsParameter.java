/*
 * Describes a multi-ride order-items query whose type is fixed, while period, payment and
 * cancellation come from a builder. builder() presets all three, so createDefault() selects all
 * periods, paid orders and non-cancelled orders, and callers may override any preset before
 * build().
 */
package se.sj.android.api.parameters;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MultirideOrderItemsParameter extends OrderItemsParameter {

    @Override
    protected String type() {
        return TYPE_MULTI_RIDE;
    }

    public static MultirideOrderItemsParameter createDefault() {
        return builder().build();
    }

    public static Builder builder() {
        return new AutoValue_MultirideOrderItemsParameter.Builder()
                .period(PERIOD_ALL)
                .payment(PAYMENT_PAID)
                .cancellation(CANCELLATION_NOT_CANCELLED);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder period(@Period String value);

        public abstract Builder payment(@Payment String value);

        public abstract Builder cancellation(@Cancellation String value);

        public abstract MultirideOrderItemsParameter build();

    }

}
