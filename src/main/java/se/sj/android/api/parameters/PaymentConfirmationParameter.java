/*
 * Holds a payment confirmation request: the chosen distribution and payment ids, email recipients,
 * the flow the payment belongs to, the external page layout and theme, and the success and error
 * URLs. builder presets every required property, so build succeeds even if nothing else is set.
 * The query methods classify the payment by comparing paymentId's value with fixed codes, and
 * classify the page style by externalPaymentTheme.
 */
package se.sj.android.api.parameters;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.util.Optional;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

import okhttp3.HttpUrl;

import se.sj.android.api.Environment;
import se.sj.android.api.objects.MaskedPair;
import se.sj.android.api.objects.PaymentRule;

@AutoValue
public abstract class PaymentConfirmationParameter implements Parcelable {
    public static final String NEW_PAYMENT_FLOW_LAYOUT = "sj_app2";
    /**
     * isMovingoStyle and isNewFlow each match exactly one of these two themes, so no theme value
     * satisfies both.
     */
    public static final String NEW_PAYMENT_FLOW_THEME_SJ = "android_sj";
    public static final String NEW_PAYMENT_FLOW_THEME_MOVINGO = "android_movingo";

    public static final String PAYMENT_PART_OF_FLOW_PURCHASE = "PURCHASE";
    public static final String PAYMENT_PART_OF_FLOW_REBOOK = "REBOOK";
    public static final String PAYMENT_PART_OF_FLOW_CANCEL = "CANCEL";
    public static final String PAYMENT_PART_OF_FLOW_CHANGE_DEPARTURE = "CHANGE_DEPARTURE";
    public static final String PAYMENT_PART_OF_FLOW_DISRUPTION_REBOOK = "DISRUPTION_REBOOK";
    public static final String PAYMENT_PART_OF_FLOW_DISRUPTION_CANCEL = "DISRUPTION_CANCEL";
    public static final String PAYMENT_PART_OF_FLOW_UNKNOWN = "UNKNOWN";

    public static HttpUrl getPaymentSuccessUrl(Environment environment) {
        // HttpUrl.resolve treats this as a relative reference and replaces the last segment of the
        // base path: a base path of /api/ gives /api/payment/success, while /api without a
        // trailing slash gives /payment/success.
        return environment.getSjApiUrl().resolve("payment/success");
    }

    public static HttpUrl getPaymentErrorUrl(Environment environment) {
        return environment.getSjApiUrl().resolve("payment/error");
    }

    public boolean isInvoicePayment() {
        // TextUtils.equals accepts null on either side, so a null value simply compares unequal to
        // the code instead of throwing.
        return TextUtils.equals(paymentId().getValue(), "PE");
    }

    public boolean hasExternalPaymentConfirmation() {
        // True for every value except these three codes, so an unrecognised or null value counts
        // as having external confirmation.
        return !(TextUtils.equals(paymentId().getValue(), "TF")
                || TextUtils.equals(paymentId().getValue(), "TY")
                || TextUtils.equals(paymentId().getValue(), "DN"));
    }

    public boolean isCreditCardPayment() {
        return TextUtils.equals(paymentId().getValue(), "PC");
    }

    public boolean isSwishPayment() {
        return TextUtils.equals(paymentId().getValue(), "SW");
    }

    public boolean isMovingoStyle() {
        return externalPaymentTheme() != null && NEW_PAYMENT_FLOW_THEME_MOVINGO.equals(externalPaymentTheme());
    }

    public boolean isNewFlow() {
        return externalPaymentTheme() != null && NEW_PAYMENT_FLOW_THEME_SJ.equals(externalPaymentTheme());
    }

    public static PaymentConfirmationParameter createEmpty(Environment environment) {
        return builder(environment).build();
    }

    /**
     * distributionId, paymentId and paymentConfirmationUrls are the non-nullable properties.
     * Presetting all three (the ids as empty Optionals, the URLs from the environment) means build
     * never fails for a missing property, which createEmpty relies on.
     */
    public static Builder builder(Environment environment) {
        return new $$AutoValue_PaymentConfirmationParameter.Builder()
                .distributionId(Optional.empty())
                .paymentId(Optional.empty())
                .paymentConfirmationUrls(new PaymentConfirmationUrlsParameter(
                        getPaymentSuccessUrl(environment),
                        getPaymentErrorUrl(environment)));
    }

    public static JsonAdapter<PaymentConfirmationParameter> jsonAdapter(Moshi moshi) {
        return new $AutoValue_PaymentConfirmationParameter.MoshiJsonAdapter(moshi);
    }

    public abstract Optional<String> distributionId();
    public abstract Optional<String> paymentId();
    @Nullable public abstract ImmutableList<MaskedPair> emailRecipients();
    @Nullable public abstract String socialSecurityNumber();
    @Nullable public abstract String paymentPartOfFlow();
    @Nullable public abstract String profilePaymentCardId();

    @Nullable public abstract String externalPaymentLayout();
    @Nullable public abstract String externalPaymentTheme();
    public abstract PaymentConfirmationUrlsParameter paymentConfirmationUrls();

    @AutoValue.Builder
    public abstract static class Builder {
        public Builder usePaymentRule(PaymentRule paymentRule) {
            // Overwrites the empty ids preset by builder with the rule's distribution id and
            // payment id, each wrapped in an Optional.
            return distributionId(Optional.Companion.invoke(paymentRule.distribution().getId()))
                    .paymentId(Optional.Companion.invoke(paymentRule.payment().getId()));
        }

        public Builder useContactInformation(ContactInformationParameter emailParameter) {
            MaskedPair email = emailParameter.getEmail();
            // Only a present, non-empty email becomes the single recipient. Otherwise the builder
            // keeps whatever recipients it already had, which is null unless they were set
            // earlier.
            if (email != null && !TextUtils.isEmpty(email.getValue())) {
                emailRecipients(ImmutableList.of(email));
            }
            return this;
        }

        public abstract Builder distributionId(Optional<String> distributionId);
        public abstract Builder paymentId(Optional<String> paymentId);
        public abstract Builder emailRecipients(List<MaskedPair> emailRecipients);
        public abstract Builder socialSecurityNumber(String socialSecurityNumber);
        public abstract Builder paymentPartOfFlow(String paymentPartOfFlow);
        public abstract Builder profilePaymentCardId(String profilePaymentCardId);

        /**
         * Protected, so code outside this package and its subclasses cannot replace the URLs
         * preset by builder.
         */
        protected abstract Builder paymentConfirmationUrls(PaymentConfirmationUrlsParameter paymentConfirmationUrls);

        public abstract Builder externalPaymentLayout(String externalPaymentLayout);
        public abstract Builder externalPaymentTheme(String externalPaymentTheme);

        public abstract PaymentConfirmationParameter build();
    }
}
