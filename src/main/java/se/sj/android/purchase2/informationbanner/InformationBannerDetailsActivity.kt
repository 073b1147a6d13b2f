/*
 * Screen that hosts InformationBannerDetailsFragment. createIntent stores the parameter as a
 * Parcelable extra, and onCreate reads it back and passes it to the fragment. The fragment is
 * added only on first creation. After recreation the fragment manager restores it, and adding it
 * again would stack a second copy.
 */
package se.sj.android.purchase2.informationbanner

import android.content.Context
import android.content.Intent
import android.os.Bundle

import kotlin.jvm.JvmStatic

import se.sj.android.BaseActivity
import se.sj.android.R

internal class InformationBannerDetailsActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_information_banner_details)
    // The key literal, including its trailing space, must match createIntent exactly; a missing
    // extra throws on !!.
    val parameter: InformationBannerDetailsParameter =
      intent.getParcelableExtra<InformationBannerDetailsParameter>("se.sj.android.intent.EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER ")!!
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.fragment_container, InformationBannerDetailsFragment.newInstance(parameter))
        .commitNow()
    }
  }

  override fun getAnalyticsViewName(): String? = null

  companion object {

    @JvmStatic
    fun createIntent(context: Context, parameter: InformationBannerDetailsParameter): Intent =
      Intent(context, InformationBannerDetailsActivity::class.java)
        .putExtra("se.sj.android.intent.EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER ", parameter)
  }
}
