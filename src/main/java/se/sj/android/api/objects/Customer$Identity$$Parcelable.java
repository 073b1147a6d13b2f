/*
 * Parcels a lone Customer.Identity the same way the Customer wrapper handles its nested one:
 * gender, then a birth-date marker plus converter-encoded date, then ssn, read back in that order.
 * writeToParcel puts a leading -1/1 null marker before these fields, and the Parcel constructor,
 * reached through CREATOR, consumes it first. The field layout matches the identity section inside
 * a parcelled Customer, but each wrapper holds its own copy of these steps.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.LocalDateParcelConverter;

public class Customer$Identity$$Parcelable implements Parcelable, ParcelWrapper<Customer.Identity> {

    private Customer.Identity identity;

    public Customer$Identity$$Parcelable(Customer.Identity identity) {
        this.identity = identity;
    }
    public static final Creator$$36 CREATOR = new Creator$$36();

    public static final class Creator$$36 implements Parcelable.Creator<Customer$Identity$$Parcelable> {
        @Override
        public Customer$Identity$$Parcelable createFromParcel(Parcel parcel) {
            return new Customer$Identity$$Parcelable(parcel);
        }

        @Override
        public Customer$Identity$$Parcelable[] newArray(int size) {
            return new Customer$Identity$$Parcelable[size];
        }
    }

    private org.joda.time.LocalDate readLocalDate(Parcel parcel) {
        return readConverter.fromParcel(parcel);
    }

    private Customer.Identity readCustomerIdentity(Parcel parcel) {
        Customer.Identity identity = new Customer.Identity();
        identity.gender = parcel.readString();
        // A -1 marker means no date data follows; any other value, written as 1, means the
        // converter reads the date next.
        identity.birthDate = (parcel.readInt() == -1) ? null : readLocalDate(parcel);
        identity.ssn = parcel.readString();
        return identity;
    }

    public Customer$Identity$$Parcelable(Parcel parcel) {
        // The leading marker decides between null and a freshly built Identity.
        identity = (parcel.readInt() == -1) ? null : readCustomerIdentity(parcel);
    }

    private void writeLocalDate(org.joda.time.LocalDate localDate, Parcel parcel, int flags) {
        writeConverter.toParcel(localDate, parcel);
    }

    private void writeCustomerIdentity(Customer.Identity identity, Parcel parcel, int flags) {
        parcel.writeString(identity.gender);
        if (identity.birthDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // The flags argument is not forwarded; the converter takes only the date and the
            // parcel.
            writeLocalDate(identity.birthDate, parcel, flags);
        }
        parcel.writeString(identity.ssn);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (identity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCustomerIdentity(identity, parcel, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Customer.Identity getParcel() {
        return identity;
    }
    /**
     * Field initializers run before the Parcel constructor body, so readConverter is ready when
     * readCustomerIdentity needs it.
     */
    private LocalDateParcelConverter readConverter = new LocalDateParcelConverter();
    private LocalDateParcelConverter writeConverter = new LocalDateParcelConverter();
}
