/*
 * Hosts the license screen by inflating its layout. createIntent builds the explicit intent that
 * callers use to start it. The activity itself reports no analytics view name.
 */
package se.sj.android.features.about.license

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.features.about.R

class LicenseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_activity_license)
    }

    override fun getAnalyticsViewName(): String? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LicenseActivity::class.java)
        }
    }
}
