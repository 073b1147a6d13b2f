/*
 * Shows one journey segment as a card and rebinds it each time the holder is recycled. Calling
 * bind fills in the header text, rebuilds the row of action buttons, and then makes sure the inner
 * content holder matches the segment's expanded or collapsed state. That content holder is kept in
 * segmentCardContentsViewHolder and is only swapped when the state changes. The three transition
 * hooks pass their work to that content holder, so before the first bind they have nothing to
 * delegate to. The enter hook also adds a scale animation for the action row when that row is not
 * visible when the hook is called.
 */
package se.sj.android.intravelmode.ui

import android.transition.Transition
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.dp2pxSize
import com.google.android.material.shape.MaterialShapeDrawable
import se.sj.android.R
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.databinding.ItmCardSegmentBinding
import se.sj.android.databinding.ItmCardSegmentCollapsedBinding
import se.sj.android.databinding.ItmCardSegmentExpandedBinding
import se.sj.android.intravelmode.models.SegmentAction
import se.sj.android.intravelmode.models.SegmentActionCallback
import se.sj.android.intravelmode.models.SegmentInfo
import se.sj.android.intravelmode.models.ShowLoyaltyCardAction
import se.sj.android.intravelmode.models.ShowTicketsAction
import se.sj.android.util.StringUtils
import se.sj.android.util.animation.Scale
import se.sj.android.util.colorOnPrimary
import se.sj.android.util.colorOnSurface

