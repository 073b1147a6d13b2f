/*
 * Shows an information banner's markdown details in a fragment with a toolbar. newInstance stores
 * an InformationBannerDetailsParameter in the arguments. onAttach reads it back and builds a
 * Dagger component that injects analytics and that same parameter into this fragment.
 * onViewCreated renders the details text, and onResume reports the analytics label each time the
 * screen comes to the front.
 */
package se.sj.android.purchase2.informationbanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentInformationBannerDetailsBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment

class InformationBannerDetailsFragment : BaseFragment() {
    private val binding by viewBinding(FragmentInformationBannerDetailsBinding::bind)

    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var parameter: InformationBannerDetailsParameter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_information_banner_details, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The key must match the one in newInstance character for character, trailing space
        // included, or the argument lookup fails.
        val parameter = requireParcelableArgument<InformationBannerDetailsParameter>(
            "se.sj.android.intent.EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER "
        )

        // Injection runs in onAttach, before onViewCreated and onResume read the injected fields;
        // reading them earlier would hit an uninitialised lateinit.
        DaggerInformationBannerDetailsComponent.builder()
            .sjComponent(sjComponent)
            .parameter(parameter)
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(binding.toolbar, binding.appbar)
        binding.markdownView.setMarkdown(parameter.details)
    }

    override fun onResume() {
        super.onResume()
        analytics.viewDisplayed(parameter.analyticsLabel, requireActivity())
    }

    companion object {
        @JvmStatic
        fun newInstance(parameter: InformationBannerDetailsParameter): InformationBannerDetailsFragment {
            return InformationBannerDetailsFragment().apply {
                arguments = bundleOf(
                    "se.sj.android.intent.EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER " to parameter
                )
            }
        }
    }
}
