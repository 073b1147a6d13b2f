package se.sj.android.features.help.customerservice

/**
 * Callback implemented by [CustomerServiceFragment]
 */
interface CustomerServiceCallback {
    /**
     * Switches the child container to the overview, unless it is already there.
     */
    fun showOverview()
}
