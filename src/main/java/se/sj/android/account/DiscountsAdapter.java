/*
 * Adapter for the discounts list: a sorted run of UnifiedDiscount rows followed by a fixed footer
 * of spacer, buy button and spacer. State owns a SortedList whose callback forwards every insert,
 * remove, move and change to the adapter notifications. Its positions can be used directly because
 * discounts always occupy the first data.size() adapter positions. getItemViewType,
 * onCreateViewHolder and onBindViewHolder each decide the row kind from the object at a position.
 * Discount rows delegate their binding to DiscountItemHelper.
 */
package se.sj.android.account;

import android.content.Context;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melsanor.apputils.recyclerview.SortedListUtils;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import se.sj.android.R;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

public class DiscountsAdapter extends RecyclerViewAdapter<DiscountsAdapter.State, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_SPACE      = 1;
    public static final int VIEW_TYPE_BUY_BUTTON = 2;

    /**
     * Private view type for discount rows; it only has to differ from the two public types, since
     * getItemViewType and onCreateViewHolder match on these values.
     */
    private static final int VIEW_TYPE_DISCOUNT = -1069084414;

    public DiscountsAdapter(Context context) {
        super(context, new State());
    }

    /**
     * The buy row reacts through its inner button, discount rows through the whole row, and spacer
     * rows return null.
     */
    @Override
    public View getClickableView(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BuyButtonViewHolder) {
            return ((BuyButtonViewHolder)viewHolder).button;
        } else if (viewHolder instanceof DiscountViewHolder) {
            return viewHolder.itemView;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Footer markers are compared by identity (==), which works because BOTTOM_ITEMS holds
        // these very constant objects; any other object throws.
        Object item = state.getItem(position);
        int result;
        if (item instanceof UnifiedDiscount) {
            result = VIEW_TYPE_DISCOUNT;
        } else if (item == State.ITEM_SPACE) {
            result = VIEW_TYPE_SPACE;
        } else if (item == State.ITEM_BUY_BUTTON) {
            result = VIEW_TYPE_BUY_BUTTON;
        } else {
            throw new IllegalArgumentException("Unknown item: " + item);
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        switch (viewType) {
            case VIEW_TYPE_SPACE:
                result = new SpaceViewHolder(context);
                break;
            case VIEW_TYPE_DISCOUNT:
                View view = inflater.inflate(R.layout.item_discount, parent, false);
                result = new DiscountViewHolder(view);
                break;
            case VIEW_TYPE_BUY_BUTTON:
                view = inflater.inflate(R.layout.item_discount_buybutton, parent, false);
                result = new BuyButtonViewHolder(view);
                break;
            default:
                // Unknown types are reported in hex.
                throw new IllegalArgumentException(String.format("Unknown view type %x", viewType));
        }
        return result;
    }

    /**
     * Only discount rows carry data; spacer and buy-button rows are complete after creation.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = state.getItem(position);
        if (item instanceof UnifiedDiscount) {
            DiscountViewHolder discountViewHolder = (DiscountViewHolder)holder;
            discountViewHolder.bind((UnifiedDiscount)item);
        }
    }

    public static class State extends AdapterState {

        public static final Object ITEM_SPACE      = "space";
        public static final Object ITEM_BUY_BUTTON = "buy_button";

        /**
         * The spacer appears twice, so the footer always adds three rows after the discounts.
         */
        private static final List<Object> BOTTOM_ITEMS = Collections.unmodifiableList(Arrays.asList(
                ITEM_SPACE,
                ITEM_BUY_BUTTON,
                ITEM_SPACE)
        );

        /**
         * One callback instance is both given to the SortedList and passed to replaceData, so
         * change notifications during a replace go through the same forwarding methods.
         */
        private final SortedList.Callback<UnifiedDiscount> mCallback = new Callback();
        public final SortedList<UnifiedDiscount> data = new SortedList<>(UnifiedDiscount.class, mCallback);

        @Override
        public int getAdapterCount() {
            return data.size() + BOTTOM_ITEMS.size();
        }

        /**
         * Positions below the discount count map into the sorted data and the rest into the
         * footer; with 3 discounts, position 2 returns data.get(2) and position 4 returns
         * BOTTOM_ITEMS.get(1), the buy button.
         */
        public Object getItem(int position) {
            int dataSize = data.size();
            return position < dataSize
                    ? data.get(position)
                    : BOTTOM_ITEMS.get(position - dataSize);
        }

        /**
         * Hands the current list, its callback and the new discounts to
         * SortedListUtils.replaceData.
         */
        public void setDiscounts(List<UnifiedDiscount> discounts) {
            SortedListUtils.replaceData(data, mCallback, discounts);
        }

        private class Callback extends SortedList.Callback<UnifiedDiscount> {
            @Override
            public int compare(UnifiedDiscount o1, UnifiedDiscount o2) {
                int ret = o1.compareTo(o2);
                if (ret == 0) {
                    ret = o1.getDiscountInstance().compareTo(o2.getDiscountInstance());
                }
                return ret;
            }

            @Override
            public void onInserted(int position, int count) {
                // SortedList positions are passed on unchanged; this is correct only while
                // discounts come before the footer.
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(UnifiedDiscount oldItem, UnifiedDiscount newItem) {
                // Rows are rebound when the old and new discount are not equals().
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(UnifiedDiscount item1, UnifiedDiscount item2) {
                // Two entries count as the same row when they are the same object or share an
                // equal discount instance, so a refreshed copy updates in place instead of being
                // removed and reinserted.
                return item1 == item2 || item1.getDiscountInstance().equals(item2.getDiscountInstance());
            }
        }

    }

    public static class DiscountViewHolder extends RecyclerView.ViewHolder {

        private final DiscountItemHelper mHelper;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            mHelper = new DiscountItemHelper(itemView);
        }

        public void bind(UnifiedDiscount discount) {
            mHelper.bind(discount);
        }
    }

    /**
     * Holder for the buy row; besides exposing the button, it tints the info icon once at
     * creation.
     */
    private static class BuyButtonViewHolder extends RecyclerView.ViewHolder {

        public final View button;

        public BuyButtonViewHolder(View itemView) {
            super(itemView);
            button = ButterKnife.findById(itemView, R.id.button);

            ImageView info = ButterKnife.findById(itemView, R.id.action_info);
            // Takes the theme's secondary text color so the info icon matches the secondary text.
            int color = ThemeUtils.getColor(info.getContext(), android.R.attr.textColorSecondary);
            UiUtils.tintImageView(info, color);
        }
    }

}
