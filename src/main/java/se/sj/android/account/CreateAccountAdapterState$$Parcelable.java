/*
 * Wraps a CreateAccountAdapterState so it can travel in an Android Parcel. writeToParcel flattens
 * the state and its nested CreateCustomerParameter into ints and strings. The Parcel constructor,
 * reached through CREATOR, rebuilds the state by reading the same values back. Each nullable
 * object is preceded by a marker int, -1 for null and 1 for present, and each boolean is stored as
 * 1 or 0. Every read method must consume values in exactly the order its matching write method
 * produced them, or later values are misread.
 */
package se.sj.android.account;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.parameters.CreateCustomerParameter$$PackageHelper;
import se.sj.android.api.parameters.CreateCustomerParameter$Callback$$PackageHelper;

public class CreateAccountAdapterState$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.account.CreateAccountAdapterState>
{

  /**
   * The wrapped state. It may be null, in which case it is written as a lone -1 marker and handed
   * back as null by getParcel.
   */
  private se.sj.android.account.CreateAccountAdapterState adapterState$$0;

  /**
   * Rebuilds from a parcel positioned at the start of data written by writeToParcel. The first int
   * decides whether any state follows.
   */
  public CreateAccountAdapterState$$Parcelable(android.os.Parcel parcel) {
    se.sj.android.account.CreateAccountAdapterState adapterState = null;
    if (parcel.readInt() == -1) {
      adapterState = null;
    } else {
      adapterState = readse_sj_android_account_CreateAccountAdapterState(parcel);
    }
    this.adapterState$$0 = adapterState;
  }

  /**
   * Wraps an existing state for writing. Null is accepted and is written as the -1 marker.
   */
  public CreateAccountAdapterState$$Parcelable(se.sj.android.account.CreateAccountAdapterState adapterState) {
    this.adapterState$$0 = adapterState;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // For a state with hasAgreedToTOS true and a null parameter, the parcel receives three ints: 1
    // (state present), 1 (flag set), -1 (no parameter).
    if (adapterState$$0 == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writese_sj_android_account_CreateAccountAdapterState(adapterState$$0, parcel, flags);
    }
  }

  /**
   * Reads the flag and then the optional parameter, mirroring the write order. The instance comes
   * from the no-argument constructor, so parameter stays null unless a present marker follows.
   */
  private se.sj.android.account.CreateAccountAdapterState readse_sj_android_account_CreateAccountAdapterState(android.os.Parcel parcel) {
    se.sj.android.account.CreateAccountAdapterState adapterState = new se.sj.android.account.CreateAccountAdapterState();
    // Only 1 counts as true; any other int read here yields false.
    adapterState.hasAgreedToTOS = parcel.readInt() == 1;
    se.sj.android.api.parameters.CreateCustomerParameter createCustomerParameter = null;
    if (parcel.readInt() == -1) {
      createCustomerParameter = null;
    } else {
      createCustomerParameter = readse_sj_android_api_parameters_CreateCustomerParameter(parcel);
    }
    adapterState.parameter = createCustomerParameter;
    return adapterState;
  }

