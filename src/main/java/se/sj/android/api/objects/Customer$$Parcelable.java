/*
 * Wraps a Customer so it can cross an Android Parcel, flattening it field by field in a fixed
 * order and rebuilding it in that same order. writeToParcel calls writeCustomer, which hands the
 * nested address and identity to writeAddress and writeIdentity; writeIdentity passes the birth
 * date to a LocalDateParcelConverter. The Parcel constructor, reached through CREATOR, mirrors
 * this through readCustomer, readAddress, readIdentity and readLocalDate. Each nullable object is
 * preceded by an int marker, -1 for null and 1 for present, and reads must consume values in
 * exactly the write order or every later field shifts.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.LocalDateParcelConverter;

public class Customer$$Parcelable implements Parcelable, ParcelWrapper<Customer> {

    /**
     * May be null; writeToParcel then writes only the -1 marker.
     */
    private Customer customer;

    public Customer$$Parcelable(Customer customer) {
        this.customer = customer;
    }
    /**
     * Android looks up this static CREATOR field by name to rebuild wrappers when unparcelling.
     */
    public static final Creator$$35 CREATOR = new Creator$$35();

    public static final class Creator$$35 implements Parcelable.Creator<Customer$$Parcelable> {
        @Override
        public Customer$$Parcelable createFromParcel(Parcel parcel) {
            return new Customer$$Parcelable(parcel);
        }

        @Override
        public Customer$$Parcelable[] newArray(int size) {
            return new Customer$$Parcelable[size];
        }
    }

    private org.joda.time.LocalDate readLocalDate(Parcel parcel) {
        return readConverter.fromParcel(parcel);
    }

    private Customer.Identity readIdentity(Parcel parcel) {
        Customer.Identity identity = new Customer.Identity();
        identity.gender = parcel.readString();
        // Reads the marker written by writeIdentity; converter-encoded date data follows only when
        // it is not -1.
        identity.birthDate = (parcel.readInt() == -1) ? null : readLocalDate(parcel);
        identity.ssn = parcel.readString();
        return identity;
    }

    private Address readAddress(Parcel parcel) {
        Address address = new Address();
        address.streetNameExtra = parcel.readString();
        address.zipCode = parcel.readString();
        address.streetName = parcel.readString();
        address.careOf = parcel.readString();
        address.cityName = parcel.readString();
        address.countryCode = parcel.readString();
        return address;
    }

    /**
     * Order must match writeCustomer exactly: mobile phone, phone, address, identity, name, id,
     * addressEditable, email.
     */
    private Customer readCustomer(Parcel parcel) {
        Customer customer = new Customer();
        customer.mobilePhoneNumber = parcel.readString();
        customer.phoneNumber = parcel.readString();
        customer.address = (parcel.readInt() == -1) ? null : readAddress(parcel);
        customer.identity = (parcel.readInt() == -1) ? null : readIdentity(parcel);
        // Name is stored as a nested Parcelable, so a class loader is passed to resolve its
        // concrete class.
        customer.name = (Name) parcel.readParcelable(Customer$$Parcelable.class.getClassLoader());
        customer.id = parcel.readString();
        // Booleans travel as ints; writeCustomer writes 1 or 0, and only 1 maps back to true.
        customer.addressEditable = parcel.readInt() == 1;
        customer.email = parcel.readString();
        return customer;
    }

    public Customer$$Parcelable(Parcel parcel) {
        customer = (parcel.readInt() == -1) ? null : readCustomer(parcel);
    }

    private void writeLocalDate(org.joda.time.LocalDate localDate, Parcel parcel, int flags) {
        writeConverter.toParcel(localDate, parcel);
    }

    private void writeIdentity(Customer.Identity identity, Parcel parcel, int flags) {
        parcel.writeString(identity.gender);
        if (identity.birthDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(identity.birthDate, parcel, flags);
        }
        parcel.writeString(identity.ssn);
    }

    private void writeAddress(Address address, Parcel parcel, int flags) {
        parcel.writeString(address.streetNameExtra);
        parcel.writeString(address.zipCode);
        parcel.writeString(address.streetName);
        parcel.writeString(address.careOf);
        parcel.writeString(address.cityName);
        parcel.writeString(address.countryCode);
    }

    private void writeCustomer(Customer customer, Parcel parcel, int flags) {
        parcel.writeString(customer.mobilePhoneNumber);
        parcel.writeString(customer.phoneNumber);
        if (customer.address == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAddress(customer.address, parcel, flags);
        }
        if (customer.identity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeIdentity(customer.identity, parcel, flags);
        }
        // Unlike address and identity, no marker is written here; writeParcelable records its own
        // null case.
        parcel.writeParcelable(customer.name, flags);
        parcel.writeString(customer.id);
        parcel.writeInt(customer.addressEditable ? 1 : 0);
        parcel.writeString(customer.email);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // For example, wrapping null writes a single int -1, and the Parcel constructor then
        // yields a null customer.
        if (customer == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCustomer(customer, parcel, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Customer getParcel() {
        return customer;
    }
    /**
     * Field initializers run before the constructor body, so readConverter already exists when the
     * Parcel constructor calls readLocalDate.
     */
    private LocalDateParcelConverter readConverter = new LocalDateParcelConverter();
    private LocalDateParcelConverter writeConverter = new LocalDateParcelConverter();
}
