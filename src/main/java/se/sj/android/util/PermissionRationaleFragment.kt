/*
 * Shows a permission explanation built from three resource ids in the fragment arguments and lets
 * the user accept or deny. newBundle writes the ids under private keys and newInstance attaches
 * that bundle, so callers must use the two together rather than set arguments themselves. Once the
 * view exists, setContents reads the ids back into the title, explanation and image views. The two
 * buttons call finishWithResult with RESULT_OK or RESULT_CANCELED. Because the arguments survive
 * recreation, the contents are rebuilt from them each time the view is created.
 */
package se.sj.android.util

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import se.sj.android.R
import se.sj.android.databinding.FragmentPermissionRationaleBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment

class PermissionRationaleFragment : BaseFragment() {
    private val binding by viewBinding(FragmentPermissionRationaleBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_permission_rationale, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setContents()
        addListeners()
    }

    private fun setContents() {
        // requireArguments throws if no arguments were set. getInt returns 0 for a missing key,
        // and 0 is not a valid resource id.
        binding.title.setText(requireArguments().getInt(ARG_TITLE))
        binding.explanation.setText(requireArguments().getInt(ARG_EXPLANATION))
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), requireArguments().getInt(ARG_IMAGE)))
    }

    private fun addListeners() {
        // Accepting reports RESULT_OK and denying reports RESULT_CANCELED. This is the only place
        // either result is produced.
        binding.acceptButton.setOnClickListener {
            finishWithResult(Activity.RESULT_OK)
        }
        binding.denyButton.setOnClickListener {
            finishWithResult(Activity.RESULT_CANCELED)
        }
    }

    companion object {
        /**
         * These keys are shared by newBundle and setContents, so renaming one side alone breaks
         * lookup.
         */
        private const val ARG_TITLE = "title"
        private const val ARG_EXPLANATION = "explanation"
        private const val ARG_IMAGE = "image"

        /**
         * Create and populate a new [Bundle] with the data required to create
         * a new fragment via [newInstance]
         */
        @JvmStatic
        fun newBundle(@StringRes title: Int, @StringRes explanation: Int, @DrawableRes image: Int): Bundle {
            return Bundle().apply {
                putInt(ARG_TITLE, title)
                putInt(ARG_EXPLANATION, explanation)
                putInt(ARG_IMAGE, image)
            }
        }

        /**
         * Create a new instance of this fragment using the data provided via
         * [newBundle]
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) = PermissionRationaleFragment().also { it.arguments = bundle }
    }
}
