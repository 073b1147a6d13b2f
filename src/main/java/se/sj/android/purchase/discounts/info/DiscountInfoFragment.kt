/*
 * Shows a full-screen dialog that pages through up to two views of one discount: details and
 * departures. newInstance packs the selection parameter and the discount's fields into one
 * DiscountInfoParameter stored under "parameter". onViewCreated reads that argument back and turns
 * its two flags into page factories. A private adapter builds each page lazily from those
 * factories. The page indicator is shown only when more than one page exists, and a tap on the
 * root view closes the dialog.
 */
package se.sj.android.purchase.discounts.info

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melsanor.apputils.common.ui.dp2pxOffset
import kotlin.jvm.JvmStatic
import se.sj.android.R
import se.sj.android.databinding.FragmentDiscountInfoBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.discounts.departures.DiscountDeparturesFragment
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.select.SelectDiscountParameter
import se.sj.android.ui.BaseDialogFragment

/**
 * Hosts information about a bookable discount.
 */
class DiscountInfoFragment : BaseDialogFragment() {

    private val binding by viewBinding(FragmentDiscountInfoBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, because
        // onCreateDialog reads the resulting theme.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_SJ2_Dialog_Fullscreen)
    }

    /**
     * The dialog drops its title bar and stretches its window to fill the screen, so the
     * fullscreen theme covers the whole display.
     */
    override fun onCreateDialog(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Dialog = AppCompatDialog(requireContext(), theme).apply {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_discount_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one newInstance writes, otherwise the required argument is
        // missing.
        val parameter = requireParcelableArgument<DiscountInfoParameter>("parameter")

        // Factories are collected instead of fragments so a page is only built when the adapter
        // asks for it. Details are added before departures, so with both flags set the details
        // page is at position 0. With both flags false the list is empty and the pager shows no
        // pages.
        val fragmentCreators: List<() -> Fragment> = buildList(2) {
            if (parameter.showDetails) {
                add { DiscountInfoDetailsFragment.newInstance(parameter) }
            }

            if (parameter.showDepartures) {
                add { DiscountDeparturesFragment.newInstance(parameter) }
            }
        }

        // The child fragment manager keeps the pages nested inside this dialog's lifecycle.
        val adapter = InfoPagerAdapter(childFragmentManager, fragmentCreators)
        binding.viewPager.adapter = adapter
        binding.viewPager.pageMargin = resources.dp2pxOffset(8f)
        binding.pagerIndicator.viewPager = binding.viewPager

        // For example, with only showDepartures set the count is 1 and the indicator stays hidden.
        binding.pagerIndicator.isVisible = adapter.count > 1

        // Taps that reach the root view close the dialog; the state-loss variant avoids a failure
        // if state was already saved.
        view.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Only the page on screen is moved to resumed; the neighbouring pages stay started.
     */
    private class InfoPagerAdapter internal constructor(fm: FragmentManager, val fragmentCreators: List<() -> Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = fragmentCreators.size

        /**
         * Each call runs the factory again and returns a new fragment for that position.
         */
        override fun getItem(position: Int) = fragmentCreators[position]()
    }

    companion object {

        @JvmStatic
        fun newInstance(parameter: SelectDiscountParameter, discount: BookableDiscount) = DiscountInfoFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable(
                    "parameter",
                    DiscountInfoParameter(
                        parameter,
                        discount.startDate,
                        discount.primaryVariant.id,
                        discount.hasDetails,
                        discount.canShowDepartures,
                        discount.availableLocations
                    )
                )
            }
        }
    }
}