class SegmentCardViewHolder(
    fragment: Fragment,
    private val callback: SegmentActionCallback,
    val binding: ItmCardSegmentBinding
) : ITMViewHolder<SegmentInfo>(fragment, binding.root), TransitionsViewHolder {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(root.context)

    private var serviceGroupElementKey: ServiceGroupElementKey? = null

    /**
     * This is null until the first bind. After that it always matches the most recent expanded or
     * collapsed choice, because it is replaced only when its type differs.
     */
    private var segmentCardContentsViewHolder: SegmentCardContentsViewHolder? = null

    init {
        binding.actions.clipToOutline = true
    }

    override fun createExitTransition(defaultExit: Transition): Transition? {
        return segmentCardContentsViewHolder?.createExitTransition(defaultExit)
    }

    override fun createEnterTransition(defaultEnter: Transition): Transition? {
        // A separate animation is built only when the action row is hidden at this moment. The row
        // is excluded from the shared default enter transition and handled by Scale instead.
        // excludeChildren keeps the scale from also animating each button on its own.
        val actionsTransition: TransitionSet? =
            if (binding.actions.visibility != View.VISIBLE) {
                defaultEnter.excludeTarget(binding.actions, true)
                TransitionSet()
                    .addTransition(
                        Scale(1)
                            .addTarget(binding.actions)
                            .excludeChildren(binding.actions, true)
                    )
            } else null

        // defaultEnter has already been changed above, so the content holder receives the version
        // that excludes the action row.
        val contentsTransition = segmentCardContentsViewHolder?.createEnterTransition(defaultEnter)
        // When there is no action animation, the content transition is returned as it is, and it
        // may be null. Otherwise the content transition is nested inside the action set, so one
        // value covers both.
        if (actionsTransition == null) return contentsTransition
        contentsTransition?.let { actionsTransition.addTransition(it) }
        return actionsTransition
    }

    override fun createChangeTransition(defaultChange: Transition): Transition? {
        return segmentCardContentsViewHolder?.createChangeTransition(defaultChange)
    }

    override fun bind(item: SegmentInfo) {
        serviceGroupElementKey = item.serviceGroupKey()

        bindTrainInfo(item)
        bindActions(item)

        if (item.isExpanded()) {
            binding.root.setExpanded(true)
            bindExpandedSegment(item)
        } else {
            binding.root.setExpanded(false)
            bindCollapsedSegment(item)
        }
    }

    private fun bindTrainInfo(segment: SegmentInfo) {
        binding.root.setState(
            segment.transportInformation(),
            StringUtils.join(", ", segment.producer().name, segment.product().name, segment.serviceBrandName()),
            segment.hasDeparted()
        )
    }

    /**
     * Sizes the ground view to match whether the action row is shown. With no actions it uses
     * dp2pxSize(32f) and is anchored to the parent's bottom. With one or more actions it uses
     * dp2pxSize(64f) and the bottom constraint is cleared.
     */
    private fun bindActions(segment: SegmentInfo) {
        val heightDp: Int
        val bottomAnchor: Int
        if (segment.actions().isEmpty()) {
            binding.actions.visibility = View.GONE
            heightDp = binding.ground.resources.dp2pxSize(32f)
            bottomAnchor = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            binding.actions.visibility = View.VISIBLE
            // A new rounded background is created on every bind that has actions. It uses an
            // elevation of 25 and a corner size of 8, both passed through dp2px.
            binding.actions.background = MaterialShapeDrawable.createWithElevationOverlay(
                binding.actions.context, context.resources.dp2px(25f)
            ).apply { setCornerSize(context.resources.dp2px(8f)) }

            // Recycled holders may still show buttons and click listeners from an earlier segment.
            // Every child is hidden and its listener cleared before only this segment's actions
            // are turned back on.
            repeat(binding.actions.childCount) { i ->
                binding.actions.getChildAt(i).apply {
                    visibility = View.GONE
                    setOnClickListener(null)
                }
            }

            segment.actions().forEach { bindAction(segment, it) }

            heightDp = binding.ground.resources.dp2pxSize(64f)
            bottomAnchor = ConstraintLayout.LayoutParams.UNSET
        }

        val params: ConstraintLayout.LayoutParams = binding.ground.layoutParams as ConstraintLayout.LayoutParams
        // Layout params are changed and requestLayout is called only when the height or the anchor
        // actually differs. Binding the same shape again does not trigger a new layout pass.
        if (params.height != heightDp || params.bottomToBottom != bottomAnchor) {
            params.height = heightDp
            params.bottomToBottom = bottomAnchor
            params.validate()
            binding.ground.requestLayout()
        }
    }

    /**
     * Maps each action type to its fixed button. Any type other than ShowTicketsAction or
     * ShowLoyaltyCardAction throws IllegalArgumentException, which ends the bind.
     */
    private fun bindAction(segment: SegmentInfo, action: SegmentAction) {
        val actionButton: Button
        when (action) {
            is ShowTicketsAction -> {
                actionButton = binding.actionShowTicket
                binding.actionShowTicket.visibility = View.VISIBLE
                highlight(binding.actionShowTicket, action.isHighlighted)
            }

            is ShowLoyaltyCardAction -> {
                actionButton = binding.actionShowLoyaltyCard
            }

            else -> {
                throw IllegalArgumentException("Uknown action $action")
            }
        }

        actionButton.visibility = View.VISIBLE
        // The click runs the action with the fragment, the shared callback, and the segment
        // captured at bind time.
        actionButton.setOnClickListener {
            action.trigger(fragment, callback, segment)
        }
    }

    /**
     * Switches the button between the activated and normal drawables. The text color changes to
     * match, using colorOnPrimary when highlighted and colorOnSurface otherwise.
     */
    private fun highlight(action: Button, highlighted: Boolean) {
        if (highlighted) {
            action.background =
                ContextCompat.getDrawable(action.context, R.drawable.itm_button_background_activated)
            action.setTextColor(action.context.colorOnPrimary)
        } else {
            action.background = ContextCompat.getDrawable(action.context, R.drawable.itm_button_background)
            action.setTextColor(action.context.colorOnSurface)
        }
    }

    private fun bindCollapsedSegment(segment: SegmentInfo) {
        // The collapsed layout is inflated only when the current content holder is missing or is
        // the expanded kind. Binding another collapsed segment reuses the existing views.
        // Inflating with attachToRoot false and then calling setContentView lets the card root
        // decide where the content is placed.
        if (segmentCardContentsViewHolder !is CollapsedSegmentCardContentViewHolder) {
            val binding = ItmCardSegmentCollapsedBinding.inflate(
                layoutInflater,
                this.binding.root as ViewGroup,
                false
            )

            segmentCardContentsViewHolder = CollapsedSegmentCardContentViewHolder(fragment, binding, callback)
            this.binding.root.setContentView(binding.root)
        }

        segmentCardContentsViewHolder?.bind(segment)
    }

    private fun bindExpandedSegment(segment: SegmentInfo) {
        // This mirrors the collapsed case. The expanded layout and its holder are created only
        // when switching from collapsed or on the very first bind.
        if (segmentCardContentsViewHolder !is ExpandedSegmentCardContentViewHolder) {
            val binding = ItmCardSegmentExpandedBinding.inflate(
                layoutInflater,
                this.binding.root as ViewGroup,
                false
            )

            segmentCardContentsViewHolder = ExpandedSegmentCardContentViewHolder(
                fragment,
                binding,
                callback
            )
            this.binding.root.setContentView(binding.root)
        }

        segmentCardContentsViewHolder?.bind(segment)
    }
}
