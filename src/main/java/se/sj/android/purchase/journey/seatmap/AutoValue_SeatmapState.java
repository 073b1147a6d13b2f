/*
 * Parcelable concrete class for the seatmap state. The six state values are held by the generated
 * superclass, and parceling goes both ways through PaperParcel's generated companion, which writes
 * the fields and rebuilds instances for CREATOR.
 */
package se.sj.android.purchase.journey.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableBiMap;
import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;

@PaperParcel
final class AutoValue_SeatmapState extends $AutoValue_SeatmapState {

    /**
     * Android reads this static field to recreate instances from a Parcel; it reuses the
     * PaperParcel-generated creator.
     */
    public static final Parcelable.Creator<AutoValue_SeatmapState> CREATOR = PaperParcelAutoValue_SeatmapState.CREATOR;

    /**
     * Argument order must match the superclass constructor exactly.
     */
    AutoValue_SeatmapState(ImmutableMap<String, ImmutableSet<TransportSeats.Seat>> availableSeats, String selectedCarriageId, ImmutableBiMap<Integer, String> selectedSeats, TransportReservation transportReservation, String characteristicId, int error) {
        super(availableSeats, selectedCarriageId, selectedSeats, transportReservation, characteristicId, error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelAutoValue_SeatmapState.writeToParcel(this, dest, flags);
    }
}
