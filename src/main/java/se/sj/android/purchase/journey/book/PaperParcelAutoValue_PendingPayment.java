/*
 * Converts a pending payment value to and from an Android Parcel. writeToParcel writes the cart,
 * pending-payment and Swish tokens as strings and then the payment result info as a Parcelable,
 * and CREATOR reads them back in exactly that order to rebuild the value. A Parcel carries no
 * field names, so the read order in createFromParcel must always match the write order.
 */
package se.sj.android.purchase.journey.book;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

import se.sj.android.api.objects.PaymentResultInfo;

final class PaperParcelAutoValue_PendingPayment {

  /**
   * One adapter instance is used by both createFromParcel and writeToParcel, so the nested payment
   * info is encoded and decoded the same way on both sides.
   */
  static final TypeAdapter<PaymentResultInfo> PAYMENT_RESULT_INFO_PARCELABLE_ADAPTER = new ParcelableAdapter<PaymentResultInfo>(null);

  static final Parcelable.Creator<AutoValue_PendingPayment> CREATOR
      = new Parcelable.Creator<AutoValue_PendingPayment>() {
    @Override
    public AutoValue_PendingPayment createFromParcel(Parcel in) {
      String cartToken = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String pendingPaymentToken = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String swishToken = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // The payment info is read last because writeToParcel writes it after the three strings.
      PaymentResultInfo paymentInfo = PAYMENT_RESULT_INFO_PARCELABLE_ADAPTER.readFromParcel(in);
      return new AutoValue_PendingPayment(
        cartToken,
        pendingPaymentToken,
        swishToken,
        paymentInfo
      );
    }

    @Override
    public AutoValue_PendingPayment[] newArray(int size) {
      // The returned array has the requested length and holds only nulls, as the
      // Parcelable.Creator contract asks.
      return new AutoValue_PendingPayment[size];
    }
  };

  /**
   * Never instantiated; all of its members are static.
   */
  private PaperParcelAutoValue_PendingPayment() {  }

  static void writeToParcel(AutoValue_PendingPayment value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.cartToken(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.pendingPaymentToken(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.swishToken(), dest, flags);
    PaperParcelAutoValue_PendingPayment.PAYMENT_RESULT_INFO_PARCELABLE_ADAPTER.writeToParcel(value.paymentResultInfo(), dest, flags);
  }
}
