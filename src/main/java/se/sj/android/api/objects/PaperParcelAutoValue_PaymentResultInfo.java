/*
 * Reads and writes a payment result record to an Android Parcel. The layout is a success flag
 * stored as an int, then the cart token, then the payment result token. CREATOR and writeToParcel
 * must keep this same order and encoding, because a Parcel holds no field names.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_PaymentResultInfo {

  static final Parcelable.Creator<AutoValue_PaymentResultInfo> CREATOR = new Parcelable.Creator<AutoValue_PaymentResultInfo>() {
    @Override
    public AutoValue_PaymentResultInfo createFromParcel(Parcel source) {
      // The flag is written as 1 or 0 and is read back as true only for exactly 1.
      boolean successValue = source.readInt() == 1;
      String cartToken = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String paymentResultToken = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AutoValue_PaymentResultInfo(successValue, cartToken, paymentResultToken);
    }

    @Override
    public AutoValue_PaymentResultInfo[] newArray(int size) {
      return new AutoValue_PaymentResultInfo[size];
    }
  };

  /**
   * The private constructor keeps this holder of static members from being instantiated.
   */
  private PaperParcelAutoValue_PaymentResultInfo() {
  }

  static void writeToParcel(AutoValue_PaymentResultInfo value, Parcel dest, int flags) {
    dest.writeInt(value.isSuccess() ? 1 : 0);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.cartToken(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.paymentResultToken(), dest, flags);
  }
}
