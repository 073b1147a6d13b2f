package se.sj.android.engineering

/**
 * Smart view triggers that can listen to events from a TouchProxy and more.
 */
abstract class ViewTrigger {
    /**
     * A single listener; setting another replaces it.
     */
    private var listener: (() -> Boolean)? = null
    fun setListener(listener: () -> Boolean) {
        this.listener = listener
    }

    fun unsetListener() {
        this.listener = null
    }

    /**
     * Triggers the listener, returns its result or false if no listener is set
     */
    protected fun trigger(): Boolean = listener?.invoke() ?: false
}
