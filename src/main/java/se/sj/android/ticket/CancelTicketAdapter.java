package se.sj.android.ticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.recyclerview.ViewHolder;

import se.sj.android.R;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.purchase.SpaceItem;
import se.sj.android.purchase.TicketDividerViewHolder;
import se.sj.android.purchase.TicketEdgeViewHolder;
import se.sj.android.purchase.book.TicketEdge;
import se.sj.android.ticket.modify.rebook.adapter.JourneyDateViewHolder;
import se.sj.android.ui.RecyclerViewAdapter;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.util.PresentationUtils;

/**
 * The rows of the cancel screen that {@link CancelTicketAdapterState} lists: the departure date,
 * the ticket (header and itineraries between its edges), the cancel button and the refund notice.
 */
public class CancelTicketAdapter extends RecyclerViewAdapter<CancelTicketAdapterState, RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SPACE = 1;
    private static final int VIEW_TYPE_DEPARTURE_DATE = 2;
    private static final int VIEW_TYPE_TICKET_EDGE = 3;
    private static final int VIEW_TYPE_HEADER = 4;
    private static final int VIEW_TYPE_DIVIDER = 5;
    private static final int VIEW_TYPE_SEGMENT = 6;
    private static final int VIEW_TYPE_SEGMENT_DIVIDER = 7;
    private static final int VIEW_TYPE_BUTTON = 8;
    private static final int VIEW_TYPE_REFUND_INFORMATION = 9;

    public CancelTicketAdapter(Context context, TicketOverview ticketOverview) {
        super(context, new CancelTicketAdapterState(ticketOverview));
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getState().items.get(position);
        if (item instanceof SpaceItem) {
            return VIEW_TYPE_SPACE;
        } else if (item instanceof CancelTicketDepartureDateItem) {
            return VIEW_TYPE_DEPARTURE_DATE;
        } else if (item instanceof TicketEdge) {
            return VIEW_TYPE_TICKET_EDGE;
        } else if (item instanceof CancelTicketHeaderItem) {
            return VIEW_TYPE_HEADER;
        } else if (item instanceof CancelTicketDivider) {
            return VIEW_TYPE_DIVIDER;
        } else if (item instanceof CancelTicketSegment) {
            return VIEW_TYPE_SEGMENT;
        } else if (item instanceof TicketSegmentDivider) {
            return VIEW_TYPE_SEGMENT_DIVIDER;
        } else if (item instanceof CancelTicketButton) {
            return VIEW_TYPE_BUTTON;
        } else if (item instanceof CancelTicketRefundInformation) {
            return VIEW_TYPE_REFUND_INFORMATION;
        }
        throw new IllegalArgumentException("Unknown item: " + item);
    }

    @Override
    public RecyclerView.ViewHolder createNewViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_SPACE:
                return new SpaceViewHolder(getContext());
            case VIEW_TYPE_DEPARTURE_DATE:
                return new JourneyDateViewHolder(getInflater().inflate(R.layout.item_purchase_journey_date, parent, false));
            case VIEW_TYPE_TICKET_EDGE:
                return new TicketEdgeViewHolder(getInflater().inflate(R.layout.item_purchase_ticket_edge, parent, false));
            case VIEW_TYPE_HEADER:
                return new ViewHolder(getInflater().inflate(R.layout.item_ticket_header_section, parent, false));
            case VIEW_TYPE_DIVIDER:
                return new TicketDividerViewHolder(getInflater().inflate(R.layout.item_purchase_ticket_divider, parent, false));
            case VIEW_TYPE_SEGMENT:
                return new ViewHolder(getInflater().inflate(R.layout.item_cancel_ticket_segment, parent, false));
            case VIEW_TYPE_SEGMENT_DIVIDER:
                return new ViewHolder(getInflater().inflate(R.layout.item_ticket_segment_divider, parent, false));
            case VIEW_TYPE_BUTTON:
                return new ButtonViewHolder(getInflater().inflate(R.layout.item_button_primary, parent, false));
            case VIEW_TYPE_REFUND_INFORMATION:
                return new ViewHolder(getInflater().inflate(R.layout.item_cancel_ticket_refund_information, parent, false));
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getState().items.get(position);
        View view = holder.itemView;
        if (item instanceof CancelTicketDepartureDateItem) {
            ((JourneyDateViewHolder) holder).getDate().setText(PresentationUtils.formatRelativeDate(getContext(),
                    ((CancelTicketDepartureDateItem) item).getDepartureTime().toLocalDate()));
        } else if (item instanceof TicketEdge) {
            ((TicketEdgeViewHolder) holder).bind(((TicketEdge) item).isTop);
        } else if (item instanceof CancelTicketHeaderItem) {
            CancelTicketHeaderItem header = (CancelTicketHeaderItem) item;
            ((TextView) view.findViewById(R.id.route)).setText(header.getRoute());
            ((TextView) view.findViewById(R.id.travellers)).setText(header.getConsumers(getContext()));
            ((TextView) view.findViewById(R.id.departure_date)).setText(header.getTime());
            view.findViewById(R.id.menu_button).setVisibility(View.GONE);
        } else if (item instanceof CancelTicketSegment) {
            CancelTicketSegment segment = (CancelTicketSegment) item;
            ((TextView) view.findViewById(R.id.route)).setText(segment.getRoute());
            ((TextView) view.findViewById(R.id.product)).setText(segment.getProduct());
            ((TextView) view.findViewById(R.id.original_price)).setText(segment.getPrice(getContext()));
            ((TextView) view.findViewById(R.id.rebuy_price)).setText(segment.getRebuyPrice(getContext()));
            view.findViewById(R.id.progress_bar).setVisibility(segment.hasRebuyPrices() ? View.GONE : View.VISIBLE);
        } else if (item instanceof CancelTicketButton) {
            CancelTicketButton button = (CancelTicketButton) item;
            ((ButtonViewHolder) holder).button.setEnabled(button.isEnabled());
            ((ButtonViewHolder) holder).button.setText(button.getFormattedTotalRebuyPriceString(getContext()));
        } else if (item instanceof CancelTicketRefundInformation) {
            view.setVisibility(((CancelTicketRefundInformation) item).visible ? View.VISIBLE : View.GONE);
        }
    }
}
