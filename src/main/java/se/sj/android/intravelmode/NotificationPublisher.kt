/*
 * A broadcast receiver that posts or cancels system notifications from intents built by its
 * companion factories. It also relays show and delete events to listeners in the app through
 * LocalBroadcastManager. Each factory sets the action, a data URI made from the id and tag, and
 * the id and tag extras. onReceive injects its managers on first use and then dispatches on the
 * action. Any exception goes to ErrorUtils.onRxError instead of escaping the receiver.
 */
package se.sj.android.intravelmode

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import javax.inject.Inject
import se.sj.android.SJApplication
import se.sj.android.api.ErrorUtils

// This receiver handles the following actions:
// * "se.sj.android.intent.action.SHOW_NOTIFICATION", showing the notification
// * "se.sj.android.intent.action.DISMISS_NOTIFICATION" canceling the notification
// * "se.sj.android.intent.action.NOTIFICATION_DELETED" forwarding the deletion of the
// notification as a local broadcast
class NotificationPublisher : BroadcastReceiver() {
  /**
   * This flag skips injection when onReceive is called again on the same instance.
   */
  private var injected = false
  @Inject lateinit var notificationManager: NotificationManager
  @Inject lateinit var localBroadcastManager: LocalBroadcastManager
  override fun onReceive(context: Context, intent: Intent) {
    if (!injected) {
      SJApplication.getSjComponent(context).inject(this)
      injected = true
    }
    try {
      // An intent without an action is treated as a request to show a notification.
      val action = intent.action ?: ACTION_SHOW_NOTIFICATION
      when (action) {
        ACTION_SHOW_NOTIFICATION -> showNotification(intent)
        ACTION_DISMISS_NOTIFICATION -> dismissNotification(intent)
        // sendBroadcastSync runs the local listeners before onReceive returns. A missing id
        // arrives as -1 here, while the show and dismiss paths default to 0.
        ACTION_NOTIFICATION_DELETED -> localBroadcastManager.sendBroadcastSync(
          Intent(ACTION_NOTIFICATION_DELETED)
            .putExtra(
              NOTIFICATION_ID,
              intent.getIntExtra(NOTIFICATION_ID, -1)
            )
            .putExtra(NOTIFICATION_TAG, intent.getStringExtra(NOTIFICATION_TAG))
        )
        else -> throw IllegalArgumentException("Unknown action " + intent.action)
      }
    } catch (error: Exception) {
      // This catches the IllegalArgumentException for unknown actions as well as failures while
      // posting or cancelling, and nothing is rethrown.
      ErrorUtils.onRxError(error)
    }
  }

  private fun showNotification(intent: Intent) {
    val notification = intent.getParcelableExtra<Notification>(EXTRA_NOTIFICATION)
    val notificationId = intent.getIntExtra(NOTIFICATION_ID, 0)
    val notificationTag = intent.getStringExtra(NOTIFICATION_TAG)
    // The tag and id pair identifies the notification, and dismissNotification cancels it with the
    // same pair.
    notificationManager.notify(notificationTag, notificationId, notification)
    // After posting, this tells listeners in the app which id and tag are now showing.
    localBroadcastManager.sendBroadcastSync(
      Intent()
        .setAction(ACTION_NOTIFICATION_SHOWN)
        .putExtra(NOTIFICATION_ID, notificationId)
        .putExtra(NOTIFICATION_TAG, notificationTag)
    )
  }

  private fun dismissNotification(intent: Intent) {
    val notificationId = intent.getIntExtra(NOTIFICATION_ID, 0)
    val notificationTag = intent.getStringExtra(NOTIFICATION_TAG)
    // Only a notification posted with this exact tag and id is cancelled, so a null tag does not
    // match one posted with a tag.
    notificationManager.cancel(notificationTag, notificationId)
  }

  companion object {
    private const val ACTION_SHOW_NOTIFICATION =
      "se.sj.android.intent.action.SHOW_NOTIFICATION"
    private const val ACTION_DISMISS_NOTIFICATION =
      "se.sj.android.intent.action.DISMISS_NOTIFICATION"
    private const val ACTION_NOTIFICATION_DELETED =
      "se.sj.android.intent.action.NOTIFICATION_DELETED"
    private const val ACTION_NOTIFICATION_SHOWN =
      "se.sj.android.intent.action.NOTIFICATION_SHOWN"
    private const val EXTRA_NOTIFICATION = "se.sj.android.intent.extra.NOTIFICATION"
    /**
     * Incoming intents and outgoing local broadcasts use the same id and tag keys, so listeners
     * read them the same way.
     */
    private const val NOTIFICATION_ID = "se.sj.android.intent.extra.NOTIFICATION_ID"
    private const val NOTIFICATION_TAG = "se.sj.android.intent.extra.NOTIFICATION_TAG"

    private fun getUriForNotification(tag: String?, notificationId: Int): Uri =
      Uri.Builder()
        .scheme("sj")
        .authority("notifications")
        .appendPath(notificationId.toString())
        .appendPath(tag ?: "no-tag")
        .build()

    /**
     * The intent targets this receiver explicitly, and the Notification travels as a Parcelable
     * extra that showNotification reads back.
     */
    @JvmStatic
    fun createShowNotificationIntent(
      context: Context,
      notification: Notification,
      tag: String?,
      notificationId: Int,
    ): Intent =
      Intent(context, NotificationPublisher::class.java)
        .setAction(ACTION_SHOW_NOTIFICATION)
        .setData(getUriForNotification(tag, notificationId))
        .putExtra(EXTRA_NOTIFICATION, notification)
        .putExtra(NOTIFICATION_ID, notificationId)
        .putExtra(NOTIFICATION_TAG, tag)

    @JvmStatic
    fun createDismissNotificationIntent(
      context: Context,
      tag: String?,
      notificationId: Int,
    ): Intent =
      Intent(context, NotificationPublisher::class.java)
        .setAction(ACTION_DISMISS_NOTIFICATION)
        .setData(getUriForNotification(tag, notificationId))
        .putExtra(NOTIFICATION_ID, notificationId)
        .putExtra(NOTIFICATION_TAG, tag)

    /**
     * When this intent is delivered, onReceive re-broadcasts it locally as
     * ACTION_NOTIFICATION_DELETED with the same id and tag.
     */
    @JvmStatic
    fun createSurveyNotificationDeletedCallbackIntent(
      context: Context,
      tag: String?,
      notificationId: Int,
    ): Intent =
      Intent(context, NotificationPublisher::class.java)
        .setAction(ACTION_NOTIFICATION_DELETED)
        .setData(getUriForNotification(tag, notificationId))
        .putExtra(NOTIFICATION_ID, notificationId)
        .putExtra(NOTIFICATION_TAG, tag)
  }
}
