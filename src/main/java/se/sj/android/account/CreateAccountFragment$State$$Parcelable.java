/*
 * Wraps a CreateAccountFragment.State so it can be written to an Android Parcel and rebuilt from
 * one, through the org.parceler ParcelWrapper interface. Writing walks State, then
 * CreateAccountAdapterState, then CreateCustomerParameter and its four nested parts. Each object
 * reference is written as -1 when null, or as 1 followed by its fields, and booleans go out as 1
 * or 0. The read methods mirror the write methods field by field in exactly the same order, so any
 * change to one side must be made to the other. The callback field of CreateCustomerParameter is
 * reached only through CreateCustomerParameter$$PackageHelper getters and setters, and two objects
 * are built through helper INIT methods rather than constructors.
 */
package se.sj.android.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.parameters.CreateCustomerParameter;
import se.sj.android.api.parameters.CreateCustomerParameter$$PackageHelper;
import se.sj.android.api.parameters.CreateCustomerParameter$Callback$$PackageHelper;

public class CreateAccountFragment$State$$Parcelable implements Parcelable, ParcelWrapper<CreateAccountFragment.State> {
	/**
	 * Required by the Parcelable contract: the platform looks up this static field to rebuild the
	 * wrapper from a parcel.
	 */
	public static final Creator$$9 CREATOR = new Creator$$9();

	/**
	 * May be null; a null state is encoded as the single int -1 and nothing else.
	 */
	private CreateAccountFragment.State state;

	/**
	 * Reads the leading marker written by writeToParcel: -1 means the wrapped state was null, and
	 * any other value means a State follows.
	 */
	public CreateAccountFragment$State$$Parcelable(Parcel parcel) {
		CreateAccountFragment.State readState;
		if (parcel.readInt() == -1) {
			readState = null;
		} else {
			readState = readse_sj_android_account_CreateAccountFragment$State(parcel);
		}
		state = readState;
	}

	public CreateAccountFragment$State$$Parcelable(CreateAccountFragment.State state) {
		this.state = state;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Example: a state whose adapterState has hasAgreedToTOS true and a null parameter writes
		// the ints 1, 1, 1, -1, one each for the state, adapterState, the flag and the parameter.
		if (state == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writese_sj_android_account_CreateAccountFragment$State(state, parcel, flags);
		}
	}

	/**
	 * Uses State's package-private no-arg constructor, so no Context is needed and adapterState
	 * comes only from the parcel.
	 */
	private CreateAccountFragment.State readse_sj_android_account_CreateAccountFragment$State(Parcel parcel) {
		CreateAccountFragment.State result = new CreateAccountFragment.State();
		CreateAccountAdapterState adapterState;
		if (parcel.readInt() == -1) {
			adapterState = null;
		} else {
			adapterState = readse_sj_android_account_CreateAccountAdapterState(parcel);
		}
		result.adapterState = adapterState;
		return result;
	}

	private CreateAccountAdapterState readse_sj_android_account_CreateAccountAdapterState(Parcel parcel) {
		CreateAccountAdapterState result = new CreateAccountAdapterState();
		// Any int other than 1 reads as false; the writer only ever produces 1 or 0.
		result.hasAgreedToTOS = parcel.readInt() == 1;
		CreateCustomerParameter parameter;
		if (parcel.readInt() == -1) {
			parameter = null;
		} else {
			parameter = readse_sj_android_api_parameters_CreateCustomerParameter(parcel);
		}
		result.parameter = parameter;
		return result;
	}

	private CreateCustomerParameter readse_sj_android_api_parameters_CreateCustomerParameter(Parcel parcel) {
		// Fields are read in the order account information, customer information, callback,
		// request option, which must match the write order.
		CreateCustomerParameter result = CreateCustomerParameter$$PackageHelper.accessCreateCustomerParameter$INIT();
		CreateCustomerParameter.AccountInformation accountInformation;
		if (parcel.readInt() == -1) {
			accountInformation = null;
		} else {
			accountInformation = readse_sj_android_api_parameters_CreateCustomerParameter$AccountInformation(parcel);
		}
		result.accountInformation = accountInformation;
		CreateCustomerParameter.CustomerInformation customerInformation;
		if (parcel.readInt() == -1) {
			customerInformation = null;
		} else {
			customerInformation = readse_sj_android_api_parameters_CreateCustomerParameter$CustomerInformation(parcel);
		}
		result.customerInformation = customerInformation;
		CreateCustomerParameter.Callback callback;
		if (parcel.readInt() == -1) {
			callback = null;
		} else {
			callback = readse_sj_android_api_parameters_CreateCustomerParameter$Callback(parcel);
		}
		// The callback is set through the helper setter rather than by direct assignment.
		CreateCustomerParameter$$PackageHelper.accessCreateCustomerParameter$FS$callback(result, callback);
		CreateCustomerParameter.RequestOption requestOption;
		if (parcel.readInt() == -1) {
			requestOption = null;
		} else {
			requestOption = readse_sj_android_api_parameters_CreateCustomerParameter$RequestOption(parcel);
		}
		result.requestOption = requestOption;
		return result;
	}

	private CreateCustomerParameter.AccountInformation readse_sj_android_api_parameters_CreateCustomerParameter$AccountInformation(Parcel parcel) {
		CreateCustomerParameter.AccountInformation result = new CreateCustomerParameter.AccountInformation();
		// Parcel.readString returns null for a string that was written as null, so these fields
		// can come back null.
		result.password = parcel.readString();
		result.email = parcel.readString();
		return result;
	}

