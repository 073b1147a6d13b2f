/*
 * Function object that binds an existing view to FragmentStationTrafficBinding, for code that
 * takes a (View) -> binding function.
 */
package se.sj.android.traffic

import android.view.View

import se.sj.android.databinding.FragmentStationTrafficBinding

internal object StationTrafficDetailsFragmentBindingClosure2 : (View) -> FragmentStationTrafficBinding {
    override fun invoke(view: View): FragmentStationTrafficBinding {
        return FragmentStationTrafficBinding.bind(view)
    }
}
