/*
 * Supplies adapter state whose items live in a SortedList that the subclass provides through
 * getData. The inner Callback forwards each insert, remove, move and change the list reports to
 * this state's range notifications. It also answers the list's ordering and identity questions
 * with the three abstract methods below. setData hands a full replacement to SortedListUtils,
 * while addAll adds items one at a time.
 */
package com.melsanor.apputils.ui.recyclerview;

import android.support.v7.util.SortedList;

import com.melsanor.apputils.recyclerview.SortedListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Subclass this for your adapter state to use a {@link
 * android.support.v7.util.SortedList} representation as model. Implementations
 * provide the sorted list through {@link #getData()}.
 */
public abstract class SortedListAdapterState<DataType> extends AdapterState implements IUniformState<DataType> {

    /**
     * An inner-class instance, so its methods reach this state's abstract comparison methods and
     * its notify calls.
     */
    protected final Callback callback = new Callback();

    public abstract SortedList<DataType> getData();

    public void setData(Collection<DataType> items) {
        // A List is passed on as it is, with no copy; any other collection is first copied into an
        // ArrayList.
        List<DataType> sortedList = items instanceof List
                ? (List<DataType>)items
                : new ArrayList<>(items);
        SortedListUtils.replaceData(getData(), callback, sortedList);
    }

    public void addAll(SortedList<DataType> data) {
        SortedList<DataType> oldData = this.getData();
        // Each item goes through a separate add, so the list reports one event per item unless
        // beginBatchedUpdates was called first.
        for (int i = 0; i < data.size(); i++) {
            oldData.add(data.get(i));
        }
    }

    /**
     * Closes a batch opened by beginBatchedUpdates; the sorted list holds back its events until
     * this call and then dispatches them.
     */
    public void endBatchedUpdates() {
        getData().endBatchedUpdates();
    }

    public void beginBatchedUpdates() {
        getData().beginBatchedUpdates();
    }

    @Override
    public int getAdapterCount() {
        return getData().size();
    }

    @Override
    public DataType getItem(int position) {
        return getData().get(position);
    }

    public abstract boolean areContentsTheSame(DataType oldItem, DataType newItem);
    public abstract boolean areItemsTheSame(DataType item1, DataType item2);
    public abstract int compare(DataType o1, DataType o2);

    /**
     * Adapter positions equal sorted-list indices, so each callback position is passed on
     * unchanged.
     */
    public class Callback extends SortedList.Callback<DataType> {

        @Override
        public int compare(DataType o1, DataType o2) {
            return SortedListAdapterState.this.compare(o1, o2);
        }

        @Override
        public void onInserted(int position, int count) {
            SortedListAdapterState.this.notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            SortedListAdapterState.this.notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            SortedListAdapterState.this.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count) {
            SortedListAdapterState.this.notifyItemRangeChanged(position, count);
        }

        @Override
        public boolean areContentsTheSame(DataType oldItem, DataType newItem) {
            return SortedListAdapterState.this.areContentsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(DataType item1, DataType item2) {
            return SortedListAdapterState.this.areItemsTheSame(item1, item2);
        }
    }
}
