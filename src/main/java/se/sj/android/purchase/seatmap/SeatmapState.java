/*
 * Holds the seat-map selection so it can be stored in a Parcel, restored into another instance and
 * compared. The fields are the chosen carriage, a map of selected seats, an optional reservation,
 * a characteristic id, an error value and the loaded seats per key. asTraditional and
 * createParameters turn the selection into request parameters. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package se.sj.android.purchase.seatmap;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.sj.android.api.objects.OptionsPlacements;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.api.parameters.SeatmapPlacementParameter;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.SerializationUtils;

/**
 * Holding the state of the seatmap View.
 */
public class SeatmapState implements Parcelable {

    /**
     * Set to null by clear; readers such as createParameters and
     * SeatmapViewHolder.updateSelectedSeats treat the seats as the selection inside this carriage.
     */
    public String selectedCarriageId;
    /**
     * May be null after clear; createParameters calls size() on it and so needs it non-null.
     */
    public Map<Integer, String> selectedSeats;
    @Nullable public TransportReservation transportReservation;
    @Nullable public String characteristicId;
    /**
     * SeatmapViewHolder.updateErrorView treats 0 as no error and any other value as a string
     * resource id to show.
     */
    public int error;
    /**
     * Final and never replaced, so restore and clear change its contents in place.
     */
    public final Map<String, List<TransportSeats.Seat>> transportSeats;

    public SeatmapState() {
        transportSeats = new ArrayMap<>();
    }

    /**
     * The read order must match writeToParcel (seats map, carriage, selected seats, reservation,
     * characteristic, error), because Parcel values carry no field names.
     */
    protected SeatmapState(Parcel in) {
        transportSeats = SerializationUtils.createArrayMap(in, TransportSeats.Seat.class.getClassLoader());
        selectedCarriageId = in.readString();
        selectedSeats = SerializationUtils.createArrayMap(in, getClass().getClassLoader());
        transportReservation = in.readParcelable(TransportReservation.class.getClassLoader());
        characteristicId = in.readString();
        error = in.readInt();
    }

    public static final Creator<SeatmapState> CREATOR = new Creator<SeatmapState>() {
        @Override
        public SeatmapState createFromParcel(Parcel in) {
            return new SeatmapState(in);
        }

        @Override
        public SeatmapState[] newArray(int size) {
            return new SeatmapState[size];
        }
    };

    @Nullable
    public TraditionalPlacementParameter asTraditional(OptionsPlacements.Placement placement) {
        // Stays null when there is no placement or no selected seat, so callers get null instead
        // of an empty parameter.
        TraditionalPlacementParameter parameter = null;
        if (placement != null && !CollectionUtils.isEmpty(selectedSeats)) {
            parameter = new TraditionalPlacementParameter(placement);
            // Characteristic and orientation are cleared explicitly, so whatever the constructor
            // may have copied from the placement is not sent.
            parameter.characteristicId = null;
            parameter.orientationId = null;
            parameter.carriage = selectedCarriageId;
            // Only one seat is sent even if several are selected: the first value of
            // selectedSeats, and only when the placement allows seat choice; otherwise just the
            // carriage is set.
            if (placement.canSelectSeat()) {
                parameter.seat = CollectionUtils.first(selectedSeats.values());
            }
        }
        return parameter;
    }

    /**
     * A null argument leaves this state unchanged.
     */
    public void restore(@Nullable SeatmapState seatmapState) {
        if (seatmapState != null) {
            // putAll merges the seats: keys already here and absent from the source remain.
            this.transportSeats.putAll(seatmapState.transportSeats);
            this.selectedCarriageId = seatmapState.selectedCarriageId;
            this.selectedSeats = SerializationUtils.newArrayMap(seatmapState.selectedSeats);
            this.transportReservation = seatmapState.transportReservation;
            this.characteristicId = seatmapState.characteristicId;
            this.error = seatmapState.error;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Logic
    ///////////////////////////////////////////////////////////////////////////

    public boolean hasDifferentSeats(SeatmapState state) {
        // Checks only carriage and seat selection; characteristic, reservation and error are
        // ignored. The argument must be non-null because its fields are read directly.
        return !CompareUtils.equals(selectedCarriageId, state.selectedCarriageId)
                || !CompareUtils.equals(selectedSeats, state.selectedSeats);
    }

    /**
     * Builds one parameter per selected seat. For example, two entries give two parameters that
     * share the carriage and characteristic id but carry different key/value pairs.
     */
    public List<SeatmapPlacementParameter> createParameters(OptionsPlacements.Placement placement) {
        List<SeatmapPlacementParameter> placementsParameters = new ArrayList<>(selectedSeats.size());
        for (Map.Entry<Integer, String> entry : selectedSeats.entrySet()) {
            SeatmapPlacementParameter parameter = new SeatmapPlacementParameter(placement, selectedCarriageId, entry.getValue(), entry.getKey(), characteristicId);
            // The soft-lock token is attached only when a reservation exists; otherwise the
            // parameter's default is kept.
            if (transportReservation != null) {
                parameter.softReservationToken = transportReservation.softLockToken;
            }
            placementsParameters.add(parameter);
        }
        return placementsParameters;
    }

    /**
     * characteristicId and error are not reset here, so they survive a clear.
     */
    public void clear() {
        transportSeats.clear();
        selectedCarriageId = null;
        selectedSeats = null;
        transportReservation = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Boilerplate
    ///////////////////////////////////////////////////////////////////////////

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SeatmapState that = (SeatmapState) o;

        // Uses the same six fields as hashCode, so equal states hash equally.
        return CompareUtils.equals(this.transportSeats, that.transportSeats)
                && CompareUtils.equals(this.selectedCarriageId, that.selectedCarriageId)
                && CompareUtils.equals(this.selectedSeats, that.selectedSeats)
                && CompareUtils.equals(this.transportReservation, that.transportReservation)
                && CompareUtils.equals(this.characteristicId, that.characteristicId)
                && this.error == that.error;
    }

    @Override public int hashCode() {
        // Each field is folded in with the usual 31 multiplier, and null fields count as 0.
        int result = transportSeats != null ? transportSeats.hashCode() : 0;
        result = 31 * result + (selectedCarriageId != null ? selectedCarriageId.hashCode() : 0);
        result = 31 * result + (selectedSeats != null ? selectedSeats.hashCode() : 0);
        result = 31 * result + (transportReservation != null ? transportReservation.hashCode() : 0);
        result = 31 * result + (characteristicId != null ? characteristicId.hashCode() : 0);
        result = 31 * result + error;
        return result;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the Parcel layout that the Parcel constructor reads back.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        SerializationUtils.writeMap(dest, transportSeats);
        dest.writeString(selectedCarriageId);
        SerializationUtils.writeMap(dest, selectedSeats);
        dest.writeParcelable(transportReservation, flags);
        dest.writeString(characteristicId);
        dest.writeInt(error);
    }
}
