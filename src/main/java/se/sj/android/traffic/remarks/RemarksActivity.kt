/*
 * Picks how to show a list of train remarks. A single remark opens a web view of its rendered
 * document. Several remarks, or a single one whose document fails to build, open this activity.
 * The activity receives the list as a parcelable extra and hosts a RemarksFragment built from it.
 */
package se.sj.android.traffic.remarks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.IOException
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.Remark
import se.sj.android.ui.WebViewActivity

class RemarksActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context, remarks: List<Remark>): Intent =
            if (remarks.isEmpty()) {
                // An empty list has nothing to show, so it is rejected instead of opening an empty
                // screen.
                throw IllegalArgumentException("The remarks are empty")
            } else if (remarks.size == 1) {
                // A single remark is opened directly as a web document
                try {
                    WebViewActivity.createIntent(context,
                        R.style.Theme_SJ2_Remarks,
                        RemarksFragment.buildWebDocument(context, remarks[0]))
                } catch (e: IOException) {
                    // If building the document fails, the error is logged and the one remark falls
                    // back to the list screen.
                    ErrorUtils.logException(e)
                    Intent(context, RemarksActivity::class.java)
                        .putParcelableArrayListExtra(
                            "se.sj.android.intent.extra.REMARKS",
                            ArrayList(remarks)
                        )
                }
            } else {
                Intent(context, RemarksActivity::class.java)
                    .putParcelableArrayListExtra(
                        "se.sj.android.intent.extra.REMARKS",
                        ArrayList(remarks)
                    )
            }

        fun createIntent(context: Context, extras: Bundle?): Intent {
            // Reads the same extra key that the intents write, then runs the list through the
            // single-or-several choice again. A null bundle or a missing key throws.
            return createIntent(context,
                extras?.getParcelableArrayList<Remark>("se.sj.android.intent.extra.REMARKS")
                    ?: throw IllegalArgumentException("No remarks provided")
            )
        }
    }

    override fun getAnalyticsViewName(): String =
        "VIEW_TRAFFIC_INFO_REMARKS"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remarks)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would create a duplicate.
        if (savedInstanceState == null) {
            // Relies on the activity having been started with an intent from createIntent that
            // carries this extra.
            val remarks = intent.getParcelableArrayListExtra<Remark>("se.sj.android.intent.extra.REMARKS")!!
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container,
                    RemarksFragment.newInstance(remarks),
                    "fragment_remarks")
                .commitNow()
        }
    }
}
