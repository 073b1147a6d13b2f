/*
 * Shows the travellers of a purchase as an editable list, built from the items held in
 * TravellersAdapterState. getItemViewType sorts each item object into a view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder hands the item to a bind
 * method of its own kind. The bind methods attach input handlers and spinner adapters. These write
 * edits into the Traveller, record validation states in the shared state and tell the
 * TravellerValidator, which can start or stop checking a loyalty card or discount. The state's
 * currentTravellerId decides which overview row is expanded and which row may take back focus.
 * getItemViewType and onBindViewHolder must sort each item the same way, or the casts in the bind
 * step fail.
 */
package se.sj.android.purchase.travellers;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.recyclerview.DividableAdapter;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import se.sj.android.R;
import se.sj.android.account.DiscountItemHelper;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.purchase.ErrorInputHandler;
import se.sj.android.purchase.InputHandler;
import se.sj.android.purchase.SpinnerAdapter;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.travellers.TravellersAdapterState.DiscountInstance;
import se.sj.android.purchase.travellers.TravellersAdapterState.DiscountSecurity;
import se.sj.android.purchase.travellers.TravellersAdapterState.DiscountSelector;
import se.sj.android.purchase.travellers.TravellersAdapterState.FirstName;
import se.sj.android.purchase.travellers.TravellersAdapterState.LastName;
import se.sj.android.purchase.travellers.TravellersAdapterState.LoyaltyCard;
import se.sj.android.purchase.travellers.TravellersAdapterState.Overview;
import se.sj.android.purchase.travellers.TravellersAdapterState.StoredTravellersHeader;
import se.sj.android.purchase.travellers.TravellersAdapterState.TravellerListItem;
import se.sj.android.ui.DiscountView;
import se.sj.android.ui.HeaderViewHolder;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.StringUtils;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

import static se.sj.android.purchase.travellers.TravellersAdapterState.ITEM_REMOVE;
import static se.sj.android.purchase.travellers.TravellersAdapterState.ITEM_SPACE;

/**
 * RecyclerView adapter over one TravellersAdapterState. As a DividableAdapter it also gives a
 * divider flag value for each bound holder.
 */
