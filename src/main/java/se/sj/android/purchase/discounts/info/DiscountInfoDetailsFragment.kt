/*
 * Shows the details of one bookable discount: its route, its period type, the operator zones it
 * covers and its extra information notes, plus a read-more link. On attach the fragment builds its
 * Dagger subcomponent from the parameter stored in its arguments, and the presenter is injected.
 * On create it binds that presenter to the fragment lifecycle. The presenter then pushes each
 * loaded discount into onDiscountUpdated, which rebuilds the view content. Create instances with
 * newInstance so the argument exists, because onAttach reads it with requireParcelableArgument.
 */
package se.sj.android.purchase.discounts.info

import android.content.Context
import android.os.Bundle
import android.transition.TransitionManager
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.getThemeColorStateList
import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentDiscountInfoDetailsBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.movingo.tickets.LanstrafikenOrebro
import se.sj.android.movingo.tickets.Malartag
import se.sj.android.movingo.tickets.OstgotaTrafiken
import se.sj.android.movingo.tickets.SJ
import se.sj.android.movingo.tickets.SL
import se.sj.android.movingo.tickets.SormlandTrafiken
import se.sj.android.movingo.tickets.TrosaBussen
import se.sj.android.movingo.tickets.UL
import se.sj.android.movingo.tickets.UnknownDiscountZone
import se.sj.android.movingo.tickets.VastmanlandsLokalTrafik
import se.sj.android.purchase.discounts.PurchaseDiscountActivity
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.discounts.mvp.StationFeeInformation
import se.sj.android.ui.BaseFragment
import se.sj.android.util.PresentationUtils

class DiscountInfoDetailsFragment : BaseFragment(), DiscountInfoDetailsView {

    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var presenter: DiscountInfoDetailsPresenter

    private val binding: FragmentDiscountInfoDetailsBinding by viewBinding(FragmentDiscountInfoDetailsBinding::bind)

    /**
     * Injection happens here, before onCreate, because onCreate already uses the injected
     * presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        PurchaseDiscountActivity.purchaseDiscountComponent(requireActivity())
                .discountInfoDetailsComponentBuilder()
                .parameter(requireParcelableArgument(ARG_PARAMETER))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle and passes the saved-state registry with
        // a key under which presenter state is kept.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The viewBinding delegate binds to the view inflated here, so this layout must contain
        // every view reached through binding.
        return inflater.inflate(R.layout.fragment_discount_info_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The read-more action opens the Movingo page, and its compound drawables are tinted with
        // the theme's accent color.
        binding.actionReadMore.setOnClickListener(::showMovingoDetails)
        binding.actionReadMore.tintCompoundDrawables(requireContext().getThemeColorStateList(R.attr.colorAccent))
    }

    /**
     * May run once per discount the model emits. For that reason every container is cleared before
     * it is refilled.
     */
    override fun onDiscountUpdated(discount: BookableDiscount) {
        // An animated transition starts only once the view is laid out, so the first fill appears
        // without animation and later updates animate.
        if (view?.isLaidOut == true) {
            TransitionManager.beginDelayedTransition(view as ViewGroup)
        }
        binding.progressBar.hide()
        // Relational discounts show their from and to stations. Other discounts apply to all
        // routes and show a generic label.
        if (discount.isRelational) {
            binding.locations.text = PresentationUtils.formatJourneyLocations(discount.fromStation, discount.toStation)
        } else {
            binding.locations.text = requireContext().getString(R.string.general_movingoAllRoutes_label)
        }
        // Each DiscountGroup value is handled. OTHER has no fixed label and shows the primary
        // variant's name instead.
        binding.type.text = when (discount.discountGroup) {
            DiscountGroup.THIRTY_DAY -> getString(R.string.purchaseDiscount_discountType30Day_label)
            DiscountGroup.NINETY_DAY -> getString(R.string.purchaseDiscount_discountType90Day_label)
            DiscountGroup.YEAR -> getString(R.string.purchaseDiscount_discountTypeYear_label)
            DiscountGroup.OTHER -> discount.primaryVariant.name
        }
        // Each zone becomes a TextView row with its operator icon at the start. A zone type that
        // is not listed throws an Exception, which aborts the update.
        with(binding.zones) {
            removeAllViews()
            val inflater = LayoutInflater.from(context)
            discount.zones.forEach {
                addView((inflater.inflate(
                        R.layout.item_discount_info_details_zone,
                        binding.zones,
                        false
                ) as TextView).also { cell ->
                    cell.text = it.name
                    cell.compoundDrawableStart = ContextCompat.getDrawable(cell.context, when (it) {
                        is SJ -> R.drawable.ic_operators_sj
                        is Malartag -> R.drawable.ic_operators_malartag
                        is SL -> R.drawable.ic_operators_sl
                        is UL -> R.drawable.ic_operators_ul
                        is OstgotaTrafiken -> R.drawable.ic_operators_ostgota
                        is SormlandTrafiken -> R.drawable.ic_operators_sormland
                        is TrosaBussen -> R.drawable.ic_operators_trosa_bussen
                        is VastmanlandsLokalTrafik -> R.drawable.ic_operators_vastmanlands
                        is LanstrafikenOrebro -> R.drawable.ic_operators_orebro
                        is UnknownDiscountZone -> R.drawable.ic_operators_unknown
                        else -> throw Exception("${it::class.java.name} can not be shown")
                    })
                })
            }
            // Hides the section when no rows were added. For example, zero zones gives a
            // childCount of 0 and the container becomes gone.
            isVisible = childCount > 0
        }
        with(binding.info) {
            removeAllViews()
            val inflater = LayoutInflater.from(context)
            // Each information item becomes a row. A StationFeeInformation shows the station fee
            // text formatted with its station name.
            discount.informations.forEach {
                addView(inflater.inflate(R.layout.item_discount_info_details_info, binding.info, false).also { cell ->
                    cell.findViewById<TextView>(R.id.text)!!.text = when (it) {
                        is StationFeeInformation -> getString(R.string.general_discountInfoStationFee_text, (it as StationFeeInformation).stationName)
                    }
                })
            }
            // As with zones, this section is hidden when the discount has no information entries.
            isVisible = childCount > 0
        }
    }

    private fun showMovingoDetails(view: View) {
        // The context is wrapped in the webview theme so the custom tab launched for the Movingo
        // URL resource is styled by it.
        val context = ContextThemeWrapper(requireContext(), R.style.Theme_SJ2_Webview)
        val url = getString(R.string.uri_movingo)
        launchCustomTabsIntent(context, url)
    }

    companion object {

        /**
         * Key under which newInstance stores the parameter and from which onAttach reads it.
         */
        private const val ARG_PARAMETER = "parameter"

        /**
         * Puts the parameter in the arguments bundle, which survives fragment recreation, so
         * onAttach can read it again each time.
         */
        fun newInstance(parameter: DiscountInfoParameter) =
                DiscountInfoDetailsFragment().also {
                    it.arguments = Bundle(1).apply {
                        putParcelable(ARG_PARAMETER, parameter)
                    }
                }
    }
}
