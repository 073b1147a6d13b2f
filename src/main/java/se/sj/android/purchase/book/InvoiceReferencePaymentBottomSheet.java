/*
 * Invoice payment sheet whose single input is a free-text invoice reference. The reference is
 * editable only when the payment rule has one that can change; otherwise any prefilled reference
 * is shown read-only. Validation demands content only when the rule marks the reference as
 * required. The trimmed value is attached to the order part of the pay flow parameters.
 */
package se.sj.android.purchase.book;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import se.sj.android.R;
import se.sj.android.api.parameters.PayFlowParameter;
import se.sj.android.api.parameters.PaymentOrderParameter;
import se.sj.android.ui.SJTextInputLayout;
import se.sj.android.util.StringUtils;

public class InvoiceReferencePaymentBottomSheet extends InputPaymentBottomSheet<PaymentBottomSheetFragment.State> {

    private static final String ARG_INVOICE_REFERENCE = "invoice_reference";

    @Override
    protected boolean canChange() {
        // hasInvoiceReference is checked first, so invoiceReference is read only when the rule
        // reports one.
        return paymentRule.hasInvoiceReference() && paymentRule.invoiceReference.canChange();
    }

    @Override
    protected void setupStaticViews(TextView label, TextView value) {
        super.setupStaticViews(label, value);
        label.setText(R.string.hint_invoicereference);
    }

    @Override
    protected void setupInput(SJTextInputLayout inputLayout, EditText input) {
        super.setupInput(inputLayout, input);
        inputLayout.setInputLayoutHint(R.string.hint_invoicereference, input.getId());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    @Override
    protected String getPrefilledValue() {
        return getArguments().getString(ARG_INVOICE_REFERENCE);
    }

    @Override
    protected PayFlowParameter createPayFlowParameter() {
        PayFlowParameter parameter = super.createPayFlowParameter();
        String invoiceReference = getValue();
        // A null value, as with no prefilled reference in the static layout, leaves the order
        // parameter without a reference.
        if (invoiceReference != null) {
            parameter.paymentOrderParameter.invoiceReference = new PaymentOrderParameter.InvoiceReference(invoiceReference.trim());
        }
        return parameter;
    }

    @Override
    protected String validateInput(String value) {
        // An optional reference may be left empty; a required one with no content blocks pay()
        // with the missing-reference error.
        if (paymentRule.hasInvoiceReference() && paymentRule.invoiceReference.isRequired() && !StringUtils.hasContent(value)) {
            return getString(R.string.error_invoicereferencemissing_message);
        }
        return null;
    }

    public static class Builder extends PaymentBottomSheetFragment.Builder<Builder, InvoiceReferencePaymentBottomSheet> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setBookPaymentState(BookPaymentState paymentState) {
            arguments.putString(InvoiceReferencePaymentBottomSheet.ARG_INVOICE_REFERENCE, paymentState.invoiceReference);
            return super.setBookPaymentState(paymentState);
        }

        @Override
        protected InvoiceReferencePaymentBottomSheet createFragment() {
            return new InvoiceReferencePaymentBottomSheet();
        }

    }

}
