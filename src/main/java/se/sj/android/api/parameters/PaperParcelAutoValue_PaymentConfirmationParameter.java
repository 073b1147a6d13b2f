/*
 * Flattens a payment-confirmation parameter into a Parcel and rebuilds it from nine fields: plain
 * strings, optional strings, a list of masked pairs and a nested URL parameter. writeToParcel and
 * CREATOR.createFromParcel walk the same sequence, so only a value's position in the parcel tells
 * which field it belongs to.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.util.Optional;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

import se.sj.android.api.objects.MaskedPair;
import se.sj.android.parcels.adapters.ImmutableListTypeAdapter;
import se.sj.android.parcels.adapters.OptionalTypeAdapter;

final class PaperParcelAutoValue_PaymentConfirmationParameter {

  /**
   * One optional-string adapter serves both distributionId and paymentId, and it wraps the plain
   * string adapter for the contained value.
   */
  static final TypeAdapter<Optional<String>> STRING_OPTIONAL_TYPE_ADAPTER = (TypeAdapter) new OptionalTypeAdapter<String>(StaticAdapters.STRING_ADAPTER);

  static final TypeAdapter<MaskedPair> MASKED_PAIR_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * The list adapter is built on the masked-pair element adapter, and the raw cast matches the
   * declared list type.
   */
  static final TypeAdapter<ImmutableList<MaskedPair>> MASKED_PAIR_IMMUTABLE_LIST_TYPE_ADAPTER = (TypeAdapter) new ImmutableListTypeAdapter<MaskedPair>(PaperParcelAutoValue_PaymentConfirmationParameter.MASKED_PAIR_PARCELABLE_ADAPTER);

  static final TypeAdapter<PaymentConfirmationUrlsParameter> PAYMENT_CONFIRMATION_URLS_PARAMETER_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * {@code CREATOR.newArray(0)} must always return a zero length array
   */
  static final Parcelable.Creator<AutoValue_PaymentConfirmationParameter> CREATOR = new Parcelable.Creator<AutoValue_PaymentConfirmationParameter>() {
    @Override
    public AutoValue_PaymentConfirmationParameter createFromParcel(Parcel source) {
      // Four plain strings come in a row after the recipient list, so swapping two of them here or
      // in writeToParcel still reads without error but puts each value in the other field.
      String socialSecurityNumber = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      Optional<String> distributionId = STRING_OPTIONAL_TYPE_ADAPTER.readFromParcel(source);
      Optional<String> paymentId = STRING_OPTIONAL_TYPE_ADAPTER.readFromParcel(source);
      ImmutableList<MaskedPair> emailRecipients = MASKED_PAIR_IMMUTABLE_LIST_TYPE_ADAPTER.readFromParcel(source);
      String profilePaymentCardId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String externalPaymentLayout = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String externalPaymentTheme = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String paymentPartOfFlow = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      PaymentConfirmationUrlsParameter paymentConfirmationUrls = PAYMENT_CONFIRMATION_URLS_PARAMETER_PARCELABLE_ADAPTER.readFromParcel(source);
      // Constructor arguments follow the read order, which is the same as the write order.
      return new AutoValue_PaymentConfirmationParameter(
          socialSecurityNumber,
          distributionId,
          paymentId,
          emailRecipients,
          profilePaymentCardId,
          externalPaymentLayout,
          externalPaymentTheme,
          paymentPartOfFlow,
          paymentConfirmationUrls);
    }

    @Override
    public AutoValue_PaymentConfirmationParameter[] newArray(int size) {
      return new AutoValue_PaymentConfirmationParameter[size];
    }
  };

  private PaperParcelAutoValue_PaymentConfirmationParameter() {}

  /**
   * Must write the same nine fields in the same sequence that createFromParcel reads them.
   */
  static void writeToParcel(AutoValue_PaymentConfirmationParameter value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.socialSecurityNumber(), dest, flags);
    STRING_OPTIONAL_TYPE_ADAPTER.writeToParcel(value.distributionId(), dest, flags);
    STRING_OPTIONAL_TYPE_ADAPTER.writeToParcel(value.paymentId(), dest, flags);
    MASKED_PAIR_IMMUTABLE_LIST_TYPE_ADAPTER.writeToParcel(value.emailRecipients(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.profilePaymentCardId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.externalPaymentLayout(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.externalPaymentTheme(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.paymentPartOfFlow(), dest, flags);
    PAYMENT_CONFIRMATION_URLS_PARAMETER_PARCELABLE_ADAPTER.writeToParcel(value.paymentConfirmationUrls(), dest, flags);
  }
}
