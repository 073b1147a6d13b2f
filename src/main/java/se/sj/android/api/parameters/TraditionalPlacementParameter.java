/*
 * Describes a placement request made either by naming a carriage and seat or by asking for a
 * characteristic and an orientation. inferPlacementType tells the two apart by whether carriage is
 * empty. createMatching uses that result to carry the same request over to another Placement,
 * either keeping the explicit seat or checking that the new placement offers the wanted
 * orientation and characteristics. The builders seed the service group key and default ids from a
 * Placement.
 */
package se.sj.android.api.parameters;

import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import se.sj.android.api.objects.Placement;
import se.sj.android.api.objects.ServiceGroupElementKey;

@AutoValue
public abstract class TraditionalPlacementParameter implements PlacementParameter {
    public abstract TraditionalPlacementParameter withPlacement(String placement);
    public abstract TraditionalPlacementParameter withCarriage(String carriage);
    public abstract TraditionalPlacementParameter withSeat(String seat);
    public abstract TraditionalPlacementParameter withCharacteristicId(String characteristicId);
    public abstract TraditionalPlacementParameter withOrientationId(String orientationId);

    @Override
    public JsonAdapter<? extends PlacementParameter> getJsonAdapter(Moshi moshi) {
        return moshi.adapter(TraditionalPlacementParameter.class);
    }

    public static JsonAdapter<TraditionalPlacementParameter> jsonAdapter(Moshi moshi) {
        return new $AutoValue_TraditionalPlacementParameter.MoshiJsonAdapter(moshi);
    }

    public static Builder builder() {
        return new $$$AutoValue_TraditionalPlacementParameter.Builder();
    }

    public static Builder builder(Placement placement) {
        return new $$$AutoValue_TraditionalPlacementParameter.Builder().fromPlacement(placement);
    }

    public static TraditionalPlacementParameter create(Placement seat) {
        return builder(seat).build();
    }

    public abstract String orientationId();

    public abstract String placement();

    public abstract String seat();

    public abstract String carriage();

    /**
     * Source-retained marker for int values that should be one of the PLACEMENT_TYPE constants
     * below; it performs no check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlacementType {}
    public static final int PLACEMENT_TYPE_SEAT = 1;
    public static final int PLACEMENT_TYPE_CHARACTERISTICS = 2;

    public @PlacementType int inferPlacementType() {
        // TextUtils.isEmpty is true for both null and "", so a missing or blank carriage means a
        // characteristics request. Any other carriage, even one whose seat is empty, counts as a
        // seat request.
        if (TextUtils.isEmpty(this.carriage())) {
            return PLACEMENT_TYPE_CHARACTERISTICS;
        }

        return PLACEMENT_TYPE_SEAT;
    }


    public TraditionalPlacementParameter createMatching(Placement seat) {
        switch (inferPlacementType()) {
            case PLACEMENT_TYPE_SEAT:
                // Seat request: takes the service group and compartment defaults from the new
                // placement, drops characteristic and orientation, and keeps this request's
                // carriage and seat.
                return builder(seat)
                        .characteristicId(null)
                        .orientationId(null)
                        .carriage(carriage())
                        .seat(seat())
                        .build();

            case PLACEMENT_TYPE_CHARACTERISTICS:
                // Characteristics request: returns null when the new placement has no orientation
                // or no characteristics for this request's ids, so callers must handle a null
                // result.
                if (seat.getOrientation(orientationId()) == null || seat.getCharacteristics(characteristicId()) == null) {
                    return null;
                } else {
                    return builder(seat)
                            .characteristicId(characteristicId())
                            .orientationId(orientationId())
                            .build();
                }

            default:
                return null;
        }
    }

    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Unlike the seat map builder, this also seeds orientationId from the placement's default
         * orientation; placement, seat and carriage are left for the caller to set.
         */
        public Builder fromPlacement(Placement placement) {
            return serviceGroupKey(placement.getServiceGroupKey())
                    .characteristicId(placement.getDefaultCharacteristicId())
                    .compartmentPropertyId(placement.getDefaultCompartmentPropertyId())
                    .orientationId(placement.getDefaultOrientationId());
        }

        public abstract Builder serviceGroupKey(ServiceGroupElementKey serviceGroupKey);

        @SuppressWarnings("UnusedReturnValue")
        public abstract Builder characteristicId(String characteristicId);

        @SuppressWarnings("UnusedReturnValue")
        public abstract Builder compartmentPropertyId(String compartmentPropertyId);

        @SuppressWarnings("UnusedReturnValue")
        public abstract Builder orientationId(String orientationId);

        public abstract Builder placement(String placement);

        public abstract Builder seat(String seat);

        public abstract Builder carriage(String carriage);

        public abstract TraditionalPlacementParameter build();
    }
}
