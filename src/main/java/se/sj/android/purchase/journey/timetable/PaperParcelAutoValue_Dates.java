/*
 * Writes and reads the date collection's single list to and from a parcel through one shared
 * adapter: an immutable-list adapter wrapping a LocalDate adapter. CREATOR and writeToParcel use
 * the same adapter, so the format read matches the format written.
 */
package se.sj.android.purchase.journey.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;

import java.time.LocalDate;

import paperparcel.TypeAdapter;

import se.sj.android.parcels.adapters.ImmutableListTypeAdapter;
import se.sj.android.parcels.adapters.LocalDateTypeAdapter;

final class PaperParcelAutoValue_Dates {

    static final TypeAdapter<ImmutableList<LocalDate>> LOCAL_DATE_IMMUTABLE_LIST_TYPE_ADAPTER = new ImmutableListTypeAdapter<>(LocalDateTypeAdapter.INSTANCE);

    @SuppressWarnings("unchecked")
    static final Parcelable.Creator<AutoValue_Dates> CREATOR = new Parcelable.Creator<AutoValue_Dates>() {
        @Override
        public AutoValue_Dates createFromParcel(Parcel in) {
            // The parcel holds only this list; it is read back and wrapped in a new instance.
            ImmutableList<LocalDate> dates = LOCAL_DATE_IMMUTABLE_LIST_TYPE_ADAPTER.readFromParcel(in);
            return new AutoValue_Dates(dates);
        }

        @Override
        public AutoValue_Dates[] newArray(int size) {
            return new AutoValue_Dates[size];
        }
    };

    /**
     * Not instantiable; only the static adapter, creator and writer are used.
     */
    private PaperParcelAutoValue_Dates() {
    }

    static void writeToParcel(
            AutoValue_Dates value,
            Parcel dest, int flags) {
        // Must stay the mirror of createFromParcel above. Any extra field written here would also
        // have to be read there, in the same position.
        LOCAL_DATE_IMMUTABLE_LIST_TYPE_ADAPTER.writeToParcel(value.dates(), dest, flags);
    }

}
