/*
 * Hosts AnswerFragment for a single answer. createIntent packs an AnswerParameter into the intent,
 * and onCreate hands it to the fragment on first creation.
 */
package se.sj.android.features.help.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.features.help.R

class AnswerActivity : BaseActivity() {

    /**
     * The activity supplies no view name; the fragment reports HELP_ANSWER itself in onResume.
     */
    override fun getAnalyticsViewName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_activity_answer)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            // Requires an intent built by createIntent; if the extras or the parameter are
            // missing, this throws NullPointerException.
            val parameter = intent.extras!!.getParcelable<AnswerParameter>(EXTRA_PARAMETER)!!
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, AnswerFragment.newInstance(parameter), "fragment_answer")
                .commit()
        }
    }

    companion object {

        const val EXTRA_PARAMETER = "se.sj.android.intent.extra.PARAMETER"

        @JvmStatic
        fun createIntent(context: Context, parameter: AnswerParameter): Intent =
            Intent(context, AnswerActivity::class.java).apply {
                putExtra(EXTRA_PARAMETER, parameter)
            }
    }
}
