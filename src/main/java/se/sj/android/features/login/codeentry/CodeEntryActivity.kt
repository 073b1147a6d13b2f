/*
 * Hosts the code entry fragment: a caller builds the intent with createIntent, which carries a
 * CodeEntryParameter, and onCreate hands that parameter to the fragment.
 */
package se.sj.android.features.login.codeentry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.features.login.R

class CodeEntryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_entry)

        // Only on first creation; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            // The extras and the parameter are both asserted non-null, so the activity must be
            // started with an intent from createIntent or it throws here.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    CodeEntryFragment.newInstance(intent.extras!!.getParcelable(EXTRA_PARAMETER)!!),
                    "fragment_code_entry"
                ).commit()
        }
    }

    /**
     * No analytics view name is reported for this screen.
     */
    override fun getAnalyticsViewName() = null

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in onCreate.
         */
        const val EXTRA_PARAMETER = "se.sj.android.intent.extra.PARAMETER"

        @JvmStatic
        fun createIntent(context: Context, parameter: CodeEntryParameter) =
            Intent(context, CodeEntryActivity::class.java).putExtra(EXTRA_PARAMETER, parameter)
    }
}
