/*
 * Hosts the confirm-phone fragment on its own screen. The ConfirmPhoneParameter arrives as an
 * intent extra set by createIntent and is passed on as the fragment's argument.
 */
package se.sj.android.features.login.confirmphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.features.login.R

class ConfirmPhoneActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_phone)

        with(supportFragmentManager) {
            // On recreation the fragment manager restores the existing fragment, so only a fresh
            // start adds one; adding it again would replace the restored instance.
            if (savedInstanceState == null) {
                beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            ConfirmPhoneFragment.newInstance(intent.extras!!.getParcelable(EXTRA_PARAMETER)!!),
                            "fragment_confirm_phone"
                        ).commit()
            }
        }
    }

    override fun getAnalyticsViewName() = null

    companion object {
        const val EXTRA_PARAMETER = "se.sj.android.intent.extra.PARAMETER"

        @JvmStatic
        fun createIntent(context: Context, parameter: ConfirmPhoneParameter) =
            Intent(context, ConfirmPhoneActivity::class.java).putExtra(EXTRA_PARAMETER, parameter)
    }
}
