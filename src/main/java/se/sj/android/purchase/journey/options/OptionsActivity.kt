/*
 * Hosts the options screen: createIntent stores an OptionsFragmentParameter under an extra key,
 * and onCreate reads it back and installs an OptionsFragment in the container.
 */
package se.sj.android.purchase.journey.options

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R

class OptionsActivity : BaseActivity() {

  override fun getAnalyticsViewName(): String = "VIEW_PURCHASE_PLACEMENTS"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_purchase_options)

    // Only on first creation; after recreation the fragment manager restores the existing
    // fragment, so adding it again would duplicate it.
    if (savedInstanceState == null) {
      // The intent must have been built by createIntent, or this throws.
      val purchaseOptionsFragmentParameter = intent.getParcelableExtra<OptionsFragmentParameter>(
          "se.sj.android.intent.extra.OPTIONS_FRAGMENT_PARAMETER")!!
      supportFragmentManager
          .beginTransaction()
          .replace(
              R.id.fragment_container,
              OptionsFragment.newInstance(purchaseOptionsFragmentParameter),
              TAG_FRAGMENT_OPTIONS
          )
          .commitNow()
    }
  }

  companion object {

    private const val TAG_FRAGMENT_OPTIONS = "fragment_options"

    fun createIntent(
        context: Context,
        parameter: OptionsFragmentParameter
    ): Intent = Intent(context, OptionsActivity::class.java)
        .putExtra("se.sj.android.intent.extra.OPTIONS_FRAGMENT_PARAMETER", parameter)
  }

}
