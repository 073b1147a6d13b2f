/*
 * Screen that hosts the help question search by placing a SearchFragment in its container layout;
 * it reports no analytics view name and is opened through createIntent.
 */
package se.sj.android.features.help.questions.search

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.features.help.R

internal class SearchActivity : BaseActivity() {

    override fun getAnalyticsViewName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_activity_questions)

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, SearchFragment.newInstance(), "fragment_search")
                    .commit()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, SearchActivity::class.java)
    }
}