	private CreateCustomerParameter.CustomerInformation readse_sj_android_api_parameters_CreateCustomerParameter$CustomerInformation(Parcel parcel) {
		CreateCustomerParameter.CustomerInformation result = new CreateCustomerParameter.CustomerInformation();
		result.mobilePhoneNumber = parcel.readString();
		result.pnr = parcel.readString();
		return result;
	}

	private CreateCustomerParameter.Callback readse_sj_android_api_parameters_CreateCustomerParameter$Callback(Parcel parcel) {
		// The three strings are read as scheme, path, host, the same order the writer uses.
		CreateCustomerParameter.Callback result = CreateCustomerParameter$Callback$$PackageHelper.accessCreateCustomerParameter$Callback$INIT();
		result.callbackScheme = parcel.readString();
		result.callbackPath = parcel.readString();
		result.callbackHost = parcel.readString();
		return result;
	}

	private CreateCustomerParameter.RequestOption readse_sj_android_api_parameters_CreateCustomerParameter$RequestOption(Parcel parcel) {
		CreateCustomerParameter.RequestOption result = new CreateCustomerParameter.RequestOption();
		// The three flags are read in the order loyalty membership, physical card, booker.
		result.createLoyaltyMembership = parcel.readInt() == 1;
		result.receivePhysicalCard = parcel.readInt() == 1;
		result.booker = parcel.readInt() == 1;
		return result;
	}

	private void writese_sj_android_account_CreateAccountFragment$State(CreateAccountFragment.State value,
			Parcel parcel, int flags) {
		// The same -1 or 1 marker scheme is used at every nesting level.
		if (value.adapterState == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writese_sj_android_account_CreateAccountAdapterState(value.adapterState, parcel, flags);
		}
	}

	private void writese_sj_android_account_CreateAccountAdapterState(CreateAccountAdapterState value,
			Parcel parcel, int flags) {
		// The terms flag is written before the parameter's null marker, and the reader takes them
		// in that order.
		parcel.writeInt(value.hasAgreedToTOS ? 1 : 0);
		if (value.parameter == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writese_sj_android_api_parameters_CreateCustomerParameter(value.parameter, parcel, flags);
		}
	}

	private void writese_sj_android_api_parameters_CreateCustomerParameter(CreateCustomerParameter value,
			Parcel parcel, int flags) {
		if (value.accountInformation == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writese_sj_android_api_parameters_CreateCustomerParameter$AccountInformation(value.accountInformation,
					parcel, flags);
		}
		if (value.customerInformation == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writese_sj_android_api_parameters_CreateCustomerParameter$CustomerInformation(value.customerInformation,
					parcel, flags);
		}
		// The callback is fetched through the helper getter, once for the null check and again to
		// write it.
		if (CreateCustomerParameter$$PackageHelper.accessCreateCustomerParameter$FG$callback(value) == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writese_sj_android_api_parameters_CreateCustomerParameter$Callback(
					CreateCustomerParameter$$PackageHelper.accessCreateCustomerParameter$FG$callback(value),
					parcel, flags);
		}
		if (value.requestOption == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writese_sj_android_api_parameters_CreateCustomerParameter$RequestOption(value.requestOption,
					parcel, flags);
		}
	}

	private void writese_sj_android_api_parameters_CreateCustomerParameter$AccountInformation(CreateCustomerParameter.AccountInformation value,
			Parcel parcel, int flags) {
		// Password then email, the order the reader expects.
		parcel.writeString(value.password);
		parcel.writeString(value.email);
	}

	private void writese_sj_android_api_parameters_CreateCustomerParameter$CustomerInformation(CreateCustomerParameter.CustomerInformation value,
			Parcel parcel, int flags) {
		parcel.writeString(value.mobilePhoneNumber);
		parcel.writeString(value.pnr);
	}

	private void writese_sj_android_api_parameters_CreateCustomerParameter$Callback(CreateCustomerParameter.Callback value,
			Parcel parcel, int flags) {
		parcel.writeString(value.callbackScheme);
		parcel.writeString(value.callbackPath);
		parcel.writeString(value.callbackHost);
	}

	private void writese_sj_android_api_parameters_CreateCustomerParameter$RequestOption(CreateCustomerParameter.RequestOption value,
			Parcel parcel, int flags) {
		// true becomes 1 and false becomes 0, matching the reader's == 1 test.
		parcel.writeInt(value.createLoyaltyMembership ? 1 : 0);
		parcel.writeInt(value.receivePhysicalCard ? 1 : 0);
		parcel.writeInt(value.booker ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CreateAccountFragment.State getParcel() {
		return state;
	}

	/**
	 * Each call to createFromParcel builds a new wrapper by running the Parcel constructor.
	 */
	public static final class Creator$$9 implements Parcelable.Creator<CreateAccountFragment$State$$Parcelable> {
		@Override
		public CreateAccountFragment$State$$Parcelable createFromParcel(Parcel parcel) {
			return new CreateAccountFragment$State$$Parcelable(parcel);
		}

		@Override
		public CreateAccountFragment$State$$Parcelable[] newArray(int size) {
			// Returns an array of the given size with every slot null.
			return new CreateAccountFragment$State$$Parcelable[size];
		}
	}
}
