/*
 * Builds a RecyclerView list in which a traveller picks a discount. The list holds a header, one
 * row per discount service with a comfort-class and a standard-class price button, a spacer, a
 * start-date row, another spacer and a buy button. The nested State keeps the search result, the
 * selected price token, the date and the traveller, and flattens them into a list of items. The
 * adapter maps each item to a view type, a holder and a bind method. Tapping a price passes its
 * token to State through addOperation. State then reports changes on the old row, the new row and
 * the buy button, so each rebinds with the new highlight and price.
 */
package se.sj.android.purchase.discounts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeButton;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

import se.sj.android.R;
import se.sj.android.api.flows.ListDiscountsFlow;
import se.sj.android.api.objects.DiscountService;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.purchase.Traveller;
import se.sj.android.ui.DiscountView;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.ui.TwoLineViewHolder;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;

import timber.log.Timber;

public class ChooseDiscountAdapter extends RecyclerViewAdapter<ChooseDiscountAdapter.State, RecyclerView.ViewHolder> {

    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder, so each
     * must stay distinct and appear in both places.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_DISCOUNT = 2;
    public static final int VIEW_TYPE_SPACE = 4;
    public static final int VIEW_TYPE_BUY_BUTTON = 5;
    public static final int VIEW_TYPE_START_DATE = -1073741821;

    /**
     * Resolved once from the theme in the constructor and reused by every bindPriceButton call to
     * style selected and unselected price buttons.
     */
    private ColorStateList mSelectedButtonTextColor;
    private ColorStateList mNormalButtonTextColor;
    private float mButtonElevation;
    private ColorStateList mSelectedButtonTint;

    protected ChooseDiscountAdapter(Context context, State state) {
        super(context, state);
        mSelectedButtonTint = ThemeUtils.getColorStateList(context, R.attr.colorAccent);
        mButtonElevation = context.getResources().getDimension(R.dimen.buttonElevationNormal);
        mSelectedButtonTextColor = ThemeUtils.getColorStateList(context, android.R.attr.textColorPrimaryInverse);
        mNormalButtonTextColor = ThemeUtils.getColorStateList(context, R.attr.textColorButton);
    }

    @Override
    public View getClickableView(RecyclerView.ViewHolder holder, int position) {
        // Only button rows and the start-date row get a clickable view here. Header, space and
        // discount rows return null; the price buttons inside discount rows attach their own
        // listeners in bindPriceButton.
        if (holder instanceof ButtonViewHolder) {
            return ((ButtonViewHolder) holder).button;
        } else if (state.getItem(position) == State.ITEM_START_DATE) {
            return holder.itemView;
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        Object item = state.getItem(position);
        // DiscountService is tested first. The marker items are compared by identity, so only the
        // exact State constants match, not other strings with the same text.
        if (item instanceof DiscountService) {
            viewType = VIEW_TYPE_DISCOUNT;
        } else if (item == State.ITEM_HEADER) {
            viewType = VIEW_TYPE_HEADER;
        } else if (item == State.ITEM_SPACE) {
            viewType = VIEW_TYPE_SPACE;
        } else if (item == State.ITEM_START_DATE) {
            viewType = VIEW_TYPE_START_DATE;
        } else if (item == State.ITEM_BUY_BUTTON) {
            viewType = VIEW_TYPE_BUY_BUTTON;
        } else {
            throw new IllegalArgumentException("Unknown item " + item);
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_DISCOUNT:
                holder = new DiscountViewHolder(inflater.inflate(R.layout.item_discountservice, parent, false));
                break;
            case VIEW_TYPE_HEADER:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.item_choosediscountheader, parent, false));
                break;
            case VIEW_TYPE_SPACE:
                holder = new SpaceViewHolder(context);
                break;
            case VIEW_TYPE_BUY_BUTTON:
                holder = new ButtonViewHolder(inflater.inflate(R.layout.item_button_primary, parent, false));
                break;
            case VIEW_TYPE_START_DATE:
                holder = new TwoLineViewHolder(inflater.inflate(R.layout.item_2_line, parent, false));
                break;
            default:
                // Any view type outside the switch fails fast; %x prints it in hexadecimal.
                throw new IllegalArgumentException(String.format("Unknown view type %x", viewType));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Space items reach no branch because SpaceViewHolder has nothing to fill.
        Object item = state.getItem(position);
        if (item instanceof DiscountService) {
            bindDiscount((DiscountViewHolder) holder, (DiscountService) item);
        } else if (item == State.ITEM_START_DATE) {
            bindStartDate((TwoLineViewHolder) holder);
        } else if (item == State.ITEM_BUY_BUTTON) {
            bindBuyButton((ButtonViewHolder) holder);
        } else if (item == State.ITEM_HEADER) {
            bindHeader((HeaderViewHolder) holder);
        }
    }

