/*
 * Stateless function object that binds an already inflated view to FragmentTrainDetailsBinding,
 * shared as one instance.
 */
package se.sj.android.traffic.traindetails

import android.view.View
import se.sj.android.databinding.FragmentTrainDetailsBinding

internal object TrainDetailsFragmentBindingClosure2 : (View) -> FragmentTrainDetailsBinding {
    override fun invoke(view: View): FragmentTrainDetailsBinding = FragmentTrainDetailsBinding.bind(view)
}
