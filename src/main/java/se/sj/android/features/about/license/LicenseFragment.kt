/*
 * Shows the attribution list in a vertical RecyclerView under a toolbar. onCreateView inflates the
 * layout, then onViewCreated fills the list and sets up the toolbar. Both steps go through the
 * view binding, which works only once the view exists, so they must not move earlier in the
 * lifecycle.
 */
package se.sj.android.features.about.license

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.attributionslist.AttributionsRecyclerViewAdapter
import se.sj.android.extensions.viewBinding
import se.sj.android.features.about.R
import se.sj.android.features.about.databinding.AboutFragmentLicenseBinding
import se.sj.android.ui.BaseFragment

class LicenseFragment : BaseFragment() {

    private val binding by viewBinding(AboutFragmentLicenseBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.about_fragment_license,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerView()
        initToolbar()
    }

    private fun setRecyclerView() = binding.licenseAttributionRecyclerView.run {
        layoutManager = LinearLayoutManager(requireContext())
        // The entries come from the attributions XML resource, and each row is inflated from the
        // about_item_license layout.
        adapter = AttributionsRecyclerViewAdapter(requireContext(), R.xml.attributions).apply {
            layoutRes = R.layout.about_item_license
        }
    }

    /**
     * Makes the toolbar the action bar, wires its up navigation through handleUpAsBack, and draws
     * the app bar layout under the status bar.
     */
    private fun initToolbar() = binding.run {
        initToolbarAsActionBar(toolbar)
        toolbar.handleUpAsBack()
        setToolbarDrawnUnderStatusBar(aboutFragmentAppBarLayout)
    }
}
