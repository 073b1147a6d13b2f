/*
 * Drives a booking list: each object in the state's items list is mapped to a view type, given a
 * matching view holder, and bound from the shared state object. Items are recognised either by
 * identity against sentinel constants of AbsBookAdapterState or by their class, and
 * getItemViewType, createNewViewHolder and onBindViewHolder must agree on that mapping. Contact
 * input fields, the terms switch and the contact header toggle read their values from getState()
 * and write user changes back into it, so a rebind shows what was entered. Clicks on payment
 * buttons, the terms button and the data protection link go to the adapter's item click listener,
 * with the clicked payment rule stored on its holder first.
 */
package se.sj.android.purchase.journey.book;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.graphics.ColorUtils;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.CompoundButtonsCompat;
import com.melsanor.apputils.appcompat.ui.ContextsCompat;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.recyclerview.Recyclable;
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener;
import com.melsanor.apputils.recyclerview.ViewHolder;

import se.sj.android.R;
import se.sj.android.SJApplication;
import se.sj.android.api.objects.PaymentRule;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.SJAPIOrder;
import se.sj.android.presentation.Prices;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.purchase.ErrorInputHandler;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.JourneyOverviewViewHolder;
import se.sj.android.purchase.SpaceItem;
import se.sj.android.purchase.SpinnerViewHolder;
import se.sj.android.purchase.TermsSwitchViewHolder;
import se.sj.android.purchase.TicketEdgeViewHolder;
import se.sj.android.purchase.journey.main.TicketEdge;
import se.sj.android.purchase.payment.BookViewHelperFragment;
import se.sj.android.ui.HeaderViewHolder;
import se.sj.android.ui.InputFieldViewHolder;
import se.sj.android.ui.RecyclerViewAdapter;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.util.PresentationUtils;

/**
 * Base adapter for the booking list. The list items and entered values are kept in
 * {@link AbsBookAdapterState}, which serves as the Adapter's state, while view specific
 * functionality stays in this Adapter.
 *
 * @see AbsBookAdapterState
 */
