package se.sj.android.analytics

// Notifies the data layer through notifyInitialized once the manager has been initialized.
abstract class DataLayerManager {

    abstract fun onRequestInit(dataLayer: DataLayer)

    private var hasInitialized = false
    private lateinit var initNotifier: (DataLayerManager) -> Unit

    /**
     * The notifier must be stored before onRequestInit, since an implementation may call
     * notifyInitialized synchronously.
     */
    fun init(dataLayer: DataLayer, initNotifier: (DataLayerManager) -> Unit) {
        this.initNotifier = initNotifier
        onRequestInit(dataLayer)
    }

    /**
     * Calling this before init throws, because initNotifier is lateinit.
     */
    fun notifyInitialized() {
        // Send the initNotifier() only the first time.
        // This way we can potentially avoid sending initialization status multiple times in case
        // of a bad onRequestInit implementation that gets called multiple times.
        if (!hasInitialized) {
            initNotifier(this)
        }
        // The flag is set after the callback, so a notifyInitialized call made from inside
        // initNotifier would trigger it a second time.
        hasInitialized = true
    }
}
