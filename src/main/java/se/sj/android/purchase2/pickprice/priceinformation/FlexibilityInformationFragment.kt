/*
 * Shows the flexibility tab of the price information pager. It only inflates a fixed layout and
 * takes no arguments or state, so newInstance just calls the constructor.
 */
package se.sj.android.purchase2.pickprice.priceinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.sj.android.R
import se.sj.android.ui.BaseFragment

class FlexibilityInformationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.layout_price_info, container, false)

    companion object {
        fun newInstance() = FlexibilityInformationFragment()
    }
}
