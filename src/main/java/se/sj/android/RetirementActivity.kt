/*
 * Shows the screen for a retired app version, whose upgrade button hands off to PlayStoreLauncher.
 * When the screen is destroyed it sets SJApplication's retirement flag back on, so
 * showRetirementIfNeeded will start it again later.
 */
package se.sj.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import se.sj.android.application.PlayStoreLauncher

class RetirementActivity : AppCompatActivity() {

    @JvmField var mLogo: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retirement)

        // The !! throws if the layout has no action_upgrade view.
        findViewById<View>(R.id.action_upgrade)!!.setOnClickListener { upgrade() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // showRetirementIfNeeded clears this flag before it starts the screen. Setting it back
        // here brings the screen back on a later call, even after the user leaves it.
        SJApplication.setShowRetirement(this, true)
    }

    fun upgrade() {
        PlayStoreLauncher.open(this)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RetirementActivity::class.java)
        }
    }
}
