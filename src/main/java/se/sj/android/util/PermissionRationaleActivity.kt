/*
 * Hosts a PermissionRationaleFragment as its only content. Callers build the launch intent with
 * createIntent, which packs the title, explanation and image resource ids into a bundle extra.
 * onCreate passes that bundle unchanged to the fragment, whose accept and deny buttons decide the
 * outcome.
 */
package se.sj.android.util

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.databinding.ActivityPermissionRationaleBinding

class PermissionRationaleActivity : BaseActivity() {
    private lateinit var binding: ActivityPermissionRationaleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPermissionRationaleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            // The non-null assertion throws if the activity was started without the extra that
            // createIntent writes.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container_view,
                    PermissionRationaleFragment.newInstance(intent.getBundleExtra("bundle")!!)
                )
                .commit()
        }
    }

    /**
     * This screen reports no analytics view name.
     */
    override fun getAnalyticsViewName(): Nothing? = null

    companion object {
        /**
         * Create a new [Intent] using the data provided via
         * [PermissionRationaleFragment.newBundle]
         */
        fun createIntent(context: Context, @StringRes title: Int, @StringRes explanation: Int, @DrawableRes image: Int) = Intent(context, PermissionRationaleActivity::class.java).apply {
            putExtra("bundle", PermissionRationaleFragment.newBundle(title, explanation, image))
        }
    }
}
