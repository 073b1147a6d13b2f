/*
 * Shows a full-screen legend of journey and segment symbols, with optional operator travel info
 * rendered as markdown. In onAttach the fragment builds its subcomponent from the parcelable
 * argument stored by newInstance and injects its fields, so they are all set before onCreate binds
 * the presenter. Through SymbolLegendView the fragment receives loaded data, which it binds into
 * the symbol layout with preferences, or an error, which it shows. Tapping the Bistro symbol opens
 * the bistro page in a custom tab.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.databinding.FragmentSymbolLegendBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.markdown.MarkdownView
import se.sj.android.preferences.Preferences
import se.sj.android.purchase2.PurchaseJourneyFragment.SubFragment
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendLayout.OnSymbolButtonClickListener
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendLayout.SymbolButton
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendLayout.SymbolButton.Bistro
import se.sj.android.ui.BaseFragment
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class SymbolLegendFragment :

    BaseFragment(),

    SubFragment,

    SymbolLegendView,

    OnSymbolButtonClickListener {

    @Inject
    internal lateinit var analytics: SJAnalytics

    @Inject
    internal lateinit var currentEnvironment: Environment

    @Inject
    internal lateinit var parameter: SymbolLegendParameter

    @Inject
    internal lateinit var preferences: Preferences

    @Inject
    internal lateinit var presenter: SymbolLegendPresenter

    private val binding by viewBinding(FragmentSymbolLegendBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must run here, before onCreate, because presenter is used there; the parameter
        // is read back from the argument that newInstance stores.
        purchaseJourneyComponent.symbolLegendComponentBuilder()
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the presenter to this view and lifecycle, handing over savedStateRegistry and a
        // fixed key for its state.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_symbol_legend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonInitToolbar(binding.toolbar, binding.appBarLayout, true, false)
        // Clears any title that commonInitToolbar may have set, so the bar shows no text.
        binding.toolbar.title = ""
        initToolbarAsFullScreenDialogActionBar(binding.toolbar)
        binding.toolbar.handleUpAsBack()

        with(binding) {
            // Registers this fragment so that symbol taps reach onSymbolButtonClicked.
            symbolLayout.symbolButtonListener = this@SymbolLegendFragment
            // Markdown is set only when operatorTravelInfo is non-null; otherwise the view keeps
            // its layout state.
            parameter.operatorTravelInfo?.let { operatorTravelInfo -> markdownView.setMarkdown(operatorTravelInfo, false) }
        }
    }

    /**
     * View callback with the loaded data; preferences are passed along to the layout's bind
     * together with both symbol sets.
     */
    override fun onSymbolLegendDataLoaded(journeySymbolInfo: JourneySymbolInfo, segmentSymbolInfo: ImmutableList<SegmentSymbolInfo>) =
        binding.symbolLayout.bind(journeySymbolInfo, segmentSymbolInfo, preferences)

    override fun onLoadFailed(error: Throwable) = showError(error)

    override fun onSymbolButtonClicked(symbolButton: SymbolButton) {
        // Only the Bistro button has an action; taps on other symbol buttons are ignored.
        if (symbolButton is Bistro) {
            showBistroMenu()
        }
    }

    override fun showBistroMenu() {
        // Resolves the bistro path against the current environment's web URL; if resolve returns
        // null, nothing is logged or opened.
        currentEnvironment.webUrl.resolve(getString(R.string.customerService_bistro_url))?.run {
            analytics.viewDisplayed("VIEW_BISTRO")
            analytics.logLegacyEvent("symbol legend", "see bistro")
            val wrappedContext = ContextThemeWrapper(requireContext(), R.style.Theme_SJ2_Webview)
            // Inside run, toString() is called on the resolved URL, not on the fragment, and the
            // themed wrapper context styles the custom tab.
            launchCustomTabsIntent(wrappedContext, toString())
        }
    }

    companion object {
        const val NAME = "fragment_symbol_legend"

        private const val ARG_PARAMETER = "parameter"

        /**
         * The parameter travels as a parcelable argument, so it survives fragment recreation and
         * is read back in onAttach.
         */
        fun newInstance(parameter: SymbolLegendParameter) =
            SymbolLegendFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_PARAMETER, parameter)
                }
            }
    }
}
