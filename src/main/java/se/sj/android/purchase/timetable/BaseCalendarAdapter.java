/*
 * Turns the flat list held by a BaseCalendarAdapterState into RecyclerView rows of two kinds: date
 * cells, and padding cells that fill the week grid before and after each month. getItemViewType
 * classifies each list entry, onCreateViewHolder builds the matching holder (date holders come
 * from the subclass through createCalendarItemViewHolder), and onBindViewHolder copies the entry
 * into it. A change notified with an AnimationPayload goes through onHandlePayload, which rebinds
 * the date cell with a start delay so its new state animates instead of jumping.
 */
package se.sj.android.purchase.timetable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.List;

import se.sj.android.R;

public abstract class BaseCalendarAdapter extends RecyclerViewAdapter<BaseCalendarAdapterState, RecyclerView.ViewHolder> {

    /**
     * Package-private so the item decorations can tell date cells from padding cells by view type.
     */
    static final int VIEW_TYPE_DATE_ITEM = 1;
    private static final int VIEW_TYPE_PADDING = 2;

    protected BaseCalendarAdapter(Context context, BaseCalendarAdapterState state) {
        super(context, state);
    }

    @Override
    public int getItemViewType(int position) {
        // The state's list holds only date items and padding items; any other object makes this
        // throw.
        Object item = state.items.get(position);
        int itemViewType;
        if (item instanceof BaseCalendarDateItem) {
            itemViewType = VIEW_TYPE_DATE_ITEM;
        } else if (item instanceof PaddingDateItem) {
            itemViewType = VIEW_TYPE_PADDING;
        } else {
            throw new IllegalArgumentException("Unknown item type: " + item);
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_DATE_ITEM:
                viewHolder = createCalendarItemViewHolder(parent);
                break;
            case VIEW_TYPE_PADDING:
                // Padding cells carry no date; their holder only records whether they sit in a
                // month's first row.
                viewHolder = new PaddingViewHolder(inflater.inflate(R.layout.item_calendar_cell, parent, false));
                break;
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = state.items.get(position);
        // The cast assumes the subclass's date holder extends BaseCalendarItemViewHolder.
        if (item instanceof BaseCalendarDateItem) {
            ((BaseCalendarItemViewHolder) holder).bind((BaseCalendarDateItem) item);
        } else if (item instanceof PaddingDateItem) {
            ((PaddingViewHolder) holder).bind((PaddingDateItem) item);
        }
    }

    @Override
    protected void onHandlePayload(RecyclerView.ViewHolder holder, int position, Object payloads) {
        super.onHandlePayload(holder, position, payloads);

        // Only the first payload is examined, and the cast assumes payloads is a List; any other
        // payload type leaves the holder as the superclass handled it.
        Object payload = ((List<?>) payloads).get(0);
        if (payload instanceof AnimationPayload) {
            Object item = state.items.get(position);
            if (item instanceof BaseCalendarDateItem) {
                ((BaseCalendarItemViewHolder) holder).bind((BaseCalendarDateItem) item, ((AnimationPayload) payload).startDelay);
            }
        }
    }

    /**
     * Must return a BaseCalendarItemViewHolder subclass, because binding and
     * CalendarMonthItemDecoration cast date holders to that type.
     */
    protected abstract RecyclerView.ViewHolder createCalendarItemViewHolder(ViewGroup parent);

    public static class PaddingViewHolder extends BaseCalendarViewHolder {

        public PaddingViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * isFirstWeek is what CalendarMonthItemDecoration reads to reserve the month label band
         * above this cell.
         */
        public void bind(PaddingDateItem item) {
            isFirstWeek = item.isFirstWeek;
        }
    }

    /**
     * Carries a delay from BaseCalendarAdapterState.animateItemChangedWithDelay to
     * BaseCalendarItemViewHolder.bind(item, startDelay).
     */
    static class AnimationPayload {
        final int startDelay;

        AnimationPayload(int startDelay) {
            this.startDelay = startDelay;
        }
    }
}
