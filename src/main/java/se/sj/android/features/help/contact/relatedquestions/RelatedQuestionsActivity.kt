/*
 * Hosts RelatedQuestionsFragment: createIntent stores a RelatedQuestionsParameter as a parcelable
 * extra, and onCreate reads it back to build the fragment on the first creation.
 */
package se.sj.android.features.help.contact.relatedquestions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import se.sj.android.BaseActivity
import se.sj.android.features.help.R

class RelatedQuestionsActivity : BaseActivity() {

    override fun getAnalyticsViewName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_activity_related_questions)

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            // A missing extra throws on the !!, and the extra must cast to
            // RelatedQuestionsParameter; the class's simple name becomes the fragment tag.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    RelatedQuestionsFragment.newInstance(
                        intent.getParcelableExtra<Parcelable>(EXTRA_PARAMETER)!! as RelatedQuestionsParameter
                    ),
                    RelatedQuestionsFragment::class.simpleName
                )
                .commit()
        }
    }

    companion object {
        const val EXTRA_PARAMETER = "se.sj.android.intent.extra.PARAMETER"

        @JvmStatic
        fun createIntent(context: Context, parameter: RelatedQuestionsParameter): Intent {
            return Intent(context, RelatedQuestionsActivity::class.java).apply {
                // The cast needs the parameter to be Parcelable at runtime, which is how onCreate
                // reads it back.
                putExtra(EXTRA_PARAMETER, parameter as Parcelable)
            }
        }
    }
}
