/*
 * A reusable function object that binds an existing view to FragmentPickLocationBinding by
 * delegating to its generated bind.
 */
package se.sj.android.stationpicker

import android.view.View
import se.sj.android.databinding.FragmentPickLocationBinding

internal object PickStationFragmentBindingClosure2 : (View) -> FragmentPickLocationBinding by FragmentPickLocationBinding::bind
