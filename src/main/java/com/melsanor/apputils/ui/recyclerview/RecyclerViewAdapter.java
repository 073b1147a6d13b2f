package com.melsanor.apputils.ui.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that supports section header items. The data is stored in an
 * {@link AdapterState}.
 */
public abstract class RecyclerViewAdapter<State extends AdapterState, ViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolder> {

	/**
	 * Debug switch for view holders; nothing in this class reads it.
	 */
	public static final boolean DEBUG_VIEW_HOLDERS = false;

	/**
	 * Passing this payload to notifyItemChanged forces a full rebind, even when other payloads are
	 * present.
	 */
	public static final Object PAYLOAD_REBIND = "payload_rebind";

	/**
	 * Content and header types differ in their top two bits, which are the bits the MASK_DIVIDER
	 * constants use.
	 */
	public static final int VIEW_TYPE_CONTENT = 0xc0471102;
	public static final int VIEW_TYPE_HEADER  = 0x00471101;

	/**
	 * Divider flags occupy only bits 30 and 31, so they can be OR-ed onto a view type without
	 * touching the low bits.
	 */
	public static final int MASK_DIVIDER_NONE   = 0b00000000_00000000_00000000_00000000;
	public static final int MASK_DIVIDER_BOTTOM = 0b01000000_00000000_00000000_00000000;
	public static final int MASK_DIVIDER_TOP    = 0b10000000_00000000_00000000_00000000;
	public static final int MASK_DIVIDER_BOTH   = 0b11000000_00000000_00000000_00000000;

	/** The (preferred) context provided at creation. */
	protected final Context context;
	protected final Resources resources;
	protected final LayoutInflater inflater;
	/** The state */
	protected State state;
	/** Updates that have not yet been committed to the state */
	protected final List<AdapterState.Operation<State>> pendingOperations = new ArrayList<>(10);
	/** Listeners for clicks in the content */
	protected final SparseArray<IRecyclerViewItemClickListener<State, ViewHolder>> clickListeners = new SparseArray<>(5);
	/** Listeners for long clicks in the content */
	protected final SparseArray<IRecyclerViewItemLongClickListener<State, ViewHolder>> longClickListeners = new SparseArray<>(5);
	/** The handler for posting. */
	protected final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Nesting depth of blockUpdates calls; pending operations run only when it returns to zero, so
	 * every block needs exactly one matching unblock.
	 */
	protected int updateBlockCount = 0;

	protected RecyclerViewAdapter(@NonNull Context context, State state) {
		this.context = context;
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.state = state;
		// The state is attached right away, so it can send change notifications through this
		// adapter from the start.
		this.state.onAttach(this);
	}

	@NonNull
	public Context getContext() {
		return context;
	}

	@CallSuper
	@Override
	public int getItemViewType(int position) {
		// Only sectioned states produce headers; any other state reports every position as
		// content.
		if ((state instanceof ISectionedAdapterState) && ((ISectionedAdapterState) state).isSectionHeader(position)) {
			return RecyclerViewAdapter.VIEW_TYPE_HEADER;
		} else {
			return RecyclerViewAdapter.VIEW_TYPE_CONTENT;
		}
	}

	@Override
	public int getItemCount() {
		return state.getAdapterCount();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
		// Listeners are re-wired on every bind, payload binds included, so a recycled holder never
		// keeps listeners from its previous position.
		setupClickListeners(holder, position);

		// An empty payload list or an explicit rebind goes through the full bind. Otherwise each
		// payload is handled on its own and the full bind is skipped.
		if (payloads.isEmpty() || payloads.contains(PAYLOAD_REBIND)) {
			super.onBindViewHolder(holder, position, payloads);
		} else {
			for (Object payload : payloads) {
				onHandlePayload(holder, position, payload);
			}
		}
	}

	@CallSuper
	@Override
	public void onViewRecycled(ViewHolder holder) {
		super.onViewRecycled(holder);
		if (holder instanceof RecyclableViewHolder) {
			((RecyclableViewHolder) holder).onRecycled();
		}
	}

