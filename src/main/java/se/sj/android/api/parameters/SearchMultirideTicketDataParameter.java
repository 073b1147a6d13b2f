/*
 * Builds the parameters for a multiride ticket search from a loyalty id, an arrival location, a
 * departure location and a consumer category. Both create overloads end in the same constructor
 * call; the first wraps a bare category in Consumer before delegating. Locations and the category
 * pass through BasicObject.copyOf, so the stored properties have the concrete BasicObject type
 * their accessors declare, whatever IBasicObject implementation the caller passed.
 */
package se.sj.android.api.parameters;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import se.sj.android.api.annotations.Parameter;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.IBasicObject;

@AutoValue
public abstract class SearchMultirideTicketDataParameter {
    public abstract String loyaltyId();

    @Parameter
    public abstract BasicObject arrivalLocation();

    @Parameter
    public abstract BasicObject departureLocation();

    public abstract Consumer consumer();

    public static SearchMultirideTicketDataParameter create(
            String loyaltyId,
            IBasicObject arrivalLocation,
            IBasicObject departureLocation,
            IBasicObject consumerCategory
    ) {
        return create(loyaltyId, arrivalLocation, departureLocation, Consumer.create(consumerCategory));
    }

    public static SearchMultirideTicketDataParameter create(
            String loyaltyId,
            IBasicObject arrivalLocation,
            IBasicObject departureLocation,
            Consumer consumer
    ) {
        return new AutoValue_SearchMultirideTicketDataParameter(
                loyaltyId,
                BasicObject.copyOf(arrivalLocation),
                BasicObject.copyOf(departureLocation),
                consumer
        );
    }

    public static JsonAdapter<SearchMultirideTicketDataParameter> jsonAdapter(Moshi moshi) {
        return new AutoValue_SearchMultirideTicketDataParameter.MoshiJsonAdapter(moshi);
    }

    /**
     * Nests the category inside its own value type with its own Moshi adapter, so the consumer is
     * written as an object holding consumerCategory rather than as a bare category.
     */
    @AutoValue
    public abstract static class Consumer {
        @Parameter
        public abstract BasicObject consumerCategory();

        public static Consumer create(IBasicObject consumerCategory) {
            return new AutoValue_SearchMultirideTicketDataParameter_Consumer(BasicObject.copyOf(consumerCategory));
        }

        public static JsonAdapter<Consumer> jsonAdapter(Moshi moshi) {
            return new AutoValue_SearchMultirideTicketDataParameter_Consumer.MoshiJsonAdapter(moshi);
        }
    }
}
