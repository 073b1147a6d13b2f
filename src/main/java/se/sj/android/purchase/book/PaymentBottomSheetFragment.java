/*
 * Base bottom sheet that confirms a payment method and hands the checkout data back to the target
 * fragment. The nested Builder puts consumers, contact information, payment rule, order price,
 * cart token and the e-mail choice into the fragment arguments, and onCreate reads them into
 * fields. createContentView places an optional subclass details view into the common layout, and
 * onViewCreated wires the receipt switch and the pay and cancel buttons. pay() validates, sets
 * isPaying and hides the sheet. Once it is hidden, onHidden builds the PayFlowParameter and
 * returns it with RESULT_OK, but only when the hide came from pay().
 */
package se.sj.android.purchase.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.appcompat.util.FragmentBuilder;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.R;
import se.sj.android.api.objects.ContactInformation;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.PaymentRule;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.objects.Price;
import se.sj.android.api.parameters.PayFlowParameter;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.api.parameters.PaymentOrderParameter;
import se.sj.android.preferences.Preferences;
import se.sj.android.ui.BottomSheetFragment;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.UiUtils;

public class PaymentBottomSheetFragment<T extends PaymentBottomSheetFragment.State> extends BottomSheetFragment<T> {

    private static final String ARG_CONSUMERS = "consumers";
    private static final String ARG_PAYMENT_PRICE = "payment_price";
    private static final String ARG_SEND_CONFIRMATION_EMAIL = "send_confirmation_email";
    private static final String ARG_PAYMENT_RULE = "payment_rule";
    private static final String ARG_CONTACT_INFORMATION = "contact_information";
    private static final String ARG_CART_TOKEN = "cart_token";

    /**
     * Filled in onCreate from arguments that Builder.verify checks, so they are set before any
     * view is built.
     */
    protected Price paymentPrice;
    protected List<PaymentOrderParameter.Consumer> consumers;
    protected PaymentRule paymentRule;
    protected ContactInformation contactInformation;
    protected String cartToken;

    protected SwitchCompat sendConfirmationEmail;

    /**
     * Set by a valid pay() and cleared by onShow; onHidden sends a result only while it is true,
     * so Cancel returns nothing.
     */
    protected boolean isPaying;

