/*
 * Drives the list of booking rows kept in state.items: getItemViewType maps each row object to a
 * view type, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from the
 * shared state. Rows are recognised either by identity against sentinel constants of
 * AbsBookAdapterState or by their class, so the checks in getItemViewType and onBindViewHolder
 * have to agree. User input is written straight back into the same state object: contact fields
 * through ContactInformationInputHandler, the terms switch, the contact header toggle, and payment
 * button clicks. Payment clicks are forwarded to the first click listener, with the chosen rule
 * left on the holder.
 */
package se.sj.android.purchase;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;
import com.melsanor.apputils.ui.recyclerview.PlainViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclableViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.List;

import se.sj.android.FileProvider;
import se.sj.android.R;
import se.sj.android.api.objects.PaymentRule;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.objects.Price;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.book.BookAdapterState;
import se.sj.android.purchase.book.TicketEdge;
import se.sj.android.ui.HeaderViewHolder;
import se.sj.android.ui.InputFieldViewHolder;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.util.IntentUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.StringUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

/**
 * Generic over the state type so subclasses can bind extra row kinds while sharing this state's
 * fields (items, order, paymentRules, termsAccepted, showErrors, currentFocus).
 */
public abstract class AbsBookAdapter<State extends AbsBookAdapterState>
        extends RecyclerViewAdapter<State, RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_MASK = 0x471200;
    /**
     * View type ids that onCreateViewHolder switches on; each must stay distinct from the others
     * and from any id a subclass adds, or the wrong holder is created.
     */
    protected static final int VIEW_TYPE_SPACE = 0x471201;
    protected static final int VIEW_TYPE_SWITCH = 0x471202;
    protected static final int VIEW_TYPE_PAYMENT_SUMMARY = 0x471203;
    protected static final int VIEW_TYPE_INPUT_FIELD = 0x471204;
    protected static final int VIEW_TYPE_DIVIDER = 0x471206;
    protected static final int VIEW_TYPE_PAYMENT_BUTTONS = 0x471208;
    protected static final int VIEW_TYPE_BUTTON_PRIMARY = 0x471209;
    protected static final int VIEW_TYPE_CONTACT_INFORMATION_HEADER = 0x471210;
    protected static final int VIEW_TYPE_SPINNER = 0xC0471205;
    /**
     * Background for the terms row when errors are shown and the terms are not accepted;
     * getTermsSwitchBackground derives its transparent twin from this same value.
     */
    protected static final int ERROR_COLOR = 0xFFFFCDD2;
    /**
     * Kept as the reference passed in, so later changes to that list are visible here.
     */
    protected final List<Traveller> travellers;

    /**
     * One holder for the whole group of payment buttons, so a click listener receives this holder
     * rather than a per-button one.
     */
    public static class PaymentButtonsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by each button's click handler just before the listener is notified, so the listener
         * reads it to know which rule was picked.
         */
        public PaymentRule clickedRule;

        public PaymentButtonsViewHolder(View itemView) {
            super(itemView);
        }
    }

    // region ViewHolder classes

    protected static class PaymentSummaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView price;
        public final TextView fee;

        public PaymentSummaryViewHolder(View itemView) {
            super(itemView);
            price = ButterKnife.findById(itemView, R.id.price);
            fee = ButterKnife.findById(itemView, R.id.fee);
        }
    }

    /**
     * Header row whose chevron flips between collapsed and expanded by scaling the drawable
     * vertically through an image matrix rather than rotating the view.
     */
    static private class ContactInformationHeaderViewHolder extends HeaderViewHolder implements RecyclableViewHolder {
        /**
         * Reused for every frame instead of allocating a new matrix on each animation update.
         */
        private final Matrix mMatrix = new Matrix();
        private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 1);
        /**
         * Last value applied, in degrees from 0 to 180; it lets a relayout re-apply the same state
         * and lets an animation start from wherever the icon currently is.
         */
        private float mCurrentRotation = 0;

        public ContactInformationHeaderViewHolder(View itemView) {
            super(itemView);
            title.setText(R.string.header_contact_information);
            // The icon takes no focus or clicks of its own, so the whole row receives the touch,
            // and it mirrors the row's pressed state instead.
            icon.setFocusable(false);
            icon.setFocusableInTouchMode(false);
            icon.setClickable(false);
            icon.setDuplicateParentStateEnabled(true);
            icon.setImageResource(R.drawable.ic_expand_more_black_24dp);
            // MATRIX is required for setImageMatrix to have any effect.
            icon.setScaleType(ImageView.ScaleType.MATRIX);
            // The centring translation depends on the icon's size, which is zero before the first
            // layout, so the matrix is rebuilt whenever the bounds change.
            icon.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if ((left != oldLeft) || (top != oldTop) || (right != oldRight) || (bottom != oldBottom)) {
                        // Re-apply the rotation
                        setIconRotation(mCurrentRotation);
                    }
                }
            });
            UiUtils.tintImageView(icon, ThemeUtils.getColor(icon.getContext(), R.attr.colorAccent));
            // Animates a fraction that setExpanded rewrites into a start and end angle before each
            // run.
            mAnimator.setDuration(300);
            mAnimator.setInterpolator(new FastOutSlowInInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float currentValue = (Float) animation.getAnimatedValue();
                    setIconRotation(currentValue);
                }
            });
        }

        /**
         * Turns the angle into a vertical scale around the drawable's centre, then centres the
         * drawable inside the view.
         */
        private void setIconRotation(float rotation) {
            mCurrentRotation = rotation;
            mMatrix.reset();
            // The factor maps 0..180 onto a scale of 1..-1 once divided by 180 below.
            rotation = -2 * rotation;
            int dWidth = icon.getDrawable().getIntrinsicWidth();
            int dHeight = icon.getDrawable().getIntrinsicHeight();
            // Worked example: 180 becomes -360, so the y scale is 1 + (-360/180) = -1, an
            // upside-down flip; 90 gives 0 (flat) and 0 gives 1 (unchanged).
            mMatrix.postScale(1f, 1f + rotation / 180f, dWidth / 2f, dHeight / 2f);
            // Example: a 24-pixel drawable in a 48-pixel view is moved by round(24 * 0.5) = 12 on
            // that axis.
            mMatrix.postTranslate(Math.round((icon.getWidth() - dWidth) * 0.5f), Math.round((icon.getHeight() - dHeight) * 0.5f));
            icon.setImageMatrix(mMatrix);
        }

        @Override
        public void onRecycled() {
            // Stops any running flip and resets to the collapsed look, so a reused holder shows no
            // animation left over from its previous row.
            mAnimator.cancel();
            setIconRotation(0);
        }

        /**
         * Non-animated calls are used when binding, animated ones when the user taps; the content
         * description is updated either way.
         */
        public void setExpanded(boolean expanded, boolean animated) {
            float rotation = expanded ? 180 : 0;
            // Cancelling first means a fast second tap starts from the current angle instead of
            // racing the previous animation.
            mAnimator.cancel();
            if (animated) {
                mAnimator.setFloatValues(mCurrentRotation, rotation);
                mAnimator.start();
            } else {
                setIconRotation(rotation);
            }
            // The label describes the action a tap will perform, so an expanded header announces
            // hiding.
            int res = expanded ? R.string.action_hide_contact_information : R.string.action_show_contact_information;
            itemView.setContentDescription(itemView.getContext().getString(res));
        }
    }

    // endregion

    public AbsBookAdapter(Context context, State state, List<Traveller> travellers) {
        super(context, state);
        this.travellers = travellers;
    }

    /**
     * Only ButtonViewHolder rows expose their inner button as the clickable view; every other
     * holder returns null.
     */
    @Override
    public View getClickableView(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ButtonViewHolder) {
            return ((ButtonViewHolder) viewHolder).button;
        }
        return null;
    }

    // region Adapter methods

    @Override
    public int getItemViewType(int position) {
        // The order matters: identity checks against the sentinel items come first, and a
        // PaymentRule is only mapped when it is fast track. Anything else, a non-fast-track rule
        // included, throws.
        Object object = state.items.get(position);
        if (object == AbsBookAdapterState.ITEM_CONTACT_INFORMATION_HEADER) {
            return VIEW_TYPE_CONTACT_INFORMATION_HEADER;
        } else if (object instanceof AbsBookAdapterState.ContactInformationInputField) {
            return VIEW_TYPE_INPUT_FIELD;
        } else if (object instanceof SpaceItem) {
            return VIEW_TYPE_SPACE;
        } else if (object == AbsBookAdapterState.ITEM_TERMS) {
            return VIEW_TYPE_SWITCH;
        } else if (object == AbsBookAdapterState.ITEM_PAYMENT_SUMMARY) {
            return VIEW_TYPE_PAYMENT_SUMMARY;
        } else if (object == AbsBookAdapterState.ITEM_DIVIDER) {
            return VIEW_TYPE_DIVIDER;
        } else if (object instanceof PaymentRules) {
            return VIEW_TYPE_PAYMENT_BUTTONS;
        } else if (object instanceof PaymentRule && ((PaymentRule) object).isFastTrack()) {
            return VIEW_TYPE_BUTTON_PRIMARY;
        }
        throw new IllegalArgumentException("Unknown object " + object);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This class's getItemViewType never returns 0x471101 or VIEW_TYPE_SPINNER; those holders
        // are only created when an overriding getItemViewType returns those ids.
        switch (viewType) {
            case VIEW_TYPE_SPACE:
                return new SpaceViewHolder(context);
            case VIEW_TYPE_SWITCH:
                return createSwitchViewHolder(parent);
            case VIEW_TYPE_PAYMENT_SUMMARY:
                return new PaymentSummaryViewHolder(inflater.inflate(R.layout.item_purchase_payment_summary, parent, false));
            case VIEW_TYPE_INPUT_FIELD:
                return new InputFieldViewHolder(inflater.inflate(R.layout.item_input, parent, false));
            case VIEW_TYPE_DIVIDER:
                return new PlainViewHolder(inflater.inflate(R.layout.item_divider, parent, false));
            case VIEW_TYPE_PAYMENT_BUTTONS:
                return createPaymentButtonsViewHolder(parent);
            case VIEW_TYPE_BUTTON_PRIMARY:
                return new ButtonViewHolder(inflater.inflate(R.layout.item_button_primary, parent, false));
            case 0x471101:
                // Generic header
                return new HeaderViewHolder(inflater.inflate(R.layout.listheader_generic, parent, false));
            case VIEW_TYPE_SPINNER:
                return new SpinnerViewHolder(inflater.inflate(R.layout.item_purchase_spinner, parent, false));
            case VIEW_TYPE_CONTACT_INFORMATION_HEADER:
                return new ContactInformationHeaderViewHolder(inflater.inflate(R.layout.listheader_generic_action, parent, false));
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    /**
     * The buttons are built from state.paymentRules when the holder is created; onBindViewHolder
     * has no PaymentRules branch, so the set reflects the usable rules at creation time.
     */
    protected RecyclerView.ViewHolder createPaymentButtonsViewHolder(ViewGroup parent) {
        // Wrap all payment buttons in one ViewHolder
        PaymentButtonsViewHolder viewHolder = new PaymentButtonsViewHolder(inflater.inflate(R.layout.item_purchase_payment_buttons, parent, false));
        ViewGroup itemViewGroup = (ViewGroup) viewHolder.itemView;
        for (PaymentRule paymentRule : state.paymentRules.getUsablePaymentRules()) {
            itemViewGroup.addView(createPaymentButton(viewHolder, itemViewGroup, paymentRule));
        }
        return viewHolder;
    }

    /**
     * Icon choice: a rule with an invoice reference gets the invoice icon, the "PC" id gets the
     * credit card icon, and the "PE" id gets the invoice icon plus a fee line. Any other rule
     * loses its icon view entirely.
     */
    private View createPaymentButton(final PaymentButtonsViewHolder holder, ViewGroup itemViewGroup, final PaymentRule paymentRule) {
        View itemView = inflater.inflate(R.layout.item_purchase_payment_button, itemViewGroup, false);
        ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
        TextView name = (TextView) itemView.findViewById(R.id.name);
        TextView details = (TextView) itemView.findViewById(R.id.details);

        // Stays null unless the "PE" branch fills it; null removes the details view below.
        CharSequence detailsText = null;
        if (paymentRule.hasInvoiceReference()) {
            icon.setImageResource(R.drawable.ic_paymenttype_invoice);
        } else if (paymentRule.payment.getId().equals("PC")) {
            icon.setImageResource(R.drawable.ic_paymenttype_creditcard);
        } else if (paymentRule.payment.getId().equals("PE")) {
            icon.setImageResource(R.drawable.ic_paymenttype_invoice);
            // The fee shown comes from stored preferences rather than from the rule.
            float invoiceFee = Preferences.getInstance(context).getInvoiceFee();
            detailsText = PresentationUtils.formatInvoiceFee(context, invoiceFee);
        } else {
            UiUtils.removeView(icon);
        }
        name.setText(paymentRule.payment.getName());
        if (detailsText == null) {
            UiUtils.removeView(details);
        } else {
            details.setText(detailsText);
        }

        // The tag lets code holding only the button view recover its rule.
        itemView.setTag(paymentRule);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before notifying, because the listener receives the shared holder
                // and not the rule.
                holder.clickedRule = paymentRule;
                // Only the first registered listener is told about payment clicks; a null entry
                // means the click just records the rule.
                IRecyclerViewItemClickListener<State, RecyclerView.ViewHolder> listener = clickListeners.get(0);
                if (listener != null) {
                    listener.onItemClicked(state, holder);
                }
            }
        });

        return itemView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Mirrors getItemViewType, casting the holder to the type that the matching view type
        // created. Space and divider rows need no binding.
        Object object = state.items.get(position);
        if (object == BookAdapterState.ITEM_CONTACT_INFORMATION_HEADER) {
            bindContactInformationHeader((ContactInformationHeaderViewHolder) viewHolder);
        } else if (object instanceof AbsBookAdapterState.ContactInformationInputField) {
            bindContactInformationInputField((InputFieldViewHolder) viewHolder, ((AbsBookAdapterState.ContactInformationInputField) object).field);
        } else if (object == BookAdapterState.ITEM_TERMS) {
            bindTerms((SwitchViewHolder) viewHolder);
        } else if (object == BookAdapterState.ITEM_PAYMENT_SUMMARY) {
            bindPaymentSummary((PaymentSummaryViewHolder) viewHolder);
        } else if (object instanceof JourneyDetails) {
            ((JourneyOverviewViewHolder) viewHolder).bind((JourneyDetails) object);
        } else if (object instanceof TicketEdge) {
            boolean isTop = ((TicketEdge) object).isTop;
            ((TicketEdgeViewHolder) viewHolder).bind(isTop, false);
        } else if (object instanceof PaymentRule && ((PaymentRule) object).isFastTrack()) {
            bindPaymentButtonFastTrack((ButtonViewHolder) viewHolder);
        }
    }

    /**
     * The item's own colour drawable sits under the theme's selectable background, so both the
     * state colour and the touch feedback stay visible, and the padding is kept.
     */
    @NonNull
    private SwitchViewHolder createSwitchViewHolder(ViewGroup parent) {
        SwitchViewHolder holder = new SwitchViewHolder(inflater.inflate(R.layout.item_switch, parent, false));
        UiUtils.setBackgroundWithoutAffectingPadding(holder.itemView,
                new LayerDrawable(new Drawable[] {
                        holder.background, ThemeUtils.getDrawable(holder.itemView.getContext(), R.attr.selectableItemBackground)
                })
        );
        return holder;
    }

    /**
     * When toggling is off, the icon is made INVISIBLE rather than GONE, so the title keeps its
     * position.
     */
    protected void bindContactInformationHeader(final ContactInformationHeaderViewHolder holder) {
        if (state.canToggleContactInformation) {
            holder.icon.setVisibility(View.VISIBLE);
            // Applied without animation so a rebind or a scroll shows the current state
            // immediately.
            holder.setExpanded(!state.contactInformationHidden, false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is flipped first and the icon then animates to whatever the state
                    // now says, so the two cannot drift apart.
                    state.toggleContactInformation();
                    holder.setExpanded(!state.contactInformationHidden, true);
                }
            });
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
            // Setting a click listener also makes a view clickable, so clearing the listener alone
            // would leave the row clickable; clickable is reset explicitly.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    /**
     * A free order shows the plain booking label; otherwise the formatted payment price is put
     * into the label.
     */
    private void bindPaymentButtonFastTrack(ButtonViewHolder viewHolder) {
        if (state.order.paymentPrice.isFree()) {
            viewHolder.button.setText(R.string.action_book);
        } else {
            viewHolder.button.setText(
                    context.getString(R.string.action_book_with_price, PresentationUtils.formatPrice(context, state.order.paymentPrice)));
        }
    }

    /**
     * Field codes -1 to -4 pick the keyboard type and hint. A fresh handler is created on every
     * bind, so it always reads the current state.
     */
    protected void bindContactInformationInputField(InputFieldViewHolder viewHolder, int field) {
        ContactInformationInputHandler errorInputHandler = new ContactInformationInputHandler(viewHolder, true, field);
        int type;
        int description;
        int ime = EditorInfo.IME_ACTION_NEXT;
        switch (field) {
            case -1: // first name
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                description = R.string.hint_first_name;
                break;
            case -2: // last name
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                description = R.string.hint_last_name;
                break;
            case -3: // email
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                description = R.string.hint_email;
                break;
            case -4: // phone
                type = InputType.TYPE_CLASS_PHONE;
                description = R.string.hint_phone;
                // Phone is the last field, so its keyboard offers Done instead of Next.
                ime = EditorInfo.IME_ACTION_DONE;
                break;
            default:
                throw new IllegalArgumentException("Unknown field " + field);
        }
        // The hint is set through the layout and tied to the input's id.
        viewHolder.inputLayout.setInputLayoutHint(description, viewHolder.input.getId());

        viewHolder.input.setInputType(type);
        viewHolder.input.setImeActionLabel(null, ime);

        errorInputHandler.setup(viewHolder.input);

        // state.currentFocus is written by the handler's onFocus, so a field that scrolls out and
        // back is rebound with the same focus.
        if (field == state.currentFocus) {
            viewHolder.input.requestFocus();
        } else {
            viewHolder.input.clearFocus();
        }
    }

    /**
     * The old listener is removed before the checked state is restored, so the restore neither
     * writes back to state nor animates the background.
     */
    protected void bindTerms(final SwitchViewHolder holder) {
        holder.switchView.setOnCheckedChangeListener(null);
        UiUtils.setCheckedWithoutAnimation(holder.switchView, state.termsAccepted);
        holder.itemView.setOnClickListener(holder);

        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                state.termsAccepted = isChecked;
                // The colour is recomputed from the new value, so ticking the switch fades the
                // error colour out while errors are being shown.
                holder.setBackgroundColorAnimated(getTermsSwitchBackground(isChecked));
            }

        });

        Context context = holder.text.getContext();
        // The placeholder in the label becomes a link that opens the terms PDF; LinkMovementMethod
        // is needed for that link to take taps.
        Intent intent = IntentUtils.createViewPdfIntent(FileProvider.getPdfsUri("tos_purchase.pdf"));
        SpannableStringBuilder ssb = StringUtils.makePlaceholderClickable(context, R.string.label_purchase_terms, intent);
        holder.text.setText(ssb);
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());

        // The bind sets the colour without animation; only user toggles animate.
        holder.setBackgroundColor(getTermsSwitchBackground(state.termsAccepted));
    }

    /**
     * Both results share ERROR_COLOR's RGB and differ only in alpha, so moving between them is a
     * pure fade. Example: terms not accepted with showErrors gives 0xFFFFCDD2; any other case
     * gives 0x00FFCDD2.
     */
    private int getTermsSwitchBackground(boolean termsAccepted) {
        return !termsAccepted && state.showErrors ? ERROR_COLOR : ColorUtils.setAlphaComponent(ERROR_COLOR, 0);
    }

    /**
     * The amount always shows. The booking fee line is hidden for a free order and shown again
     * otherwise, because holders are reused between binds.
     */
    protected void bindPaymentSummary(PaymentSummaryViewHolder holder) {
        Price paymentPrice = state.order.paymentPrice;
        holder.price.setText(context.getString(R.string.label_amount_to_pay, PresentationUtils.formatPrice(context, paymentPrice)));

        Price paymentPriceBookingFee = state.order.paymentPriceBookingFee;
        if (paymentPrice.isFree()) {
            holder.fee.setVisibility(View.GONE);
        } else {
            holder.fee.setText(context.getString(R.string.label_payment_fee, PresentationUtils.formatPrice(context, paymentPriceBookingFee)));
            holder.fee.setVisibility(View.VISIBLE);
        }
    }

    // endregion

    // region ErrorInputHandler

    protected class ContactInformationInputHandler extends ErrorInputHandler {
        /**
         * One of the codes -1 to -4 used by bindContactInformationInputField; any other value
         * throws in setValue and getValue.
         */
        private final int mField;

        public ContactInformationInputHandler(InputFieldViewHolder viewHolder, boolean required, int field) {
            // Error display is enabled only for a required field when the state asks for errors to
            // be shown.
            super(viewHolder.inputLayout, required && state.showErrors);
            mField = field;
        }

        /**
         * Writes the edited text straight into state.contactInformation.
         */
        @Override
        public void setValue(CharSequence value) {
            switch (mField) {
                case -1: // first name
                    // Editing either name field clears this flag, and nothing in this class sets
                    // it back to true.
                    state.shouldCopyNameToContactInformation = false;
                    state.contactInformation.personName.first = value.toString();
                    break;
                case -2: // last name
                    state.shouldCopyNameToContactInformation = false;
                    state.contactInformation.personName.last = value.toString();
                    break;
                case -3: // email
                    state.contactInformation.email = value.toString();
                    break;
                case -4: // phone
                    state.contactInformation.phoneNumber = value.toString();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown field " + mField);
            }
        }

        /**
         * The names and email are read through the PresentationUtils formatters, while the phone
         * number is returned as stored.
         */
        @Override
        public CharSequence getValue() {
            CharSequence ret;
            switch (mField) {
                case -1: // first name
                    ret = PresentationUtils.formatName(context, state.contactInformation.personName.first);
                    break;
                case -2: // last name
                    ret = PresentationUtils.formatName(context, state.contactInformation.personName.last);
                    break;
                case -3: // email
                    ret = PresentationUtils.formatEmail(state.contactInformation.email);
                    break;
                case -4: // phone
                    ret = state.contactInformation.phoneNumber;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown field " + mField);
            }

            // Every read also refreshes the error state against the value about to be shown.
            updateErrorState(ret);
            return ret;
        }

        @Override
        protected void onFocus() {
            super.onFocus();
            // Records the focused field so the next bind can restore focus to it.
            state.currentFocus = mField;
        }
    }

    // endregion
}
