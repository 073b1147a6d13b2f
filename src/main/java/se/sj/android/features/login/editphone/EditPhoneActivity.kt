package se.sj.android.features.login.editphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.features.login.R

/**
 * The EditPhoneActivity shows a [EditPhoneFragment] and all data required by the fragment should
 * be passed to this activity as an intent extra.
 */
class EditPhoneActivity : BaseActivity() {

    override fun getAnalyticsViewName() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_phone)
        // On recreation the fragment manager restores the fragment, so the fragment is added only
        // on the first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            // Requires the parameter extra set by createIntent; starting without it throws.
            val parameter = intent.extras!!.getParcelable<EditPhoneParameter>(EXTRA_PARAMETER)!!

            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, EditPhoneFragment.newInstance(parameter),
                            "fragment_edit_phone")
                    .commit()
        }
    }

    companion object {
        /**
         * Key under which createIntent stores the parameter and onCreate reads it back.
         */
        const val EXTRA_PARAMETER = "se.sj.android.intent.extra.PARAMETER"

        /**
         * @param context currently used context
         * @param parameter the parameter object containing the data to display
         * @return A full [Intent] for starting the editPhone activity.
         */
        @JvmStatic
        fun createIntent(context: Context, parameter: EditPhoneParameter): Intent {
            return Intent(context, EditPhoneActivity::class.java).apply {
                putExtra(EXTRA_PARAMETER, parameter)
            }
        }

    }
}
