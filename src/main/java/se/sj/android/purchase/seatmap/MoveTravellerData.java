/*
 * Carries what the move-traveller sheet needs across a Parcel: the travellers, their selected
 * seats, a carriage and seat string, and whether travellers can be moved individually.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (carriage,
 * seat, travellers, seat map, flag), because reads are positional.
 */
package se.sj.android.purchase.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import se.sj.android.purchase.Traveller;
import se.sj.android.util.Parcels;
import se.sj.android.util.SerializationUtils;

public class MoveTravellerData implements Parcelable {

    public final List<Traveller> travellers;
    /**
     * Keyed by the traveller's position in travellers, and a missing key means that traveller has
     * no seat.
     */
    public final Map<Integer, String> selectedSeats;
    public final String carriage;
    public final String seat;
    public final boolean canMoveIndividually;

    public static final Parcelable.Creator<MoveTravellerData> CREATOR = new Parcelable.Creator<MoveTravellerData>() {
        @Override
        public MoveTravellerData createFromParcel(Parcel source) {
            return new MoveTravellerData(source);
        }

        @Override
        public MoveTravellerData[] newArray(int size) {
            return new MoveTravellerData[size];
        }
    };


    public MoveTravellerData(String carriage, String seat, List<Traveller> travellers, Map<Integer, String> selectedSeats, boolean canMoveIndividually) {
        this.carriage = carriage;
        this.seat = seat;
        this.travellers = travellers;
        this.selectedSeats = selectedSeats;
        this.canMoveIndividually = canMoveIndividually;
    }

    protected MoveTravellerData(Parcel in) {
        this.carriage = in.readString();
        this.seat = in.readString();
        // The list is wrapped into one Parcelable on write and unwrapped here, which is why the
        // cast is unchecked.
        this.travellers = (List<Traveller>) Parcels.unwrap(in.readParcelable(Traveller.class.getClassLoader()));
        this.selectedSeats = SerializationUtils.get().createArrayMap(in);
        // The flag is written as the byte 1 or 0, and any nonzero byte reads back as true.
        this.canMoveIndividually = (in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carriage);
        dest.writeString(this.seat);
        dest.writeParcelable(Parcels.wrap(this.travellers), 0);
        SerializationUtils.get().writeMap(dest, this.selectedSeats);
        dest.writeByte((byte) (this.canMoveIndividually ? 1 : 0));
    }

}
