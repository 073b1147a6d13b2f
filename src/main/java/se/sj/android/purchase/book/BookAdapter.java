/*
 * Feeds the booking list in a RecyclerView: each entry of state.items is mapped by its class to a
 * view type, a matching holder is created, and the entry is bound to it, while anything
 * unrecognised goes to AbsBookAdapter. Traveller rows edit names in place through
 * ErrorInputHandler and write them back into the Traveller objects. When the state asks for it,
 * they also write into the contact information and rebind those rows. The shared BookAdapterState
 * records which traveller field had focus, so focus returns to it after a rebind.
 */
package se.sj.android.purchase.book;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.recyclerview.DividableViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.List;

import se.sj.android.R;
import se.sj.android.api.objects.PaymentRule;
import se.sj.android.purchase.AbsBookAdapter;
import se.sj.android.purchase.AbsBookAdapterState;
import se.sj.android.purchase.ErrorInputHandler;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.JourneyOverviewViewHolder;
import se.sj.android.purchase.SegmentViewHolder;
import se.sj.android.purchase.TicketDividerViewHolder;
import se.sj.android.purchase.TicketEdgeViewHolder;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.main.TicketDivider;
import se.sj.android.ui.HeaderViewHolder;
import se.sj.android.ui.SJTextInputLayout;
import se.sj.android.util.AccessibilityUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.UiUtils;

/**
 * Adds the rows specific to booking: travellers, journey headers, segments, journey overviews,
 * ticket edges and dividers, seat placement and deviations.
 */
public class BookAdapter extends AbsBookAdapter<BookAdapterState> {

    /**
     * View type ids for the rows this class handles itself. onCreateViewHolder passes any other id
     * to the superclass, so a superclass id equal to one of these would be handled here instead.
     */
    private static final int VIEW_TYPE_TRAVELLER = -1073741823;
    private static final int VIEW_TYPE_SEGMENT = 2;
    private static final int VIEW_TYPE_JOURNEY_OVERVIEW = 3;
    private static final int VIEW_TYPE_TICKET_EDGE = 4;
    private static final int VIEW_TYPE_TICKET_DIVIDER = 5;
    private static final int VIEW_TYPE_PLACEMENT = 6;
    private static final int VIEW_TYPE_DEVIATIONS = 7;

    protected BookAdapter(Context context, BookAdapterState adapterState, List<Traveller> travellers) {
        super(context, adapterState, travellers);
    }

