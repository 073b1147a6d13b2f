package se.sj.android.engineering

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.preferences.Preferences

/**
 * Hosts EngineeringModeFragment; the fragment's result (e.g. EngineeringModeFragment.RESULT_RESTART)
 * goes back to the launching activity.
 */
@AndroidEntryPoint
class EngineeringModeActivity : Hilt_EngineeringModeActivity() {

    @Inject
    lateinit var preference: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            fragmentManager.beginTransaction()
                .replace(android.R.id.content, EngineeringModeFragment())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, EngineeringModeActivity::class.java)
    }
}
