/*
 * Hosts the address search screen. createIntent puts a SearchAddressParameter into the Intent, and
 * onCreate reads it back to build the SearchAddressFragment in the activity's container.
 */
package se.sj.android.connectionguide.to.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R

class SearchAddressActivity : BaseActivity() {

  override fun getAnalyticsViewName(): String =
    ANALYTICS_VIEW_NAME

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_search_address)

    // This throws if the activity was started without the parameter extra, so it should be started
    // through createIntent.
    val parameter = intent.getParcelableExtra<SearchAddressParameter>(ARG_PARAMETER)!!
    val searchAddressFragment = SearchAddressFragment.newInstance(parameter = parameter)

    // On recreation, the fragment manager restores the fragment it already had, so the new
    // instance is added only the first time and is otherwise left unused.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, searchAddressFragment, NAME)
        .commit()
    }
  }

  companion object {

    const val ANALYTICS_VIEW_NAME = "search address"

    const val NAME = "fragment_search_address"

    private const val ARG_PARAMETER = "parameter"

    @JvmStatic
    internal fun createIntent(
      context: Context,
      parameter: SearchAddressParameter,
    ): Intent {
      // It uses the same ARG_PARAMETER key that onCreate reads.
      return Intent(context, SearchAddressActivity::class.java).putExtra(ARG_PARAMETER, parameter)
    }
  }
}
