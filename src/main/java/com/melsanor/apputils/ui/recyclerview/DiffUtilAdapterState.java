package com.melsanor.apputils.ui.recyclerview;

import android.support.v7.util.DiffUtil;

import com.melsanor.apputils.appcompat.util.DiffUtilComparable;
import com.melsanor.apputils.appcompat.util.DiffUtilComparableCallback;
import com.melsanor.apputils.common.util.Benchmark;
import com.melsanor.apputils.common.util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Keeps an immutable snapshot of items and updates the adapter by diffing against a freshly built
 * list.
 */
public abstract class DiffUtilAdapterState<T extends DiffUtilComparable<?>> extends AdapterState {

    private static final boolean DEBUG = false;

    /**
     * Empty until attached, so getAdapterCount is 0 before onAttach.
     */
    private transient List<T> mItems = Collections.emptyList();

    private transient Benchmark mBenchmark = Benchmark.create(getClass().getSimpleName(), false);


    @Override
    public void onAttach(RecyclerViewAdapter adapter) {
        super.onAttach(adapter);
        // Builds the initial items on attach with no diff; the state must already be attached for
        // createItems to add anything.
        setItems(createItems());
    }

    @Override
    public int getAdapterCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    private void setItems(List<T> items) {
        // DiffUtil indexes items by position, so a random access list is required; the ArrayList
        // from createItems satisfies this.
        Preconditions.checkArgument(items instanceof RandomAccess);
        mItems = Collections.unmodifiableList(items);
    }

    public List<T> getItems() {
        return mItems;
    }

    /**
     * @return Whether or not you care about move notifications.
     * Make sure that your items provide correct implementations of
     * {@link DiffUtil.Callback#areItemsTheSame(int, int)} and
     * {@link DiffUtil.Callback#areContentsTheSame(int, int)} if you care about item moves.
     * If not (for example when using ids for items), you don't care about moves.
     */
    protected boolean shouldAssumeAllUpdatesContainMoves() {
        return false;
    }

    /**
     * Calculates a diff between the current adapter items and the items returned from {@link #addItems(ArrayList)}.
     * If there are any changes, these will be dispatched to the {@link RecyclerView.Adapter} using the proper notify methods.
     *
     * @see DiffUtil
     */
    public void dispatchUpdates() {
        dispatchUpdates(shouldAssumeAllUpdatesContainMoves());
    }

    /**
     * Calculates a diff between the current adapter items and the items returned from {@link #addItems(ArrayList)},
     * and dispatches the resulting updates.
     *
     * @param canContainMoves Should be false if you know that no adapter item has been moved;
     *                        Otherwise, {@code true} and this method will run the appropriate item-moved notify method.
     * @see DiffUtil
     */
    public void dispatchUpdates(boolean canContainMoves) {
        mBenchmark.start("dispatchUpdates");

        List<T> newItems = createItems();

        mBenchmark.split("Created %d items", newItems.size());
        // Diff is computed against the old snapshot before it is replaced.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtilComparableCallback<>(mItems, newItems), canContainMoves);
        mBenchmark.split("Calculated diff (%d -> %d)", mItems.size(), newItems.size());
        // The new items are installed before dispatching so adapter callbacks fired by the
        // notifications already read the new data.
        setItems(newItems);
        result.dispatchUpdatesTo(this);
        mBenchmark.split("Dispatched updates");

        mBenchmark.end();
    }

    /**
     * Detached states yield an empty list, so a dispatch while detached clears items.
     */
    private List<T> createItems() {
        if (isAttached()) {
            ArrayList<T> items = new ArrayList<>(estimateAdapterCount());
            addItems(items);
            return items;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * The provided state (must be modifiable) must contain all items required for the new adapter state.
     * The returned list of items will be compared with the previous items in order to determine which updates to be dispatched to the adapter.
     *
     * @param items Modifiable state to which the adapter position items should be added.
     */
    protected abstract void addItems(ArrayList<T> items);

    /**
     * @return The initial capacity of the list used when creating a new set of items.
     * By default the number of previous items is used, assuming that the new set of items will be of similar size.
     */
    protected int estimateAdapterCount() {
        // For example 40 previous items gives an initial capacity of 40; 0 on the first build.
        return mItems.size();
    }
}