    /**
     * Chooses the view type from the class of the item at this position. The three header kinds
     * share one id that is not in the switch of onCreateViewHolder, so the superclass creates
     * their holder, which is then cast to HeaderViewHolder when bound.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = state.items.get(position);
        if (item instanceof BookAdapterState.TravellersHeader) {
            return 4657409;
        }
        else if (item instanceof Traveller) {
            return VIEW_TYPE_TRAVELLER;
        }
        else if (item instanceof BookAdapterState.OutboundJourneyHeader) {
            return 4657409;
        }
        else if (item instanceof BookAdapterState.ReturnJourneyHeader) {
            return 4657409;
        }
        else if (item instanceof SegmentItem) {
            return VIEW_TYPE_SEGMENT;
        }
        else if (item instanceof JourneyDetails) {
            return VIEW_TYPE_JOURNEY_OVERVIEW;
        }
        else if (item instanceof TicketEdge) {
            return VIEW_TYPE_TICKET_EDGE;
        }
        else if (item instanceof TicketDivider) {
            return VIEW_TYPE_TICKET_DIVIDER;
        }
        else if (item instanceof BookAdapterState.Placement) {
            return VIEW_TYPE_PLACEMENT;
        }
        else if (item instanceof BookAdapterState.Deviations) {
            return VIEW_TYPE_DEVIATIONS;
        }
        // Items of any other class get their type from AbsBookAdapter.
        return super.getItemViewType(position);
    }

    /**
     * Inflates each known type's layout without attaching it to parent, since RecyclerView
     * attaches the view itself; unknown types are delegated to the superclass.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case VIEW_TYPE_TRAVELLER:
                vh = new TravellerViewHolder(inflater.inflate(R.layout.item_purchase_booking_traveller, parent, false));
                break;
            case VIEW_TYPE_SEGMENT:
                vh = new SegmentViewHolder(inflater.inflate(R.layout.item_purchase_segment, parent, false));
                // Segment and journey-overview rows share this background color.
                vh.itemView.setBackgroundResource(R.color.purchase_book_segment_background);
                break;
            case VIEW_TYPE_JOURNEY_OVERVIEW:
                vh = new JourneyOverviewViewHolder(inflater.inflate(R.layout.item_purchase_journey_overview,
                                                                    parent,
                                                                    false));
                vh.itemView.setBackgroundResource(R.color.purchase_book_segment_background);
                break;
            case VIEW_TYPE_TICKET_EDGE:
                // Ticket edges get their fill and stroke colours once per holder here, not on each
                // bind.
                vh = new TicketEdgeViewHolder(inflater.inflate(R.layout.item_purchase_ticket_edge, parent, false));
                ((TicketEdgeViewHolder) vh).drawable.setFillColor(0xFFE8E8E2);
                ((TicketEdgeViewHolder) vh).drawable.setStrokeColor(0xFFCDCDC8);
                break;
            case VIEW_TYPE_TICKET_DIVIDER:
                vh = new TicketDividerViewHolder(inflater.inflate(R.layout.item_purchase_ticket_divider, parent, false));
                break;
            case VIEW_TYPE_PLACEMENT:
                vh = new PlacementViewHolder(inflater.inflate(R.layout.item_purchase_placement, parent, false));
                break;
            case VIEW_TYPE_DEVIATIONS:
                vh = new DeviationsViewHolder(inflater.inflate(R.layout.item_purhase_deviations, parent, false));
                break;
            default:
                vh = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return vh;
    }

    /**
     * Dispatches on the item's class in the same way as getItemViewType, so each cast below
     * matches the holder created for that type; a change to one method needs the same change in
     * the other.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = state.items.get(position);
        if (item instanceof BookAdapterState.TravellersHeader) {
            bindTravellersHeader((HeaderViewHolder) holder);
        }
        else if (item instanceof Traveller) {
            bindTraveller((TravellerViewHolder) holder, (Traveller) item);
        }
        else if (item instanceof BookAdapterState.OutboundJourneyHeader) {
            // Outbound and return headers both carry their JourneyDetails and share
            // bindJourneyHeader, which picks its text from journey.isOutbound rather than from the
            // header class.
            JourneyDetails journeyDetails = ((BookAdapterState.OutboundJourneyHeader) item).journeyDetails;
            bindJourneyHeader((HeaderViewHolder) holder, journeyDetails);
        }
        else if (item instanceof BookAdapterState.ReturnJourneyHeader) {
            JourneyDetails journeyDetails = ((BookAdapterState.ReturnJourneyHeader) item).journeyDetails;
            bindJourneyHeader((HeaderViewHolder) holder, journeyDetails);
        }
        else if (item instanceof SegmentItem) {
            bindSegment((SegmentViewHolder) holder, (SegmentItem) item);
        }
        else if (item instanceof JourneyDetails) {
            ((JourneyOverviewViewHolder) holder).bind((JourneyDetails) item);
        }
        else if (item instanceof TicketEdge) {
            ((TicketEdgeViewHolder) holder).bind(((TicketEdge) item).isTop, false);
        }
        else if (item instanceof TicketDivider) {
            //No binding to do
        }
        else if (item instanceof BookAdapterState.Placement) {
            bindPlacement((PlacementViewHolder) holder, (BookAdapterState.Placement) item);
        }
        else if (item instanceof BookAdapterState.Deviations) {
            bindDeviations((DeviationsViewHolder) holder, (BookAdapterState.Deviations) item);
        }
        else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The traveller count both selects the plural form and fills in the format argument; for
     * example, 2 travellers picks the plural form and shows 2.
     */
    private void bindTravellersHeader(HeaderViewHolder holder) {
        int numTravellers = state.travellers.size();
        holder.title.setText(context.getResources()
                                    .getQuantityString(R.plurals.header_travellers, numTravellers, numTravellers));
    }

