/*
 * Hosts the settings screen by setting the settings layout as its content; other screens open it
 * through createIntent.
 */
package se.sj.android.features.about.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.features.about.R

/**
 * Settings.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_activity_setting)
    }

    /**
     * Returns no view name; SettingsFragment reports its own analytics view on resume.
     */
    override fun getAnalyticsViewName(): String? = null

    companion object {

        @JvmStatic
        fun createIntent(context: Context) =
                Intent(context, SettingsActivity::class.java)
    }

}
