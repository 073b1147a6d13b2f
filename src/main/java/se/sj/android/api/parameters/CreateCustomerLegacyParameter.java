/*
 * Collects the account, customer, option and callback data for a customer-creation request and
 * carries it between Android components as a Parcelable. The public constructor fills the four
 * parts with defaults and takes the callback scheme and host from the environment's web URL. The
 * caller then sets the mutable email, password, phone and pnr fields before calling isValid. Each
 * nested part writes and reads its own fields, and the outer class writes the four parts in a
 * fixed order that the Parcel constructor reads back in the same order.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melsanor.apputils.common.util.Strings;

import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import se.sj.android.api.Environment;

public class CreateCustomerLegacyParameter extends AbsParameter implements Parcelable {

    /**
     * matches() tests the whole string, so the value must be exactly eight digits, a hyphen and
     * four digits: "12345678-9012" passes, while "123456789012" or " 12345678-9012" with a leading
     * space fails.
     */
    public static final Pattern PNR_PATTERN = Pattern.compile("\\d{8}\\-\\d{4}");

    public static final Creator<CreateCustomerLegacyParameter> CREATOR = new Creator<CreateCustomerLegacyParameter>() {
        @Override
        public CreateCustomerLegacyParameter createFromParcel(Parcel in) {
            return new CreateCustomerLegacyParameter(in);
        }

        @Override
        public CreateCustomerLegacyParameter[] newArray(int size) {
            return new CreateCustomerLegacyParameter[size];
        }
    };

    public final AccountInformation accountInformation;
    public final CustomerInformation customerInformation;
    public final RequestOption requestOption;
    public final Callback callback;

    /**
     * Reads the four parts in the order writeToParcel wrote them, each with its own class's loader
     * so that part's Creator can be resolved.
     */
    protected CreateCustomerLegacyParameter(Parcel in) {
        accountInformation = in.readParcelable(AccountInformation.class.getClassLoader());
        customerInformation = in.readParcelable(CustomerInformation.class.getClassLoader());
        requestOption = in.readParcelable(RequestOption.class.getClassLoader());
        callback = in.readParcelable(Callback.class.getClassLoader());
    }

    /**
     * Email, password, phone and pnr start as null, so isValid returns false until the caller sets
     * all four.
     */
    public CreateCustomerLegacyParameter(Environment environment) {
        accountInformation = new AccountInformation();
        customerInformation = new CustomerInformation();
        requestOption = new RequestOption();
        callback = new Callback(environment);
    }

    /**
     * True only when all four checks pass; evaluation stops at the first false, so the pnr is
     * checked first.
     */
    public boolean isValid() {
        return isPnrValid() && isEmailValid() && isPasswordValid() && isMobileValid();
    }

    public boolean isPnrValid() {
        // A null pnr becomes an empty string so the matcher gets non-null input, and the empty
        // string then fails the pattern.
        String pnr = Strings.emptyIfNull(customerInformation.pnr);
        return PNR_PATTERN.matcher(pnr).matches();
    }

    public boolean isEmailValid() {
        // TextUtils.isEmpty treats null and "" alike, so any other value, even a single space,
        // counts as valid; the password and phone checks below follow the same rule.
        return !TextUtils.isEmpty(accountInformation.email);
    }

    public boolean isPasswordValid() {
        return !TextUtils.isEmpty(accountInformation.password);
    }

    public boolean isMobileValid() {
        return !TextUtils.isEmpty(customerInformation.mobilePhoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These four writes define the parcel layout, and reordering them without changing the
        // Parcel constructor would hand each part the wrong bytes.
        dest.writeParcelable(accountInformation, flags);
        dest.writeParcelable(customerInformation, flags);
        dest.writeParcelable(requestOption, flags);
        dest.writeParcelable(callback, flags);
    }

    public static class AccountInformation implements Parcelable {

        public static final Creator<AccountInformation> CREATOR = new Creator<AccountInformation>() {
            @Override
            public AccountInformation createFromParcel(Parcel in) {
                return new AccountInformation(in);
            }

            @Override
            public AccountInformation[] newArray(int size) {
                return new AccountInformation[size];
            }
        };

        public String email;

        public String password;

        public AccountInformation() {
        }

        protected AccountInformation(Parcel in) {
            // Email is read before password, mirroring writeToParcel.
            email = in.readString();
            password = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(email);
            dest.writeString(password);
        }
    }

    public static class CustomerInformation implements Parcelable {

        public static final Parcelable.Creator<CustomerInformation> CREATOR = new Parcelable.Creator<CustomerInformation>() {
            @Override
            public CustomerInformation createFromParcel(Parcel source) {
                return new CustomerInformation(source);
            }

            @Override
            public CustomerInformation[] newArray(int size) {
                return new CustomerInformation[size];
            }
        };

        public String mobilePhoneNumber;

        public String pnr;

        public CustomerInformation() {
        }

        protected CustomerInformation(Parcel in) {
            // Phone is read before pnr, in the same order writeToParcel uses.
            this.mobilePhoneNumber = in.readString();
            this.pnr = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mobilePhoneNumber);
            dest.writeString(this.pnr);
        }
    }

    public static class RequestOption implements Parcelable {

        public static final Parcelable.Creator<RequestOption> CREATOR = new Parcelable.Creator<RequestOption>() {
            @Override
            public RequestOption createFromParcel(Parcel source) {
                return new RequestOption(source);
            }

            @Override
            public RequestOption[] newArray(int size) {
                return new RequestOption[size];
            }
        };

        /**
         * These defaults apply only to new instances: no physical card, loyalty membership on,
         * booker off. A parcelled copy keeps whatever values were written.
         */
        public boolean receivePhysicalCard = false;

        public boolean createLoyaltyMembership = true;

        public boolean booker = false;

        public RequestOption() {
        }

        protected RequestOption(Parcel in) {
            // Each boolean travels as one byte written as 1 or 0, and any nonzero byte reads back
            // as true.
            this.receivePhysicalCard = in.readByte() != 0;
            this.createLoyaltyMembership = in.readByte() != 0;
            this.booker = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(receivePhysicalCard ? (byte) 1 : (byte) 0);
            dest.writeByte(createLoyaltyMembership ? (byte) 1 : (byte) 0);
            dest.writeByte(booker ? (byte) 1 : (byte) 0);
        }
    }

    public static class Callback implements Parcelable {

        public static final Creator<Callback> CREATOR = new Creator<Callback>() {
            @Override
            public Callback createFromParcel(Parcel in) {
                return new Callback(in);
            }

            @Override
            public Callback[] newArray(int size) {
                return new Callback[size];
            }
        };

        public final String callbackScheme;

        public final String callbackHost;

        public final String callbackPath;

        /**
         * Keeps only the scheme and host of the environment's web URL and pairs them with a fixed
         * path, so an https web URL yields callbackScheme "https". The constructor is
         * package-private, so outside code passes all three parts through the public constructor.
         */
        Callback(Environment environment) {
            final HttpUrl url = environment.getWebUrl();
            callbackScheme = url.scheme();
            callbackHost = url.host();
            callbackPath = "sv/skapa-konto.html/#/aktivera";
        }

        public Callback(String callbackScheme, String callbackHost, String callbackPath) {
            this.callbackScheme = callbackScheme;
            this.callbackHost = callbackHost;
            this.callbackPath = callbackPath;
        }

        protected Callback(Parcel in) {
            // Scheme, host and path are read in the order writeToParcel writes them.
            callbackScheme = in.readString();
            callbackHost = in.readString();
            callbackPath = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(callbackScheme);
            dest.writeString(callbackHost);
            dest.writeString(callbackPath);
        }
    }
}