  /**
   * Reads four optional sections in the fixed order account, customer, callback, request option,
   * each behind its own -1/1 marker. The instance itself is obtained from the package helper
   * rather than constructed here.
   */
  private se.sj.android.api.parameters.CreateCustomerParameter readse_sj_android_api_parameters_CreateCustomerParameter(android.os.Parcel parcel) {
    se.sj.android.api.parameters.CreateCustomerParameter createCustomerParameter = CreateCustomerParameter$$PackageHelper.accessCreateCustomerParameter$INIT();
    se.sj.android.api.parameters.CreateCustomerParameter.AccountInformation accountInformation = null;
    if (parcel.readInt() == -1) {
      accountInformation = null;
    } else {
      accountInformation = readse_sj_android_api_parameters_CreateCustomerParameter$AccountInformation(parcel);
    }
    createCustomerParameter.accountInformation = accountInformation;
    se.sj.android.api.parameters.CreateCustomerParameter.CustomerInformation customerInformation = null;
    if (parcel.readInt() == -1) {
      customerInformation = null;
    } else {
      customerInformation = readse_sj_android_api_parameters_CreateCustomerParameter$CustomerInformation(parcel);
    }
    createCustomerParameter.customerInformation = customerInformation;
    se.sj.android.api.parameters.CreateCustomerParameter.Callback callback = null;
    if (parcel.readInt() == -1) {
      callback = null;
    } else {
      callback = readse_sj_android_api_parameters_CreateCustomerParameter$Callback(parcel);
    }
    // The callback is stored through the package helper rather than assigned directly. The write
    // side reads it back through the matching helper getter.
    CreateCustomerParameter$$PackageHelper.accessCreateCustomerParameter$FS$callback(createCustomerParameter, callback);
    se.sj.android.api.parameters.CreateCustomerParameter.RequestOption requestOption = null;
    if (parcel.readInt() == -1) {
      requestOption = null;
    } else {
      requestOption = readse_sj_android_api_parameters_CreateCustomerParameter$RequestOption(parcel);
    }
    createCustomerParameter.requestOption = requestOption;
    return createCustomerParameter;
  }

  /**
   * Strings come back in write order, password then email. Swapping the order on either side would
   * silently exchange the two values rather than fail.
   */
  private se.sj.android.api.parameters.CreateCustomerParameter.AccountInformation readse_sj_android_api_parameters_CreateCustomerParameter$AccountInformation(android.os.Parcel parcel) {
    se.sj.android.api.parameters.CreateCustomerParameter.AccountInformation accountInformation = new se.sj.android.api.parameters.CreateCustomerParameter.AccountInformation();
    accountInformation.password = parcel.readString();
    accountInformation.email = parcel.readString();
    return accountInformation;
  }

  /**
   * Reads mobilePhoneNumber then pnr, the same order the customer writer uses.
   */
  private se.sj.android.api.parameters.CreateCustomerParameter.CustomerInformation readse_sj_android_api_parameters_CreateCustomerParameter$CustomerInformation(android.os.Parcel parcel) {
    se.sj.android.api.parameters.CreateCustomerParameter.CustomerInformation customerInformation = new se.sj.android.api.parameters.CreateCustomerParameter.CustomerInformation();
    customerInformation.mobilePhoneNumber = parcel.readString();
    customerInformation.pnr = parcel.readString();
    return customerInformation;
  }

  /**
   * The three callback strings are read as scheme, path, host. This must stay identical to the
   * order in the callback writer.
   */
  private se.sj.android.api.parameters.CreateCustomerParameter.Callback readse_sj_android_api_parameters_CreateCustomerParameter$Callback(android.os.Parcel parcel) {
    se.sj.android.api.parameters.CreateCustomerParameter.Callback callback = CreateCustomerParameter$Callback$$PackageHelper.accessCreateCustomerParameter$Callback$INIT();
    callback.callbackScheme = parcel.readString();
    callback.callbackPath = parcel.readString();
    callback.callbackHost = parcel.readString();
    return callback;
  }

  /**
   * Three booleans, each stored as a 1 or 0 int, in the order loyalty membership, physical card,
   * booker.
   */
  private se.sj.android.api.parameters.CreateCustomerParameter.RequestOption readse_sj_android_api_parameters_CreateCustomerParameter$RequestOption(android.os.Parcel parcel) {
    se.sj.android.api.parameters.CreateCustomerParameter.RequestOption requestOption = new se.sj.android.api.parameters.CreateCustomerParameter.RequestOption();
    requestOption.createLoyaltyMembership = parcel.readInt() == 1;
    requestOption.receivePhysicalCard = parcel.readInt() == 1;
    requestOption.booker = parcel.readInt() == 1;
    return requestOption;
  }