    /**
     * Shows editable first and last name inputs only when the traveller allows a name change and
     * the current payment rule does too; a null rule sets no limit. Otherwise the row shows the
     * formatted name, hides both inputs and drops its background.
     */
    private void bindTraveller(final TravellerViewHolder holder, final Traveller traveller) {
        holder.bindImage(traveller.photoUri);

        PaymentRule.ConsumerRule rule = state.getTravellerPaymentRule(state.paymentRules.getCurrentPaymentRule(),
                                                                      traveller);
        if (traveller.canChangeName() && (rule == null || rule.canChangeName())) {
            holder.name.setText(traveller.consumerCategory.consumerCategory.getName());
            bindTravellerField(traveller, rule, holder.firstName, 1);
            bindTravellerField(traveller, rule, holder.lastName, 2);
        }
        else {
            // With no background, getDividerFlags returns 0 for this row; onRecycled puts the
            // background back.
            holder.itemView.setBackground(null);
            holder.name.setText(PresentationUtils.formatName(getContext(), traveller));
            holder.firstName.setVisibility(View.GONE);
            holder.lastName.setVisibility(View.GONE);
        }
    }

    /**
     * Wires one name input to the traveller. Field 1 is the first name and 2 is the last name; any
     * other value throws when the handler reads or writes. Errors show only once state.showErrors
     * is set, and only when there is no rule or the rule requires a name.
     */
    private void bindTravellerField(final Traveller traveller,
                                    final PaymentRule.ConsumerRule rule,
                                    final SJTextInputLayout input,
                                    final int field) {
        boolean isError = state.showErrors && (rule == null || rule.requiresName());

        new ErrorInputHandler(input, isError) {
            @Override
            public void setValue(CharSequence str) {
                switch (field) {
                    case 1: {
                        traveller.firstName = str.toString();
                        // While names are copied to the contact details, every contact input row
                        // is rebound so it shows the new value.
                        if (state.shouldCopyNameToContactInformation) {
                            state.contactInformation.personName.first = traveller.firstName;

                            state.reloadItemsOfType(AbsBookAdapterState.ContactInformationInputField.class,
                                                    RecyclerViewAdapter.PAYLOAD_REBIND);
                        }
                    }
                    break;
                    case 2: {
                        traveller.lastName = str.toString();
                        if (state.shouldCopyNameToContactInformation) {
                            state.contactInformation.personName.last = traveller.lastName;

                            state.reloadItemsOfType(AbsBookAdapterState.ContactInformationInputField.class,
                                                    RecyclerViewAdapter.PAYLOAD_REBIND);
                        }
                    }
                    break;
                    default:
                        throw new IllegalArgumentException("Unknown field " + field);
                }
            }

            @Override
            public CharSequence getValue() {
                String str;
                switch (field) {
                    case 1: {
                        str = traveller.firstName;
                    }
                    break;
                    case 2: {
                        str = traveller.lastName;
                    }
                    break;
                    default:
                        throw new IllegalArgumentException("Unknown field " + field);
                }
                // Each read of the stored name also refreshes the input's error state.
                updateErrorState(str);
                return str;
            }

            // Remembers which traveller and which field have focus, so a later bind can give focus
            // back.
            @Override
            protected void onFocus() {
                super.onFocus();
                state.focusedConsumer = traveller.id;
                state.currentFocus = field;
            }
        }.setup(input.getEditText());

        // After a rebind, only the input whose field number and traveller id both match the
        // remembered focus requests focus again.
        if (field == state.currentFocus && state.focusedConsumer == traveller.id) {
            input.getEditText().requestFocus();
        }
    }

    /**
     * For example, an outbound journey uses header_picked_outbound_journey with the relative date
     * as its argument; a return journey uses the return string.
     */
    private void bindJourneyHeader(HeaderViewHolder holder, JourneyDetails journey) {
        String date = PresentationUtils.formatRelativeDate(context, journey.date);
        final int headerText;
        if (journey.isOutbound) {
            headerText = R.string.header_picked_outbound_journey;
        }
        else {
            headerText = R.string.header_picked_return_journey;
        }

        holder.title.setText(context.getString(headerText, date));
    }