public class TravellersAdapter
        extends RecyclerViewAdapter<TravellersAdapterState, RecyclerView.ViewHolder>
        implements DividableAdapter {

    /**
     * Each kind of row has its own id, and RecyclerView pools holders by this id. The collapsed
     * and expanded overviews share a layout but keep separate ids, so a row whose expansion
     * changes is bound again as a new view type.
     */
    private static final int VIEW_TYPE_OVERVIEW_COLLAPSED = 1;
    private static final int VIEW_TYPE_OVERVIEW_EXPANDED = 2;
    private static final int VIEW_TYPE_SPINNER = 3;
    private static final int VIEW_TYPE_INPUT = 4;
    private static final int VIEW_TYPE_LOYALTY_CARD = 5;
    private static final int VIEW_TYPE_HEADER = 6;
    private static final int VIEW_TYPE_DISCOUNT_INSTANCE = 7;
    private static final int VIEW_TYPE_DISCOUNT_SELECTOR = 8;
    private static final int VIEW_TYPE_DISCOUNT_SECURITY = 9;
    private static final int VIEW_TYPE_BUTTON_DANGER = 16;
    private static final int VIEW_TYPE_SPACE = 17;

    /**
     * Used for both first-name and last-name fields through holder.setInputType: text that
     * capitalises each word, offers no suggestions and is marked as a person's name.
     */
    public static final int INPUT_TYPE_NAME = InputType.TYPE_CLASS_TEXT
            | InputType.TYPE_TEXT_FLAG_CAP_WORDS
            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
    /**
     * Used for the discount security field: plain text without keyboard suggestions.
     */
    public static final int INPUT_TYPE_DISCOUNT_SECURITY = InputType.TYPE_CLASS_TEXT
            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    /**
     * Used for the discount instance field: text in capitals without suggestions.
     */
    public static final int INPUT_TYPE_DISCOUNT_INSTANCE = InputType.TYPE_CLASS_TEXT
            | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

    /**
     * Validation states kept per traveller and per discount in the state. Only VALIDATING shows a
     * progress bar, and INVALID makes the loyalty and discount handlers report an error.
     */
    public static final int VALIDATION_STATE_NOT_APPLICABLE = 1;
    public static final int VALIDATION_STATE_PARTIALLY_ENTERED = 2;
    public static final int VALIDATION_STATE_VALIDATING = 3;
    public static final int VALIDATION_STATE_VALID = 4;
    public static final int VALIDATION_STATE_INVALID = 5;

    @IntDef({VALIDATION_STATE_NOT_APPLICABLE, VALIDATION_STATE_PARTIALLY_ENTERED, VALIDATION_STATE_VALIDATING, VALIDATION_STATE_VALID, VALIDATION_STATE_INVALID})
    public @interface ValidationState {
    }

    /**
     * Notified after each edit that affects validity, and asked to start or stop validating a
     * traveller's loyalty card or discount.
     */
    private final TravellerValidator mValidator;

    /**
     * A null state is swapped for a fresh TravellersAdapterState, so later code can read state
     * without a null check.
     */
    public TravellersAdapter(Context context, @Nullable TravellersAdapterState state, TravellerValidator validator) {
        super(context, state == null? new TravellersAdapterState() : state);
        mValidator = validator;
    }

    //region :: DividableAdapter

    @Override
    public int getDividerFlags(RecyclerView.ViewHolder viewHolder) {
        // Overview holders get one of two values depending on whether they show the current
        // traveller. Discount instance and selector rows get 0x40000000 unless a security row
        // follows them, and then they get 0. Discount security rows always get 0x40000000, and
        // every other row gets 0.
        final int flags;
        if (viewHolder instanceof TravellerViewHolder) {
            final EditableTraveller traveller = ((TravellerViewHolder)viewHolder).traveller;
            // The traveller is read from the holder, where bindOverview stored it, rather than
            // from the position.
            if (traveller.traveller.id == state.currentTravellerId) {
                flags = 0x80000000;
            } else {
                flags = 0xC0000000;
            }
        } else {
            switch (viewHolder.getItemViewType()) {
                case VIEW_TYPE_DISCOUNT_INSTANCE:
                    // The cast holds because DiscountInstanceViewHolder extends
                    // InputFieldViewHolder. Its item is set by bindDiscountInstance.
                    flags = (state.requiresDiscountSecurity(((InputFieldViewHolder)viewHolder).item.traveller.traveller))
                            ? 0x0 : 0x40000000;
                    break;
                case VIEW_TYPE_DISCOUNT_SECURITY: {
                    flags = 0x40000000;
                    break;
                }
                // Discount selector rows are SpinnerViewHolders, whose item is set by
                // bindDiscountSelector.
                case VIEW_TYPE_DISCOUNT_SELECTOR:
                    flags = (state.requiresDiscountSecurity(((SpinnerViewHolder)viewHolder).item.traveller.traveller))
                            ? 0x0 : 0x40000000;
                    break;
                default:
                    flags = 0x0;
                    break;
            }
        }
        return flags;
    }

    //endregion

    //region :: RecyclerViewAdapter Implementation

    @Override
    public int getItemViewType(int position) {
        // Fetches the item object at this position from the state. Each branch below turns the
        // object's class, or for the two marker items its identity, into a view type.
        final Object obj = state.getItem(position);
        final int viewType;
        if (obj instanceof Overview) {
            final Overview overview = (Overview)obj;
            // Only the overview of the current traveller is expanded. So changing
            // currentTravellerId changes the view type of at least the old and new overview rows.
            if (overview.isTraveller(state.currentTravellerId)) {
                viewType = VIEW_TYPE_OVERVIEW_EXPANDED;
            } else {
                viewType = VIEW_TYPE_OVERVIEW_COLLAPSED;
            }
        } else if (obj instanceof TravellersAdapterState.ConsumerCategory) {
            // The adapter-state ConsumerCategory item is a different class from the API
            // ConsumerCategory imported above. This checks the row item, not the category itself.
            viewType = VIEW_TYPE_SPINNER;
        } else if (obj instanceof FirstName) {
            viewType = VIEW_TYPE_INPUT;
        } else if (obj instanceof TravellersAdapterState.LastName) {
            viewType = VIEW_TYPE_INPUT;
        } else if (obj instanceof TravellersAdapterState.LoyaltyCard) {
            // A traveller with no list of possible loyalty cards gets a free-text card field. With
            // a list, the row becomes a spinner. onBindViewHolder repeats the same null test to
            // pick the bind method.
            if (((LoyaltyCard)obj).traveller.traveller.possibleLoyaltyCards == null) {
                viewType = VIEW_TYPE_LOYALTY_CARD;
            } else {
                viewType = VIEW_TYPE_SPINNER;
            }
        } else if (obj instanceof DiscountInstance) {
            viewType = VIEW_TYPE_DISCOUNT_INSTANCE;
        } else if (obj instanceof DiscountSelector) {
            viewType = VIEW_TYPE_DISCOUNT_SELECTOR;
        } else if (obj instanceof DiscountSecurity) {
            viewType = VIEW_TYPE_DISCOUNT_SECURITY;
        } else if (obj instanceof StoredTravellersHeader) {
            viewType = VIEW_TYPE_HEADER;
        } else if (obj == ITEM_REMOVE) {
            viewType = VIEW_TYPE_BUTTON_DANGER;
        } else if (obj == ITEM_SPACE) {
            viewType = VIEW_TYPE_SPACE;
        } else {
            // Any item class not handled above fails straight away instead of getting a default
            // row.
            throw new IllegalArgumentException("Unknown item type " + obj);
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Several view types share one holder class and layout. The spinner and discount selector
        // share a spinner row, and the name inputs and discount security share an input row. They
        // differ only in how they are bound.
        switch (viewType) {
            case VIEW_TYPE_OVERVIEW_COLLAPSED: // TravellerViewHolder
            case VIEW_TYPE_OVERVIEW_EXPANDED: { // TravellerViewHolder
                final View view = inflater.inflate(R.layout.item_purchase_traveller_overview, parent, false);
                return new TravellerViewHolder(view);
            }
            case VIEW_TYPE_SPINNER: // SpinnerViewHolder
            case VIEW_TYPE_DISCOUNT_SELECTOR: { // SpinnerViewHolder
                final View view = inflater.inflate(R.layout.item_purchase_spinner, parent, false);
                return new SpinnerViewHolder(view);
            }
            case VIEW_TYPE_LOYALTY_CARD: { // LoyaltyViewHolder
                final View view = inflater.inflate(R.layout.item_purchase_traveller_loyalty, parent, false);
                return new LoyaltyViewHolder(view);
            }
            case VIEW_TYPE_DISCOUNT_INSTANCE: { // DiscountInstanceViewHolder
                final View view = inflater.inflate(R.layout.item_purchase_traveller_discountinstance, parent, false);
                return new DiscountInstanceViewHolder(view);
            }
            case VIEW_TYPE_INPUT: // InputFieldViewHolder
            case VIEW_TYPE_DISCOUNT_SECURITY: { // InputFieldViewHolder
                final View view = inflater.inflate(R.layout.item_purchase_traveller_input, parent, false);
                return new InputFieldViewHolder(view);
            }
            case VIEW_TYPE_HEADER: { // HeaderViewHolder
                final View view = inflater.inflate(R.layout.listheader_generic, parent, false);
                return new HeaderViewHolder(view);
            }
            case VIEW_TYPE_BUTTON_DANGER: // ButtonViewHolder
                return new ButtonViewHolder(inflater.inflate(R.layout.item_button_danger, parent, false));
            case VIEW_TYPE_SPACE: // SpaceViewHolder
                // The space row is built in code from the context, with no layout inflated.
                return new SpaceViewHolder(getContext());
            default:
                // Reached only if getItemViewType returns an id this switch does not handle.
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
    }

    @Override
    public View getClickableView(RecyclerView.ViewHolder viewHolder, int position) {
        // Returns the view that should take item clicks, or null for none. Collapsed overviews use
        // the whole row, and button rows use their button.
        final Object obj = state.getItem(position);

        if (obj instanceof Overview) {
            final Overview overview = (Overview)obj;
            // A collapsed overview returns its whole row as the click target.
            if (!overview.isTraveller(state.currentTravellerId)) {
                return viewHolder.itemView;
            }

            // The expanded overview of the current traveller is made non-clickable and gets no
            // click target.
            viewHolder.itemView.setClickable(false);
        } else if (viewHolder instanceof ButtonViewHolder) {
            return ((ButtonViewHolder)viewHolder).button;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each cast relies on getItemViewType having picked the holder class for this same item.
        // ITEM_SPACE falls through every branch, because its holder needs no binding.
        final Object obj = state.getItem(position);

        if (obj instanceof Overview) {
            bindOverview((TravellerViewHolder)viewHolder, ((Overview)obj).traveller);
        } else if (obj instanceof TravellersAdapterState.ConsumerCategory) {
            bindConsumerCategory((SpinnerViewHolder)viewHolder, (TravellersAdapterState.ConsumerCategory)obj);
        } else if (obj instanceof FirstName) {
            bindFirstName((InputFieldViewHolder)viewHolder, (FirstName)obj);
        } else if (obj instanceof LastName) {
            bindLastName((InputFieldViewHolder)viewHolder, (LastName)obj);
        } else if (obj instanceof LoyaltyCard) {
            final LoyaltyCard loyaltyCard = (LoyaltyCard)obj;
            if (loyaltyCard.traveller.traveller.possibleLoyaltyCards == null) {
                bindLoyaltyCardInput((LoyaltyViewHolder)viewHolder, loyaltyCard);
            } else {
                bindLoyaltyCardSpinner((SpinnerViewHolder)viewHolder, loyaltyCard);
            }
        } else if (obj instanceof DiscountInstance) {
            bindDiscountInstance((DiscountInstanceViewHolder)viewHolder, (DiscountInstance)obj);
        } else if (obj instanceof DiscountSelector) {
            bindDiscountSelector((SpinnerViewHolder)viewHolder, (DiscountSelector)obj);
        } else if (obj instanceof DiscountSecurity) {
            bindDiscountSecurity((InputFieldViewHolder)viewHolder, (DiscountSecurity)obj);
        } else if (obj instanceof StoredTravellersHeader) {
            bindStoredTravellerHeader((HeaderViewHolder)viewHolder);
        } else if (obj == ITEM_REMOVE) {
            ((ButtonViewHolder)viewHolder).button.setText(R.string.action_remove_traveller);
        }
    }
    //endregion

    //region :: Bind Overview

    private void bindOverview(TravellerViewHolder holder, EditableTraveller traveller) {
        // holder.bind draws the base traveller. TravellerViewHolder overrides bindName to do
        // nothing, so the name comes from the editable traveller on the next line.
        holder.bind(traveller.traveller);
        holder.name.setText(traveller.name);
        // Kept on the holder so getDividerFlags can compare its id with the current traveller.
        holder.traveller = traveller;

        // While adding, only the current traveller shows its add button. Other rows use INVISIBLE,
        // so they keep the button's space. When not adding, the button is GONE on every row.
        if (state.isAdding && state.currentTravellerId == traveller.traveller.id) {
            holder.addButton.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(state.isAdding ? View.INVISIBLE : View.GONE);
        }

        // The add button is enabled only while the state judges this traveller valid. The overview
        // is reloaded after name or security edits, which refreshes this.
        holder.addButton.setEnabled(state.isTravellerValid(traveller.traveller));
        if (state.currentTravellerId == traveller.traveller.id) {
            // The current traveller gets the theme's list item background. Every other overview
            // gets a fixed ARGB background colour.
            holder.itemView.setBackground(ThemeUtils.getDrawable(holder.itemView.getContext(), R.attr.listItemBackground));
        } else {
            holder.itemView.setBackgroundColor(0x0D000000);
        }
    }
    //endregion

    //region :: Bind ConsumerCategory

    private void bindConsumerCategory(SpinnerViewHolder holder, final TravellersAdapterState.ConsumerCategory consumerCategory) {
        // Binds a spinner over the state's consumer categories, with the traveller's current
        // category selected.
        final Traveller traveller = consumerCategory.traveller.traveller;
        holder.item = consumerCategory;
        holder.bind(traveller.consumerCategory, new SpinnerAdapter<ConsumerCategory>(state.consumerAttributes.consumerCategories) {

            @Override
            public int getTitle() {
                return R.string.title_consumer_category;
            }

            @Override
            public void onItemSelected(ConsumerCategory item) {
                // Compares loyaltyCardAllowed before and after the change. Going from not allowed
                // to allowed queues an insert of the card field. Going the other way queues its
                // removal and clears the card number through onLoyaltyCardNumberChanged with null.
                // If both categories agree, nothing is queued.
                final ConsumerCategory previous = traveller.consumerCategory;
                // The new category is stored before any operation is queued.
                traveller.consumerCategory = item;
                if (item.loyaltyCardAllowed && !previous.loyaltyCardAllowed) {
                    addOperation(new InsertLoyaltyCardField(traveller));
                } else if (!item.loyaltyCardAllowed && previous.loyaltyCardAllowed) {
                    addOperation(new RemoveLoyaltyCardField(traveller));
                    onLoyaltyCardNumberChanged(traveller, null);
                }
            }

            @Override
            public int getViewResource(int position) {
                return R.layout.item_purchase_customer_category_spinner_view;
            }

            @Override
            protected void bindView(View view, int position, boolean isDropDownView) {
                super.bindView(view, position, isDropDownView);
                if (!isDropDownView) {
                    final ImageButton disclosure = (ImageButton)view.findViewById(R.id.consumer_category_info);
                    if (disclosure.getDrawable() == null) {
                        disclosure.setImageResource(R.drawable.ic_info_black_24dp);
                        UiUtils.tintImageView(disclosure, ThemeUtils.getColor(disclosure.getContext(), android.R.attr.textColorSecondary));
                    }
                    wrapClickListener(holder, disclosure, (IRecyclerViewItemClickListener)clickListeners.get(disclosure.getId()));

                    final ConsumerCategory consumerCategory = getItem(position);
                    disclosure.setVisibility(consumerCategory.hasInfo(getContext()) ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Shows the bar only for VALIDATING. Any other state uses INVISIBLE rather than GONE, so the
     * row keeps the bar's space.
     */
    private void updateTravellerProgress(ProgressBar progressBar, @ValidationState int validationState) {
        progressBar.setVisibility((validationState == VALIDATION_STATE_VALIDATING) ? View.VISIBLE : View.INVISIBLE);
    }
    //endregion

    //region :: Bind FirstName

    private void bindFirstName(InputFieldViewHolder holder, final TravellerListItem firstName) {
        // Binds the first-name input. The field is disabled when the traveller cannot change its
        // name, and its length is capped at 15 characters.
        final Traveller traveller = firstName.traveller.traveller;

        holder.item = firstName;
        holder.setInputType(INPUT_TYPE_NAME);
        holder.input.setEnabled(traveller.canChangeName());
        UiUtils.setInputMaxLength(holder.input, 15);
        holder.inputLayout.setInputLayoutHint(R.string.hint_first_name, holder.input.getId());

        // This row's progress bar follows the traveller's validation state, the same one the
        // loyalty card row uses.
        updateTravellerProgress(holder.progress, state.getTravellerValidationState(traveller));

        setupInput(holder.input, firstName, new InputHandler() {
            @Override
            public void setValue(CharSequence text) {
                // An empty field is stored as null.
                final String firstName = StringUtils.nullIfEmpty(text.toString());
                // The overview is reloaded only when the name switches between empty and not
                // empty. For example, typing the first letter into an empty field reloads it, but
                // changing "Ann" to "Anna" does not. The test must run before the assignment
                // below, because it compares against the old value.
                if (TextUtils.isEmpty(firstName) != TextUtils.isEmpty(traveller.firstName)) {
                    state.reloadItemOfTypeForTraveller(Overview.class, traveller.id);
                }

                traveller.firstName = firstName;
                // Every edit is reported to the validator, even when the overview is not reloaded.
                mValidator.validationStateUpdated(traveller);
            }

            @Override
            public CharSequence getValue() {
                return traveller.firstName;
            }
        });
    }
    //endregion

    //region :: Bind LastName

    private void bindLastName(InputFieldViewHolder holder, final TravellerListItem lastName) {
        // Works like bindFirstName but for the last name, with a length cap of 35 characters.
        final Traveller traveller = lastName.traveller.traveller;

        holder.item = lastName;
        holder.setInputType(INPUT_TYPE_NAME);
        holder.input.setEnabled(lastName.traveller.traveller.canChangeName());
        UiUtils.setInputMaxLength(holder.input, 35);
        holder.inputLayout.setInputLayoutHint(R.string.hint_last_name, holder.input.getId());

        updateTravellerProgress(holder.progress, state.getTravellerValidationState(traveller));

        setupInput(holder.input, lastName, new InputHandler() {
            @Override
            public void setValue(CharSequence text) {
                // Empty input becomes null. The overview is reloaded only when the field switches
                // between empty and not empty, tested before the old value is replaced.
                final String lastName = StringUtils.nullIfEmpty(text.toString());
                if (TextUtils.isEmpty(lastName) != TextUtils.isEmpty(traveller.lastName)) {
                    state.reloadItemOfTypeForTraveller(Overview.class, traveller.id);
                }

                traveller.lastName = lastName;
                mValidator.validationStateUpdated(traveller);
            }

            @Override
            public CharSequence getValue() {
                return traveller.lastName;
            }
        });
    }
    //endregion

    //region :: Bind Loyalty

    private void bindLoyaltyCardInput(LoyaltyViewHolder holder, TravellerListItem loyalty) {
        // Binds the free-text loyalty card field. The state's card prefix is shown in its own
        // TextView, so the input holds only the rest of the number.
        final Traveller traveller = loyalty.traveller.traveller;

        updateTravellerProgress(holder.progress, state.getTravellerValidationState(traveller));
        holder.prefix.setText(PresentationUtils.formatLoyaltyCardNumber(state.consumerAttributes.loyaltyCardPrefix));
        holder.input.setEnabled(true);

        setupInput(holder.input, loyalty, new ErrorInputHandler(holder.inputLayout, false) {
            // Every edit goes through onLoyaltyCardNumberChanged, which sets the traveller's
            // validation state.
            @Override
            public void setValue(CharSequence text) {
                onLoyaltyCardNumberChanged(traveller, text);
            }

            @Override
            protected boolean hasError(CharSequence input) {
                // An INVALID traveller validation state counts as an error, as does whatever the
                // base handler reports.
                return state.getTravellerValidationState(traveller) == VALIDATION_STATE_INVALID || super.hasError(input);
            }

            @Override
            public CharSequence getValue() {
                // Strips the state's prefix from the stored number before formatting it. For
                // example, a stored number that begins with the prefix shows only the digits after
                // it. An empty number shows as null. updateErrorState runs on every read, so the
                // error display follows the current validation state.
                final CharSequence value;
                if (TextUtils.isEmpty(traveller.loyaltyCardNumber)) {
                    value = null;
                } else {
                    String input = traveller.loyaltyCardNumber;
                    if (input.startsWith(state.consumerAttributes.loyaltyCardPrefix)) {
                        input = input.substring(state.consumerAttributes.loyaltyCardPrefix.length());
                    }
                    value = PresentationUtils.formatLoyaltyCardNumber(input);
                }
                updateErrorState(value);
                return value;
            }
        });
    }

    private void onLoyaltyCardNumberChanged(Traveller traveller, CharSequence text) {
        // Acts only when setLoyaltyCardNumber returns true. Any running validation is stopped
        // first. An empty number gives NOT_APPLICABLE, and fewer than 16 characters gives
        // PARTIALLY_ENTERED; both also revert the name. For example, a 10-character number is
        // partially entered. 16 or more characters starts validation. The validator is notified
        // only when setTravellerValidationState returns true.
        if (traveller.setLoyaltyCardNumber(state.consumerAttributes, text)) {
            mValidator.stopValidatingTraveller(traveller);

            if (TextUtils.isEmpty(traveller.loyaltyCardNumber)) {
                traveller.revertToOriginalName();
                if (state.setTravellerValidationState(traveller, VALIDATION_STATE_NOT_APPLICABLE)) {
                    mValidator.validationStateUpdated(traveller);
                }
            } else if (traveller.loyaltyCardNumber.length() < 16) {
                traveller.revertToOriginalName();
                if (state.setTravellerValidationState(traveller, VALIDATION_STATE_PARTIALLY_ENTERED)) {
                    mValidator.validationStateUpdated(traveller);
                }
            } else {
                mValidator.startValidatingTraveller(traveller);
            }
        }
    }

    /**
     * Used when the traveller has a list of possible cards. The spinner offers those cards plus a
     * no-selection entry.
     */
    private void bindLoyaltyCardSpinner(SpinnerViewHolder holder, final LoyaltyCard loyalty) {
        holder.item = loyalty;
        holder.bind(loyalty.traveller.traveller.loyaltyCardNumber, new SpinnerAdapter<String>(loyalty.traveller.traveller.possibleLoyaltyCards) {

            @Override
            public boolean insertNoSelection() {
                return true;
            }

            @Override
            public CharSequence getTextForNoSelection(Context context) {
                return context.getText(R.string.label_no_loyalty_selected);
            }

            @Override
            public CharSequence getText(Context context, String item) {
                return PresentationUtils.formatLoyaltyCardNumber(item);
            }

            @Override
            public void onItemSelected(String item) {
                // A selection writes the card number directly. It does not go through
                // onLoyaltyCardNumberChanged, so no validation state is set here.
                loyalty.traveller.traveller.loyaltyCardNumber = item;
            }

            @Override
            public int getTitle() {
                return R.string.hint_loyalty_card;
            }
        });
    }
    //endregion

    //region :: Bind DiscountInstance

    private void bindDiscountInstance(DiscountInstanceViewHolder holder, final TravellerListItem discountInstance) {
        // Binds the typed discount code field, capped at 19 characters. When a security row
        // follows, the keyboard action is NEXT so the user can move on to it; otherwise it is
        // DONE.
        final Traveller traveller = discountInstance.traveller.traveller;

        holder.item = discountInstance;
        holder.setInputType(INPUT_TYPE_DISCOUNT_INSTANCE);
        holder.input.setImeActionLabel(null, state.requiresDiscountSecurity(traveller) ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        holder.input.setEnabled(true);
        UiUtils.setInputMaxLength(holder.input, 19);
        holder.inputLayout.setInputLayoutHint(R.string.hint_discount_instance, holder.input.getId());

        // Unlike the name rows, this progress bar follows the discount validation state.
        updateTravellerProgress(holder.progress, state.getDiscountValidationState(traveller));
        // The icon is drawn from the traveller's discountCodeId, which is cleared below whenever
        // the code text changes.
        holder.icon.setDiscount(discountInstance.traveller.traveller.discountCodeId);

        setupInput(holder.input, discountInstance, new ErrorInputHandler(holder.inputLayout, false) {
            @Override
            public void setValue(CharSequence text) {
                // Acts only when setDiscountInstance returns true. It stops any discount
                // validation, drops the code id and security value, lets the name be changed again
                // and removes the security row. The new text then decides the state: empty gives
                // NOT_APPLICABLE, long enough for consumerAttributes starts validation, and
                // anything shorter gives PARTIALLY_ENTERED.
                if (traveller.setDiscountInstance(text)) {
                    mValidator.stopValidatingDiscount(traveller);

                    traveller.discountCodeId = null;
                    traveller.discountSecurity = null;
                    traveller.setCanChangeName(true);
                    state.removeDiscountSecurity(traveller.id);

                    final String discountInstance = traveller.discountInstance;
                    if (TextUtils.isEmpty(discountInstance)) {
                        if (state.setDiscountValidationState(traveller.id, VALIDATION_STATE_NOT_APPLICABLE)) {
                            mValidator.validationStateUpdated(traveller);
                        }
                    } else if (state.consumerAttributes.isDiscountLongEnoughForValidation(discountInstance)) {
                        mValidator.startValidatingDiscount(traveller);
                    } else {
                        if (state.setDiscountValidationState(traveller.id, VALIDATION_STATE_PARTIALLY_ENTERED)) {
                            mValidator.validationStateUpdated(traveller);
                        }
                    }
                }
            }

            @Override
            protected boolean hasError(CharSequence input) {
                return state.getDiscountValidationState(traveller) == VALIDATION_STATE_INVALID
                        || super.hasError(input);
            }

            @Override
            public CharSequence getValue() {
                // The stored code is formatted for display, and the error state is refreshed on
                // every read.
                final CharSequence value = PresentationUtils.formatDiscountInstance(traveller.discountInstance);
                updateErrorState(value);
                return value;
            }
        });
    }
    //endregion

    //region :: Bind DiscountSelector

    private void bindDiscountSelector(SpinnerViewHolder holder, DiscountSelector discountSelector) {
        // Binds a spinner over the state's usable discounts, with the traveller's current discount
        // selected.
        holder.item = discountSelector;
        final Traveller traveller = discountSelector.traveller.traveller;

        holder.spinner.setEnabled(true);
        holder.bind(traveller.discount, new DiscountSelectorAdapter(state, mValidator, traveller));
    }

    /**
     * Static spinner adapter for choosing a discount. It holds the state, validator and traveller
     * explicitly instead of reaching into the outer adapter.
     */
    private static class DiscountSelectorAdapter extends SpinnerAdapter<UsableDiscount> {

        private final TravellersAdapterState mState;
        private final TravellerValidator mValidator;
        private final Traveller mTraveller;

        public DiscountSelectorAdapter(TravellersAdapterState state, TravellerValidator validator, Traveller traveller) {
            super(state.discounts);
            mState = state;
            mValidator = validator;
            mTraveller = traveller;
        }

        @Override
        public int getViewResource(int position) {
            return R.layout.item_purchase_discount_spinner_view;
        }

        @Override
        public int getDropdownResource(int position) {
            return R.layout.item_discount;
        }

        @Override
        public int getTitle() {
            return R.string.hint_discount_instance;
        }

        @Override
        public boolean insertNoSelection() {
            return true;
        }

        @Override
        public CharSequence getTextForNoSelection(Context context) {
            return context.getText(R.string.label_no_discount_selected);
        }

        @Override
        public CharSequence getText(Context context, UsableDiscount discount) {
            return PresentationUtils.formatDiscountOverview(discount);
        }

        @Override
        public CharSequence getDropDownText(Context context, UsableDiscount discount) {
            return PresentationUtils.formatDiscount(discount);
        }

        @Override
        protected void bindView(View view, int position, boolean isDropDownView) {
            // getItem returns null for the no-selection entry, so both branches below handle a
            // null discount.
            UsableDiscount discount = getItem(position);
            if (isDropDownView) {
                // Drop-down rows use the discount item layout, including the no-selection row.
                DiscountItemHelper helper = (DiscountItemHelper)view.getTag(R.id.tag_view_holder);
                if (helper == null) {
                    helper = new DiscountItemHelper(view);
                    view.setTag(R.id.tag_view_holder, helper);
                }

                if (discount == null) {
                    helper.icon.setDiscount((UsableDiscount)null);
                    helper.line1.setText(getTextForNoSelection(getContext()));
                    helper.line2.setVisibility(View.GONE);
                    helper.line3.setVisibility(View.GONE);
                } else {
                    helper.bind(discount);
                }
            } else {
                // The closed spinner view uses the base binding and then sets the discount icon. A
                // null discount clears the icon.
                super.bindView(view, position, false);

                final DiscountView icon = ButterKnife.findById(view, R.id.icon);
                icon.setDiscount(discount);
            }
        }

        @Override
        public void onItemSelected(UsableDiscount item) {
            // Clearing the selection removes the discount and the security row and sets
            // NOT_APPLICABLE. Choosing a discount adds a security row when the state says one is
            // needed, and sets VALID at once without starting validation. Either way, the
            // validator is notified only when the state's value changed.
            if (item == null) {
                mTraveller.setDiscount(null);
                if (mState.setDiscountValidationState(mTraveller.id, VALIDATION_STATE_NOT_APPLICABLE)) {
                    mValidator.validationStateUpdated(mTraveller);
                }

                mState.removeDiscountSecurity(mTraveller.id);
            } else {
                mTraveller.setDiscount(item);
                mState.insertDiscountSecurityIfNeeded(mTraveller.id);
                if (mState.setDiscountValidationState(mTraveller.id, VALIDATION_STATE_VALID)) {
                    mValidator.validationStateUpdated(mTraveller);
                }
            }
        }
    }
    //endregion

    //region :: Bind DiscountSecurity

    private void bindDiscountSecurity(InputFieldViewHolder holder, final TravellerListItem discountSecurity) {
        // Binds the discount security field. Each edit stores null for empty text, reloads the
        // overview on every change and notifies the validator.
        final Traveller traveller = discountSecurity.traveller.traveller;

        holder.item = discountSecurity;
        holder.setInputType(INPUT_TYPE_DISCOUNT_SECURITY);
        holder.input.setImeActionLabel(null, EditorInfo.IME_ACTION_DONE);
        holder.input.setEnabled(true);
        holder.inputLayout.setInputLayoutHint(R.string.hint_discount_security, holder.input.getId());

        setupInput(holder.input, discountSecurity, new InputHandler() {
            @Override
            public void setValue(CharSequence text) {
                traveller.discountSecurity = StringUtils.nullIfEmpty(text.toString());
                state.reloadItemOfTypeForTraveller(Overview.class, discountSecurity.traveller.traveller.id);
                mValidator.validationStateUpdated(discountSecurity.traveller.traveller);
            }

            @Override
            public CharSequence getValue() {
                return traveller.discountSecurity;
            }
        });
    }
    //endregion

    //region :: Bind StoredTraveller Header

    private void bindStoredTravellerHeader(HeaderViewHolder holder) {
        holder.title.setText(R.string.header_stored_travellers);
    }
    //endregion

    //region :: setupInput

    private void setupInput(EditText input, final TravellerListItem item, InputHandler handler) {
        // Setup input
        handler.setup(input);

        // Setup focus
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Records the class of the item whose field gained focus. The state keeps one focused
            // item class, not one per traveller.
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    state.currentFocus = item.getClass();
                }
            }
        });

        // After a rebind, focus returns only to the current traveller's field of the recorded
        // class. The cursor is moved to the end of the text.
        if (item.isTraveller(state.currentTravellerId) && state.currentFocus == item.getClass()) {
            input.requestFocus();
            input.setSelection(input.length());
        }
    }

    //endregion

    //region :: RemoveLoyaltyCardField

    private static class RemoveLoyaltyCardField extends AdapterState.Operation<TravellersAdapterState> {

        /**
         * Only the traveller's id is used when the operation runs.
         */
        private final Traveller mTraveller;

        public RemoveLoyaltyCardField(Traveller traveller) {
            mTraveller = traveller;
        }

        /**
         * Queued through addOperation from the consumer category spinner, and applied later to the
         * state to remove the card row.
         */
        @Override
        public boolean apply(TravellersAdapterState state) {
            state.removeLoyaltyCardField(mTraveller.id);
            return true;
        }
    }
    //endregion

    //region :: InsertLoyaltyCardField

    private static class InsertLoyaltyCardField extends AdapterState.Operation<TravellersAdapterState> {

        /**
         * Only the traveller's id is used when the operation runs.
         */
        private final Traveller mTraveller;

        private InsertLoyaltyCardField(Traveller traveller) {
            mTraveller = traveller;
        }

        /**
         * Queued through addOperation from the consumer category spinner, and applied later to the
         * state to add the card row.
         */
        @Override
        public boolean apply(TravellersAdapterState state) {
            state.insertLoyaltyCardField(mTraveller.id);
            return true;
        }
    }
    //endregion

    //region :: SpinnerViewHolder

    private static class SpinnerViewHolder extends se.sj.android.purchase.SpinnerViewHolder {

        /**
         * Set when the spinner is bound, read by getDividerFlags, and cleared when the holder is
         * recycled.
         */
        public TravellerListItem item;

        public SpinnerViewHolder(View view) {
            super(view);
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
            item = null;
        }
    }
    //endregion

    //region :: TravellerViewHolder

    public static class TravellerViewHolder extends se.sj.android.purchase.TravellerViewHolder {

        /**
         * Visibility and enabled state are set by bindOverview on each bind.
         */
        public final Button addButton;

        /**
         * Set by bindOverview and cleared on recycle. getDividerFlags reads its id.
         */
        public EditableTraveller traveller;

        public TravellerViewHolder(View view) {
            super(view);

            addButton = ButterKnife.findById(view, R.id.action_save);
        }

        @Override
        protected void bindName(Traveller traveller) {
            // The name is set in bindOverview from the editable traveller.
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
            traveller = null;
        }
    }
    //endregion

    //region :: InputFieldViewHolder

    private static class InputFieldViewHolder extends se.sj.android.ui.InputFieldViewHolder {

        /**
         * Shown only while the validation state is VALIDATING, through updateTravellerProgress.
         */
        public final ProgressBar progress;

        /**
         * Set by each bind method that uses this holder and cleared on recycle. getDividerFlags
         * reads it for discount rows.
         */
        public TravellerListItem item;

        public InputFieldViewHolder(View itemView) {
            super(itemView);

            progress = ButterKnife.findById(itemView, R.id.progress);
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
            item = null;
        }
    }
    //endregion

    //region :: LoyaltyViewHolder

    public static class LoyaltyViewHolder extends InputFieldViewHolder {

        /**
         * Shows the formatted card prefix, kept apart from the editable part of the number.
         */
        public final TextView prefix;

        public LoyaltyViewHolder(View itemView) {
            super(itemView);
            prefix = ButterKnife.findById(itemView, R.id.prefix);
        }
    }
    //endregion

    //region :: DiscountInstanceViewHolder

    private static class DiscountInstanceViewHolder extends InputFieldViewHolder {

        /**
         * Shows the icon for the traveller's discountCodeId.
         */
        public final DiscountView icon;

        public DiscountInstanceViewHolder(View itemView) {
            super(itemView);

            icon = ButterKnife.findById(itemView, R.id.icon);
        }
    }
    //endregion
}
