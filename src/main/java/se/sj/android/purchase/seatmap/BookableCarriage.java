package se.sj.android.purchase.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.Carriage;

import timber.log.Timber;

/**
 * Builds, keeps and make accessible the information needed to draw a carriage except for the
 * seats.
 */
public class BookableCarriage extends DisplayableCarriage {

    /**
     * Translated carriage.
     */
    public final Carriage carriage;

    /**
     * Creates a new BookableCarriage object.
     *
     * @param carriage Carriage object from backend response.
     * @throws UnknownCarriageException If the carriage type is unknown.
     */
    public BookableCarriage(final Carriage carriage) throws UnknownCarriageException {
        // Throws before the field is assigned, so an unknown carriage type never yields a partly
        // built object.
        super(CarriageType.fromCarriage(carriage));

        this.carriage = carriage;
    }

    /**
     * Reads in the same order writeToParcel writes: the superclass fields first, then the
     * carriage.
     */
    protected BookableCarriage(Parcel in) {
        super(in);

        // Uses the Carriage class loader so the nested parcelable can be resolved when
        // unparcelled.
        this.carriage = in.readParcelable(Carriage.class.getClassLoader());
    }

    /**
     * Checks if a carriage contains all the information necessary to create the seat map for this
     * carriage. If this method returns <code>false</code>, creating a {@link BookableCarriage} for
     * the carriage will fail.
     *
     * @param carriage The carriage to check.
     * @return <code>true</code> if the carriage is valid, otherwise <code>false</code>.
     * @see #BookableCarriage(Carriage)
     */
    public static boolean isValid(final Carriage carriage) {
        // A null carriage counts as invalid instead of throwing, so callers can filter lists
        // without a null check.
        if (carriage == null) {
            return false;
        }
        try {
            // Runs the same type lookup as the constructor, so a true result means construction
            // will not throw for this reason.
            CarriageType.fromCarriage(carriage); // Checks that the carriage type is valid
            return true;
        } catch (UnknownCarriageException e) {
            // Unknown carriage type
            ErrorUtils.logException(e);
            Timber.e(e, "Unknown carriage");
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the superclass write, matching the read order in the parcel constructor.
        dest.writeParcelable(this.carriage, flags);
    }

    public static final Parcelable.Creator<BookableCarriage> CREATOR
            = new Parcelable.Creator<BookableCarriage>() {

        @Override
        public BookableCarriage createFromParcel(Parcel source) {
            return new BookableCarriage(source);
        }

        @Override
        public BookableCarriage[] newArray(int size) {
            return new BookableCarriage[size];
        }
    };
}
