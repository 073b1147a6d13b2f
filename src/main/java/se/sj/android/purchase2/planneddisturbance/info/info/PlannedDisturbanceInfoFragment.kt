/*
 * Shows one planned disturbance as markdown. onAttach builds the Dagger component from the
 * argument bundle and injects the presenter, onCreate ties that presenter to the lifecycle and
 * saved state, and the presenter later calls showDisturbance with the text. newInstance writes the
 * same argument key that onAttach reads.
 */
package se.sj.android.purchase2.planneddisturbance.info.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentPlannedDisturbanceInfoBinding
import se.sj.android.extensions.asViewVisibility
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.ui.BaseFragment
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class PlannedDisturbanceInfoFragment : BaseFragment(), PlannedDisturbanceInfoView {
    @Inject lateinit var presenter: PlannedDisturbanceInfoPresenter
    @Inject lateinit var sjAnalytics: SJAnalytics

    private val binding by viewBinding(FragmentPlannedDisturbanceInfoBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Relies on onAttach, which runs before onCreate, having injected presenter; the lateinit
        // would throw otherwise.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        DaggerPlannedDisturbanceInfoComponent.builder()
                .sjComponent(sjComponent)
                .parameter(requireParcelableArgument("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_INFO_PARAMETER"))
                .build()
                .inject(this)
    }

    /**
     * The layout must match FragmentPlannedDisturbanceInfoBinding, since binding binds to this
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_planned_disturbance_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        val appbar = binding.appbar
        // Runs after onCreateView, so the binding can read the inflated toolbar and app bar.
        commonInitToolbar(toolbar, appbar)
    }

    override fun onResume() {
        super.onResume()
        // Reports the analytics view on every resume, so returning to the screen counts again.
        sjAnalytics.viewDisplayed("planned disturbance - detail", requireActivity())
    }

    /**
     * Called by the presenter once the text arrives; showTitle comes from the DisturbanceParameter
     * and sets whether the title view is visible.
     */
    override fun showDisturbance(info: String, showTitle: Boolean) {
        binding.markdownView.setMarkdown(info)
        binding.title.also { title -> title.visibility = showTitle.asViewVisibility }
        binding.markdownView.setMarkdown(info, !showTitle)
    }

    companion object {
        @JvmStatic
        fun newInstance(parameter: DisturbanceParameter): PlannedDisturbanceInfoFragment =
                PlannedDisturbanceInfoFragment().apply { arguments = Bundle().apply { putParcelable("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_INFO_PARAMETER", parameter) } }
    }
}
