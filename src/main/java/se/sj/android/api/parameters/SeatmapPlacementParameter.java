/*
 * Holds a seat chosen from a seat map: the placement's service group and default ids, plus the
 * consumer index, carriage, seat and soft reservation token. builder(Placement) seeds the first
 * three from the placement's defaults, and the caller sets the rest before build.
 */
package se.sj.android.api.parameters;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import se.sj.android.api.objects.Placement;
import se.sj.android.api.objects.ServiceGroupElementKey;

@AutoValue
public abstract class SeatmapPlacementParameter implements PlacementParameter {
    @Override
    public JsonAdapter<? extends PlacementParameter> getJsonAdapter(Moshi moshi) {
        // Looks the adapter up through Moshi rather than building it, so whatever factory that
        // Moshi instance has registered decides how the value is serialized.
        return moshi.adapter(SeatmapPlacementParameter.class);
    }

    public static JsonAdapter<SeatmapPlacementParameter> jsonAdapter(Moshi moshi) {
        return new $AutoValue_SeatmapPlacementParameter.MoshiJsonAdapter(moshi);
    }

    public static Builder builder(Placement placement) {
        return new $$$AutoValue_SeatmapPlacementParameter.Builder().fromPlacement(placement);
    }

    /**
     * A primitive int with no default, so the builder needs consumerIndex set explicitly, as it
     * does the three strings below, before build succeeds.
     */
    public abstract int consumerIndex();

    public abstract String carriage();

    public abstract String seat();

    public abstract String softReservationToken();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder serviceGroupKey(ServiceGroupElementKey serviceGroupKey);

        public Builder fromPlacement(Placement placement) {
            return serviceGroupKey(placement.getServiceGroupKey())
                    .characteristicId(placement.getDefaultCharacteristicId())
                    .compartmentPropertyId(placement.getDefaultCompartmentPropertyId());
        }

        public abstract Builder characteristicId(String characteristicId);
        public abstract Builder compartmentPropertyId(String compartmentPropertyId);
        public abstract Builder consumerIndex(int consumerIndex);
        public abstract Builder carriage(String carriage);
        public abstract Builder seat(String seat);
        public abstract Builder softReservationToken(String softReservationToken);

        public abstract SeatmapPlacementParameter build();
    }
}
