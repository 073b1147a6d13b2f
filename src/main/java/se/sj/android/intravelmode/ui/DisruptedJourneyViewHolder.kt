/*
 * Shows the cancel and rebook actions for a disrupted journey, each visible only when the journey
 * reports that kind of disruption, and forwards a tap on either action to the
 * SegmentActionCallback together with the journey.
 */
package se.sj.android.intravelmode.ui

import android.view.View
import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmDisruptedJourneyBinding
import se.sj.android.intravelmode.models.DisruptionAction
import se.sj.android.intravelmode.models.SegmentActionCallback

class DisruptedJourneyViewHolder(
    fragment: Fragment,
    private val callback: SegmentActionCallback,
    val binding: ItmDisruptedJourneyBinding
) : ITMViewHolder<DisruptionAction>(fragment, binding.root) {

    override fun bind(item: DisruptionAction) {
        val journey = item.journey

        // A hidden button keeps any listener set by an earlier bind, but while it is GONE it
        // cannot be tapped.
        if (journey.hasCancellationDisruption) {
            binding.actionDisruptionCancel.setOnClickListener { callback.disruptionCancel(journey) }
            binding.actionDisruptionCancel.visibility = View.VISIBLE
        } else {
            binding.actionDisruptionCancel.visibility = View.GONE
        }

        if (journey.hasRebookDisruption) {
            binding.actionDisruptionRebook.setOnClickListener { callback.disruptionRebook(journey) }
            binding.actionDisruptionRebook.visibility = View.VISIBLE
        } else {
            binding.actionDisruptionRebook.visibility = View.GONE
        }
    }
}
