/*
 * Hosts ContactFragment in the layout's fragment container. On a fresh start it adds the fragment
 * tagged with its class name. After recreation the fragment manager restores the existing
 * fragment, so the savedInstanceState check keeps a second one from being added.
 */
package se.sj.android.features.help.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.features.help.R

class ContactActivity : BaseActivity() {

    /**
     * Null here; the fragment reports the screen itself through sjAnalytics in onResume.
     */
    override fun getAnalyticsViewName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_activity_contact)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    ContactFragment.newInstance(),
                    ContactFragment::class.simpleName
                )
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, ContactActivity::class.java)
    }
}
