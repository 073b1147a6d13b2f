package com.melsanor.apputils.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.concurrent.ensureMainThread
import timber.log.Timber

/**
 * Mirrors the state of a [RecyclerView.Adapter], and notifies [RecyclerView.AdapterDataObserver]s
 * when there's been a change.
 */
abstract class AdapterState protected constructor() {

    open var isDebugEnabled: Boolean = false
        /** Set this to true to enable debug logging. Defaults to false. */
        set(value) {
            // Every mutation and notification asserts the main thread, so observers are always
            // called on it.
            ensureMainThread()
            field = value
        }

    /** Are there any currently registered observers? */
    val isAttached: Boolean get() = observers.isNotEmpty()

    /** Number of items currently part of this state. */
    abstract val adapterCount: Int

    /** Checks whether there are no items in this state. */
    val isEmpty: Boolean get() = adapterCount == 0

    /**
     * Asks whether the given [observer] is registered with this state.
     *
     * Note that this is not the same as checking if [observer] was registered with a specific
     * [RecyclerView.Adapter] which is using this state.
     */
    fun isRegistered(observer: RecyclerView.AdapterDataObserver): Boolean = observer in observers

    /**
     * Register a new [observer] for all data set changes inside this state.
     */
    fun registerObserver(context: Context, observer: RecyclerView.AdapterDataObserver) {
        ensureMainThread()
        // Checked before adding, so onAttached fires only on the transition from zero observers to
        // one; re-registering an observer already in the set adds nothing.
        val isFirstObserver = observers.isEmpty()
        observers += observer
        if (isFirstObserver) onAttached(context)
    }

    /**
     * Unregister an [observer] from receiving notifications of data set changes in this state.
     */
    fun unregisterObserver(observer: RecyclerView.AdapterDataObserver) {
        ensureMainThread()
        // While a notification loop iterates the set, removing from it would break iteration, so
        // the observer is queued and removed after the outermost notifyObservers finishes.
        if (isNotifying > 0) {
            val list = pendingUnregistrations ?: ArrayList<RecyclerView.AdapterDataObserver>(1).also {
                pendingUnregistrations = it
            }
            list += observer
        } else if (observers.remove(observer) && observers.isEmpty()) {
            onDetached()
        }
    }

    /**
     * Invoked when a new [RecyclerView.AdapterDataObserver] is registered and it's the first
     * observer registered to this state.
     */
    protected open fun onAttached(context: Context) = Unit

    /**
     * Invoked after a [RecyclerView.AdapterDataObserver] in this state is unregistered and there
     * are no more observers registered.
     */
    protected open fun onDetached() = Unit

    /**
     * Notify all currently registered observers that the complete adapter state has changed.
     * Internally this maps to the [RecyclerView.AdapterDataObserver.onChanged] method of each observer.
     */
    fun notifyDataSetChanged() {
        ensureMainThread()
        notifyObservers { it.onChanged() }
        if (isDebugEnabled) Timber.d("notifyDataSetChanged")
    }

    /**
     * Notify all currently registered observers of an insertion of items.
     */
    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        ensureMainThread()
        require(positionStart >= 0) { "Position must be >= 0" }
        require(itemCount >= 0) { "Item count must be >= 0" }
        if (isDebugEnabled) Timber.d("notifyItemRangeInserted(%d, %d)", positionStart, itemCount)
        // The call is still logged, but zero-length ranges reach no observer.
        if (itemCount == 0) return
        notifyObservers { it.onItemRangeInserted(positionStart, itemCount) }
    }

    /**
     * Notify all currently registered observers of a change of items.
     */
    @JvmOverloads
    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any? = null) {
        ensureMainThread()
        require(positionStart >= 0) { "Position must be >= 0" }
        require(itemCount >= 0) { "Item count must be >= 0" }
        if (isDebugEnabled) Timber.d("notifyItemRangeChanged(%d, %d, %s)", positionStart, itemCount, payload)
        if (itemCount == 0) return
        notifyObservers { it.onItemRangeChanged(positionStart, itemCount, payload) }
    }

    /**
     * Notify all currently registered observers of a removal of items.
     */
    fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        ensureMainThread()
        require(positionStart >= 0) { "Position must be >= 0" }
        require(itemCount >= 0) { "Item count must be >= 0" }
        if (isDebugEnabled) Timber.d("notifyItemRangeRemoved(%d, %d)", positionStart, itemCount)
        if (itemCount == 0) return
        notifyObservers { it.onItemRangeRemoved(positionStart, itemCount) }
    }

    /**
     * Notify all currently registered observers of a move of an item.
     */
    fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        ensureMainThread()
        require(fromPosition >= 0) { "From position must be >= 0" }
        require(toPosition >= 0) { "To position must be >= 0" }
        // Moving an item to its own position is rejected rather than ignored, so callers must
        // filter no-op moves.
        require(fromPosition != toPosition) { "To position cannot be the same as from position" }
        if (isDebugEnabled) Timber.d("notifyItemMoved(%d, %d)", fromPosition, toPosition)
        // Each move covers exactly one item, the only item count RecyclerView supports for moves.
        notifyObservers { it.onItemRangeMoved(fromPosition, toPosition, 1) }
    }

    // Unregistrations requested while notifying are deferred until the outermost notification ends.
    private inline fun notifyObservers(notifier: (RecyclerView.AdapterDataObserver) -> Unit) {
        // A counter rather than a flag, because an observer callback may trigger another
        // notification; nested calls raise it to 2, 3 and so on, and only the return to zero
        // flushes deferred unregistrations.
        isNotifying++
        try {
            for (o in observers) notifier(o)
        } finally {
            isNotifying--
            check(isNotifying >= 0)
            val list = pendingUnregistrations
            if (isNotifying == 0 && list != null) {
                // Cleared before replaying, so each replayed unregisterObserver call removes
                // directly instead of being queued again.
                pendingUnregistrations = null
                for (observer in list) {
                    unregisterObserver(observer)
                }
            }
        }
    }

    /**
     * LinkedHashSet keeps registration order for notifications and ignores duplicate
     * registrations.
     */
    private val observers: MutableSet<RecyclerView.AdapterDataObserver> = LinkedHashSet(1)
    private var isNotifying = 0
    private var pendingUnregistrations: MutableList<RecyclerView.AdapterDataObserver>? = null
}
