package se.sj.android.purchase2.pickprice.priceinformation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.api.RemoteConfig
import se.sj.android.databinding.FragmentPriceInformationBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ext.addTopInsetToHeight
import se.sj.android.util.colorPrimary
import com.melsanor.apputils.appcompat.ui.handleUp
import com.melsanor.apputils.appcompat.ui.getThemeColor

/**
 * Hosts the price information as tabbed pages in a ViewPager. onAttach builds the Dagger component
 * and injects remoteConfig, which has to happen before onViewCreated reads it. onViewCreated sets
 * up the toolbar and then calls setupChildFragments. That method fills the adapter list in tab
 * order: flexibility, first class, an optional calm second class and second class, each class page
 * tinted with its own colour. The filled adapter is then handed to the pager and the tab layout.
 */
class PriceInformationFragment : BaseFragment() {

    private val binding: FragmentPriceInformationBinding by viewBinding({ FragmentPriceInformationBinding.bind(it) })
    /**
     * Recreated on every onViewCreated, so it always matches the current view.
     */
    private lateinit var adapter: ViewPagerAdapter

    @Inject

    lateinit var remoteConfig: RemoteConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_price_information, container, false)

    /**
     * onAttach runs before onCreate and onViewCreated, so the injected remoteConfig is ready by
     * the time the tabs are built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerPriceInformationComponent.builder()
            .context(context)
            .sjComponent(sjComponent)
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonInitToolbar(binding.toolbar, binding.appBarLayout, showBackButton = false)
        initToolbarAsFullScreenDialogActionBar(binding.toolbar)

        binding.toolbar.handleUp()
        setupChildFragments()

        binding.appBarLayout.addTopInsetToHeight()
    }

    private fun setupChildFragments() {
        // Uses childFragmentManager so the pages are nested in this fragment's lifecycle rather
        // than the activity's.
        adapter = ViewPagerAdapter(childFragmentManager)

        // Adding the flexibility info information fragment
        adapter.addFragment(FlexibilityInformationFragment(),
            getString(R.string.price_information_tab_title_flexibility))

        // Adding First class info fragment
        adapter.addFragment(
            ClassInformationFragment.newInstance(
                TimetablePrice.PriceClass.COMFORT,
                requireContext().colorPrimary),
            getString(R.string.price_information_tab_title_1class))

        // The remote flag decides whether the calm tab is inserted between first and second class,
        // giving four tabs instead of three.
        if (remoteConfig.isSecondClassCalmInfoEnabled) {
            // Adding Second class calm info fragment
            adapter.addFragment(
                ClassInformationFragment.newInstance(
                    TimetablePrice.PriceClass.STANDARD_PLUS,
                    requireContext().getThemeColor(R.attr.colorPriceStandardPlus)),
                getString(R.string.price_information_tab_title_2class_calm))
        }

        // Adding Second class info fragment
        adapter.addFragment(
            ClassInformationFragment.newInstance(
                TimetablePrice.PriceClass.STANDARD,
                requireContext().getThemeColor(R.attr.colorPriceStandard)),
            getString(R.string.price_information_tab_title_2class))

        // The adapter must be filled before this assignment, because addFragment never calls
        // notifyDataSetChanged and the pager would not see later additions.
        binding.viewPager.adapter = adapter

        // Attach the ViewPager to the TabLayout
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Descriptor class for a tab fragment.
     *
     * @param fragment The fragment object of the tab.
     * @param title    The title of the tab ( as shown with the [TabLayout] )
     */
    data class FragmentTabItem(val fragment: Fragment, val title: String)

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the other
     * pages stop at STARTED.
     */
    private inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * A page's position equals its index in this list, so the order of addFragment calls is
         * the tab order.
         */
        val fragments = ArrayList<FragmentTabItem>()

        override fun getCount() = fragments.size

        /**
         * FragmentPagerAdapter calls getItem only when no fragment for that position already
         * exists in the manager, so after state restoration the restored page is used instead of
         * this instance.
         */
        override fun getItem(position: Int) = fragments[position].fragment

        override fun getPageTitle(position: Int) = fragments[position].title

        /**
         * Returns the Boolean result of ArrayList.add, which callers ignore.
         */
        fun addFragment(fragment: Fragment, title: String) = fragments.add(FragmentTabItem(fragment, title))
    }

    companion object {
        const val NAME = "fragment_price_information"

        /**
         * Creates a new instance of this fragment.
         */
        fun newInstance() = PriceInformationFragment()
    }
}
