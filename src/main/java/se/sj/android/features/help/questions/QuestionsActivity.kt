/*
 * Hosts the help questions screen by inflating a layout and, only on a fresh start, placing a
 * QuestionsFragment in its fragment_container; callers get the launch intent from the static
 * createIntent.
 */
package se.sj.android.features.help.questions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.features.help.R

class QuestionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_activity_questions)

        // On restore the fragment manager re-adds the earlier fragment itself, so replacing it
        // here would discard its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    QuestionsFragment.newInstance(),
                    "fragment_questions"
                )
                .commit()
        }
    }

    override fun getAnalyticsViewName(): String? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, QuestionsActivity::class.java)
    }
}
