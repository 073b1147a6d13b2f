/*
 * Hosts two tabs, the loyalty points overview and its events, in a ViewPager linked to a
 * TabLayout. It also has a toolbar with a help menu item and a button that opens the register
 * loyalty points activity. onViewCreated wires the button, enables the options menu, logs an
 * analytics event on each page selection, builds the child fragments and then sets up the toolbar.
 * The help item is forwarded to the host context, which is expected to implement MenuListener.
 */
package se.sj.android.account.points

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.RegisterLoyaltyPointsActivity
import se.sj.android.account.points.events.LoyaltyPointsEventsFragment
import se.sj.android.account.points.overview.LoyaltyPointsOverviewFragment
import se.sj.android.databinding.FragmentLoyaltyPointsBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ext.addTopInsetToHeight

class LoyaltyPointsFragment : BaseFragment() {

	private val binding: FragmentLoyaltyPointsBinding by viewBinding(FragmentLoyaltyPointsBinding::bind)

	override fun getAnalyticsViewName(): String = "VIEW_LOYALTY_INFO"

	private lateinit var adapter: ViewPagerAdapter
	/**
	 * Assigned only in onAttach, and only when the host context implements MenuListener; reading
	 * this lateinit while it is unassigned throws, so the help item relies on the host
	 * implementing it.
	 */
	private lateinit var menuListener: MenuListener

	interface MenuListener {
		/**
		 * Invoked when the user clicks the menu item
		 * @return true to indicate that the event was consumed, false to let the event keep propagating.
		 */
		fun onMenuClicked(): Boolean
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is MenuListener) {
			menuListener = context
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.loyalty_overview, menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Any item other than action_help returns false so the event keeps propagating; for help,
		// the listener's return value decides.
		return if (item.itemId == R.id.action_help) menuListener.onMenuClicked() else false
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_loyalty_points, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.actionRegisterLoyaltyPoints.setOnClickListener(this::onClickRegisterLoyaltyPoints)

		setHasOptionsMenu(true)

		binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

			override fun onPageSelected(position: Int) {
				// Position 0 is the overview tab because it is added first in setupChildFragments;
				// every other position is logged as events.
				if (position == 0) {
					SJApplication.getAnalytics(requireContext()).logLegacyEvent("my page", "setCategorySelection point overview", "overview")
				} else {
					SJApplication.getAnalytics(requireContext()).logLegacyEvent("my page", "setCategorySelection point overview", "events")
				}
			}

		})

		setupChildFragments()

		commonInitToolbar(binding.toolbar, binding.appBarLayout)
		binding.appBarLayout.addTopInsetToHeight()
	}

	private fun onClickRegisterLoyaltyPoints(view: View) {
		SJApplication.getAnalytics(requireContext()).logLegacyEvent("my page", "register prio points")
		startActivity(RegisterLoyaltyPointsActivity.createIntent(requireContext()))
	}

	private fun setupChildFragments() {
		val loyaltyPointsOverviewFragment = LoyaltyPointsOverviewFragment.newInstance()
		val loyaltyPointsEventsFragment = LoyaltyPointsEventsFragment.newInstance()

		// The order of the addFragment calls fixes the tab order, so it also fixes the positions
		// used by getItem, getPageTitle and the analytics listener.
		adapter = ViewPagerAdapter(childFragmentManager).apply {
			addFragment(loyaltyPointsOverviewFragment, getString(R.string.account_loyalty_overview_fragment_label))
			addFragment(loyaltyPointsEventsFragment, getString(R.string.account_loyalty_events_fragment_label))
		}

		// The adapter is set before the tabs are linked so that the TabLayout can build its tabs
		// from the adapter's page titles.
		binding.viewPager.adapter = adapter
		binding.tabLayout.setupWithViewPager(binding.viewPager)
	}

	/**
	 * Pairs a tab's fragment with the title shown on its tab.
	 */
	data class FragmentTabItem(val fragment: Fragment, val title: String)

	/**
	 * Backed by a list that addFragment fills, so position n is the nth fragment added; getItem
	 * hands back those same instances instead of creating new ones.
	 */
	private inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
		val fragments = arrayListOf<FragmentTabItem>()
		override fun getCount(): Int {
			return fragments.size
		}

		override fun getItem(position: Int): Fragment {
			return fragments[position].fragment
		}

		override fun getPageTitle(position: Int): String {
			return fragments[position].title
		}

		fun addFragment(fragment: Fragment, title: String) = fragments.add(FragmentTabItem(fragment, title))

	}

	companion object {
		/**
		 * No arguments are set, so the fragment needs nothing from a Bundle to start.
		 */
		fun newInstance(): LoyaltyPointsFragment {
			return LoyaltyPointsFragment()
		}
	}
}
