/*
 * Immutable station merged from an SJAPIStation record and an SJMGStation record, either of which
 * may be absent. The three-argument create copies names, ids, popularity, sort order and position
 * from the SJAPIStation when it is present and falls back to the SJMGStation otherwise. It then
 * keeps an SJMG or SJAPI marker for each source that is present. isBookable and hasTrafficInfo
 * test those markers, and compareTo orders stations by sortIndex and then by name.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import se.sj.android.util.Preconditions;

@AutoValue
public abstract class Station implements Comparable<Station>, Parcelable {

    @NonNull public abstract String producerSpecificId();
    @NonNull public abstract String name();
    @Nullable public abstract String sjApiId();
    @NonNull public abstract String producerId();
    @NonNull public abstract String countryCode();
    public abstract String locationCategory();
    public abstract ImmutableList<String> synonyms();
    public abstract boolean isPopular();
    public abstract int sortIndex();
    public abstract LatLng location();
    @Nullable public abstract SJMG sjmg();
    @Nullable public abstract SJAPI sjapi();

    public boolean isZone() {
        // Case-insensitive substring test on the name, so any name containing zon in any case
        // counts.
        return name().toLowerCase().contains("zon");
    }

    public boolean isBookable() {
        return sjapi() != null;
    }

    public boolean hasTrafficInfo() {
        return sjmg() != null;
    }

    @NonNull
    public SJMG sjmgOrFail() {
        return Preconditions.requireNotNull(sjmg());
    }

    public RequiredBasicObject asBasicObject() {
        return new RequiredBasicObject(sjApiId(), name());
    }

    @Override
    public int compareTo(@NonNull Station another) {
        // A lower sortIndex sorts first, and ties are broken by name. Stations without a valid
        // index carry Integer.MAX_VALUE from create, so they sort after ranked ones. Example:
        // indexes 2 and 5 give -1 before the names are looked at.
        int difference = Integer.compare(sortIndex(), another.sortIndex());
        return (difference == 0) ? name().compareTo(another.name()) : difference;
    }

    public static JsonAdapter<Station> jsonAdapter(Moshi moshi) {
        return new AutoValue_Station.MoshiJsonAdapter(moshi);
    }

    public static Station create(String producerSpecificId,
                                 String name,
                                 @Nullable String sjApiId,
                                 String producerId,
                                 String countryCode,
                                 String locationCategory,
                                 List<String> synonyms,
                                 boolean isPopular,
                                 int sortIndex,
                                 LatLng location,
                                 @Nullable SJMG sjmg,
                                 @Nullable SJAPI sjapi) {

        //noinspection ConstantConditions
        Preconditions.requireNotNull(sjmg != null || sjapi != null);
        return new AutoValue_Station(sjApiId,
                                          name,
                                          producerSpecificId,
                                          producerId,
                                          countryCode,
                                          locationCategory,
                                          ImmutableList.copyOf(synonyms),
                                          isPopular,
                                          sortIndex,
                                          location,
                                          sjmg,
                                          sjapi);
    }

    /**
     * Callers must pass at least one non-null station; with both null, the else branch
     * dereferences sjmgStation and throws NullPointerException.
     */
    public static Station create(String producerSpecificId, @Nullable SJAPIStation sjapiStation, @Nullable SJMGStation sjmgStation) {
        String name;
        String sjApiId;
        String producerId;
        String countryCode;
        String locationCategory;

        // When the SJAPIStation is present it supplies every descriptive field; the SJMG record
        // supplies them only when it is absent, with an empty location category.
        if(sjapiStation != null) {
            name = sjapiStation.location().nameOrFail();
            sjApiId = sjapiStation.locationId();
            producerId = sjapiStation.producerId();
            countryCode = sjapiStation.countryCode();
            locationCategory = sjapiStation.locationCategory();
        } else {
            name = sjmgStation.stationName();
            sjApiId = sjmgStation.sjApiId();
            producerId = sjmgStation.producerId();
            countryCode = sjmgStation.countryCode();
            locationCategory = "";
        }
        // Synonyms come only from the SJAPI record, and a null list becomes an empty one.
        @SuppressWarnings("ConstantConditions")
        List<String> synonyms = sjapiStation == null ? null : sjapiStation.synonyms();
        if (synonyms == null) {
            synonyms = Collections.emptyList();
        }
        boolean isPopular = sjapiStation != null && sjapiStation.frequentLocation();
        // With no SJAPI record, or with a negative index, the sort index becomes Integer.MAX_VALUE
        // so the station sorts last; for example, index -1 becomes 2147483647.
        int sortIndex = sjapiStation == null ? Integer.MAX_VALUE : sjapiStation.frequentLocationIndex();
        if(sortIndex < 0) {
            sortIndex = Integer.MAX_VALUE;
        }
        // The SJAPI coordinates are preferred. If they are missing or empty, getLatLng returns
        // null and the SJMG location is used when that record exists; otherwise location stays
        // null.
        LatLng location = sjapiStation != null ? sjapiStation.getLatLng() : null;
        if(location == null && sjmgStation != null) {
            location = sjmgStation.location();
        }
        // Each marker is null exactly when its source station is null, which is what isBookable
        // and hasTrafficInfo later test.
        return create(producerSpecificId, name, sjApiId, producerId, countryCode,
                locationCategory,
                ImmutableList.copyOf(synonyms),
                isPopular,
                sortIndex,
                location,
                SJMG.create(sjmgStation),
                SJAPI.create(sjapiStation));
    }

    /**
     * Traffic-info marker keeping the SJMG numeric id and location code; it is parcelable and can
     * be read from JSON.
     */
    @AutoValue
    public static abstract class SJMG implements Parcelable {
        public abstract int id();
        public abstract String locationCode();

        public static JsonAdapter<SJMG> jsonAdapter(Moshi moshi) {
            return new AutoValue_Station_SJMG.MoshiJsonAdapter(moshi);
        }

        @Nullable
        public static SJMG create(@Nullable SJMGStation sjmgStation) {
            if (sjmgStation == null) {
                return null;
            }
            return create(sjmgStation.id(), sjmgStation.locationCode());
        }

        public static SJMG create(int id, String locationCode) {
            return new AutoValue_Station_SJMG(id, locationCode);
        }
    }

    /**
     * Marker with no values whose presence alone records that an SJAPI record existed; create
     * returns null for a null input.
     */
    @AutoValue
    public static abstract class SJAPI implements Parcelable {
        @Nullable
        public static SJAPI create(@Nullable SJAPIStation sjapiStation) {
            return sjapiStation == null ? null : create();
        }

        public static SJAPI create() {
            return new AutoValue_Station_SJAPI();
        }

        public static JsonAdapter<SJAPI> jsonAdapter(Moshi moshi) {
            return new AutoValue_Station_SJAPI.MoshiJsonAdapter(moshi);
        }
    }
}
