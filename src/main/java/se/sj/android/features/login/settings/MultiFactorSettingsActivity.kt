/*
 * Hosts the multi-factor settings screen. It inflates the settings layout, makes the toolbar's up
 * button act as back, and reports no analytics view name.
 */
package se.sj.android.features.login.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.findView
import se.sj.android.BaseActivity
import se.sj.android.features.login.R

class MultiFactorSettingsActivity : BaseActivity() {

    private val toolbar by findView<Toolbar>(se.sj.android.R.id.toolbar)

    override fun getAnalyticsViewName() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_multi_factor_settings)

        toolbar.handleUpAsBack()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MultiFactorSettingsActivity::class.java)
    }
}
