/*
 * Immutable, parcelable record of the payment choices on the book step: the confirmation-email
 * flag, order and invoice references, a social security number and a saved card id. create() seeds
 * it from a booking result and stored preferences. Builder.update() folds a PaymentParameter into
 * a builder according to its payment id. Changes go through toBuilder(), update() and build().
 */
package se.sj.android.purchase.journey.book;

import android.content.Context;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import kotlin.collections.CollectionsKt;

import se.sj.android.CommonSingletonProvider;
import se.sj.android.SJApplication;
import se.sj.android.api.flows.AbsBookingResult;
import se.sj.android.api.objects.BasicCreditCard;
import se.sj.android.api.objects.PaymentOrder;
import se.sj.android.api.parameters.PaymentOrderParameter;
import se.sj.android.api.parameters.PaymentParameter;

@AutoValue
public abstract class BookPaymentState implements Parcelable {

    public static BookPaymentState create(Context context, AbsBookingResult bookingResult) {
        SJApplication.getAccountManager(context).getLoggedInCustomer();
        // firstOrNull yields null when the profile has no saved cards, which leaves creditCardId
        // null.
        BasicCreditCard creditCard = CollectionsKt.firstOrNull(bookingResult.paymentRules.profilePaymentCards());

        PaymentOrder.InvoiceReference invoiceReference = bookingResult.paymentOrder.getInvoiceReference();

        return BookPaymentState.builder()
                .sendConfirmationEmail(CommonSingletonProvider.getPreferences(context).shouldSendPurchaseConfirmationEmail())
                .orderReference(invoiceReference == null ? null : invoiceReference.getOrderReference())
                .invoiceReference(invoiceReference)
                .socialSecurity(null)
                .creditCardId(creditCard != null ? creditCard.getId() : null)
                .build();
    }

    public static Builder builder() {
        return new $AutoValue_BookPaymentState.Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract boolean sendConfirmationEmail();

    public abstract String orderReference();

    public abstract PaymentOrder.InvoiceReference invoiceReference();

    public abstract String socialSecurity();

    public abstract String creditCardId();

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder sendConfirmationEmail(boolean sendConfirmationEmail);

        public abstract Builder orderReference(String orderReference);

        public abstract Builder invoiceReference(PaymentOrder.InvoiceReference invoiceReference);

        public abstract Builder socialSecurity(String socialSecurity);

        public abstract Builder creditCardId(String creditCardId);

        // Not a property
        public Builder update(PaymentParameter newState) {
            // A null payment id becomes the empty string because switching on a null String throws
            // NullPointerException. An empty or unlisted id matches no case and leaves all three
            // payment fields untouched.
            switch (newState.getPaymentConfirmationParameter().paymentId().getValue() == null ? "" : newState.getPaymentConfirmationParameter().paymentId().getValue()) {
                case "PE":
                    socialSecurity(newState.getPaymentConfirmationParameter().socialSecurityNumber());
                    break;
                case "TF":
                    // Only orderReference is updated; the builder's invoiceReference keeps its
                    // earlier value.
                    PaymentOrderParameter.InvoiceReference invoiceReference = newState.getPaymentOrderParameter().getInvoiceReference();
                    if (invoiceReference == null) {
                        orderReference(null);
                    } else {
                        orderReference(invoiceReference.getOrderReference());
                    }
                    break;
                case "PC":
                    creditCardId(newState.getPaymentConfirmationParameter().profilePaymentCardId());
                    break;
            }

            // The email flag is applied for every payment id, matched or not, and the builder is
            // returned for chaining.
            return sendConfirmationEmail(newState.getShouldSendConfirmationEmail());
        }

        public abstract BookPaymentState build();
    }
}