public abstract class AbsBookAdapter<State extends AbsBookAdapterState>
        extends RecyclerViewAdapter<State, RecyclerView.ViewHolder> implements DividerDecoration.DividerDelegate {

    /**
     * Base value added to every view type below, so that all types of this adapter are distinct
     * from one another; subclasses that add their own types must avoid these sums.
     */
    private static final int VIEW_TYPE_MASK = 0x471200;

    protected static final int VIEW_TYPE_SPACE = VIEW_TYPE_MASK + 0x01;
    protected static final int VIEW_TYPE_SWITCH = VIEW_TYPE_MASK + 0x02;
    protected static final int VIEW_TYPE_PAYMENT_SUMMARY = VIEW_TYPE_MASK + 0x03;
    protected static final int VIEW_TYPE_INPUT_FIELD = VIEW_TYPE_MASK + 0x04;
    protected static final int VIEW_TYPE_INPUT_FIELD_NON_EDITABLE = VIEW_TYPE_MASK + 0x05;
    protected static final int VIEW_TYPE_SPINNER = VIEW_TYPE_MASK + 0x06;
    protected static final int VIEW_TYPE_DIVIDER = VIEW_TYPE_MASK + 0x07;
    protected static final int VIEW_TYPE_PAYMENT_BUTTONS = VIEW_TYPE_MASK + 0x09;
    protected static final int VIEW_TYPE_BUTTON_PRIMARY = VIEW_TYPE_MASK + 0x10;

    protected static final int VIEW_TYPE_CONTACT_INFORMATION_HEADER = VIEW_TYPE_MASK + 0x11;
    protected static final int VIEW_TYPE_HEADER = VIEW_TYPE_MASK + 0x12;
    protected static final int VIEW_TYPE_DATA_PROTECTION_POLICY = VIEW_TYPE_MASK + 0x13;

    public AbsBookAdapter(Context context, State state) {
        super(context, state);
    }

    /**
     * Spinner rows get DividerDecoration.DIVIDER_ALL; every other view type uses whatever flags
     * the parent adapter assigns.
     */
    @Override
    public int getDividerFlags(RecyclerView.ViewHolder viewHolder) {
        final int flags;
        switch (viewHolder.getItemViewType()) {
            case VIEW_TYPE_SPINNER:
                flags = DividerDecoration.DIVIDER_ALL;
                break;
            default:
                flags = super.getDividerFlags(viewHolder);
                break;
        }
        return flags;
    }

    /**
     * Returns the inner view that acts as the click target for holders whose row is not clicked as
     * a whole: the button, the terms button or the policy link. Any other holder yields null.
     */
    @Override
    public View getClickableView(RecyclerView.ViewHolder viewHolder) {
        View clickableView;
        if (viewHolder instanceof ButtonViewHolder) {
            clickableView = ((ButtonViewHolder) viewHolder).button;
        } else if (viewHolder instanceof TermsSwitchViewHolder) {
            clickableView = ((TermsSwitchViewHolder) viewHolder).getTermsButton();
        } else if (viewHolder instanceof DataProtectionPolicyInlineLinkViewHolder) {
            clickableView = ((DataProtectionPolicyInlineLinkViewHolder) viewHolder).getLink();
        } else {
            clickableView = null;
        }
        return clickableView;
    }

    /**
     * Checks run in a fixed order, and sentinel items are matched by reference with ==, so only
     * the exact constant instances from AbsBookAdapterState are recognised. Anything not matched,
     * including a PaymentRule that is not fast-track, throws IllegalArgumentException.
     */
    @Override
    public int getItemViewType(int position) {
        final Object item = getState().items.get(position);

        if (item == AbsBookAdapterState.ITEM_CONTACT_INFORMATION_HEADER) {
            return VIEW_TYPE_CONTACT_INFORMATION_HEADER;
        }

        // Editable and read-only contact fields get separate view types, so a recycled holder is
        // only ever rebound to a field with the same editable flag and never has to undo the
        // read-only setup.
        if (item instanceof AbsBookAdapterState.ContactInformationInputField) {
            if (((AbsBookAdapterState.ContactInformationInputField) item).editable) {
                return VIEW_TYPE_INPUT_FIELD;
            } else {
                return VIEW_TYPE_INPUT_FIELD_NON_EDITABLE;
            }
        }

        if (item == AbsBookAdapterState.ITEM_DATA_PROTECTION_POLICY) {
            return VIEW_TYPE_DATA_PROTECTION_POLICY;
        }

        if (item instanceof SpaceItem) {
            return VIEW_TYPE_SPACE;
        }

        if (item == AbsBookAdapterState.ITEM_TERMS_SWITCH) {
            return VIEW_TYPE_SWITCH;
        }

        if (item == AbsBookAdapterState.ITEM_PAYMENT_SUMMARY) {
            return VIEW_TYPE_PAYMENT_SUMMARY;
        }

        if (item == AbsBookAdapterState.ITEM_DIVIDER) {
            return VIEW_TYPE_DIVIDER;
        }

        if (item instanceof PaymentRules) {
            return VIEW_TYPE_PAYMENT_BUTTONS;
        }

        if (item instanceof PaymentRule && ((PaymentRule) item).isFastTrack()) {
            return VIEW_TYPE_BUTTON_PRIMARY;
        }
        throw new IllegalArgumentException("Unknown object " + item);
    }

    /**
     * Each view type inflates its own layout with attachToRoot false, as RecyclerView requires; an
     * unknown type throws IllegalArgumentException.
     */
    @Override
    public RecyclerView.ViewHolder createNewViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CONTACT_INFORMATION_HEADER:
                return new ContactInformationHeaderViewHolder(getInflater().inflate(R.layout.listheader_generic_action, parent, false));
            case VIEW_TYPE_INPUT_FIELD:
                return new InputFieldViewHolder(getInflater().inflate(R.layout.item_input, parent, false));
            case VIEW_TYPE_INPUT_FIELD_NON_EDITABLE:
                return new InputFieldViewHolder(getInflater().inflate(R.layout.item_input_non_editable, parent, false));
            case VIEW_TYPE_DATA_PROTECTION_POLICY:
                return new DataProtectionPolicyInlineLinkViewHolder(getInflater().inflate(R.layout.item_data_protection_policy_information_inline_link, parent, false));
            case VIEW_TYPE_SPACE:
                // The space holder is built directly from the context and needs no parent layout.
                return new SpaceViewHolder(getContext());
            case VIEW_TYPE_SWITCH:
                return new TermsSwitchViewHolder(getInflater().inflate(R.layout.item_switch_terms, parent, false));
            case VIEW_TYPE_PAYMENT_SUMMARY:
                return new PaymentSummaryViewHolder(getInflater().inflate(R.layout.item_purchase_payment_summary, parent, false));
            case VIEW_TYPE_SPINNER:
                return new SpinnerViewHolder(getInflater().inflate(R.layout.item_purchase_spinner, parent, false));
            case VIEW_TYPE_DIVIDER:
                return new ViewHolder(getInflater().inflate(R.layout.item_divider, parent, false));
            case VIEW_TYPE_PAYMENT_BUTTONS:
                return createPaymentButtonsViewHolder(parent);
            case VIEW_TYPE_BUTTON_PRIMARY:
                return new ButtonViewHolder(getInflater().inflate(R.layout.item_button_primary, parent, false));
            case VIEW_TYPE_HEADER:
                return new se.sj.android.ui.HeaderViewHolder(getInflater().inflate(R.layout.listheader_generic, parent, false));
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    /**
     * All payment buttons are added to the holder's root view once, when the holder is created,
     * from the state's payment rules; the predicate accepts every rule that getUsablePaymentRules
     * passes on. Binding does not rebuild them, so the buttons reflect the rules present when this
     * holder was made.
     */
    protected RecyclerView.ViewHolder createPaymentButtonsViewHolder(ViewGroup parent) {
        final PaymentButtonsViewHolder paymentButtonsViewHolder = new PaymentButtonsViewHolder(getInflater().inflate(R.layout.item_purchase_payment_buttons, parent, false));
        final ViewGroup paymentButtons = (ViewGroup) paymentButtonsViewHolder.itemView;
        final java.util.List<PaymentRule> usablePaymentRules = getState().paymentRules.getUsablePaymentRules(p -> true);
        for (final PaymentRule paymentRule : usablePaymentRules) {
            final Price totalPrice = getState().order.calculateTotalPriceForOrder();
            paymentButtons.addView(createPaymentButton(paymentButtonsViewHolder, totalPrice, paymentButtons, paymentRule));
        }
        return paymentButtonsViewHolder;
    }

    /**
     * Each button carries its PaymentRule as its tag. On click the rule is stored in the holder's
     * clickedRule before the item click listener is called, so the listener can read from the
     * holder which rule was chosen.
     */
    private View createPaymentButton(PaymentButtonsViewHolder paymentButtonsViewHolder, Price totalPrice, ViewGroup paymentButtons, PaymentRule paymentRule) {
        final View button = BookViewHelperFragment.createPaymentButton(SJApplication.getRemoteConfig(getContext()), totalPrice, paymentButtons, paymentRule);
        button.setTag(paymentRule);
        attachClickListener(paymentButtonsViewHolder, button, clickedHolder -> {
            paymentButtonsViewHolder.clickedRule = paymentRule;
            final RecyclerViewItemClickListener itemClickListener = getItemClickListener();
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(clickedHolder);
            }
        });
        return button;
    }

    /**
     * Mirrors the checks in getItemViewType, casting the holder to the type created for that item;
     * items with no matching branch are left as created with nothing bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getState().items.get(position);

        if (item == BookAdapterState.ITEM_CONTACT_INFORMATION_HEADER) {
            bindContactInformationHeader((ContactInformationHeaderViewHolder) holder);
        } else if (item instanceof AbsBookAdapterState.ContactInformationInputField) {
            bindContactInformationInputField((InputFieldViewHolder) holder, (AbsBookAdapterState.ContactInformationInputField) item);
        } else if (item == AbsBookAdapterState.ITEM_DATA_PROTECTION_POLICY) {
            bindDataProtectionPolicyButton((DataProtectionPolicyInlineLinkViewHolder) holder);
        } else if (item == BookAdapterState.ITEM_TERMS_SWITCH) {
            bindTermsSwitch((TermsSwitchViewHolder) holder);
        } else if (item == BookAdapterState.ITEM_PAYMENT_SUMMARY) {
            bindPaymentSummary((PaymentSummaryViewHolder) holder);
        } else if (item instanceof JourneyDetails) {
            ((JourneyOverviewViewHolder) holder).bind((JourneyDetails) item);
        } else if (item instanceof TicketEdge) {
            ((TicketEdgeViewHolder) holder).bind(((TicketEdge) item).getTop());
        } else if (item instanceof PaymentRule && ((PaymentRule) item).isFastTrack()) {
            bindPaymentButtonFastTrack((ButtonViewHolder) holder);
        }
    }

    /**
     * When toggling is allowed the icon starts in the state's current expanded position without
     * animation, and each click toggles the state first and then animates to the new value. When
     * not allowed the icon is made INVISIBLE, keeping its layout space, and the click listener and
     * clickable flag are cleared so a recycled header stops responding.
     */
    protected void bindContactInformationHeader(ContactInformationHeaderViewHolder holder) {
        if (getState().canToggleContactInformation) {
            holder.getIcon().setVisibility(View.VISIBLE);

            holder.setExpanded(!getState().contactInformationHidden, false);
            holder.itemView.setOnClickListener(v -> {
                getState().toggleContactInformation(getContext());
                holder.setExpanded(!getState().contactInformationHidden, true);
            });
        } else {
            holder.getIcon().setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    /**
     * Chooses among three labels. A rebooking whose total is zero or negative, for example a total
     * of -50, shows the rebook text; otherwise a payment price marked free shows the plain book
     * text; otherwise the formatted total is put into the label, with the variant formatted with
     * true used as the content description.
     */
    private void bindPaymentButtonFastTrack(ButtonViewHolder holder) {
        final SJAPIOrder order = getState().order;
        if (order.getContainsRebooking() && order.calculateTotalPriceForOrder().getAmount() <= 0) {
            holder.button.setText(getContext().getString(R.string.purchase_rebook_action));
        } else if (order.getPaymentPrice() != null && order.getPaymentPrice().isFree()) {
            holder.button.setText(R.string.purchase_book_action);
        } else {
            final Price totalPrice = order.calculateTotalPriceForOrder();
            holder.button.setText(getContext().getString(R.string.purchase_bookWithPrice_action, Prices.format(totalPrice, getContext(), false)));
            holder.button.setContentDescription(getContext().getString(R.string.purchase_bookWithPrice_action, Prices.format(totalPrice, getContext(), true)));
        }
    }

    /**
     * A new input handler is built on every bind; it is told the field code and is set up only
     * after the input type, IME action and enabled state are applied.
     */
    protected void bindContactInformationInputField(final InputFieldViewHolder holder, AbsBookAdapterState.ContactInformationInputField item) {
        final ContactInformationInputHandler input = new ContactInformationInputHandler(holder, true, item.field);

        @StringRes final int hint, hint_required;
        final int inputType, imeOptions;
        // Field codes -1 to -4 select hint, required hint, input type and IME action; phone is the
        // last field and so ends with DONE while the others move on with NEXT. Any other code
        // throws.
        switch (item.field) {
            case -1: // first name
                hint = R.string.purchase_firstNameHint_label;
                hint_required = R.string.purchase_firstNameRequiredHint_label;
                inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                imeOptions = EditorInfo.IME_ACTION_NEXT;
                break;
            case -2: // last name
                hint = R.string.purchase_lastNameHint_label;
                hint_required = R.string.purchase_lastNameRequiredHint_label;
                inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                imeOptions = EditorInfo.IME_ACTION_NEXT;
                break;
            case -3: // email
                hint = R.string.purchase_emailHint_label;
                hint_required = R.string.purchase_emailRequiredHint_label;
                inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                imeOptions = EditorInfo.IME_ACTION_NEXT;
                break;
            case -4: // phone
                hint = R.string.purchase_phoneNumberHint_label;
                hint_required = R.string.purchase_phoneNumberRequiredHint_label;
                inputType = InputType.TYPE_CLASS_PHONE;
                imeOptions = EditorInfo.IME_ACTION_DONE;
                break;
            default:
                throw new IllegalArgumentException("Unknown field " + item);
        }
        holder.inputLayout.setHint(getContext().getString(hint));
        // The visible hint is the short one, while the content description uses the required-hint
        // text.
        holder.inputLayout.setContentDescription(holder.inputLayout.getContext().getString(hint_required));

        holder.input.setInputType(inputType);
        // Passing a null label sets only the IME action id, leaving the keyboard's default text
        // for that action.
        holder.input.setImeActionLabel(null, imeOptions);

        holder.inputLayout.setEnabled(item.editable);
        // For read-only fields, accessibility services hear the hint followed by the current text,
        // read at the moment the node info is built, and the input background is made transparent.
        if (!item.editable) {
            View.AccessibilityDelegate delegate = new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText(getContext().getText(hint) + " " + holder.input.getText());
                }
            };
            holder.input.setAccessibilityDelegate(delegate);

            holder.input.setBackgroundColor(Color.TRANSPARENT);
        }
        input.setup(holder.input);
    }

    /**
     * The link's click is forwarded to the item click listener, which receives this holder;
     * without a listener the click does nothing.
     */
    private void bindDataProtectionPolicyButton(DataProtectionPolicyInlineLinkViewHolder holder) {
        attachClickListener(holder, holder.getLink(), clickedHolder -> {
            final RecyclerViewItemClickListener itemClickListener = getItemClickListener();
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(clickedHolder);
            }
        });
    }

    /**
     * The old listener is removed before the checked state is set, so restoring the stored value
     * on a recycled switch does not write into state or start a colour animation. The new listener
     * then keeps termsAccepted and the background colour in step with the user's choice.
     */
    protected void bindTermsSwitch(TermsSwitchViewHolder holder) {
        holder.getSwitchView().setOnCheckedChangeListener(null);
        CompoundButtonsCompat.setCheckedWithoutAnimation(holder.getSwitchView(), getState().termsAccepted);
        holder.getSwitchView().setOnCheckedChangeListener((buttonView, isChecked) -> {
            getState().termsAccepted = isChecked;
            holder.setBackgroundColorAnimated(getTermsSwitchBackground(isChecked));
        });
        holder.getSwitchView().setText(R.string.purchase_purchaseTerms_label);
        holder.setBackgroundColor(getTermsSwitchBackground(getState().termsAccepted));

        // Rebooking orders link to the rebooking terms, with a matching spoken description; other
        // orders link to the purchase terms.
        final boolean containsRebooking = getState().order.getContainsRebooking();
        holder.getTermsButton().setText(containsRebooking
                ? R.string.purchase_showRebookingTerms_action
                : R.string.purchase_showPurchaseTerms_action);
        holder.getTermsButton().setContentDescription(
                getContext().getString(containsRebooking
                        ? R.string.purchase_showRebookingTerms_voice
                        : R.string.purchase_showPurchaseTerms_voice));

        attachClickListener(holder, holder.getTermsButton(), clickedHolder -> {
            final RecyclerViewItemClickListener itemClickListener = getItemClickListener();
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(clickedHolder);
            }
        });
    }

    /**
     * Only an unchecked switch while errors are being shown gets the visible warning colour. In
     * every other case the same colour is returned with alpha set to 0, so the two results differ
     * only in alpha and the animated change fades the warning in or out.
     */
    @ColorInt
    int getTermsSwitchBackground(boolean isChecked) {
        if (!isChecked && getState().showErrors) {
            return getContext().getColor(R.color.terms_switch_background_unaccepted);
        } else {
            return ColorUtils.setAlphaComponent(getContext().getColor(R.color.terms_switch_background_unaccepted), 0);
        }
    }

    /**
     * The total always comes from the order's calculated total price, with a separate spoken form
     * for the content description.
     */
    protected void bindPaymentSummary(PaymentSummaryViewHolder holder) {
        final Price price = getState().order.calculateTotalPriceForOrder();
        holder.price.setText(getContext().getString(R.string.purchase_amountToPay_label, Prices.format(price, getContext(), false)));
        holder.price.setContentDescription(getContext().getString(R.string.purchase_amountToPay_label, Prices.format(price, getContext(), true)));

        final Price feePrice = getState().order.getPaymentPriceBookingFee();
        // The fee line is hidden for a free total or any rebooking. Otherwise it is shown, and
        // when the order has no booking fee price an empty string is placed into the label instead
        // of an amount.
        if (price.isFree() || getState().order.getContainsRebooking()) {
            holder.fee.setVisibility(View.GONE);
        } else {
            holder.fee.setText(getContext().getString(R.string.purchase_bookingFee_label, feePrice != null ? Prices.format(feePrice, getContext(), false) : ""));
            holder.fee.setContentDescription(getContext().getString(R.string.purchase_bookingFee_label, feePrice != null ? Prices.format(feePrice, getContext(), true) : ""));
            holder.fee.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the total and fee text views found by id in the payment summary layout.
     */
    protected static class PaymentSummaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView price;
        public final TextView fee;

        public PaymentSummaryViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            fee = itemView.findViewById(R.id.fee);
        }
    }

    /**
     * Connects one contact field, chosen by its code, to the matching field of the adapter state:
     * edits are written through setValue, the displayed value is read through getValue, and focus
     * records which field is active.
     */
    protected class ContactInformationInputHandler extends ErrorInputHandler {

        /**
         * Same field codes as in bindContactInformationInputField: -1 first name, -2 last name, -3
         * email, -4 phone.
         */
        private final int mField;

        public ContactInformationInputHandler(InputFieldViewHolder holder, boolean disableInitialError, int field) {
            // The parent's second argument is true only when disableInitialError is true and the
            // state is showing errors; with the call in this class, which passes true, it equals
            // showErrors.
            super(holder.inputLayout, disableInitialError && getState().showErrors);
            mField = field;
        }

        /**
         * Typing in either name field sets shouldCopyNameToContactInformation to false, so a
         * manually entered name is not replaced later; email and phone edits leave that flag
         * alone.
         */
        @Override
        public void setValue(CharSequence s) {
            switch (mField) {
                case -1: // first name
                    getState().shouldCopyNameToContactInformation = false;
                    getState().contactFirstName = s.toString();
                    break;
                case -2: // last name
                    getState().shouldCopyNameToContactInformation = false;
                    getState().contactLastName = s.toString();
                    break;
                case -3: // email
                    getState().contactEmail = s.toString();
                    break;
                case -4: // phone
                    getState().contactPhone = s.toString();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown field " + mField);
            }
        }

        /**
         * Names and email are passed through the presentation formatters, while phone is returned
         * as stored. Error state is updated with the returned value before it is handed back, so
         * each read also refreshes the field's error display.
         */
        @Override
        public CharSequence getValue() {
            final CharSequence value;
            switch (mField) {
                case -1: // first name
                    value = PresentationUtils.formatName(getContext(), getState().contactFirstName);
                    break;
                case -2: // last name
                    value = PresentationUtils.formatName(getContext(), getState().contactLastName);
                    break;
                case -3: // email
                    value = PresentationUtils.formatEmail(getState().contactEmail);
                    break;
                case -4: // phone
                    value = getState().contactPhone;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown field " + mField);
            }
            updateErrorState(value);
            return value;
        }

        /**
         * Records the focused field code in state after the parent's focus handling.
         */
        @Override
        protected void onFocus() {
            super.onFocus();
            getState().currentFocus = mField;
        }
    }

    /**
     * clickedRule is filled in by the button click handler just before the item click listener
     * runs; it stays null until a button is pressed.
     */
    public static class PaymentButtonsViewHolder extends RecyclerView.ViewHolder {
        public PaymentRule clickedRule;

        public PaymentButtonsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header whose expand icon is flipped with an image matrix instead of a rotation, animated
     * over 300 ms between 0 for collapsed and 180 for expanded.
     */
    private static class ContactInformationHeaderViewHolder extends se.sj.android.ui.HeaderViewHolder implements Recyclable {
        private final Matrix mMatrix = new Matrix();
        private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 1);
        /**
         * Last value applied to the matrix; animations start from it, and layout changes reapply
         * it.
         */
        float mCurrentRotation = 0;

        public ContactInformationHeaderViewHolder(View itemView) {
            super(itemView);
            getTitle().setText(R.string.purchase_headerContactInformation_label);
            getIcon().setFocusable(false);
            getIcon().setFocusableInTouchMode(false);
            getIcon().setClickable(false);

            // The icon is not focusable or clickable itself but mirrors the row's pressed and
            // focused state, so the whole row acts as one control.
            getIcon().setDuplicateParentStateEnabled(true);

            getIcon().setImageResource(R.drawable.ic_expand_more_black_24dp);
            getIcon().setScaleType(ImageView.ScaleType.MATRIX);
            // The matrix translation depends on the icon view's size, so it is recomputed whenever
            // the view's bounds change.
            getIcon().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    setIconRotation(mCurrentRotation);
                }
            });

            getIcon().setColorFilter(ContextsCompat.getThemeColor(getIcon().getContext(), R.attr.colorOnSurface));
            mAnimator.setDuration(300);
            mAnimator.setInterpolator(new FastOutSlowInInterpolator());
            mAnimator.addUpdateListener(animation -> {
                final float rotation = (float) animation.getAnimatedValue();
                setIconRotation(rotation);
            });
        }

        /**
         * Worked values for the y scale: 0 gives 1, 90 gives 0 (the icon squashed flat midway),
         * and 180 gives -1, mirrored about its centre.
         */
        void setIconRotation(float rotation) {
            mCurrentRotation = rotation;
            mMatrix.reset();
            final int w = getIcon().getDrawable().getIntrinsicWidth();
            final int h = getIcon().getDrawable().getIntrinsicHeight();

            // Flip the icon vertically around its center: the y scale goes linearly from 1 at
            // 0 degrees to -1 at 180 degrees
            mMatrix.postScale(1.f, 1.f - ((rotation * 2) / 180.f), w / 2.f, h / 2.f);
            // Centres the drawable in the view: a 48-pixel-wide view with a 24-pixel drawable
            // gives an x offset of round(24 * 0.5) = 12.
            mMatrix.postTranslate(Math.round((getIcon().getWidth() - w) * 0.5f), Math.round((getIcon().getHeight() - h) * 0.5f));
            getIcon().setImageMatrix(mMatrix);
        }

        /**
         * A recycled header stops any running animation and returns to the collapsed position, so
         * the next bind starts from a known state.
         */
        @Override
        public void onRecycled() {
            mAnimator.cancel();
            setIconRotation(0f);
        }

        /**
         * Any running animation is cancelled first. An animated change runs from the current
         * rotation, so reversing midway continues from where the icon is; a non-animated change
         * jumps straight to the target. The row's content description names the action a click
         * would perform: hide when expanded, show when collapsed.
         */
        public void setExpanded(boolean expanded, boolean animated) {
            final float toRotation = expanded ? 180f : 0f;
            mAnimator.cancel();
            if (animated) {
                mAnimator.setFloatValues(mCurrentRotation, toRotation);
                mAnimator.start();
            } else {
                setIconRotation(toRotation);
            }
            @StringRes final int contentDescription = expanded ? R.string.purchase_hideContactInformation_action : R.string.purchase_showContactInformation_action;
            itemView.setContentDescription(itemView.getContext().getString(contentDescription));
        }
    }
}