    private void bindDiscount(DiscountViewHolder viewHolder, DiscountService item) {
        // The service name is set first and then replaced for the four ids below. These share two
        // pairs of string resources. Any other id logs a warning and a non-fatal report, keeps the
        // name and clears the details, so a recycled row shows no stale text.
        viewHolder.title.setText(item.service.getName());
        switch (item.service.getId()) {
            case "10133715":
            case "10133737":
                viewHolder.title.setText(R.string.title_regional_train);
                viewHolder.details.setText(R.string.details_regional_train);
                break;
            case "10136681":
            case "10133736":
                viewHolder.title.setText(R.string.title_express_train);
                viewHolder.details.setText(R.string.details_express_train);
                break;
            default:
                String message = "Unknown discount service: " + item.service;
                Timber.w(message);
                Crashlytics.logException(new IllegalArgumentException(message));
                viewHolder.title.setText(item.service.getName());
                viewHolder.details.setText(null);
        }
        // Both price buttons receive the title as displayed after the switch, so their
        // accessibility text uses the resource title for known ids rather than the raw service
        // name.
        bindPriceButton(viewHolder.firstClass, viewHolder.title.getText(), true, item.getFirstClass());
        bindPriceButton(viewHolder.secondClass, viewHolder.title.getText(), false, item.getSecondClass());
    }

