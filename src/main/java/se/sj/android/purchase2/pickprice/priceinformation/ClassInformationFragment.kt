/*
 * Shows what one price class offers as a single pager tab: a title, a description and a list of
 * included items, each with a checkmark. newInstance stores the class and a tint colour in the
 * arguments, and onCreate copies them into fields. onViewCreated then uses those fields. The three
 * when-blocks map each class to its string resources, and each included item becomes an inflated
 * row whose checkmark is tinted with the stored colour.
 */
package se.sj.android.purchase2.pickprice.priceinformation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import se.sj.android.R
import se.sj.android.databinding.FragmentClassInformationBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.ui.BaseFragment

class ClassInformationFragment : BaseFragment() {
    private val binding: FragmentClassInformationBinding by viewBinding({ FragmentClassInformationBinding.bind(it) })
    /**
     * Tint for every checkmark row; Bundle.getInt returns 0 when COLOR_EXTRA is absent, and the
     * field also stays 0 if there are no arguments.
     */
    private var color: Int = 0
    /**
     * Set only in onCreate from the arguments, so the fragment must be created through newInstance
     * before any of the getters below are called.
     */
    private lateinit var priceClass: TimetablePrice.PriceClass

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments are kept by the framework across recreation, so reading them here restores
            // both fields after a configuration change as well.
            priceClass = it.getSerializable(PRICE_CLASS_EXTRA) as TimetablePrice.PriceClass
            color = it.getInt(COLOR_EXTRA)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_class_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Title and description come from the when-blocks below, keyed on priceClass.
            title.text = requireContext().getText(getTitle())
            description.setText(requireContext().getText(getDescription()))
            getIncludedItems().forEach {
                // Each row is inflated without a parent and appended afterwards, so rows appear in
                // the same order as getIncludedItems returns them.
                val itemView = View.inflate(context, R.layout.item_included, null)
                // The non-null assertion throws if item_included has no view with this id.
                itemView.findViewById<ImageView>(R.id.checkmark)!!
                    .imageTintList = ColorStateList.valueOf(color)
                includedList.addView(itemView)
                // For STANDARD the list is empty, so the loop adds no rows and includedList stays
                // empty.
                itemView.findViewById<TextView>(R.id.item_name)!!.text = getString(it)
            }
        }
    }

    /**
     * The when is used as an expression over the enum, so it must cover every PriceClass; adding a
     * new value will not compile until it is mapped here and in the two functions below.
     */
    private fun getTitle() = when (priceClass) {
        TimetablePrice.PriceClass.COMFORT       -> R.string.price_information_title_1class
        TimetablePrice.PriceClass.STANDARD_PLUS -> R.string.price_information_title_2class_calm
        TimetablePrice.PriceClass.STANDARD      -> R.string.price_information_title_2class
    }

    private fun getDescription() = when (priceClass) {
        TimetablePrice.PriceClass.COMFORT       -> R.string.price_information_description_1class
        TimetablePrice.PriceClass.STANDARD_PLUS -> R.string.price_information_description_2class_calm
        TimetablePrice.PriceClass.STANDARD      -> R.string.price_information_description_2class
    }

    /** A list of strings of items "Included" in the given price class */
    private fun getIncludedItems(): List<Int> {
        // COMFORT yields five rows, STANDARD_PLUS yields three and STANDARD yields none.
        return when (priceClass) {
            TimetablePrice.PriceClass.COMFORT       -> listOf(
                R.string.price_information_included_1class_wider_seats,
                R.string.price_information_included_1class_breakfast,
                R.string.price_information_included_1class_preordered_food,
                R.string.price_information_included_1class_snacks,
                R.string.price_information_included_1class_lounge
            )
            TimetablePrice.PriceClass.STANDARD_PLUS -> listOf(
                R.string.price_information_included_2class_calm_atmosphere,
                R.string.price_information_included_2class_calm_breakfast,
                R.string.price_information_included_2class_calm_coffee
            )
            TimetablePrice.PriceClass.STANDARD      -> emptyList()
        }
    }

    companion object {

        /**
         * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
         */
        const val PRICE_CLASS_EXTRA = "PRICE_CLASS_EXTRA"
        const val COLOR_EXTRA = "COLOR_EXTRA"

        /**
         * Creates a new instance of [ClassInformationFragment].
         */
        fun newInstance(priceClass: TimetablePrice.PriceClass, color: Int) = ClassInformationFragment().apply {
            // The capacity of 2 matches the two entries put below.
            arguments = Bundle(2).apply {
                putSerializable(PRICE_CLASS_EXTRA, priceClass)
                putInt(COLOR_EXTRA, color)
            }
        }
    }
}
