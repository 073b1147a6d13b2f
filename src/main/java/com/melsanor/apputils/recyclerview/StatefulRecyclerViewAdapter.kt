/*
 * Serves items from an AdapterState: an inner Observer registered on the state relays each change
 * as the matching notify call of this adapter. The observer is registered at construction and on
 * attach to a RecyclerView, and unregistered on detach, on replacing the state and in destroy().
 * After destroy() the state is null, state access and holder creation throw IllegalStateException,
 * and the item count is 0.
 */
package com.melsanor.apputils.recyclerview

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

/**
 * This adapter uses an abstraction of state that provides the adapter items. Data set changes
 * reported by _the adapter state_ are forwarded as the matching `notify` calls of this adapter.
 */
abstract class StatefulRecyclerViewAdapter<S : AdapterState, VH : RecyclerView.ViewHolder> protected constructor(context: Context, state: S) : BaseRecyclerViewAdapter<VH>(context) {

    /**
     * null once destroyed; isDestroyed and every guard test this.
     */
    private var _state: S? = state
    inner class Observer : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int,
            @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
            payload: Any?
        ) {
            notifyItemRangeChanged(positionStart, itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    private val observer: RecyclerView.AdapterDataObserver = Observer()

    init {
        state.registerObserver(context, observer)
    }

    /**
     * The setter throws once destroyed, ignores the same instance and rejects a state already
     * attached with IllegalArgumentException; it registers the new state only while attached,
     * leaving the rest to onAttachedToRecyclerView, then calls onStateChanged before a full
     * refresh.
     */
    var state: S
        get() = _state?.takeUnless { isDestroyed }
            ?: throw IllegalStateException("Adapter has been destroyed")
        set(value) {
            if (isDestroyed) throw IllegalStateException("Adapter has been destroyed")
            if (value === _state) return
            require(!value.isAttached) { "State is already attached" }
            _state!!.unregisterObserver(observer)
            _state = value
            if (isAttachedToRecyclerView) _state!!.registerObserver(context, observer)
            onStateChanged()
            notifyDataSetChanged()
        }

    val isDestroyed: Boolean
        get() = _state == null

    /**
     * Reports 0 after destroy so the list shows nothing.
     */
    override fun getItemCount(): Int =
        _state?.adapterCount ?: 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        _state?.registerObserver(context, observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        _state?.unregisterObserver(observer)
    }

    /**
     * Repeated calls return early, so onDestroy runs once.
     */
    fun destroy() {
        if (isDestroyed) return
        _state!!.unregisterObserver(observer)
        _state = null
        onDestroy()
    }

    private fun verifyNotDestroyed() {
        if (isDestroyed) throw IllegalStateException("Adapter has been destroyed")
    }

    override fun onViewHolderCreated(viewType: Int, holder: VH) {
        verifyNotDestroyed()
    }

    /**
     * Called when this adapter has reached the end of its lifecycle.
     * <p>
     * Override this to clean up any references that would otherwise prevent this adapter from
     * being garbage collected. By default, does nothing.
     */
    protected open fun onDestroy() = Unit

    /**
     * Runs after the swap and before notifyDataSetChanged, so subclasses can reset derived data
     * before rebinding.
     */
    protected open fun onStateChanged() = Unit
}