    private void bindPriceButton(DiscountPriceViewHolder viewHolder, final CharSequence service, final boolean isFirstClass, final DiscountService.DiscountPrice price) {
        // A null price means that class is not offered. The listener and clickability are removed
        // as well, so a recycled holder cannot keep the previous row's click handler.
        if (price == null) {
            viewHolder.unavailable.setVisibility(View.VISIBLE);
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.button.setOnClickListener(null);
            viewHolder.button.setClickable(false);
        } else {
            viewHolder.unavailable.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.VISIBLE);
            viewHolder.text.setText(PresentationUtils.formatPrice(context, price.price));

            boolean selected;
            // Selection is decided by comparing this price's token with the state's token. The
            // selected price gets the accent tint, full elevation and inverse text colour. Others
            // lose the tint and get half the elevation; for example, with a 4dp normal elevation
            // an unselected button sits at 2dp.
            if (TextUtils.equals(price.discountPriceToken, state.selectedDiscountToken)) {
                viewHolder.text.setSupportBackgroundTintList(mSelectedButtonTint);
                ViewCompat.setElevation(viewHolder.text, mButtonElevation);
                viewHolder.text.setTextColor(mSelectedButtonTextColor);
                selected = true;
            } else {
                viewHolder.text.setSupportBackgroundTintList(null);
                ViewCompat.setElevation(viewHolder.text, mButtonElevation / 2f);
                viewHolder.text.setTextColor(mNormalButtonTextColor);
                selected = false;
            }

            // The description combines the service title, a comfort or standard class label chosen
            // by isFirstClass, and the formatted price already set on the button. A separate
            // string is used when the button is selected.
            String classString = context.getString(isFirstClass
                    ? R.string.content_description_class_type_comfort
                    : R.string.content_description_class_type_standard);
            int descriptionResId = selected
                    ? R.string.content_description_choose_discount_button_selected
                    : R.string.content_description_choose_discount_button;
            String contentDescription = context.getString(descriptionResId, service, classString, viewHolder.text.getText());
            viewHolder.text.setContentDescription(contentDescription);
            // The listener captures this price. The change is queued through addOperation as an
            // operation on State, and the operation returns setSelectedDiscountToken's result,
            // which is false when the token was already selected.
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addOperation(new AdapterState.Operation<State>() {
                        @Override
                        public boolean apply(State state) {
                            return state.setSelectedDiscountToken(price.discountPriceToken);
                        }
                    });
                }
            });
        }
    }

    private void bindStartDate(TwoLineViewHolder viewHolder) {
        viewHolder.primary.setText(R.string.label_discountstartdate);
        // The secondary line is rendered from state.selectedDate, which setData and
        // setSelectedDate keep current.
        viewHolder.secondary.setText(PresentationUtils.formatRelativeDate(context, state.selectedDate));
    }

    private void bindBuyButton(ButtonViewHolder viewHolder) {
        // The button stays disabled with a prompt until a price is selected; after that its label
        // includes that price.
        DiscountService.DiscountPrice price = state.getSelectedDiscountPrice();
        if (price == null) {
            viewHolder.button.setEnabled(false);
            viewHolder.button.setText(R.string.label_selectdiscount);
        } else {
            viewHolder.button.setEnabled(true);
            viewHolder.button.setText(context.getString(R.string.action_continue_with_price, PresentationUtils.formatPrice(context, price.price)));
        }
    }

    private void bindHeader(HeaderViewHolder viewHolder) {
        // The traveller's consumer category picks between the student header text and the general
        // one.
        if (state.traveller.consumerCategory.isStudent()) {
            viewHolder.description.setText(R.string.message_buydiscountlist_header_student);
        } else {
            viewHolder.description.setText(R.string.message_buydiscountlist_header);
        }
    }

    /**
     * Holds one discount row: icon, title, details and two price sub-holders built from the
     * first-class and second-class containers.
     */
    private static class DiscountViewHolder extends RecyclerView.ViewHolder {
        public final DiscountView icon;
        public final TextView title;
        public final TextView details;
        public final DiscountPriceViewHolder firstClass;
        public final DiscountPriceViewHolder secondClass;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            icon = ButterKnife.findById(itemView, R.id.icon);
            title = ButterKnife.findById(itemView, R.id.title);
            details = ButterKnife.findById(itemView, R.id.details);
            firstClass = new DiscountPriceViewHolder(itemView.findViewById(R.id.price_first_class));
            secondClass = new DiscountPriceViewHolder(itemView.findViewById(R.id.price_second_class));

            // The icon value is set once per holder and is not changed during binding, so every
            // discount row shows the same icon.
            icon.setDiscount("MAN");
        }
    }

    /**
     * Not a RecyclerView holder; it wraps one price container inside a discount row. Children are
     * found by tag within that container, so each of the two containers resolves its own text and
     * unavailable views.
     */
    private static class DiscountPriceViewHolder {
        public final View button;
        public final AdjustableFontSizeButton text;
        public final View unavailable;

        private DiscountPriceViewHolder(View button) {
            this.button = button;
            // The container's child tagged text must be an AdjustableFontSizeButton, or this cast
            // throws ClassCastException.
            text = (AdjustableFontSizeButton) button.findViewWithTag("text");
            unavailable = button.findViewWithTag("unavailable");
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView description;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            description = ButterKnife.findById(itemView, R.id.description);
        }
    }

    /**
     * The public fields carry the selection and the search result. The flattened item list is
     * transient, so it is left out of serialization and rebuilt from discounts in onAttach and
     * setData.
     */
    public static class State extends AdapterState {

        public LocalDate selectedDate;
        public String selectedDiscountToken;
        public Traveller traveller;
        public List<DiscountService> discounts;

        /**
         * Markers are Strings, but the adapter compares them by identity, so these instances
         * themselves are the keys.
         */
        public static final Object ITEM_HEADER = "header";
        public static final Object ITEM_START_DATE = "start_date";
        public static final Object ITEM_SPACE = "space";
        public static final Object ITEM_BUY_BUTTON = "buy_button";

        private transient List<Object> data = Collections.emptyList();

        /**
         * Leaves every field null. The item list stays empty until discounts are supplied.
         */
        @SuppressWarnings("unused")
        State() {
        }

        public State(Traveller traveller) {
            this.traveller = traveller;
        }

        @Override
        public void onAttach(RecyclerViewAdapter adapter) {
            super.onAttach(adapter);
            // Rebuilding on attach restores the rows of a state that already holds discounts, for
            // example one recreated without its transient list.
            rebuildData();
        }

        /**
         * Replaces the whole list. All old rows are reported removed, then the list is rebuilt and
         * all new rows are reported inserted. For example, with 3 old discounts (9 rows) and 2 new
         * ones, it removes 0–8 and inserts 0–6.
         */
        public void setData(ListDiscountsFlow.Result result) {
            selectedDate = result.searchData.earliestDiscountStartDate;
            discounts = result.discountPrices;
            if (getAdapterCount() > 0) {
                notifyItemRangeRemoved(0, getAdapterCount());
            }
            rebuildData();
            notifyItemRangeInserted(0, data.size());
        }

        private void rebuildData() {
            if (discounts == null) {
                data = Collections.emptyList();
            } else {
                // With two discounts the layout is header 0, discounts 1–2, space 3, start date 4,
                // space 5 and buy button 6, for a size of 7. The capacity adds 6 to the discount
                // count while five fixed items are added.
                data = new ArrayList<>(discounts.size() + 6);
                data.add(ITEM_HEADER);
                data.addAll(discounts);
                data.add(ITEM_SPACE);
                data.add(ITEM_START_DATE);
                data.add(ITEM_SPACE);
                data.add(ITEM_BUY_BUTTON);
            }
        }

        public Object getItem(int position) {
            // Positions outside the current list throw IndexOutOfBoundsException; while discounts
            // is null the list is empty.
            return data.get(position);
        }

        @Override
        public int getAdapterCount() {
            return data.size();
        }

        /**
         * Scans every price of every service in discounts and returns the service owning the first
         * price whose token equals the selection, or null if none matches.
         */
        public DiscountService getSelectedDiscount() {
            for (DiscountService discount : discounts) {
                for (DiscountService.DiscountPrice price : discount.prices) {
                    if (CompareUtils.equals(selectedDiscountToken, price.discountPriceToken)) {
                        return discount;
                    }
                }
            }
            return null;
        }

        /**
         * Same scan as getSelectedDiscount, but it returns the matching price itself, whose amount
         * the buy button shows.
         */
        public DiscountService.DiscountPrice getSelectedDiscountPrice() {
            for (DiscountService discount : discounts) {
                for (DiscountService.DiscountPrice price : discount.prices) {
                    if (CompareUtils.equals(selectedDiscountToken, price.discountPriceToken)) {
                        return price;
                    }
                }
            }
            return null;
        }

        /**
         * Same token search, but over the flattened list, so it yields an adapter position for
         * notifications, or -1 when nothing is selected.
         */
        private int indexOfSelectedDiscount() {
            for (int i = 0; i < data.size(); i++) {
                Object item = data.get(i);
                if (item instanceof DiscountService) {
                    DiscountService discount = (DiscountService) item;
                    for (DiscountService.DiscountPrice price : discount.prices) {
                        if (CompareUtils.equals(selectedDiscountToken, price.discountPriceToken)) {
                            return i;
                        }
                    }
                }
            }
            return -1;
        }

        public boolean setSelectedDiscountToken(String discountPriceToken) {
            // Calling equals on the argument requires a non-null token. An unchanged token returns
            // false and sends no notifications.
            if (discountPriceToken.equals(selectedDiscountToken)) {
                return false;
            }
            // The old position must be found before the token changes, because the lookup depends
            // on selectedDiscountToken. Moving from row 1 to row 2 notifies 1, then 2, then the
            // buy button; switching class within one row notifies that row once.
            int oldIndex = indexOfSelectedDiscount();
            selectedDiscountToken = discountPriceToken;
            int newIndex = indexOfSelectedDiscount();
            if (oldIndex != -1) {
                notifyItemRangeChanged(oldIndex, 1);
            }
            if (newIndex != oldIndex) {
                notifyItemRangeChanged(newIndex, 1);
            }
            // The buy button is always refreshed because its enabled state and label depend on the
            // selected price.
            int buyButtonIndex = data.indexOf(ITEM_BUY_BUTTON);
            notifyItemRangeChanged(buyButtonIndex, 1);
            return true;
        }

        public boolean setSelectedDate(LocalDate date) {
            // Requires selectedDate to be set, normally by setData. An equal date returns false
            // with no notifications.
            if (selectedDate.equals(date)) {
                return false;
            }
            selectedDate = date;
            for (int i = 0; i < data.size(); i++) {
                Object item = data.get(i);
                // Every discount row and the start-date row are reported changed so they rebind
                // against the new date.
                if ((item instanceof DiscountService) || item == ITEM_START_DATE) {
                    notifyItemRangeChanged(i, 1);
                }
            }
            return true;
        }
    }
}
