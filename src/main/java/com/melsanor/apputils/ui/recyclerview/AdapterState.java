package com.melsanor.apputils.ui.recyclerview;

import android.support.v7.util.ListUpdateCallback;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.lang.reflect.Constructor;

/**
 * Base class for recycler view adapter states.
 * <p>This class is mutable and it is therefore almost always a mistake to have a static {@link AdapterState} instance.
 * <p>
 * The following adapter notify methods are convenience wrappers of the matching methods in {@link RecyclerView.Adapter} and must be called on the main/UI-thread.
 * <ul>
 * <li>{@link #notifyDataSetChanged()}
 * <li>{@link #notifyItemRangeChanged(int, int)}
 * <li>{@link #notifyItemRangeChanged(int, int, Object)}
 * <li>{@link #notifyItemRangeInserted(int, int)}
 * <li>{@link #notifyItemRangeRemoved(int, int)}
 * <li>{@link #notifyItemMoved(int, int)}
 * </ul>
 *
 * @see RecyclerViewAdapter
 */
public abstract class AdapterState implements ListUpdateCallback {

    /**
     * Constant false; nothing shown reads it.
     */
    public static final boolean DEBUG_NOTIFIES = false;

    /**
     * Null while detached; the notify methods then do nothing.
     */
    protected transient RecyclerViewAdapter adapter;

    /**
     * Copy constructor, used by {@link #copy()} through reflection.
     *
     * @param other The other instance to copy.
     */
    protected AdapterState(AdapterState other) {
    }

    protected AdapterState() {
    }

    public void onAttach(RecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void onDetach() {
        adapter = null;
    }

    /**
     * @return Whether this adapter state is currently attached to a {@link RecyclerViewAdapter}
     */
    public boolean isAttached() {
        return adapter != null;
    }

    /**
     * Implement to return the number of adapter positions of this state.
     *
     * @return The number of adapter positions for this adapter state.
     */
    public abstract int getAdapterCount();

    public boolean isEmpty() {
        return getAdapterCount() == 0;
    }

    /**
     * Requires each subclass to declare a constructor taking its own exact class; otherwise
     * UnsupportedOperationException is thrown.
     */
    @SuppressWarnings("unchecked")
    public <State extends AdapterState> State copy() {
        try {
            Class<? extends AdapterState> clazz = getClass();
            Constructor<? extends AdapterState> c = clazz.getDeclaredConstructor(clazz);
            c.setAccessible(true);
            return (State) c.newInstance(this);
        } catch (Exception e) {
            throw new UnsupportedOperationException(e);
        }
    }

    public void notifyDataSetChanged() {
        ThreadUtils.ensureMainThread();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only rejects negative positions; no upper bound is checked.
     */
    private void checkIndex(int position) {
        if (position < 0) {
            throw new IllegalArgumentException("Position cannot be < 0");
        }
    }

    public void notifyItemRangeChanged(final int positionStart, final int itemCount) {
        ThreadUtils.ensureMainThread();
        checkIndex(positionStart);

        // Zero or negative counts are ignored silently instead of reaching the adapter.
        if (adapter != null && itemCount > 0) {
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    public void notifyItemRangeChanged(final int positionStart, final int itemCount, Object payload) {
        ThreadUtils.ensureMainThread();
        checkIndex(positionStart);

        if (adapter != null && itemCount > 0) {
            adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        ThreadUtils.ensureMainThread();
        checkIndex(positionStart);

        if (adapter != null && itemCount > 0) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        ThreadUtils.ensureMainThread();
        checkIndex(positionStart);

        if (adapter != null && itemCount > 0) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        ThreadUtils.ensureMainThread();
        checkIndex(fromPosition);
        checkIndex(toPosition);

        // Moves are forwarded even when from equals to.
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * The ListUpdateCallback methods are final so DiffUtil and SortedList results always go
     * through the checked notify wrappers.
     */
    @Override
    public final void onInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    @Override
    public final void onRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        notifyItemRangeChanged(position, count, payload);
    }



    /**
     * apply returns a boolean whose meaning is left to callers.
     */
    public static abstract class Operation<AdapterStateType extends AdapterState> {
        public abstract boolean apply(AdapterStateType state);
    }
}