  /**
   * Writes the flag before the parameter marker, because the reader expects exactly this order.
   */
  private void writese_sj_android_account_CreateAccountAdapterState(se.sj.android.account.CreateAccountAdapterState adapterState, android.os.Parcel parcel, int flags) {
    parcel.writeInt(((adapterState.hasAgreedToTOS) ? 1 : 0));
    if (adapterState.parameter == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writese_sj_android_api_parameters_CreateCustomerParameter(adapterState.parameter, parcel, flags);
    }
  }

  /**
   * Each nested section gets its own marker, so any subset of the four may be null without
   * disturbing the positions of the others.
   */
  private void writese_sj_android_api_parameters_CreateCustomerParameter(se.sj.android.api.parameters.CreateCustomerParameter createCustomerParameter, android.os.Parcel parcel, int flags) {
    if (createCustomerParameter.accountInformation == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writese_sj_android_api_parameters_CreateCustomerParameter$AccountInformation(createCustomerParameter.accountInformation, parcel, flags);
    }
    if (createCustomerParameter.customerInformation == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writese_sj_android_api_parameters_CreateCustomerParameter$CustomerInformation(createCustomerParameter.customerInformation, parcel, flags);
    }
    // The callback is fetched through the helper twice: once for the null check and once to write
    // it.
    if (CreateCustomerParameter$$PackageHelper.accessCreateCustomerParameter$FG$callback(createCustomerParameter) == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writese_sj_android_api_parameters_CreateCustomerParameter$Callback(CreateCustomerParameter$$PackageHelper.accessCreateCustomerParameter$FG$callback(createCustomerParameter), parcel, flags);
    }
    if (createCustomerParameter.requestOption == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writese_sj_android_api_parameters_CreateCustomerParameter$RequestOption(createCustomerParameter.requestOption, parcel, flags);
    }
  }

  private void writese_sj_android_api_parameters_CreateCustomerParameter$AccountInformation(se.sj.android.api.parameters.CreateCustomerParameter.AccountInformation accountInformation, android.os.Parcel parcel, int flags) {
    parcel.writeString(accountInformation.password);
    parcel.writeString(accountInformation.email);
  }

  private void writese_sj_android_api_parameters_CreateCustomerParameter$CustomerInformation(se.sj.android.api.parameters.CreateCustomerParameter.CustomerInformation customerInformation, android.os.Parcel parcel, int flags) {
    parcel.writeString(customerInformation.mobilePhoneNumber);
    parcel.writeString(customerInformation.pnr);
  }

  private void writese_sj_android_api_parameters_CreateCustomerParameter$Callback(se.sj.android.api.parameters.CreateCustomerParameter.Callback callback, android.os.Parcel parcel, int flags) {
    parcel.writeString(callback.callbackScheme);
    parcel.writeString(callback.callbackPath);
    parcel.writeString(callback.callbackHost);
  }

  private void writese_sj_android_api_parameters_CreateCustomerParameter$RequestOption(se.sj.android.api.parameters.CreateCustomerParameter.RequestOption requestOption, android.os.Parcel parcel, int flags) {
    parcel.writeInt(((requestOption.createLoyaltyMembership) ? 1 : 0));
    parcel.writeInt(((requestOption.receivePhysicalCard) ? 1 : 0));
    parcel.writeInt(((requestOption.booker) ? 1 : 0));
  }

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped state, or null if null was wrapped or the null marker was read.
   */
  @Override
  public se.sj.android.account.CreateAccountAdapterState getParcel() {
    return adapterState$$0;
  }

  /**
   * Android locates this static CREATOR field by name when it rebuilds instances from a Parcel.
   */
  public static final Creator$$8 CREATOR = new Creator$$8();

  public static final class Creator$$8 implements android.os.Parcelable.Creator<CreateAccountAdapterState$$Parcelable> {
    @Override
    public CreateAccountAdapterState$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new CreateAccountAdapterState$$Parcelable(parcel);
    }

    @Override
    public CreateAccountAdapterState$$Parcelable[] newArray(int size) {
      // The returned array has all elements null; Android fills it when unparceling arrays.
      return new CreateAccountAdapterState$$Parcelable[size];
    }
  }
}
