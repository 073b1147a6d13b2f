package se.sj.android.application

/**
 * Receives events about notifications being shown or deleted.
 */
interface NotificationListener {

    /**
     * Called when a notification has been shown in the notification bar.
     */
    fun onNotificationShown(tag: String?, id: Int) {
    }

    /**
     * Called when a notification has been deleted from the notification bar.
     */
    fun onNotificationDeleted(tag: String?, id: Int) {
    }
}
