package com.melsanor.apputils.appcompat.ui

@Deprecated("Use view binding instead")
open class ViewCache {
    /**
     * Created lazily so caches that never hold properties allocate no list.
     */
    private var properties: MutableList<FindViewProperty<*>>? = null

    internal open fun addProperty(property: FindViewProperty<*>) {
        (properties ?: mutableListOf<FindViewProperty<*>>().also { properties = it }).add(property)
    }

    open fun clear() {
        // Each property drops its cached view before the list itself is emptied.
        properties?.forEach(FindViewProperty<*>::clear)
        properties?.clear()
    }

    /** A dummy implementation for setting properties that should have no logic */
    object NoOp : ViewCache() {
        override fun addProperty(property: FindViewProperty<*>) {}
        /**
         * Clearing does nothing, since the shared NoOp cache never holds properties.
         */
        override fun clear() {}
    }
}
