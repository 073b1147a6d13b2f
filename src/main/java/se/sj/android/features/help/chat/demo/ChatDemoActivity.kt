/*
 * Hosts the chat demo screen: onCreate logs the call and then inflates help_activity_chat_demo,
 * and createIntent builds the explicit Intent that starts it.
 */
package se.sj.android.features.help.chat.demo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.features.help.R
import timber.log.Timber

/**
 * Test activity for chat
 */
class ChatDemoActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Timber.e("onCreate")
    setContentView(R.layout.help_activity_chat_demo)
  }

  /**
   * Returning null gives this screen no analytics view name.
   */
  override fun getAnalyticsViewName(): String? {
    return null
  }

  companion object {
    @JvmStatic
    fun createIntent(context: Context) = Intent(
      context,
      ChatDemoActivity::class.java
    )
  }
}