	/**
	 * Called when notifyItemChanged is called with a non-null payload. By default, it does nothing
	 */
	@CallSuper
	protected void onHandlePayload(ViewHolder holder, int position, Object payload) {
	}

	/**
	 * Each registered view id is resolved for this holder. Ids the holder's layout lacks resolve
	 * to null and are skipped.
	 */
	protected void setupClickListeners(ViewHolder holder, int position) {
		// Common listener
		for (int i = 0; i < this.clickListeners.size(); i++) {
			final int                                                     viewId   = this.clickListeners.keyAt(i);
			IRecyclerViewItemClickListener<State, ViewHolder> listener = this.clickListeners.valueAt(i);
			View                                                          view     = getClickableViewWithId(holder, position, viewId);

			wrapClickListener(holder, view, listener);
		}

		for (int i = 0; i < this.longClickListeners.size(); i++) {
			final int                                                         viewId   = this.longClickListeners.keyAt(i);
			IRecyclerViewItemLongClickListener<State, ViewHolder> listener = this.longClickListeners.valueAt(i);
			View                                                              view     = getClickableViewWithId(holder, position, viewId);

			wrapClickListener(holder, view, listener);
		}
	}

	/**
	 * A null listener clears any earlier listener and makes the view non-clickable. This resets
	 * views reused from another registration.
	 */
	protected void wrapClickListener(final ViewHolder holder, View view, final IRecyclerViewItemClickListener<State, ViewHolder> listener) {
		if (view != null) {
			if (listener != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicks that arrive while the holder has no adapter position, for example
						// during removal or a pending layout, are dropped.
						if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
							listener.onItemClicked(getState(), holder);
						}
					}
				});
			} else {
				view.setOnClickListener(null);
				view.setClickable(false);
			}
		}
	}

	protected void wrapClickListener(final ViewHolder holder, View view, final IRecyclerViewItemLongClickListener<State, ViewHolder> listener) {
		if (view != null) {
			if (listener != null) {
				view.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// With no adapter position the long click reports that it was not
						// consumed.
						return (holder.getAdapterPosition() != RecyclerView.NO_POSITION) && listener.onItemLongClicked(getState(), holder);
					}
				});
			} else {
				view.setOnLongClickListener(null);
				view.setLongClickable(false);
			}
		}
	}

	/**
	 * Gets a clickable view
	 *
	 * @param holder The holder
	 * @param position The adapter position (of content). The position is guaranteed
	 * not to be header positions
	 * @param viewId The view id, or {@code 0} for the default clickable view
	 * @return The view
	 */
	@Nullable
	protected View getClickableViewWithId(ViewHolder holder, int position, int viewId) {
		// Id 0 selects the default clickable view. For a header that view is null, so header items
		// get no whole-item listener.
		View view;
		if (viewId == 0) {
			view = getClickableView(holder, position);
		} else {
			view = holder.itemView.findViewById(viewId);
		}
		return view;
	}

	/**
	 * Returns the clickable view of the given view holder. When {@code viewId}
	 * is {@code 0} in {@link #setClickListener(int, IRecyclerViewItemClickListener)},
	 * this is the view that is used. Returns {@code null} by default for header
	 * view holders, and {@link RecyclerView.ViewHolder#itemView} for everything
	 * else.
	 *
	 * @param holder The view holder
	 * @param position The adapter position (of content). The position is guaranteed
	 * not to be header positions
	 * @return The clickable view
	 */
	@Nullable
	public View getClickableView(ViewHolder holder, int position) {
		return (holder.getItemViewType() == VIEW_TYPE_HEADER) ? null : holder.itemView;
	}

	public void setState(@NonNull State state) {
		// Setting the same instance again does nothing. Otherwise the old state is detached before
		// the new one is attached, and the whole list is rebound.
		if (state != this.state) {
			this.state.onDetach();
			this.state = state;
			this.state.onAttach(this);
			notifyDataSetChanged();
		}
	}

	/**
	 * Gets the current state.
	 *
	 * @return The current state.
	 */
	public State getState() {
		return state;
	}

	/**
	 * Returns a _copy_ of this AdapterState, with all pending operations applied to it.
	 */
	public State getPendingAdapterState() {
		// The pending list is copied, so applying the operations to the copy leaves the queue
		// untouched.
		State pendingState = (State) state.copy();
		applyPendingOperations(pendingState, new ArrayList<>(pendingOperations));
		return pendingState;
	}

	public void blockUpdates() {
		this.updateBlockCount++;
	}

	public void unblockUpdates() {
		// There is no guard against going below zero. An extra unblock leaves the count at -1, and
		// updates then stay blocked until another blockUpdates call.
		this.updateBlockCount--;
		if (this.updateBlockCount == 0) {
			applyPendingOperations();
		}
	}

	public boolean isUpdatesBlocked() {
		return this.updateBlockCount != 0;
	}

	/**
	 * Apply all pending operations to the current state, and clears the pending operations.
	 */
	public void applyPendingOperations() {
		ThreadUtils.ensureMainThread();

		// The queue is snapshotted and cleared before applying, so an operation that queues
		// another one adds to the fresh list instead of the list being iterated.
		ArrayList<AdapterState.Operation<State>> oldPendingOperations = new ArrayList<>(pendingOperations);
		pendingOperations.clear();
		applyPendingOperations(state, oldPendingOperations);
	}

	protected static <State extends AdapterState> void applyPendingOperations(State state, ArrayList<AdapterState.Operation<State>> oldPendingOperations) {
		// A null state silently drops the operations.
		if (state != null) {
			for (AdapterState.Operation<State> operation : oldPendingOperations) {
				operation.apply(state);
			}
		}
	}

	/**
	 * Safe to call from any thread: the operation is queued on the main looper and then follows
	 * the same blocking rules as addOperation.
	 */
	public void postOperation(final AdapterState.Operation<State> operation) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				addOperation(operation);
			}
		});
	}

	public void addOperation(AdapterState.Operation<State> operation) {
		ThreadUtils.ensureMainThread();

		pendingOperations.add(operation);
		if (!isUpdatesBlocked()) {
			applyPendingOperations();
		}
	}

	/**
	 * Returns false and discards the operation while updates are blocked. When applied, any
	 * operations already pending run too, in queue order.
	 */
	public boolean addOneshotOperation(AdapterState.Operation<State> operation) {
		boolean added = false;

		if (!isUpdatesBlocked()) {
			pendingOperations.add(operation);
			applyPendingOperations();
			added = true;
		}

		return added;
	}

	/**
	 * Finds the first visible item of a specific viewtype.
	 *
	 * @param clazz the type of the cell
	 * @param recyclerView The associated recyclerview
	 *
	 * @return the first found item position of the {@code clazz} type
	 * @throws IllegalArgumentException if the {@code recyclerView} is associated with a different adapter
	 */
	@SuppressWarnings({"unchecked"})
	@CheckResult
	public <T> int findFirstVisibleItemOfType(Class<? extends T> clazz, RecyclerView recyclerView) {
		// A null recyclerView gives -1, the same result as "not found".
		if (recyclerView != null) {
			if (recyclerView.getAdapter() != this) {
				throw new IllegalArgumentException("recyclerView.getAdapter() != this");
			} else {
				IUniformState<T> state = (IUniformState<T>) getState();
				for (int i = 0; i < recyclerView.getChildCount(); i++) {
					View child = recyclerView.getChildAt(i);
					RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
					if (vh != null && vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
						// A holder without a position is skipped here, as in
						// reloadVisibleItemsOfType.
						T cell = state.getItem(vh.getAdapterPosition());
						// The match is on the exact class, so subclasses of clazz do not match.
						if (cell != null && cell.getClass() == clazz) {
							return vh.getAdapterPosition();
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Reloads visible items
	 *
	 * @param recyclerView The associated recyclerview
	 *
	 * @throws IllegalArgumentException if the {@code recyclerView} is associated with a different adapter
	 */
	@SuppressWarnings({"unchecked"})
	public void reloadVisibleItems(RecyclerView recyclerView) {
		if (recyclerView != null) {
			if (recyclerView.getAdapter() != this) {
				throw new IllegalArgumentException("recyclerView.getAdapter() != this");
			} else {
				for (int i = 0; i < recyclerView.getChildCount(); i++) {
					View child = recyclerView.getChildAt(i);
					RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
					if (vh != null && vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
						notifyItemChanged(vh.getAdapterPosition());
					}
				}
			}
		}
	}

	/**
	 * Reloads visible items of a specific viewtype
	 *
	 * @param clazz the type of the cell
	 * @param recyclerView The associated recyclerview
	 *
	 * @throws IllegalArgumentException if the {@code recyclerView} is associated with a different adapter
	 */
	@SuppressWarnings({"unchecked"})
	public <T> void reloadVisibleItemsOfType(Class<? extends T> clazz, RecyclerView recyclerView) {
		if (recyclerView != null) {
			if (recyclerView.getAdapter() != this) {
				throw new IllegalArgumentException("recyclerView.getAdapter() != this");
			} else {
				IUniformState<T> state = (IUniformState<T>) getState();
				for (int i = 0; i < recyclerView.getChildCount(); i++) {
					View child = recyclerView.getChildAt(i);
					RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
					if (vh != null && vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
						T cell = state.getItem(vh.getAdapterPosition());
						if (cell != null && cell.getClass() == clazz) {
							notifyItemChanged(vh.getAdapterPosition());
						}
					}
				}
			}
		}
	}

	/**
	 * Sets a click listener for an arbitrary view of the view holder. <br>
	 * To set a click listener for the entire item view, use
	 * {@link #setItemClickListener(IRecyclerViewItemClickListener)}
	 *
	 * @param viewId The id of the view to listen for clicks to, or {@code 0},
	 * for the entire item view
	 * @param listener The click listener to use, or {@code null} to disable click
	 * listening for this view id
	 * @see #setLongClickListener(int, IRecyclerViewItemLongClickListener)
	 */
	public void setClickListener(int viewId, IRecyclerViewItemClickListener<State, ViewHolder> listener) {
		// The whole list is rebound so that existing holders pick up the new listener. The entry
		// is stored even when null, and the null then disables clicks.
		clickListeners.put(viewId, listener);
		notifyDataSetChanged();
	}

	/**
	 * set the click listener for the entire item view
	 *
	 * @see #setItemLongClickListener(IRecyclerViewItemLongClickListener)
	 */
	public void setItemClickListener(@Nullable IRecyclerViewItemClickListener<State, ViewHolder> listener) {
		setClickListener(0, listener);
	}

	/**
	 * Sets a long click listener for an arbitrary view of the view holder. <br>
	 * To set a long click listener for the entire item view, use
	 * {@link #setItemLongClickListener(IRecyclerViewItemLongClickListener)}
	 *
	 * @param viewId The id of the view to listen for long clicks to, or
	 * {@code 0} for the entire item view
	 * @param listener The long click listener to use, or {@code null} to disable
	 * long click listening for this view id
	 * @see #setClickListener(int, IRecyclerViewItemClickListener)
	 */
	public void setLongClickListener(int viewId, IRecyclerViewItemLongClickListener<State, ViewHolder> listener) {
		longClickListeners.put(viewId, listener);
		notifyDataSetChanged();
	}

	/**
	 * set the long click listener for the entire item view
	 *
	 * @see #setItemClickListener(IRecyclerViewItemClickListener)
	 */
	public void setItemLongClickListener(@Nullable IRecyclerViewItemLongClickListener<State, ViewHolder> listener) {
		setLongClickListener(0, listener);
	}

}
