/*
 * Exposes a list as adapter state: count and item lookup read getData() on every call, and both
 * notify helpers scan the whole list, signalling a one-item range change at each matching index.
 */
package com.melsanor.apputils.ui.recyclerview

import com.melsanor.apputils.recyclerview.AdapterState

abstract class ArrayAdapterState<DataType: Any> : AdapterState() {
    override val adapterCount: Int
        get() = getData().size
    abstract fun getData(): ArrayList<DataType>

    fun getItem(position: Int): DataType = getData()[position]

    @JvmOverloads
    fun notifyItemsOfTypeChanged(clazz: Class<out DataType>, payload: Any? = null) {
        val data = getData()
        for (i in data.indices) {
            val item = data[i]
            if (clazz.isInstance(item)) {
                notifyItemRangeChanged(i, 1, payload)
            }
        }
    }

    @JvmOverloads
    fun notifyItemChanged(data: DataType, payload: Any? = null) {
        val items = getData()
        for (i in items.indices) {
            // Equality, not identity, decides a match, so each equal entry gets its own
            // notification.
            if (items[i] == data) {
                notifyItemRangeChanged(i, 1, payload)
            }
        }
    }
}
