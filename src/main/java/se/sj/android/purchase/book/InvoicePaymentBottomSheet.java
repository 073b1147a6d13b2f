/*
 * Invoice payment sheet whose single input is a social security number. Typing is limited to
 * digits and hyphens, and the text is reformatted as it is typed. getValue passes the text through
 * insertCenturyToSocialSecurity before validation and before it goes into the payment
 * confirmation. Validation needs at least 12 characters, a passing Luhn check and an age of at
 * least 18. The price and details line include the invoice fee read from Preferences, and the
 * Builder stores the number from BookPaymentState as the prefilled value.
 */
package se.sj.android.purchase.book;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.TextView;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import se.sj.android.R;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.Price;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.preferences.Preferences;
import se.sj.android.ui.SJTextInputLayout;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.StringUtils;

import timber.log.Timber;

public class InvoicePaymentBottomSheet extends InputPaymentBottomSheet<PaymentBottomSheetFragment.State> {

    private static final String ARG_SOCIAL_SECURITY = "social_security";

    @Override
    protected void setupStaticViews(TextView label, TextView value) {
        super.setupStaticViews(label, value);
        label.setText(R.string.label_social_security);
    }

    @Override
    protected void setupInput(final SJTextInputLayout inputLayout, EditText input) {
        super.setupInput(inputLayout, input);
        inputLayout.setInputLayoutHint(R.string.hint_pnr, input.getId());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setKeyListener(DigitsKeyListener.getInstance("-0123456789"));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Replacing the text fires afterTextChanged again; the equality check ends that
                // loop once the text is already formatted.
                CharSequence formatted = PresentationUtils.formatSocialSecurityAsYouType(editable);
                if (!TextUtils.equals(formatted, editable)) {
                    editable.replace(0, editable.length(), formatted);
                }
            }
        });
    }

    @Override
    protected Price getPaymentPrice() {
        // Adds the invoice fee in the order price's currency; setupPayButton reads this method, so
        // the pay button label includes the fee.
        float invoiceFee = Preferences.getInstance(getContext()).getInvoiceFee();
        Price paymentPrice = super.getPaymentPrice();
        return paymentPrice.copyAndAdd(new Price(invoiceFee, paymentPrice.currency, 0, "CURRENCY"));
    }

    @Override
    protected void setPaymentNameDetails(TextView paymentNameDetailsView) {
        float invoiceFee = Preferences.getInstance(getContext()).getInvoiceFee();
        paymentNameDetailsView.setText(PresentationUtils.formatInvoiceFee(getContext(), invoiceFee));
    }

    @Override
    protected boolean canChange() {
        return paymentRule.addressDistribution.canChangeSocialSecurityNumber();
    }

    @Override
    protected String getPrefilledValue() {
        return getArguments().getString(ARG_SOCIAL_SECURITY);
    }

    @Override
    protected String getValue() {
        // Also runs for the static layout, where the base getValue returns the prefilled number
        // instead of field text.
        return PresentationUtils.insertCenturyToSocialSecurity(super.getValue()).toString();
    }

    @Override
    protected PaymentConfirmationParameter.Builder createPaymentConfirmationBuilder() {
        return super.createPaymentConfirmationBuilder().socialSecurityNumber(getValue());
    }

    @Override
    protected String validateInput(String value) {

        // A value shorter than 12 characters fails at once; for a 12-character value, substring(2)
        // leaves the last 10 characters for the Luhn check.
        if (value == null || value.length() < 12 || !StringUtils.luhnCheckDigits(value.substring(2))) {
            return getString(R.string.error_socialsecurityformat_message);
        }
        // Puts the checked value back into the field; this is reached only with the editable
        // layout, because validateState skips validation when inputLayout is null.
        input.setText(value);

        // The first eight characters are read as year, month and day; if that date plus 18 years
        // is still after today, the holder is under 18 and gets the age error.
        DateTimeFormatter dtFormat = DateTimeFormat.forPattern("YYYYMMdd");
        try {
            if (dtFormat.parseLocalDate(value.substring(0, 8)).plusYears(18).isAfter(LocalDate.now())) {
                return getString(R.string.error_invoiceage_message);
            }
        } catch (RuntimeException e) {
            ErrorUtils.logException(e);
            Timber.e(e, "Failed to parse social security");
            return getString(R.string.error_socialsecurityformat_message);
        }

        return null;
    }

    public static class Builder extends PaymentBottomSheetFragment.Builder<Builder, InvoicePaymentBottomSheet> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setBookPaymentState(BookPaymentState paymentState) {
            // Read back by getPrefilledValue as the number to show or prefill.
            arguments.putString(InvoicePaymentBottomSheet.ARG_SOCIAL_SECURITY, paymentState.socialSecurity);
            return super.setBookPaymentState(paymentState);
        }

        @Override
        protected InvoicePaymentBottomSheet createFragment() {
            return new InvoicePaymentBottomSheet();
        }

    }
}
