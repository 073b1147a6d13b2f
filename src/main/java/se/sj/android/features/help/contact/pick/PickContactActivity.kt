/*
 * Hosts PickContactFragment, built from the Parameter read out of the launching intent.
 * createIntent packs that Parameter as an extra, and its one-argument form uses an empty message
 * and ContactSource.DIRECT.
 */
package se.sj.android.features.help.contact.pick

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.features.help.R
import se.sj.android.features.help.models.ContactSource

class PickContactActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_activity_pick_contact)

        // Throws if the intent lacks the extra, so launch this activity through createIntent.
        val parameter = intent.getParcelableExtra<Parameter>(EXTRA_PARAMETER)!!

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, PickContactFragment.newInstance(parameter), "fragment_pick_contact")
                .commit()
        }
    }

    override fun getAnalyticsViewName(): String? = null

    companion object {
        const val EXTRA_PARAMETER = "se.sj.android.intent.extra.PARAMETER"

        @JvmStatic
        fun createIntent(context: Context, parameter: Parameter): Intent {
            return Intent(context, PickContactActivity::class.java).apply {
                putExtra(EXTRA_PARAMETER, parameter)
            }
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return createIntent(context, Parameter("", ContactSource.DIRECT))
        }
    }
}
