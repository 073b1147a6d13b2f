/*
 * Binds the change-departure action card: it gives the actions area a rounded, elevation-tinted
 * background and shows the change-departure button only when the journey allows a change now or
 * soon, wiring the button to the shared callback.
 */
package se.sj.android.intravelmode.ui

import android.view.View
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.shape.MaterialShapeDrawable
import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmChangeDepartureBinding
import se.sj.android.intravelmode.models.ChangeDepartureAction
import se.sj.android.intravelmode.models.SegmentActionCallback

class ChangeDepartureViewHolder(
        fragment: Fragment,
        private val callback: SegmentActionCallback,
        binding: ItmChangeDepartureBinding) : ITMViewHolder<ChangeDepartureAction>(fragment, binding.root) {

    val binding = binding

    override fun bind(item: ChangeDepartureAction) {
        val journey = item.journey

        // A new drawable is built on every bind, with a 10dp elevation overlay and 8dp corners.
        val background = MaterialShapeDrawable
                .createWithElevationOverlay(binding.actions.context, context.resources.dp2px(10F)).apply {
                    setCornerSize(context.resources.dp2px(8f))
                }
        binding.actions.background = background


        // The button is hidden only when neither flag is set; otherwise the listener captures this
        // bind's journey, so a recycled holder reports the current one.
        if (!journey.canChangeDeparture && !journey.canChangeDepartureSoon) {
            binding.actionChangeDeparture.visibility = View.GONE
        } else {
            binding.actionChangeDeparture.setOnClickListener {
                callback.changeDeparture(journey)
            }
            binding.actionChangeDeparture.visibility = View.VISIBLE
        }
    }

}
