/*
 * Writes BookPaymentState's five properties to an Android Parcel and reads them back for
 * AutoValue_BookPaymentState. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: email flag, order reference, invoice reference, social security number, card id.
 * A parcel has no field names, so a mismatch shifts every later value.
 */
package se.sj.android.purchase.journey.book;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import se.sj.android.api.objects.PaymentOrder;

final class PaperParcelAutoValue_BookPaymentState {

  /**
   * Delegates the invoice reference to its own Parcelable CREATOR.
   */
  static final TypeAdapter<PaymentOrder.InvoiceReference> PAYMENT_ORDER__INVOICE_REFERENCE_PARCELABLE_ADAPTER = new ParcelableAdapter<PaymentOrder.InvoiceReference>(PaymentOrder.InvoiceReference.CREATOR);

  static final Parcelable.Creator<AutoValue_BookPaymentState> CREATOR = new Parcelable.Creator<AutoValue_BookPaymentState>() {
    @Override
    public AutoValue_BookPaymentState createFromParcel(Parcel parcel) {
      // The boolean travels as an int: true is written as 1 and false as 0, and any value other
      // than 1 reads back as false.
      boolean sendConfirmationEmail = parcel.readInt() == 1;
      String orderReference = STRING_ADAPTER.readFromParcel(parcel);
      PaymentOrder.InvoiceReference invoiceReference = PAYMENT_ORDER__INVOICE_REFERENCE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      String socialSecurity = STRING_ADAPTER.readFromParcel(parcel);
      String creditCardId = STRING_ADAPTER.readFromParcel(parcel);
      return new AutoValue_BookPaymentState(
          sendConfirmationEmail,
          orderReference,
          invoiceReference,
          socialSecurity,
          creditCardId);
    }

    @Override
    public AutoValue_BookPaymentState[] newArray(int size) {
      return new AutoValue_BookPaymentState[size];
    }
  };

  /**
   * Holds only static members, so no instance is created.
   */
  private PaperParcelAutoValue_BookPaymentState() {}

  static void writeToParcel(AutoValue_BookPaymentState value, Parcel parcel, int flags) {
    parcel.writeInt(value.sendConfirmationEmail() ? 1 : 0);
    STRING_ADAPTER.writeToParcel(value.orderReference(), parcel, flags);
    PAYMENT_ORDER__INVOICE_REFERENCE_PARCELABLE_ADAPTER.writeToParcel(value.invoiceReference(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.socialSecurity(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.creditCardId(), parcel, flags);
  }

}
