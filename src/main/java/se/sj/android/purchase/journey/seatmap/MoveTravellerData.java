/*
 * Parcelable bundle describing a pending seat move: the carriage and seat, the travellers, each
 * traveller's current seat name keyed by traveller index, and whether travellers may be moved one
 * at a time.
 */
package se.sj.android.purchase.journey.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import se.sj.android.purchase.Traveller;
import se.sj.android.util.SerializationUtils;

public class MoveTravellerData implements Parcelable {

    public final String carriage;
    public final String seat;
    public final List<Traveller> travellers;
    public final Map<Integer, String> selectedSeats;
    public final boolean canMoveIndividually;

    public MoveTravellerData(String carriage, String seat, List<Traveller> travellers, Map<Integer, String> selectedSeats, boolean canMoveIndividually) {
        this.carriage = carriage;
        this.seat = seat;
        this.travellers = travellers;
        this.selectedSeats = selectedSeats;
        this.canMoveIndividually = canMoveIndividually;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other corrupts every later field.
     */
    protected MoveTravellerData(Parcel in) {
        this.carriage = in.readString();
        this.seat = in.readString();
        this.travellers = in.createTypedArrayList(Traveller.CREATOR);
        // The map is rebuilt by SerializationUtils, so its concrete type after unparceling can
        // differ from the one passed to the public constructor.
        this.selectedSeats = SerializationUtils.get().createArrayMap(in);
        this.canMoveIndividually = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carriage);
        dest.writeString(this.seat);
        dest.writeTypedList(this.travellers);
        SerializationUtils.get().writeMap(dest, this.selectedSeats);
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        dest.writeByte((byte) (this.canMoveIndividually ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoveTravellerData> CREATOR = new Creator<MoveTravellerData>() {
        @Override
        public MoveTravellerData createFromParcel(Parcel source) {
            return new MoveTravellerData(source);
        }

        @Override
        public MoveTravellerData[] newArray(int size) {
            return new MoveTravellerData[size];
        }
    };
}
