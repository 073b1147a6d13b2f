/*
 * Shows a seat-map train in a Material alert dialog. onCreate reads the train from the arguments
 * that newInstance builds, and onCreateDialog then inflates the layout, keeps references to its
 * labels, tints the window background and sets up the travel-direction label. onDestroyView
 * disposes the subscription, stops the animator and drops every view reference, so a later dialog
 * starts from nulls again.
 */
package se.sj.android.traffic.traindetails

import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableRight
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.elevation.ElevationOverlayProvider
import io.reactivex.disposables.Disposable
import se.sj.android.R
import se.sj.android.extensions.disposeAndNull
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.seatmap.BaseCarriagesContainerView
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.seatmap.TrainDirection
import se.sj.android.ui.BaseDialogFragment

class SeatMapDialogFragment : BaseDialogFragment(), BaseCarriagesContainerView.ReadyCallback {

    /**
     * Set in onCreate. setupViews reads it from onCreateDialog, which relies on the fragment
     * lifecycle calling onCreate first.
     */
    private lateinit var train: SeatmapTrain

    /**
     * Assigned in onCreateDialog and cleared in onDestroyView, so the fragment holds no views once
     * they are torn down.
     */
    var placement: ViewGroup? = null
    var carriage: TextView? = null
    var seats: TextView? = null
    var travelDirection: TextView? = null
    private var animator: ObjectAnimator? = null

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance stores the train under this same key.
        train = requireParcelableArgument(ARG_TRAIN)
    }

    override fun onCreateDialog(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): Dialog {
        val root = inflater.inflate(R.layout.fragment_seatmap_dialog, viewGroup, false)
        // Passing the fragment's theme makes the builder style the dialog with it rather than with
        // the activity default.
        val dialog = MaterialAlertDialogBuilder(requireContext(), theme)
                .setView(root)
                .setCancelable(true)
                .create()

        placement = root.findViewById(R.id.placement)
        carriage = root.findViewById(R.id.carriage)
        seats = root.findViewById(R.id.seats)
        travelDirection = root.findViewById(R.id.travel_direction)

        // If this returns null, the window receives a null background below.
        val backgroundDrawable = requireContext().getDrawable(R.drawable.bg_seatmap_dialog)
        if (backgroundDrawable != null) {
            // The 16 dp elevation is converted to pixels, and the overlay only changes the surface
            // color when the theme applies elevation overlays.
            val backgroundTint = ElevationOverlayProvider(root.context)
                    .compositeOverlayWithThemeSurfaceColorIfNeeded(requireContext().resources.dp2px(16f))
            backgroundDrawable.tint(backgroundTint)
        }

        dialog.window?.setBackgroundDrawable(backgroundDrawable)
        // Full width and wrap-content height, applied to the window of the dialog that has just
        // been created.
        dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        // Must run after the view lookups above, because setupViews dereferences travelDirection
        // with !!.
        setupViews()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The result of disposeAndNull is stored back into the field.
        disposable = disposable?.disposeAndNull()

        // Cancelling and removing listeners keeps the animator from calling back into views that
        // no longer exist.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator = null

        placement = null
        carriage = null
        seats = null
        travelDirection = null
    }

    private fun setupViews() {
        // If direction is MULTIPLE hide the label, else add drawable for direction
        val directionLabel = travelDirection!!
        // Starts from the visible label text and appends a spoken direction word, giving screen
        // readers "<label>, <direction>".
        var contentDescription = directionLabel.text.toString()

        when (train.direction) {
            // Backward gets a right-pointing arrow on the right side and is announced as right;
            // forward below mirrors it with a left arrow.
            TrainDirection.DIRECTION_BACKWARD -> {
                directionLabel.setCompoundDrawableRight(R.drawable.ic_arrow_forward_black_24dp)
                contentDescription += ", " + directionLabel.context.getString(R.string.general_right_voice)
            }
            TrainDirection.DIRECTION_FORWARD -> {
                directionLabel.setCompoundDrawableLeft(R.drawable.ic_arrow_back_black_24dp)
                contentDescription += ", " + directionLabel.context.getString(R.string.general_left_voice)
            }
            // For multiple directions no drawable is set, but the content description is still
            // assigned the plain label text.
            TrainDirection.DIRECTION_MULTIPLE -> directionLabel.visibility = View.GONE
        }
        // Tints whatever compound drawable was set to the label's text color; when nothing was
        // set, there is nothing to tint.
        directionLabel.tintCompoundDrawablesWithTextColor()
        directionLabel.contentDescription = contentDescription
    }

    // :: Ready callback

    override fun onSeatmapReady() {
        updateVisibility()
    }

    private fun updateVisibility() {
        animator!!
    }

    private fun hide(view: View?) {
        // Cancels any running fade first, so it cannot raise alpha again after the view is hidden.
        view?.animate()?.cancel()
        view?.visibility = View.INVISIBLE
    }

    private fun fadeIn(view: View) {
        view.animate().cancel()

        // Alpha is reset to 0 only for a view that is not yet visible, so an already visible view
        // fades up from its current alpha without flickering.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            view.alpha = 0f
        }

        // A ViewPropertyAnimator starts on its own without an explicit start() call.
        view.animate()
                .alpha(1f)
                .setDuration(FADE_DURATION.toLong())
    }

    companion object {
        private const val ARG_TRAIN = "train"
        private const val ARG_BLOCKED_SEATS = "blocked_seats"
        private const val ARG_DISPLAYED_CARRIAGE = "displayed_carriage"

        /**
         * In milliseconds.
         */
        private const val FADE_DURATION = 500

        @JvmStatic
        fun newInstance(train: SeatmapTrain, displayedCarriage: String?) = SeatMapDialogFragment().apply {
            // 4 is only the initial capacity. Two keys are stored, and displayedCarriage may be
            // null.
            arguments = Bundle(4).apply {
                putParcelable(ARG_TRAIN, train)
                putString(ARG_DISPLAYED_CARRIAGE, displayedCarriage)
            }
        }
    }
}
