/*
 * Carries a CustomerProfileFragment.FragmentState through an Android Parcel by writing and reading
 * its nested State, Customer, Address, Identity and birth date field by field. Each nullable
 * nested object gets an int marker first, -1 for null and 1 for present, and the read methods must
 * consume markers and fields in exactly the order the write methods emit them. Any field added,
 * removed or reordered on one side must be mirrored on the other, or every later read is shifted.
 * Birth dates go through LocalDateParcelConverter, and the customer name is written as its own
 * Parcelable.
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

public class CustomerProfileFragment$FragmentState$$Parcelable implements Parcelable, ParcelWrapper<CustomerProfileFragment.FragmentState> {
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$10 CREATOR = new Creator$$10();
    private LocalDateParcelConverter readConverter = new LocalDateParcelConverter();
    private LocalDateParcelConverter writeConverter = new LocalDateParcelConverter();
    /**
     * Wrapped state; it may be null, in which case writeToParcel writes only a single -1 marker.
     */
    private CustomerProfileFragment.FragmentState fragmentState;

    /**
     * Writes the top-level marker that the Parcel constructor reads back before deciding whether
     * to call readFragmentState.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (fragmentState == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeFragmentState(fragmentState, parcel, flags);
        }
    }

    private CustomerProfileFragment.FragmentState readFragmentState(Parcel parcel) {
        CustomerProfileFragment.FragmentState fragmentState = new CustomerProfileFragment.FragmentState();
        // Only -1 means absent; any other marker value is treated as present and the State fields
        // are read next.
        CustomerProfileFragment.State adapterState = parcel.readInt() == -1 ? null : readState(parcel);
        fragmentState.adapterState = adapterState;
        return fragmentState;
    }

    /**
     * Reads fields in writeState's order: loyaltyCardNumber, phone, isEditing, mobile, then the
     * customer marker. For example, a State with no customer is stored as string, string, int,
     * string, -1, and reading stops after that -1.
     */
    private CustomerProfileFragment.State readState(Parcel parcel) {
        CustomerProfileFragment.State state = new CustomerProfileFragment.State();
        state.loyaltyCardNumber = parcel.readString();
        state.phone = parcel.readString();
        // Booleans travel as int 1 or 0, and any value other than 1 reads back as false.
        state.isEditing = parcel.readInt() == 1;
        state.mobile = parcel.readString();
        Customer customer = parcel.readInt() == -1 ? null : readCustomer(parcel);
        state.customer = customer;
        return state;
    }

    private Customer readCustomer(Parcel parcel) {
        // The Customer instance comes from the package helper and is then filled field by field,
        // in writeCustomer's order.
        Customer customer = Customer$$PackageHelper.accessCustomer$INIT();
        customer.mobilePhoneNumber = parcel.readString();
        customer.phoneNumber = parcel.readString();
        Address address = parcel.readInt() == -1 ? null : readAddress(parcel);
        customer.address = address;
        Identity identity = parcel.readInt() == -1 ? null : readIdentity(parcel);
        customer.identity = identity;
        // The name is a nested Parcelable, read with this class's class loader; a null name
        // written by writeParcelable reads back as null.
        customer.name = ((Name) parcel.readParcelable(CustomerProfileFragment$FragmentState$$Parcelable.class.getClassLoader()));
        customer.id = parcel.readString();
        customer.addressEditable = parcel.readInt() == 1;
        customer.email = parcel.readString();
        return customer;
    }

    /**
     * Six strings with no marker of their own, in the same order writeAddress writes them.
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
        // Birth date has its own presence marker, so a missing date still leaves ssn correctly
        // aligned.
        LocalDate birthDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        identity.birthDate = birthDate;
        identity.ssn = parcel.readString();
        return identity;
    }

    /**
     * The date's encoding belongs to the converter, which must read what writeConverter wrote.
     */
    private LocalDate readLocalDate(Parcel parcel) {
        LocalDate localDate = readConverter.fromParcel(parcel);
        return localDate;
    }

    /**
     * Parcel constructor used by CREATOR: a leading -1 restores a null state, and anything else
     * reads the full tree.
     */
    public CustomerProfileFragment$FragmentState$$Parcelable(Parcel parcel) {
        CustomerProfileFragment.FragmentState restored;
        if (parcel.readInt() == -1) {
            restored = null;
        } else {
            restored = readFragmentState(parcel);
        }
        this.fragmentState = restored;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Unwraps the state, which is null if a null state was wrapped or parceled.
     */
    public CustomerProfileFragment.FragmentState getParcel() {
        return fragmentState;
    }

    /**
     * Wraps an existing state for writing; the reference is stored as given.
     */
    public CustomerProfileFragment$FragmentState$$Parcelable(CustomerProfileFragment.FragmentState fragmentState) {
        this.fragmentState = fragmentState;
    }

    /**
     * Only the adapterState field is persisted, behind its own marker.
     */
    private void writeFragmentState(CustomerProfileFragment.FragmentState fragmentState, Parcel parcel, int flags) {
        if (fragmentState.adapterState == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeState(fragmentState.adapterState, parcel, flags);
        }
    }

    private void writeState(CustomerProfileFragment.State state, Parcel parcel, int flags) {
        parcel.writeString(state.loyaltyCardNumber);
        parcel.writeString(state.phone);
        // Encoded as 1 or 0 to match the == 1 check in readState.
        parcel.writeInt((int) (state.isEditing ? 1 : 0));
        parcel.writeString(state.mobile);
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
        // Flags are passed on to the name's own writeToParcel.
        parcel.writeParcelable(customer.name, flags);
        parcel.writeString(customer.id);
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
        // Marker lets readIdentity skip the converter when the date is null.
        if (identity.birthDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(identity.birthDate, parcel, flags);
        }
        parcel.writeString(identity.ssn);
    }

    /**
     * Flags are not forwarded; the converter writes the date on its own terms.
     */
    private void writeLocalDate(LocalDate localDate, Parcel parcel, int flags) {
        writeConverter.toParcel(localDate, parcel);
    }


    /**
     * Creator used by the framework; newArray returns an array of the requested size with every
     * slot null.
     */
    public static final class Creator$$10 implements Parcelable.Creator<CustomerProfileFragment$FragmentState$$Parcelable> {
        public CustomerProfileFragment$FragmentState$$Parcelable createFromParcel(Parcel parcel) {
            return new CustomerProfileFragment$FragmentState$$Parcelable(parcel);
        }

        public CustomerProfileFragment$FragmentState$$Parcelable[] newArray(int size) {
            return new CustomerProfileFragment$FragmentState$$Parcelable[size];
        }
    }
}
