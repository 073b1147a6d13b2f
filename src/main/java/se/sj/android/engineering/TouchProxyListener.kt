package se.sj.android.engineering

/**
 * Touch callbacks without event details; the proxy ORs the results of all listeners.
 */
interface TouchProxyListener {

    /**
     * Return true if this listener wants to swallow the event
     */
    fun onDown(): Boolean

    /**
     * Return true if this listener wants to swallow the event
     */
    fun onUp(): Boolean

    /**
     * Return true if this listener wants to swallow the event
     */
    fun onMove(): Boolean
}
