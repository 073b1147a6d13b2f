/*
 * Carries a CustomerProfileFragment.State directly through an Android Parcel, with the same field
 * layout used one level deeper inside the FragmentState wrapper. writeToParcel writes a -1 or 1
 * marker for the whole state and then its fields, and the Parcel constructor reads them back in
 * that order. Nested Customer, Address, Identity and birth date each follow the same marker rule,
 * except Address fields, which are plain strings. Read and write orders must stay mirrored or
 * every later value is misread.
 */
package se.sj.android.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.objects.Address;
import se.sj.android.api.objects.Customer;
import se.sj.android.api.objects.Customer$$PackageHelper;
import se.sj.android.api.objects.Customer.Identity;
import se.sj.android.api.objects.Name;

public class CustomerProfileFragment$State$$Parcelable implements Parcelable, ParcelWrapper<CustomerProfileFragment.State> {
    /**
     * Static CREATOR that Android uses to rebuild this wrapper.
     */
    public static final Creator$$11 CREATOR = new Creator$$11();
    private LocalDateParcelConverter readConverter = new LocalDateParcelConverter();
    private LocalDateParcelConverter writeConverter = new LocalDateParcelConverter();
    /**
     * Wrapped state, possibly null.
     */
    private CustomerProfileFragment.State state;

    /**
     * Top-level marker: -1 for a null state, otherwise 1 followed by writeState's fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (state == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeState(state, parcel, flags);
        }
    }

    /**
     * Field order must match writeState: loyaltyCardNumber, phone, isEditing as int, mobile, then
     * the customer marker.
     */
    private CustomerProfileFragment.State readState(Parcel parcel) {
        CustomerProfileFragment.State state = new CustomerProfileFragment.State();
        state.loyaltyCardNumber = parcel.readString();
        state.phone = parcel.readString();
        // Only the int 1 reads as true.
        state.isEditing = parcel.readInt() == 1;
        state.mobile = parcel.readString();
        // Any marker other than -1 means a customer follows.
        Customer customer = parcel.readInt() == -1 ? null : readCustomer(parcel);
        state.customer = customer;
        return state;
    }

    private Customer readCustomer(Parcel parcel) {
        // Customer is obtained from the package helper and then filled in writeCustomer's order.
        Customer customer = Customer$$PackageHelper.accessCustomer$INIT();
        customer.mobilePhoneNumber = parcel.readString();
        customer.phoneNumber = parcel.readString();
        Address address = parcel.readInt() == -1 ? null : readAddress(parcel);
        customer.address = address;
        Identity identity = parcel.readInt() == -1 ? null : readIdentity(parcel);
        customer.identity = identity;
        // The name is read as its own Parcelable using this class's loader, and null stays null.
        customer.name = ((Name) parcel.readParcelable(CustomerProfileFragment$State$$Parcelable.class.getClassLoader()));
        customer.id = parcel.readString();
        customer.addressEditable = parcel.readInt() == 1;
        customer.email = parcel.readString();
        return customer;
    }

    /**
     * Six strings with no marker, in writeAddress's order.
     */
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

    private Identity readIdentity(Parcel parcel) {
        Identity identity = new Identity();
        identity.gender = parcel.readString();
        // Separate marker for the date, so ssn is read at the right position even when the date is
        // absent.
        LocalDate birthDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        identity.birthDate = birthDate;
        identity.ssn = parcel.readString();
        return identity;
    }

    /**
     * The converter decides the date encoding and must match the one writeConverter uses.
     */
    private LocalDate readLocalDate(Parcel parcel) {
        LocalDate localDate = readConverter.fromParcel(parcel);
        return localDate;
    }

    /**
     * A leading -1 restores a null state; otherwise the whole state is read.
     */
    public CustomerProfileFragment$State$$Parcelable(Parcel parcel) {
        CustomerProfileFragment.State restored;
        if (parcel.readInt() == -1) {
            restored = null;
        } else {
            restored = readState(parcel);
        }
        this.state = restored;
    }

    /**
     * No file descriptors are included, so this returns 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped state, which can be null.
     */
    public CustomerProfileFragment.State getParcel() {
        return state;
    }

    /**
     * Wraps a state for writing, storing the given reference.
     */
    public CustomerProfileFragment$State$$Parcelable(CustomerProfileFragment.State state) {
        this.state = state;
    }

    private void writeState(CustomerProfileFragment.State state, Parcel parcel, int flags) {
        parcel.writeString(state.loyaltyCardNumber);
        parcel.writeString(state.phone);
        parcel.writeInt((int) (state.isEditing ? 1 : 0));
        parcel.writeString(state.mobile);
        // Customer is optional and sits behind its own marker.
        if (state.customer == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCustomer(state.customer, parcel, flags);
        }
    }

    private void writeCustomer(Customer customer, Parcel parcel, int flags) {
        parcel.writeString(customer.mobilePhoneNumber);
        parcel.writeString(customer.phoneNumber);
        // Address and identity each get their own marker, written before the name, id,
        // addressEditable and email.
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
        // Flags are passed on to the name's writeToParcel.
        parcel.writeParcelable(customer.name, flags);
        parcel.writeString(customer.id);
        // Boolean written as 1 or 0 to match readCustomer.
        parcel.writeInt((int) (customer.addressEditable ? 1 : 0));
        parcel.writeString(customer.email);
    }

    private void writeAddress(Address address, Parcel parcel, int flags) {
        parcel.writeString(address.streetNameExtra);
        parcel.writeString(address.zipCode);
        parcel.writeString(address.streetName);
        parcel.writeString(address.careOf);
        parcel.writeString(address.cityName);
        parcel.writeString(address.countryCode);
    }

    private void writeIdentity(Identity identity, Parcel parcel, int flags) {
        parcel.writeString(identity.gender);
        if (identity.birthDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(identity.birthDate, parcel, flags);
        }
        parcel.writeString(identity.ssn);
    }

    /**
     * Flags are not passed to the converter.
     */
    private void writeLocalDate(LocalDate localDate, Parcel parcel, int flags) {
        writeConverter.toParcel(localDate, parcel);
    }


    /**
     * newArray returns an array of the given size with null elements.
     */
    public static final class Creator$$11 implements Parcelable.Creator<CustomerProfileFragment$State$$Parcelable> {
        public CustomerProfileFragment$State$$Parcelable createFromParcel(Parcel parcel) {
            return new CustomerProfileFragment$State$$Parcelable(parcel);
        }

        public CustomerProfileFragment$State$$Parcelable[] newArray(int size) {
            return new CustomerProfileFragment$State$$Parcelable[size];
        }
    }
}
