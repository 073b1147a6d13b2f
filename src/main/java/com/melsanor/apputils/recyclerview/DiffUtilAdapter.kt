package com.melsanor.apputils.recyclerview

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.common.util.Benchmark
import com.melsanor.apputils.common.util.benchmarkTask
import java.util.Collections

/**
 * Adapter whose item changes are calculated with [DiffUtil] and dispatched to the adapter.
 */
abstract class DiffUtilAdapter<VH : RecyclerView.ViewHolder, T> : BaseRecyclerViewAdapter<VH> {

    private var _items: List<T> = emptyList()

    val items: List<T> get() = _items

    private fun setItemsInternal(value: List<T>) {
        // The previous list is captured before reassignment so onItemsChanged receives both the
        // old and the new list.
        val changed = _items
        _items = Collections.unmodifiableList(value.warnIfNotRandomAccess())
        onItemsChanged(changed, _items)
    }

    /**
     * Called when items have changed.
     *
     * Can be used to update other fields.
     */
    protected open fun onItemsChanged(previousItems: List<T>, newItems: List<T>) {}

    private var benchmark = Benchmark.create(javaClass.simpleName, false)

    fun setDebugEnabled(debugEnabled: Boolean) {
        // The benchmark is recreated because its debug flag is fixed when it is created.
        benchmark = Benchmark.create(javaClass.simpleName, debugEnabled)
    }

    protected constructor(context: Context) : super(context)

    override fun getItemCount(): Int = items.size
    fun getItem(index: Int): T {
        return items[index]
    }

    @JvmOverloads
    fun setItems(items: List<T>, detectMoves: Boolean = true) {
        items.warnIfNotRandomAccess()
        ensureMainThread()
        benchmark.benchmarkTask("dispatchUpdates") {
            // Diffs the currently shown list against the new one before anything is replaced, so
            // the result describes the old-to-new change.
            val result = DiffUtil.calculateDiff(createCallback(_items, items), detectMoves)
            benchmark.split("Calculated diff (%d -> %d)", _items.size, items.size)
            // The diff result is applied only after the new list is stored, so the adapter reports
            // the new count when updates are dispatched.
            setItems(items, result)
            benchmark.split("Dispatched updates")
        }
    }

    fun setItems(items: List<T>, diffResult: DiffUtil.DiffResult?) {
        ensureMainThread()
        setItemsInternal(items)
        // A null result means no diff is available, so the whole data set is reported as changed.
        if (diffResult == null) notifyDataSetChanged() else diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Called when calculating the diff.
     *
     * @param oldList the currently displayed list
     * @param newList the new list to be displayed
     */
    abstract fun createCallback(oldList: List<T>, newList: List<T>): DiffUtil.Callback
}
