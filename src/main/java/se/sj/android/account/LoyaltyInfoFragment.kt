/*
 * Full-screen help page that shows a title and an inflated layout resource. show() replaces a
 * container with a new instance and puts it on the back stack; newInstance() passes the title and
 * layout id in the arguments Bundle. onCreate copies those arguments into fields, and
 * onViewCreated then uses them to set the collapsing toolbar title and inflate the content. After
 * inflating, the page italicizes the first match of each subtitle string inside four message
 * TextViews. Because onCreate runs before onViewCreated, the fields are always filled before the
 * view code reads them.
 */
package se.sj.android.account

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager

import se.sj.android.R
import se.sj.android.databinding.FragmentFullscreenDialogBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ext.addTopInsetToHeight
import se.sj.android.util.CustomTypefaceSpan

class LoyaltyInfoFragment : BaseFragment() {

    /**
     * Binds the view returned by onCreateView, so the layout inflated there must match
     * FragmentFullscreenDialogBinding.
     */
    private val binding by viewBinding(FragmentFullscreenDialogBinding::bind)

    private lateinit var toolbarTitle: String
    /**
     * Layout resource id inflated into contentContainer; it is 0 when no argument was given.
     */
    private var content: Int = 0

    override fun getAnalyticsViewName(): String = "VIEW_LOYALTY_HELP"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty title when there are no arguments.
        toolbarTitle = arguments?.getString(ARG_TOOLBAR_TITLE) ?: ""
        content = arguments?.getInt(ARG_CONTENT) ?: 0
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing removes every item already in the menu, so this page shows no menu items.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fullscreen_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onCreateOptionsMenu to be called at all; without it the menu would not be
        // cleared.
        setHasOptionsMenu(true)

        binding.apply {
            collapsingToolbarLayout.apply {
                title = toolbarTitle
                contentDescription = toolbarTitle
            }
            contentContainer.apply {
                layoutResource = content
                // inflate() returns the root of the content layout, which must contain message1 to
                // message4 or the !! below throws.
                val root = inflate()

                val subTitle1 = getString(R.string.account_loyalty_help_dialog_subtitle1)
                val subTitle2 = getString(R.string.account_loyalty_help_dialog_subtitle2)
                val subTitle3 = getString(R.string.account_loyalty_help_dialog_subtitle3)
                val subTitle4 = getString(R.string.account_loyalty_help_dialog_subtitle4)

                // Example: for the text "Read the Terms here" and subtitle "Terms", characters 9
                // to 14 become italic and the rest keeps its style.
                root.findViewById<TextView>(R.id.message1)!!.apply { text = text.makeItalic(subTitle1) }
                root.findViewById<TextView>(R.id.message2)!!.apply { text = text.makeItalic(subTitle2) }
                root.findViewById<TextView>(R.id.message3)!!.apply { text = text.makeItalic(subTitle3) }
                root.findViewById<TextView>(R.id.message4)!!.apply { text = text.makeItalic(subTitle4) }
            }
            commonInitToolbar(toolbar, appBarLayout)
            appBarLayout.addTopInsetToHeight()
        }
    }

    // to italic the font within string
    private fun CharSequence.makeItalic(italicText: String): SpannableString {
        // Copies the text, including any spans it already has, so the new span is added on top of
        // them.
        val spanTxt = SpannableString(this)
        // Returns the copy unchanged when the subtitle is absent. indexOf finds only the first
        // match, so in "ab ab" only 0..2 is italicized.
        if (indexOf(italicText) < 0) return spanTxt
        spanTxt.setSpan(
            CustomTypefaceSpan(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.sj_sans_italic
                )
            ),
            indexOf(italicText),
            indexOf(italicText) + italicText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanTxt
    }

    companion object {
        private const val ARG_TOOLBAR_TITLE = "ARG_TOOLBAR_TITLE"
        private const val ARG_CONTENT = "ARG_CONTENT"

        fun show(
            fragmentManager: FragmentManager,
            containerId: Int,
            toolbarTitle: String,
            content: Int
        ) {
            // replace removes whatever fragment is in the container, and addToBackStack lets Back
            // return to it.
            fragmentManager.beginTransaction()
                .replace(
                    containerId,
                    LoyaltyInfoFragment.newInstance(toolbarTitle, content),
                    "fragment_full_screen_dialog"
                )
                .addToBackStack(null)
                .commit()
        }

        /**
         * Private, so show() is the only way in and the arguments are always set.
         */
        private fun newInstance(toolbarTitle: String, content: Int): LoyaltyInfoFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TOOLBAR_TITLE, toolbarTitle)
            bundle.putInt(ARG_CONTENT, content)
            return LoyaltyInfoFragment().apply {
                arguments = bundle
            }
        }
    }
}