    @SuppressWarnings("unchecked")
    @Override
    public T createNewState() {
        return (T)new PaymentBottomSheetFragment.State(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two values the Builder stored with Parcels.wrap are read back with Parcels.unwrap;
        // these keys must match the Builder's.
        consumers = getArguments().getParcelableArrayList(ARG_CONSUMERS);
        contactInformation = Parcels.unwrap(getArguments().getParcelable(ARG_CONTACT_INFORMATION));
        paymentRule = Parcels.unwrap(getArguments().getParcelable(ARG_PAYMENT_RULE));
        paymentPrice = getArguments().getParcelable(ARG_PAYMENT_PRICE);
        cartToken = getArguments().getString(ARG_CART_TOKEN);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.bottomsheet_payment, container, false);

        ViewStub contentStub = (ViewStub) view.findViewById(R.id.payment_content);
        ViewGroup parent = (ViewGroup) contentStub.getParent();

        // The base method returns null, which leaves the stub in place; InputPaymentBottomSheet
        // returns its own layout here.
        View contentView = createPaymentDetailsView(inflater, parent);

        // Swap the stub for the subclass's details view, keeping its id and layout params
        if (contentView != null) {
            int index = parent.indexOfChild(contentStub);
            parent.removeViewAt(index);
            contentView.setId(contentStub.getId());
            parent.addView(contentView, index, contentStub.getLayoutParams());
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sendConfirmationEmail = ButterKnife.findById(view, R.id.receive_receipt);
        // The argument decides the switch only on first creation, defaulting to on when the
        // Builder set nothing; it is not reapplied on recreation.
        if (savedInstanceState == null) {
            UiUtils.setCheckedWithoutAnimation(sendConfirmationEmail, getArguments().getBoolean(ARG_SEND_CONFIRMATION_EMAIL, true));
        }

        setPaymentName((TextView) view.findViewById(R.id.payment_name));
        setPaymentNameDetails((TextView) view.findViewById(R.id.payment_name_details));

        setupPayButton((TextView) view.findViewById(R.id.action_pay));
        view.findViewById(R.id.action_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    protected void setupPayButton(TextView payButton) {
        // Reads getPaymentPrice rather than the field, so a subclass that adds a fee shows the
        // higher amount; a free price gets a label without a price.
        Price price = getPaymentPrice();
        if (price.isFree()) {
            payButton.setText(R.string.action_continue);
        } else {
            payButton.setText(getString(R.string.action_continue_with_price, PresentationUtils.formatPrice(getContext(), price)));
        }
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    protected Price getPaymentPrice() {
        return paymentPrice;
    }

    protected void pay() {
        // Does nothing unless the fragment is resumed, the sheet is shown and validateState
        // passes.
        if (!isResumed() || !state.isShown || !validateState()) {
            return;
        }
        // Saves the switch value as the default that State later reads through
        // shouldSendPurchaseConfirmationEmail.
        Preferences.getInstance(getContext()).setShouldSendPurchaseConfirmationEmail(sendConfirmationEmail.isChecked());
        isPaying = true;
        state.allowUserInteraction = false;
        hide();
    }

    protected boolean validateState() {
        // The base check always passes and only turns on error display in the state.
        state.showErrors = true;
        return true;
    }

    /**
     * Called from onHidden, so overrides such as the invoice reference read the input as it stands
     * after the sheet has closed.
     */
    protected PayFlowParameter createPayFlowParameter() {
        PaymentOrderParameter paymentOrderParameter = new PaymentOrderParameter(consumers, contactInformation);
        PaymentConfirmationParameter paymentConfirmationParameter = createPaymentConfirmationBuilder().build();
        return new PayFlowParameter(paymentOrderParameter, paymentConfirmationParameter, cartToken, paymentRule.payment);
    }

    protected PaymentConfirmationParameter.Builder createPaymentConfirmationBuilder() {
        return PaymentConfirmationParameter.builder(getContext())
                .usePaymentRule(paymentRule)
                .useContactInformation(contactInformation);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Reset on each show, so an earlier pay cannot make a later cancel report success.
        isPaying = false;
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        if (isPaying) {
            // The result carries both the e-mail choice and the full pay flow parameters under
            // fixed extra keys that the receiver must use.
            notifyTargetFragment(Activity.RESULT_OK, new Intent()
                            .putExtra("se.sj.android.intent.extra.SEND_CONFIRMATION_EMAIL", sendConfirmationEmail.isChecked())
                            .putExtra("se.sj.android.intent.extra.PAY_FLOW_PARAMETER", createPayFlowParameter())
            );
        }
    }

    protected void setPaymentName(TextView paymentNameView) {
        paymentNameView.setText(paymentRule.payment.getName());
    }

    protected void setPaymentNameDetails(TextView paymentNameDetailsView) {
        // Hidden unless a subclass supplies details, as the invoice sheet does with its fee.
        paymentNameDetailsView.setVisibility(View.GONE);
    }

    protected View createPaymentDetailsView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public static abstract class Builder<B extends Builder<B, F>, F extends PaymentBottomSheetFragment> extends FragmentBuilder<B, F> {

        public Builder(Context context) {
            super(context);
        }

        public B setConsumers(List<PaymentOrderParameter.Consumer> consumers) {
            // Copied into an ArrayList because the Bundle stores Parcelable lists only as
            // ArrayList.
            arguments.putParcelableArrayList(ARG_CONSUMERS, new ArrayList<>(consumers));
            return (B) this;
        }

        public B setContactInformation(ContactInformation contactInformation) {
            arguments.putParcelable(ARG_CONTACT_INFORMATION, Parcels.wrap(contactInformation));
            return (B) this;
        }

        public B setPaymentRule(PaymentRule paymentRule, PaymentRules paymentRules) {
            arguments.putParcelable(ARG_PAYMENT_RULE, Parcels.wrap(paymentRule));
            return (B) this;
        }

        public B setOrder(Order order) {
            arguments.putParcelable(ARG_PAYMENT_PRICE, order.paymentPrice);
            return (B) this;
        }

        public B setCartToken(String cartToken) {
            arguments.putString(ARG_CART_TOKEN, cartToken);
            return (B) this;
        }

        public B setBookPaymentState(BookPaymentState paymentState) {
            arguments.putBoolean(ARG_SEND_CONFIRMATION_EMAIL, paymentState.sendConfirmationEmail);
            return (B) this;
        }

        @Override
        protected void verify() {
            super.verify();
            verifyNotNull(ARG_CONSUMERS);
            verifyNotNull(ARG_CONTACT_INFORMATION);
            verifyNotNull(ARG_PAYMENT_RULE);
            verifyNotNull(ARG_PAYMENT_PRICE);
            verifyNotNull(ARG_CART_TOKEN);
        }

    }

    /**
     * Sheet state kept across recreation: receiveReceipt starts from the stored preference, and
     * showErrors becomes true once pay() validates.
     */
    public static class State extends BottomSheetFragment.State implements Parcelable {

        public boolean receiveReceipt;
        public boolean showErrors;

        public State(Context context) {
            receiveReceipt = Preferences.getInstance(context).shouldSendPurchaseConfirmationEmail();
            showErrors = false;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, one byte for each boolean.
         */
        protected State(Parcel in) {
            super(in);
            receiveReceipt = in.readByte() != 0;
            showErrors = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte(receiveReceipt ? (byte) 1 : 0);
            dest.writeByte(showErrors ? (byte) 1 : 0);
        }

        public static Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            public State createFromParcel(Parcel source) {
                return new State(source);
            }

            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}
