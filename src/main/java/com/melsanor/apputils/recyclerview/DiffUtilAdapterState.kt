package com.melsanor.apputils.recyclerview

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.common.util.Benchmark
import com.melsanor.apputils.common.util.benchmarkTask
import timber.log.Timber
import java.util.ArrayList
import java.util.Collections

/**
 * Similar to [DiffUtilAdapter], but an [AdapterState] instead of a regular [Adapter].
 *
 * Like [DiffUtilAdapter], changes to [items] are calculated with [DiffUtil] and dispatched to
 * the adapter. [items] is populated when [onAttached] is called and cleared on [onDetached].
 *
 * As transactions can be nested, updates are postponed during transactions and
 * all changes are consolidated when the outermost transaction is ended.
 */
abstract class DiffUtilAdapterState<T> : AdapterState() {

    private var _items: List<T> = emptyList()

    open val items: List<T> get() = _items

    open fun setItems(items: List<T>) {
        _items = Collections.unmodifiableList(items.warnIfNotRandomAccess())
    }

    private val updateCallback = DiffUtilResultCallback()

    private var debugFlag = false

    private var transactionCount = 0
    val isInTransaction: Boolean get() = transactionCount > 0

    private var benchmark = Benchmark.create(javaClass.simpleName, false)

    override var isDebugEnabled: Boolean
        get() = debugFlag
        set(value) {
            // The superclass flag is set too, so both levels log consistently, while debugFlag
            // backs the getter here.
            super.isDebugEnabled = value
            debugFlag = value
            benchmark = Benchmark.create(javaClass.simpleName, value)
        }

    override val adapterCount: Int get() = items.size

    /**
     * Begin a transaction.
     *
     * If a transaction is already in progress, this call will create a nested transaction.
     *
     * [AdapterState]'s dispatch updates are only called for the outer transaction, while
     * inner transactions are ignored.
     */
    fun beginTransaction() {
        ensureMainThread() // This ain't gonna be called from different threads
        if (isDebugEnabled) {
            Timber.d("Beginning ${if (isInTransaction) "nested " else ""}transaction")
        }
        transactionCount++
    }

    inline fun runInTransaction(context: Context, block: DiffUtilAdapterState<T>.() -> Unit) {
        beginTransaction()
        try {
            block()
        } finally {
            // Ending in finally keeps the count balanced when the block throws, so later
            // dispatches are not skipped forever.
            endTransaction(context)
        }
    }

    /**
     * End a transaction.
     *
     * If this is the only (or outermost) transaction, dispatch any changed to [items] and call
     * notify...() with the changes.
     */
    fun endTransaction(context: Context) {
        // Calling this more often than beginTransaction throws instead of letting the count go
        // negative.
        check(isInTransaction) {
            "No transaction is in progress"
        }
        // The count is decremented before the zero check, so only the call that closes the
        // outermost transaction dispatches updates.
        transactionCount--
        if (transactionCount == 0) {
            if (isDebugEnabled) {
                Timber.d("Ending transaction")
            }
            // was last transaction, do the update
            dispatchUpdates(context, true)
        } else if (isDebugEnabled) {
            Timber.d("Ending nested transaction")
        }
    }

    // Fetch items when attached
    override fun onAttached(context: Context) {
        super.onAttached(context)
        // Items are filled directly without a diff, so nothing is dispatched on attach.
        setItems(createItems(context))
    }

    // Clear items when detached
    override fun onDetached() {
        super.onDetached()
        // Items are cleared without a diff, so no removal is dispatched on detach.
        setItems(emptyList())
    }

    open fun getItem(index: Int): T = items[index]
    operator fun get(index: Int) = getItem(index)

    /**
     * Dispatch updates to the adapter.
     *
     * No-op if called during a transaction,
     * in which case it will be performed when the transaction is ended.
     *
     * @param context the AdapterState's context
     * @param canContainMoves `true` if the diff algorithm should try to detect moved items, `false` if not
     */
    @JvmOverloads
    fun dispatchUpdates(
        context: Context,
        canContainMoves: Boolean = true
    ) {
        ensureMainThread()
        // Inside a transaction nothing is diffed; the outermost endTransaction rebuilds the items
        // and dispatches once for all changes.
        if (isInTransaction) {
            if (isDebugEnabled) Timber.d("dispatchUpdates: Is in transaction, skipping updates")
            return
        }

        benchmark.benchmarkTask("dispatchUpdates") {
            // Create new state
            val list = createItems(context)
            benchmark.split("Created %d items", list.size)

            // Calculate their differences from the current
            val result = DiffUtil.calculateDiff(createCallback(items, list), canContainMoves)
            benchmark.split("Calculated diff (%d -> %d)", items.size, list.size)

            // Set the new state
            setItems(list)

            dispatchResult(result)
            benchmark.split("Dispatched updates")
        }
    }

    /**
     * Called when [DiffUtil.Callback] finishes calculating the difference between the old list
     * and the new list.
     */
    open fun dispatchResult(diffResult: DiffUtil.DiffResult) {
        diffResult.dispatchUpdatesTo(updateCallback)
    }

    /**
     * Get a list of items.
     *
     * @param context helpful for creating one-off items
     * @return items used in [DiffUtil.Callback] algorithm
     */
    protected fun createItems(context: Context): List<T> = ArrayList<T>(estimateAdapterCount())
        .apply { addItems(context, this) }

    /**
     * The current size is used as the initial capacity, since the next list is usually about the
     * same length.
     */
    protected open fun estimateAdapterCount(): Int = items.size

    /**
     * Called in [createItems] to add items that will be consumed by:
     *
     ** [DiffUtil.Callback]'s `areItems(the)Same` methods.
     ** [DiffUtil.Callback]'s `areContents(the)Same` methods.
     ** [RecyclerView]'s [Adapter.getItemCount]
     ** [RecyclerView]'s [Adapter.onBindViewHolder]
     */
    protected abstract fun addItems(context: Context, output: ArrayList<T>)

    /**
     * Called when calculating the difference between items.
     *
     * Typically an instance of [DiffUtilComparableCallback]
     */
    protected abstract fun createCallback(oldList: List<T>, newList: List<T>): DiffUtil.Callback

    /**
     * [ListUpdateCallback] that calls upon [AdapterState]'s notify...() methods.
     */
    private inner class DiffUtilResultCallback : ListUpdateCallback {
        /**
         * Each DiffUtil callback maps one-to-one onto the AdapterState notify method with the same
         * positions and counts.
         */
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
    }
}