    /**
     * After binding the segment itself, fills details with an option summary taken from
     * state.order for this segment key.
     */
    private void bindSegment(SegmentViewHolder holder, SegmentItem item) {
        holder.bind(item.segment);

        holder.details.setText(PresentationUtils.getOptionSummaryStringForSegment(context,
                                                                                  state.order, item.segmentKey));
    }

    /**
     * Sets the carriage and seat texts and their spoken descriptions. The seat gets a bed icon for
     * a compartment and a seat icon otherwise. Both branches set the icon, so a recycled holder
     * never keeps the previous row's icon.
     */
    private void bindPlacement(final PlacementViewHolder holder, BookAdapterState.Placement placement) {
        holder.cart.setText(placement.carriage);
        holder.cart.setContentDescription(AccessibilityUtils.formatAccessibilityCart(placement.carriage));
        holder.seat.setText(placement.seats);
        holder.seat.setContentDescription(AccessibilityUtils.formatAccessibilitySeat(placement.seats));

        if (placement.hasCompartment) {
            UiUtils.setCompoundDrawableLeft(holder.seat, R.drawable.ic_large_bed);
        }
        else {
            UiUtils.setCompoundDrawableLeft(holder.seat, R.drawable.ic_large_seat);
        }
    }

    private void bindDeviations(DeviationsViewHolder holder, BookAdapterState.Deviations deviations) {
        holder.deviations.setText(deviations.deviations);
    }

    /**
     * Adds the two name inputs to the shared traveller holder and keeps the layout's own
     * background so it can be restored after bindTraveller removes it.
     */
    private static class TravellerViewHolder extends se.sj.android.purchase.TravellerViewHolder
            implements DividableViewHolder {
        public final SJTextInputLayout firstName;
        public final SJTextInputLayout lastName;

        private final Drawable mBackground;

        public TravellerViewHolder(View itemView) {
            super(itemView);
            firstName = ButterKnife.findById(itemView, R.id.first_name);
            lastName = ButterKnife.findById(itemView, R.id.last_name);

            // Captured before any bind, while the background is still the one from the layout.
            mBackground = itemView.getBackground();

            // Running the reset here gives a new holder the same starting state as a recycled one.
            onRecycled();
        }

        @Override
        public int getDividerFlags() {
            // Rows without a background (fixed names) get no dividers
            if (itemView.getBackground() != null) {
                return -1073741824;
            }
            else {
                return 0;
            }
        }

        /**
         * Undoes what binding may have changed: shows both inputs, restores the background, resets
         * both text watchers and clears both error displays, so a reused holder carries nothing
         * over from its previous traveller.
         */
        @Override
        public void onRecycled() {
            super.onRecycled();
            firstName.setVisibility(View.VISIBLE);
            lastName.setVisibility(View.VISIBLE);
            itemView.setBackground(mBackground);
            UiUtils.setTextWatcher(firstName.getEditText(), null);
            UiUtils.setTextWatcher(lastName.getEditText(), null);
            UiUtils.setTextInputError(firstName, false);
            UiUtils.setTextInputError(lastName, false);
        }
    }

    /**
     * Holds the carriage and seat texts; tinting of their compound drawables with the text colour
     * is applied once, when the holder is created.
     */
    private static class PlacementViewHolder extends RecyclerView.ViewHolder {
        public final TextView cart;
        public final TextView seat;

        public PlacementViewHolder(View itemView) {
            super(itemView);
            cart = ButterKnife.findById(itemView, R.id.cart);
            seat = ButterKnife.findById(itemView, R.id.seat);
            UiUtils.tintCompoundDrawablesWithTextColor(cart);
            UiUtils.tintCompoundDrawablesWithTextColor(seat);
        }
    }

    /**
     * Holds the text view that shows the deviations text.
     */
    private static class DeviationsViewHolder extends RecyclerView.ViewHolder {
        public final TextView deviations;

        public DeviationsViewHolder(View itemView) {
            super(itemView);
            deviations = ButterKnife.findById(itemView, R.id.deviations);
        }
    }

}
