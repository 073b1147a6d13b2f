/*
 * Opens a screen whose content is inflated from about_activity_version; callers start it with the
 * intent from createIntent, which carries no extras.
 */
package se.sj.android.features.about.version

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.features.about.R

class VersionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_activity_version)
    }

    /**
     * Returns null, so this screen gives no analytics view name.
     */
    override fun getAnalyticsViewName(): String? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, VersionActivity::class.java)
        }
    }

}
