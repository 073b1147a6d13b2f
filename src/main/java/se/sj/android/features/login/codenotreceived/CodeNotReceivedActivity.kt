/*
 * Hosts the screen shown when a login code has not arrived. A caller builds the intent with
 * createIntent, which stores a CodeNotReceivedParameter as an extra. onCreate reads that extra
 * back and places a CodeNotReceivedFragment built from it in the fragment container.
 */
package se.sj.android.features.login.codenotreceived

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.features.login.R

class CodeNotReceivedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_not_received)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing fragment and a second replace would start over.
        if (savedInstanceState == null) {
            // Both the extras and the parameter are asserted non-null, so starting this activity
            // with an intent that lacks EXTRA_PARAMETER throws here.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    CodeNotReceivedFragment.newInstance(
                        intent.extras!!.getParcelable(EXTRA_PARAMETER)!!,
                    ),
                    "fragment_code_not_received",
                )
                .commit()
        }
    }

    /**
     * Returning null names no view at the activity level, while the fragment reports its own view
     * name in onResume.
     */
    override fun getAnalyticsViewName(): String? {
        return null
    }

    companion object {
        const val EXTRA_PARAMETER = "se.sj.android.intent.extra.PARAMETER"

        /**
         * This builds the only intent shape that onCreate accepts.
         */
        @JvmStatic
        fun createIntent(context: Context, parameter: CodeNotReceivedParameter): Intent {
            return Intent(context, CodeNotReceivedActivity::class.java)
                .putExtra(EXTRA_PARAMETER, parameter)
        }
    }
}
