/*
 * A payment bottom sheet for credit-card payment that lists the customer's saved cards plus an
 * "other card" row and lets exactly one row be chosen. The builder places the cards and the
 * preselected card id into the fragment arguments. createNewState turns that id into the initial
 * selection, and the rows read and write it through state. The chosen id is finally added to the
 * payment confirmation parameters.
 */
package se.sj.android.purchase.book;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.R;
import se.sj.android.api.objects.BasicCreditCard;
import se.sj.android.api.objects.PaymentRule;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;

public class CreditCardPaymentBottomSheetFragment extends PaymentBottomSheetFragment<CreditCardPaymentBottomSheetFragment.State> {

    public static class Builder extends PaymentBottomSheetFragment.Builder<Builder, CreditCardPaymentBottomSheetFragment> {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Rejects any payment rule that is not a credit card with an IllegalArgumentException,
         * then copies the rules' saved profile cards into the arguments.
         */
        public Builder setPaymentRule(PaymentRule paymentRule, PaymentRules rules) {
            if (!paymentRule.isCreditCard()) {
                throw new IllegalArgumentException("Only credit card is allowed");
            }
            List<BasicCreditCard> creditCards = rules.profilePaymentCards;
            arguments.putParcelableArrayList(ARG_CREDITCARDS, new ArrayList<>(creditCards));
            return super.setPaymentRule(paymentRule, rules);
        }

        public Builder setBookPaymentState(BookPaymentState bookPaymentState) {
            // The payment state's card id becomes the preselected row when the sheet creates its
            // state.
            arguments.putString(ARG_SELECTED_CREDIT_CARD_ID, bookPaymentState.creditCardId);
            return super.setBookPaymentState(bookPaymentState);
        }

        @Override
        protected CreditCardPaymentBottomSheetFragment createFragment() {
            return new CreditCardPaymentBottomSheetFragment();
        }
    }

    private static final String ARG_CREDITCARDS = "creditcards";
    private static final String ARG_SELECTED_CREDIT_CARD_ID = "selected_credit_card_id";

    private List<BasicCreditCard> mCreditCards;

    @Override
    public State createNewState() {
        return new State(getContext(), getArguments().getString(ARG_SELECTED_CREDIT_CARD_ID));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreditCards = getArguments().getParcelableArrayList(ARG_CREDITCARDS);
    }

    @Override
    protected View createPaymentDetailsView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout rootView = new LinearLayout(getThemedContext());
        rootView.setOrientation(LinearLayout.VERTICAL);

        inflater.inflate(R.layout.item_divider, rootView);

        // With no saved cards, a placeholder row is shown between two dividers. Otherwise a
        // null-card row for another card comes first, followed by one row per saved card.
        if (CollectionUtils.isEmpty(mCreditCards)) {
            inflater.inflate(R.layout.item_no_creditcards_saved, rootView);
            inflater.inflate(R.layout.item_divider, rootView);
        } else {
            rootView.addView(createCreditCardView(inflater, rootView, null));
            for (BasicCreditCard card : mCreditCards) {
                rootView.addView(createCreditCardView(inflater, rootView, card));
            }
        }

        return rootView;
    }

    private View createCreditCardView(LayoutInflater inflater, ViewGroup parent, final BasicCreditCard creditCard) {
        final View rootView = inflater.inflate(R.layout.item_creditcard, parent, false);

        // The null row uses an empty type so it falls through to the generic icon; for example,
        // type "CA" selects the Mastercard drawable.
        final String type = creditCard == null ? "" : creditCard.type;
        final int typeIconRes;
        switch (type) {
            case "VI":
                typeIconRes = R.drawable.ic_creditcard_visa;
                break;
            case "CA":
                typeIconRes = R.drawable.ic_creditcard_mastercard;
                break;
            case "AX":
                typeIconRes = R.drawable.ic_creditcard_amex;
                break;
            default:
                typeIconRes = R.drawable.ic_creditcard_generic;
                break;
        }
        TextView numberView = (TextView) rootView.findViewById(R.id.creditcard_number);
        ((ImageView) rootView.findViewById(R.id.icon)).setImageResource(typeIconRes);

        if (creditCard == null) {
            numberView.setText(R.string.label_other_creditcard);
        } else {
            numberView.setText(PresentationUtils.formatMaskedCreditCard(creditCard.maskedNumber));
        }

        // The card is stored as the row's tag so the click handler can recompute the other rows
        // without a separate lookup.
        rootView.setTag(creditCard);

        updateCreditCard(rootView, creditCard);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an already selected row does nothing. Otherwise the new id is stored
                // first, so refreshing the previously selected rows turns them off. For example,
                // with rows other, A and B where A is selected, tapping B sets the id to B's,
                // refreshes A to unselected, then refreshes B to selected.
                if (!view.isSelected()) {
                    state.selectedCardId = creditCard == null ? null : creditCard.id;
                    ViewGroup parent = (ViewGroup) view.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View child = parent.getChildAt(i);
                        if (child.isSelected()) {
                            updateCreditCard(child, (BasicCreditCard) child.getTag());
                        }
                    }
                    updateCreditCard(view, creditCard);
                }
            }
        });

        return rootView;
    }

    private void updateCreditCard(View view, BasicCreditCard creditCard) {
        // A row counts as selected when its card id equals the stored id; the null row's id is
        // null. The view's selected flag is set here because the click handler relies on it to
        // find rows to refresh.
        boolean selected = CompareUtils.equals(creditCard == null ? null : creditCard.id, state.selectedCardId);
        View checkMark = view.findViewById(R.id.checkmark);
        checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        view.setSelected(selected);

        final int typefaceAttr, textColorAttr;
        if (selected) {
            typefaceAttr = R.attr.fontPathMonoBold;
            textColorAttr = R.attr.colorPrimaryDark;
        } else {
            typefaceAttr = R.attr.fontPathMonoRegular;
            textColorAttr = android.R.attr.textColorPrimary;
        }
        TextView numberView = (TextView) view.findViewById(R.id.creditcard_number);
        numberView.setTypeface(ThemeUtils.getTypeface(numberView.getContext(), typefaceAttr));
        numberView.setTextColor(ThemeUtils.getColorStateList(numberView.getContext(), textColorAttr));
    }

    @Override
    protected PaymentConfirmationParameter.Builder createPaymentConfirmationBuilder() {
        PaymentConfirmationParameter.Builder builder = super.createPaymentConfirmationBuilder();
        // Passes the selected card id on, which is null when the "other card" row is chosen.
        return builder.profilePaymentCardId(state.selectedCardId);
    }

    public static class State extends PaymentBottomSheetFragment.State {
        public String selectedCardId;

        public State(Context context, String creditCardId) {
            super(context);
            selectedCardId = creditCardId;
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                return new State(source);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };

        protected State(Parcel in) {
            super(in);
            selectedCardId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * selectedCardId is written after the base state, matching the read order in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(selectedCardId);
        }
    }
}
