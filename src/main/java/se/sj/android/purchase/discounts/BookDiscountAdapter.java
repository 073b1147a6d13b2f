/*
 * Shows the discount booking as a list: an overview row for the purchased discount, followed by
 * the rows the base booking adapter supplies. Row kinds come from the item objects in the shared
 * adapter state. getItemViewType, onCreateViewHolder and onBindViewHolder must therefore agree on
 * recognising the overview marker, and they pass every other item to the superclass.
 */
package se.sj.android.purchase.discounts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import se.sj.android.R;
import se.sj.android.api.objects.Order;
import se.sj.android.purchase.AbsBookAdapter;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.TravellerViewHolder;
import se.sj.android.util.PresentationUtils;

import timber.log.Timber;

public class BookDiscountAdapter extends AbsBookAdapter<BookDiscountAdapterState>
{
    /**
     * View type for the overview row, returned by getItemViewType and matched in
     * onCreateViewHolder to inflate its layout.
     */
    private static final int VIEW_TYPE_DISCOUNT_OVERVIEW = 1;

    public BookDiscountAdapter(Context context, BookDiscountAdapterState state, List<Traveller> travellers)
    {
        super(context, state, travellers);
    }

    @Override
    public int getItemViewType(int position)
    {
        Object item = state.items.get(position);
        // The marker is compared by reference, which works because rebuildItems adds this same
        // constant object.
        if (item == BookDiscountAdapterState.ITEM_DISCOUNT_OVERVIEW)
        {
            return VIEW_TYPE_DISCOUNT_OVERVIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType)
        {
            case VIEW_TYPE_DISCOUNT_OVERVIEW:
                viewHolder = new DiscountOverviewViewHolder(inflater.inflate(R.layout.item_bookdiscountoverview, parent, false));
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Object item = state.items.get(position);
        // This is the same reference check as in getItemViewType, so the cast below matches the
        // holder created for this view type.
        if (item == BookDiscountAdapterState.ITEM_DISCOUNT_OVERVIEW)
        {
            bindDiscountOverview((DiscountOverviewViewHolder)holder);
        }
        else
        {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Fills the overview from three pieces of state: the traveller, the multiride and the chosen
     * discount price. The multiride is assigned in setBooking, so this row depends on the booking
     * having been set.
     */
    private void bindDiscountOverview(DiscountOverviewViewHolder holder)
    {
        holder.bind(state.traveller);
        Order.Multiride.Detail detail = state.multiride.detail;
        holder.locations.setText(PresentationUtils.formatJourneyLocations(detail.departureLocation, detail.arrivalLocation));
        // Maps the price's class to a label: a first-class price shows the comfort label and a
        // second-class one the standard label. Any other class clears the text and logs its raw
        // class type.
        if (state.discountPrice.isFirst())
        {
            holder.classType.setText(R.string.class_type_comfort);
        }
        else if (state.discountPrice.isSecond())
        {
            holder.classType.setText(R.string.class_type_standard);
        }
        else
        {
            holder.classType.setText(null);
            Timber.e("Unknown class type %s", state.discountPrice.classType);
        }
        holder.validity.setText(context.getString(R.string.date_interval,
                PresentationUtils.formatDate(detail.validThrough.getStart()),
                PresentationUtils.formatDate(detail.validThrough.getEnd())));

        // isEmpty treats both null and an empty string as no card, so the loyalty line shows only
        // when a card number exists.
        if (TextUtils.isEmpty(state.traveller.loyaltyCardNumber))
        {
            holder.loyalty.setVisibility(View.GONE);
        }
        else
        {
            holder.loyalty.setVisibility(View.VISIBLE);
            holder.loyalty.setText(context.getString(R.string.discount_overview_loyalty,
                    PresentationUtils.formatLoyaltyCardNumber(state.traveller.loyaltyCardNumber)));
        }
    }

    /**
     * Extends the traveller row holder so bind can show the traveller, and adds the four overview
     * text views, each looked up once by id.
     */
    public static class DiscountOverviewViewHolder extends TravellerViewHolder
    {
        public final TextView locations;
        public final TextView classType;
        public final TextView validity;
        public final TextView loyalty;

        public DiscountOverviewViewHolder(View itemView)
        {
            super(itemView);
            locations = ButterKnife.findById(itemView, R.id.locations);
            classType = ButterKnife.findById(itemView, R.id.class_type);
            validity = ButterKnife.findById(itemView, R.id.value_validity);
            loyalty = ButterKnife.findById(itemView, R.id.loyalty);
        }
    }
}
