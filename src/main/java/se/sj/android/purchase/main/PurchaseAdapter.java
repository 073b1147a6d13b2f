/*
 * Shows the purchase screen as one RecyclerView list: the adapter state holds a mixed list of
 * items such as travellers, journey headers, segments, ticket edges and dividers, buttons, a
 * promotion code and a company-contract picker, and each position is rendered according to its
 * item class. getItemViewType maps each item class to a view type constant, onCreateViewHolder
 * inflates the matching layout and holder for that constant, and onBindViewHolder casts the item
 * and holder again by item class and fills the row. All three methods must stay in step, since a
 * new item class added to only one of them ends in an IllegalArgumentException or a
 * ClassCastException. The nested holders add the ticket-style button backgrounds, the
 * repeat-booking button, the not-found message and the richer traveller row.
 */
package se.sj.android.purchase.main;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.appcompat.util.DiffUtilComparable;
import com.melsanor.apputils.ui.recyclerview.PlainViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import se.sj.android.R;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.JourneyOverviewViewHolder;
import se.sj.android.purchase.SegmentViewHolder;
import se.sj.android.purchase.SpinnerAdapter;
import se.sj.android.purchase.SpinnerViewHolder;
import se.sj.android.purchase.TicketDividerViewHolder;
import se.sj.android.purchase.TicketEdgeViewHolder;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.travellers.TravellersSectionHeader;
import se.sj.android.ui.BatchJourneyTicketButtonBackgroundDrawable;
import se.sj.android.ui.DiscountView;
import se.sj.android.ui.HeaderViewHolder;
import se.sj.android.ui.TicketStyleButtonBackgroundDrawable;
import se.sj.android.ui.TwoLineViewHolder;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class PurchaseAdapter extends RecyclerViewAdapter<PurchaseAdapterState, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER_WITH_ACTION = 1;
    public static final int VIEW_TYPE_OUTBOUND_JOURNEY_HEADER = 2;
    public static final int VIEW_TYPE_JOURNEY_OVERVIEW = 3;
    public static final int VIEW_TYPE_SEGMENT = 4;
    public static final int VIEW_TYPE_TICKET_EDGE = 5;
    public static final int VIEW_TYPE_TICKET_DIVIDER = 6;
    public static final int VIEW_TYPE_BUTTON = 7;
    public static final int VIEW_TYPE_DISCOUNTS_HEADER = 8;
    public static final int VIEW_TYPE_TICKET_STYLE_BUTTON = 12;
    public static final int VIEW_TYPE_BUTTON_REPEAT_JOURNEY = 13;
    public static final int VIEW_TYPE_JOURNEY_NOT_FOUND = 14;
    public static final int VIEW_JOURNEY_WARNING = 15;

    /**
     * These three constants are negative, so they cannot collide with the small positive view
     * types above. Only their distinctness from the other constants matters to the switch in
     * onCreateViewHolder.
     */
    public static final int VIEW_TYPE_TRAVELLER = -1073741815;
    public static final int VIEW_TYPE_TWO_LINE = -1073741814;
    public static final int VIEW_TYPE_SPINNER = -1073741813;

    /**
     * Receives user choices made inside rows, here the company contract picked in the spinner
     * bound by bindCompanyContract.
     */
    final PurchaseAdapterHandler mAdapterHandler;

    /**
     * The state is handed to the superclass, and every method below reads items back from it
     * through state.getItem.
     */
    protected PurchaseAdapter(Context context, PurchaseAdapterState state, PurchaseAdapterHandler adapterHandler) {
        super(context, state);
        mAdapterHandler = adapterHandler;
    }

    @Override
    public int getItemViewType(int position) {
        // Several item classes share one view type so their holders can be recycled for each
        // other: TravellersSectionHeader and JourneyHeader both give the action header, and the
        // outbound, return and find-new buttons all give the ticket-style button. onBindViewHolder
        // tells them apart again by item class.
        DiffUtilComparable item = state.getItem(position);
        int viewType;

        if (item instanceof TravellersSectionHeader) {
            viewType = VIEW_TYPE_HEADER_WITH_ACTION;
        } else if (item instanceof Traveller) {
            viewType = VIEW_TYPE_TRAVELLER;
        } else if (item instanceof JourneyHeader) {
            viewType = VIEW_TYPE_HEADER_WITH_ACTION;
        } else if (item instanceof FindOutboundJourneyButton) {
            viewType = VIEW_TYPE_TICKET_STYLE_BUTTON;
        } else if (item instanceof FindReturnJourneyButton) {
            viewType = VIEW_TYPE_TICKET_STYLE_BUTTON;
        } else if (item instanceof RepeatBookingButton) {
            viewType = VIEW_TYPE_BUTTON_REPEAT_JOURNEY;
        } else if (item instanceof JourneyDetails) {
            viewType = VIEW_TYPE_JOURNEY_OVERVIEW;
        } else if (item instanceof JourneyNotFound) {
            viewType = VIEW_TYPE_JOURNEY_NOT_FOUND;
        } else if (item instanceof FindNewJourneyButton) {
            viewType = VIEW_TYPE_TICKET_STYLE_BUTTON;
        } else if (item instanceof SegmentItem) {
            viewType = VIEW_TYPE_SEGMENT;
        } else if (item instanceof TicketEdge) {
            viewType = VIEW_TYPE_TICKET_EDGE;
        } else if (item instanceof TicketDivider) {
            viewType = VIEW_TYPE_TICKET_DIVIDER;
        } else if (item instanceof PromotionItem) {
            viewType = VIEW_TYPE_TWO_LINE;
        } else if (item instanceof CompanyContractItem) {
            viewType = VIEW_TYPE_SPINNER;
        } else if (item instanceof JourneyWarningItem) {
            viewType = VIEW_JOURNEY_WARNING;
        } else {
            // Any item class not listed here fails fast. A new item class needs a branch here, a
            // holder in onCreateViewHolder and a bind branch in onBindViewHolder.
            throw new IllegalArgumentException("Unknown item type: " + item);
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Each case must create the holder class that onBindViewHolder later casts to for the item
        // classes mapped to that view type. For example, a Traveller maps to VIEW_TYPE_TRAVELLER,
        // gets the nested TravellerViewHolder here, and bindTraveller casts it back.
        switch (viewType) {
            case VIEW_TYPE_TWO_LINE:
                viewHolder = new TwoLineViewHolder(inflater.inflate(R.layout.item_2_line, parent, false));
                break;

            case VIEW_TYPE_HEADER_WITH_ACTION:
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.listheader_generic_action, parent, false));
                break;

            case VIEW_TYPE_DISCOUNTS_HEADER:
            case VIEW_TYPE_OUTBOUND_JOURNEY_HEADER:
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.listheader_generic, parent, false));
                break;

            case VIEW_TYPE_JOURNEY_OVERVIEW:
                viewHolder = new JourneyOverviewViewHolder(inflater.inflate(R.layout.item_purchase_journey_overview, parent, false));
                break;

            case VIEW_TYPE_TICKET_STYLE_BUTTON:
                viewHolder = new TicketStyleButtonViewHolder(inflater.inflate(R.layout.item_purchase_ticket_style_button, parent, false));
                break;

            case VIEW_TYPE_BUTTON_REPEAT_JOURNEY:
                viewHolder = new RepeatBookingButtonViewHolder(inflater.inflate(R.layout.item_purchase_ticket_style_button_batch_journey, parent, false));
                break;

            case VIEW_TYPE_JOURNEY_NOT_FOUND:
                viewHolder = new JourneyNotFoundViewHolder(inflater.inflate(R.layout.item_purchase_journey_not_found, parent, false));
                break;

            case VIEW_JOURNEY_WARNING:
                viewHolder = new JourneyWarningViewHolder(inflater.inflate(R.layout.item_purchase_journey_warning, parent, false));
                break;

            case VIEW_TYPE_BUTTON:
                viewHolder = new ButtonViewHolder(inflater.inflate(R.layout.item_button, parent, false));
                break;

            case VIEW_TYPE_TICKET_EDGE:
                viewHolder = new TicketEdgeViewHolder(inflater.inflate(R.layout.item_purchase_ticket_edge, parent, false));
                break;

            case VIEW_TYPE_TICKET_DIVIDER:
                viewHolder = new TicketDividerViewHolder(inflater.inflate(R.layout.item_purchase_ticket_divider, parent, false));
                break;

            case VIEW_TYPE_TRAVELLER:
                viewHolder = new TravellerViewHolder(inflater.inflate(R.layout.item_purchase_traveller, parent, false));
                break;

            case VIEW_TYPE_SPINNER:
                viewHolder = new SpinnerViewHolder(inflater.inflate(R.layout.item_purchase_spinner, parent, false));
                break;

            case VIEW_TYPE_SEGMENT:
                viewHolder = new SegmentViewHolder(inflater.inflate(R.layout.item_purchase_segment, parent, false));
                break;

            default:
                throw new IllegalArgumentException("Uknown view type " + viewType);
        }

        return viewHolder;
    }

    @Override
    public View getClickableView(RecyclerView.ViewHolder holder, int position) {
        View clickableView = null;
        if (holder instanceof HeaderViewHolder) {
            clickableView = ((HeaderViewHolder) holder).icon;
        } else if (holder instanceof ButtonViewHolder) {
            clickableView = ((ButtonViewHolder) holder).button;
        } else if (holder instanceof PlainViewHolder || holder instanceof TicketDividerViewHolder || holder instanceof SpinnerViewHolder) {
            // Not clickable
        } else {
            clickableView = holder.itemView;
        }
        return clickableView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch order here mirrors the item classes in getItemViewType. Each cast relies on
        // onCreateViewHolder having built the matching holder for that item's view type.
        DiffUtilComparable item = state.getItem(position);
        if (item instanceof TravellersSectionHeader) {
            bindTravellersSectionHeader((HeaderViewHolder) holder, (TravellersSectionHeader) item);
        } else if (item instanceof Traveller) {
            bindTraveller((TravellerViewHolder) holder, (Traveller) item);
        } else if (item instanceof JourneyHeader) {
            bindJourneyHeader((HeaderViewHolder) holder, (JourneyHeader) item);
        } else if (item instanceof FindOutboundJourneyButton) {
            bindFindOutboundJourneyButton((TicketStyleButtonViewHolder) holder);
        } else if (item instanceof FindReturnJourneyButton) {
            bindReturnJourneyButton((TicketStyleButtonViewHolder) holder);
        } else if (item instanceof RepeatBookingButton) {
            // The holder reads only whether a return journey exists and turns that into the button
            // text.
            RepeatBookingButton button = (RepeatBookingButton) item;
            ((RepeatBookingButtonViewHolder) holder).bind(button.hasReturnJourney);
        } else if (item instanceof JourneyNotFound) {
            ((JourneyNotFoundViewHolder) holder).bind(((JourneyNotFound) item));
        } else if (item instanceof FindNewJourneyButton) {
            bindFindNewJourneyButton((TicketStyleButtonViewHolder) holder);
        } else if (item instanceof JourneyDetails) {
            ((JourneyOverviewViewHolder) holder).bind(((JourneyDetails) item));
        } else if (item instanceof SegmentItem) {
            bindSegment((SegmentViewHolder) holder, (SegmentItem) item);
        } else if (item instanceof TicketEdge) {
            bindTicketEdge((TicketEdgeViewHolder) holder, (TicketEdge) item);
        } else if (item instanceof TicketDivider) {
            // nothing
        } else if (item instanceof PromotionItem) {
            bindPromotion((TwoLineViewHolder) holder, (PromotionItem) item);
        } else if (item instanceof CompanyContractItem) {
            bindCompanyContract((SpinnerViewHolder) holder, (CompanyContractItem) item);
        } else if (item instanceof JourneyWarningItem) {
            bindJourneyWarning((JourneyWarningViewHolder) holder, (JourneyWarningItem) item);
        } else {
            throw new IllegalArgumentException("Unknown item type: " + item);
        }
    }

    private void bindTravellersSectionHeader(HeaderViewHolder holder, TravellersSectionHeader item) {
        // The count both selects the plural form and fills the format argument, so a count of 1
        // takes the singular string and a count of 3 takes the plural one with 3 inserted.
        holder.title.setText(resources.getQuantityString(R.plurals.header_travellers, item.count, item.count));
        holder.icon.setImageResource(R.drawable.ic_add_24dp);
        // Visibility is set on every bind, not only when adding is allowed, because a recycled
        // header may come from a JourneyHeader that had its icon shown.
        holder.icon.setVisibility(item.canAdd ? View.VISIBLE : View.GONE);
        holder.icon.setContentDescription(context.getText(R.string.content_description_add_traveller));
    }

    private void bindTraveller(TravellerViewHolder holder, Traveller item) {
        holder.bind(item);
    }

    private void bindJourneyHeader(HeaderViewHolder holder, JourneyHeader item) {
        // The formatted date becomes the only format argument of the outbound or return title
        // string chosen below.
        String timeOnly = PresentationUtils.formatJourneyDate(context, item.date);

        int titleRestId;
        int iconContentDescriptionId;
        if (item.isOutbound) {
            titleRestId = R.string.header_picked_outbound_journey;
            iconContentDescriptionId = R.string.content_description_remove_outbound_journey;
        } else {
            titleRestId = R.string.header_picked_return_journey;
            iconContentDescriptionId = R.string.content_description_remove_return_journey;
        }

        holder.title.setText(context.getString(titleRestId, timeOnly));
        // The content description is set even when the icon is hidden. Only the removable case
        // sets the delete image, since the hidden icon is never seen.
        holder.icon.setContentDescription(context.getText(iconContentDescriptionId));
        if (item.canRemove) {
            holder.icon.setImageResource(R.drawable.ic_delete_24dp);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }


    private void bindFindOutboundJourneyButton(TicketStyleButtonViewHolder holder) {
        // No left icon is set here. A holder last used for the return button has its plus icon
        // cleared in TicketStyleButtonViewHolder.onRecycled, so it does not carry over.
        holder.setStandardSpaceTop();
        holder.button.setText(R.string.action_find_outbound_journey);
    }

    private void bindReturnJourneyButton(TicketStyleButtonViewHolder holder) {
        holder.setStandardSpaceTop();
        holder.button.setText(R.string.action_find_return_journey);
        // Tinting runs after the drawable is set, so the plus icon takes the button's text colour.
        UiUtils.setCompoundDrawableLeft(holder.button, R.drawable.ic_add_24dp);
        UiUtils.tintCompoundDrawablesWithTextColor(holder.button);
    }

    private void bindFindNewJourneyButton(TicketStyleButtonViewHolder holder) {
        // Unlike the outbound and return buttons, this one does not call setStandardSpaceTop.
        holder.button.setText(R.string.action_find_new_repeat_journey);
    }

    private void bindSegment(SegmentViewHolder holder, SegmentItem item) {
        holder.bind(item.segment);

        CharSequence details = null;
        Drawable actionIcon = null;

        // item.text is a string resource id, and 0 means no detail text. In that case details and
        // actionIcon both stay null and only the price is appended below.
        if (item.text != 0) {
            details = context.getText(item.text);

            // The placement-needs-change text always gets the red-tinted icon, whatever
            // needsAction holds. Any other text gets the untinted icon only when needsAction is
            // true, and none otherwise.
            if (item.text == R.string.label_purchase_placementNeedsChange) {
                actionIcon = ThemeUtils.getTintedDrawable(context, R.drawable.purchase_segment_actions_available,
                                                          ContextCompat.getColor(context, R.color.fireRed));
            } else if (item.needsAction) {
                actionIcon = ContextCompat.getDrawable(context, R.drawable.purchase_segment_actions_available);
            }
        }
        // The detail text is bolded only when an action icon is shown, so rows that need attention
        // stand out.
        if (actionIcon != null) {
            details = PresentationUtils.makeBold(details);
        }

        // The price is appended to whatever the details are at this point, including null when
        // item.text is 0.
        details = PresentationUtils.appendPrice(getContext(), details, item.addedPrice);

        holder.details.setText(details);
        // Passing a null icon clears any icon left by an earlier bind of this recycled holder.
        UiUtils.setCompoundDrawableLeft(holder.details, actionIcon);
    }

    private void bindTicketEdge(TicketEdgeViewHolder holder, TicketEdge item) {
        // Only the item's top flag is passed. The second argument is always false for this
        // adapter.
        holder.bind(item.top, false);
    }

    private void bindPromotion(TwoLineViewHolder holder, PromotionItem item) {
        holder.setStandardSpaceTop();
        holder.primary.setText(R.string.label_promotion_code);
        // A null code shows a placeholder text instead of an empty secondary line.
        if (item.promotionCode == null) {
            holder.secondary.setText(R.string.no_promotion_code);
        } else {
            holder.secondary.setText(item.promotionCode);
        }
    }

    private void bindCompanyContract(SpinnerViewHolder holder, CompanyContractItem item) {
        // The monospace font path comes from a theme attribute and is loaded on each bind. It is
        // captured by the adapter below and applied to every spinner row.
        String fontPathMonoRegular = ThemeUtils.getString(context, R.attr.fontPathMonoRegular);
        final Typeface monospace = TypefaceUtils.load(holder.itemView.getResources().getAssets(), fontPathMonoRegular);

        // A new SpinnerAdapter is built on each bind over the item's contracts, with the item's
        // selected contract passed alongside it.
        holder.bind(item.selectedCompanyContract, new SpinnerAdapter<QualifiedCompanyContract>(item.companyContracts) {
            @Override
            public int getTitle() {
                return R.string.label_company_contract;
            }

            @Override
            public boolean insertNoSelection() {
                // Returning true adds an entry for no contract, whose text comes from
                // getTextForNoSelection.
                return true;
            }

            @Override
            public CharSequence getTextForNoSelection(Context context) {
                return context.getText(R.string.label_no_company_contract_selected);
            }

            @Override
            public void onItemSelected(QualifiedCompanyContract item) {
                // The selection is only forwarded to the handler. The adapter does not change the
                // item itself.
                mAdapterHandler.setSelectedCompanyContract(item);
            }

            @Override
            protected void bindView(View convertView, int position, boolean asDropdown) {
                // The superclass binds the row first, and the typeface is applied afterwards so
                // the monospace font stays on the value view.
                super.bindView(convertView, position, asDropdown);
                TextView value = (TextView) convertView.findViewById(getValueId());
                value.setTypeface(monospace);
            }
        });

    }

    private void bindJourneyWarning(JourneyWarningViewHolder holder, JourneyWarningItem item) {
        holder.text.setText(item.text);
    }

    /**
     * A button holder whose background is drawn in ticket style. It is shared by the
     * find-outbound, find-return and find-new journey items.
     */
    public static class TicketStyleButtonViewHolder extends ButtonViewHolder {

        public TicketStyleButtonViewHolder(View itemView) {
            super(itemView);

            // From Lollipop on, the ticket drawable is wrapped in a RippleDrawable using the
            // theme's colorControlHighlight, so presses show a ripple over the ticket shape. Older
            // versions get the plain ticket background with no ripple.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setBackground(
                        new RippleDrawable(
                                ThemeUtils.getColorStateList(itemView.getContext(),
                                                             R.attr.colorControlHighlight),
                                new TicketStyleButtonBackgroundDrawable(itemView.getContext()),
                                null));
            } else {
                button.setBackground(new TicketStyleButtonBackgroundDrawable(itemView.getContext()));
            }
        }

        /**
         * Only bindReturnJourneyButton sets a left icon, so clearing it here keeps the plus icon
         * off the other buttons that reuse this holder.
         */
        @Override
        public void onRecycled() {
            super.onRecycled();
            // Clear the left icon. It will be set again in onBindViewHolder.
            UiUtils.setCompoundDrawableLeft(button, null);
        }
    }

    /**
     * A button holder for repeating a booking, with its own ticket-style background.
     */
    public static class RepeatBookingButtonViewHolder extends ButtonViewHolder {

        public RepeatBookingButtonViewHolder(View itemView) {
            super(itemView);

            // The background is swapped without changing the button's padding, so the layout's
            // spacing survives the new drawable.
            UiUtils.setBackgroundWithoutAffectingPadding(button, BatchJourneyTicketButtonBackgroundDrawable.create(button.getContext()));

            // The compound drawables are tinted once here, because bind changes only the text and
            // spacing.
            UiUtils.tintCompoundDrawablesWithTextColor(button);
        }


        public void bind(boolean hasReturnJourney) {
            setStandardSpaceTop();
            // The text names both directions when there is a return journey, and only the outbound
            // journeys otherwise.
            button.setText(hasReturnJourney ?
                           R.string.action_add_repeat_outbound_and_return_journeys : R.string.action_add_repeat_outbound_journeys);
        }

    }

    /**
     * Shows a single message that a repeat journey could not be found for a given date.
     */
    public static class JourneyNotFoundViewHolder extends RecyclerView.ViewHolder {

        public final TextView text;

        public JourneyNotFoundViewHolder(View itemView) {
            super(itemView);

            text = ButterKnife.findById(itemView, R.id.text);
        }

        public void bind(JourneyNotFound item) {
            // The formatted date of the missing journey is the format argument of the not-found
            // message.
            text.setText(text.getContext().getString(R.string.repeat_journey_not_found, PresentationUtils.formatRepeatJourneyDateNotFound(item.date)));
        }
    }

    /**
     * Extends se.sj.android.purchase.TravellerViewHolder, which has the same simple name, with
     * views for consumer category, loyalty card and discount.
     */
    public static class TravellerViewHolder extends se.sj.android.purchase.TravellerViewHolder {

        public final TextView consumerCategory;
        public final View loyaltyCard;
        public final DiscountView discount;

        public TravellerViewHolder(View itemView) {
            super(itemView);

            consumerCategory = ButterKnife.findById(itemView, R.id.consumer_category);
            loyaltyCard = ButterKnife.findById(itemView, R.id.loyalty_card);
            discount = ButterKnife.findById(itemView, R.id.discount);
        }

        @Override
        public void bind(Traveller traveller) {
            // The superclass binds first, which is also where the overridden bindName below is
            // reached if the superclass calls it.
            super.bind(traveller);
            consumerCategory.setText(traveller.consumerCategory.consumerCategory.getName());
            // Both optional views set visibility in every branch so a recycled row does not keep
            // another traveller's loyalty card or discount.
            loyaltyCard.setVisibility(traveller.hasLoyaltyCard() ? View.VISIBLE : View.GONE);
            if (traveller.hasDiscount()) {
                discount.setVisibility(View.VISIBLE);
                // When hasDiscount is true but no discount object is present, the view is bound
                // from the discount code id instead.
                if(traveller.discount == null) {
                    discount.setDiscount(traveller.discountCodeId);
                } else {
                   discount.setDiscount(traveller.discount);
                }
            } else {
                discount.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindName(Traveller traveller) {
            // A traveller without a name is shown with a fixed new-traveller label, not an empty
            // name.
            if (traveller.hasName()) {
                super.bindName(traveller);
            } else {
                name.setText(R.string.new_traveller);
            }
        }

    }

}
