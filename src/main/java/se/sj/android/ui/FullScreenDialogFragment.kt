/*
 * Shows a caller-supplied layout resource under a collapsing toolbar, styled as a full-screen
 * dialog. The companion's show builds the fragment, stores the title and layout id in its
 * arguments bundle, and swaps it into the given container with a back stack entry. onCreate reads
 * those arguments back into fields. onViewCreated then uses the fields to set the toolbar title,
 * set up the toolbar so up acts as back, and inflate the layout into the content container.
 */
package se.sj.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import se.sj.android.R
import se.sj.android.databinding.FragmentFullscreenDialogBinding
import se.sj.android.extensions.viewBinding

class FullScreenDialogFragment : BaseFragment() {

    private val binding by viewBinding(FragmentFullscreenDialogBinding::bind)

    private lateinit var toolbarTitle: String
    @LayoutRes
    private var content = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle leaves an empty title and a layout id of 0.
        toolbarTitle = arguments?.getString(ARG_TOOLBAR_TITLE).orEmpty()
        content = arguments?.getInt(ARG_CONTENT) ?: 0

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears the menu after super has run, so the toolbar shows no action items.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here; the binding delegate binds to this
        // returned view.
        return inflater.inflate(R.layout.fragment_fullscreen_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.collapsingToolbarLayout.apply {
            title = toolbarTitle
            // The content description is set to the title so accessibility services read the same
            // text.
            contentDescription = toolbarTitle
        }

        binding.toolbar.also {
            initToolbarAsFullScreenDialogActionBar(it)
            commonInitToolbar(it, binding.appBarLayout, false, false, false)
            it.handleUpAsBack()
        }

        binding.contentContainer.apply {
            // layoutResource has to be set before inflate() is called.
            layoutResource = content
            inflate()
        }
    }

    companion object {
        private const val ARG_TOOLBAR_TITLE = "ARG_TOOLBAR_TITLE"
        private const val ARG_CONTENT = "ARG_CONTENT"

        fun show(
            fragmentManager: FragmentManager,
            containerId: Int,
            toolbarTitle: String,
            @LayoutRes content: Int
        ) {
            // Replaces whatever the container holds; addToBackStack lets back pop this fragment
            // and bring the previous one back.
            fragmentManager.beginTransaction()
                .replace(containerId, newInstance(toolbarTitle, content), FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        }

        private fun newInstance(
            toolbarTitle: String,
            content: Int
        ): FullScreenDialogFragment {
            val args = Bundle().apply {
                putString(ARG_TOOLBAR_TITLE, toolbarTitle)
                putInt(ARG_CONTENT, content)
            }
            // Values are passed through the arguments bundle, which survives fragment recreation,
            // and onCreate reads them from there.
            return FullScreenDialogFragment().apply { arguments = args }
        }

        private const val FRAGMENT_TAG = "fragment_full_screen_dialog"
    }
}
