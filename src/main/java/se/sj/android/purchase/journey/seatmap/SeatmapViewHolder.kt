/*
 * Shows one train's seat map as a RecyclerView item, with a co-scrolling overview strip, labels
 * for the selected carriage and seats, an error banner, a characteristics dropdown and a remove
 * button. The constructor links the overview and the carriage container, hands over the train and
 * any blocked seats, starts loading and hides everything. bind pushes a SeatmapState into the
 * views and then calls updateVisibility, which onSeatmapReady also calls. updateVisibility reveals
 * the map only once the coordinator is loaded and the container is ready, either instantly or with
 * an animated scroll driven by the ValueAnimator callbacks. onRecycled hides everything again and
 * unloads the container.
 */
package se.sj.android.purchase.journey.seatmap

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.compoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.compoundDrawableRight
import com.melsanor.apputils.recyclerview.Recyclable
import com.melsanor.apputils.rxjava.util.emptyAction
import io.reactivex.disposables.Disposable
import java.util.SortedSet
import se.sj.android.R
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.Placement
import se.sj.android.databinding.ItemPurchaseSeatmapBinding
import se.sj.android.seatmap.BaseCarriagesContainerView
import se.sj.android.seatmap.SeatmapResource
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.seatmap.TrainDirection
import se.sj.android.ui.dropdown.DropdownMenuAdapter
import se.sj.android.ui.dropdown.SimpleDropdownMenuItem
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.NumericalStringComparator
import se.sj.android.util.getTintedDrawable

/**
 * This ViewHolder needs to ensure that the scroll position of the
 * [se.sj.android.seatmap.BaseCarriagesContainerView] is correctly set before showing it,
 * so that the correct part of the train is visible.
 */
class SeatmapViewHolder(
    itemView: View,
    private val coordinator: SeatmapCoordinator,
    val train: SeatmapTrain,
    val blockedSeats: TransportBlockedSeats?,
    private val listener: OptionsAdapterListener,
) : RecyclerView.ViewHolder(itemView),
    BaseCarriagesContainerView.ReadyCallback,
    ValueAnimator.AnimatorUpdateListener,
    Animator.AnimatorListener,
    Recyclable {

    private val binding: ItemPurchaseSeatmapBinding = ItemPurchaseSeatmapBinding.bind(itemView)
    /**
     * One animator is reused for every reveal; its values are replaced before each start, and each
     * update sets the container's raw scroll.
     */
    private val animator: ValueAnimator
    /**
     * Scratch set reused on each bind and cleared before filling, ordered by
     * NumericalStringComparator; being a set, it also drops duplicate seat numbers.
     */
    private val tempSelectedSeats: SortedSet<String> = sortedSetOf(NumericalStringComparator)

    /**
     * The current load subscription; loadIfNeeded disposes it before subscribing again, so one
     * holder keeps at most one load subscription.
     */
    private var disposable: Disposable? = null

    init {
        // The 0..1 range is never animated as is, because updateVisibility calls setIntValues
        // before every start.
        animator = ValueAnimator.ofInt(0, 1)
        animator.addUpdateListener(this)
        animator.addListener(this)
        binding.travelDirection.run {
            // A backward train gets the arrow on the right and a spoken "right" appended to the
            // label text, a forward train gets it on the left, and a train with several directions
            // hides the label.
            when (train.direction) {
                TrainDirection.DIRECTION_BACKWARD -> {
                    this.compoundDrawableRight = context.getTintedDrawable(
                            R.drawable.ic_arrow_forward_black_24dp,
                            textColors
                        )
                    contentDescription =
                        "$text, ${context.getString(R.string.general_right_voice)}"
                }
                TrainDirection.DIRECTION_FORWARD -> {
                    this.compoundDrawableLeft = context.getTintedDrawable(
                            R.drawable.ic_arrow_back_black_24dp,
                            binding.travelDirection.textColors
                        )
                    contentDescription =
                        "$text, ${context.getString(R.string.general_left_voice)}"
                }
                TrainDirection.DIRECTION_MULTIPLE -> visibility = View.GONE
            }
        }
        binding.run {
            // The two views are cross-linked so scrolling either one moves the other, and this
            // holder becomes the ready handler, so the container calls onSeatmapReady here.
            overview.setCoScrollView(carriagesContainer)
            carriagesContainer.run {
                overviewView = overview
                setCoScrollView(overview)
                handler = this@SeatmapViewHolder
                setSeatClickListener(::onSeatClicked)
                // Blocked seats are optional and are only applied when present.
                if (blockedSeats != null) {
                    setBlockedSeats(blockedSeats)
                }
                setTrain(train)
            }
        }

        // Success is ignored because readiness arrives through onSeatmapReady, while failures go
        // to the coordinator; bind calls this again, so each bind restarts the load.
        loadIfNeeded()
        binding.overview.apply {
            setTrain(train)
        }
        // Starting with everything invisible leaves the decision to show anything to
        // updateVisibility.
        resetState()
    }

    private fun loadIfNeeded() {
        disposable?.dispose()
        disposable = binding.carriagesContainer
            .load(coordinator.loader)
            .subscribe(emptyAction(), coordinator::onSeatmapLoadFailed)
    }

    private fun resetState() {
        with(binding) {
            carriagesContainer.visibility = ViewGroup.INVISIBLE
            overview.visibility = ViewGroup.INVISIBLE
            hide(carriage)
            hide(seats)
        }
    }

    /**
     * Cancelling first stops a pending fadeOut end action or a running fadeIn from changing the
     * view after it is hidden.
     */
    private fun hide(view: View) {
        view.animate().cancel()
        view.visibility = ViewGroup.INVISIBLE
    }

    override fun onRecycled() {
        resetState()
        // The unload flag is true when the coordinator's state reports that no seat map is
        // available.
        binding.carriagesContainer.unload(!coordinator.state.seatmapAvailable)
    }

    /**
     * Both arguments must be non-null, since the !! operators throw NullPointerException
     * otherwise; the search runs inside the named carriage's view.
     */
    fun findSeatsNear(carriage: String?, seat: String?, numberOfSeats: Int): List<String>? {
        return binding.carriagesContainer.getCarriagesView(carriage!!)
            .findSeatsNear(seat!!, numberOfSeats)
    }

    /**
     * This is a callback for whenever we want to set the state of the ViewHolder (thus updating any view in it).
     */
    fun bind(state: SeatmapState, placement: Placement, canRemovePlacement: Boolean) {
        // The state reaches the container before updateVisibility runs, because the reveal
        // computes its scroll target from the container's selected seats.
        loadIfNeeded()
        updateSelectedSeats(state)
        updateSeatCharacteristics(state, placement)
        updateErrorView(state.error())
        binding.carriagesContainer.setSeatmapState(state)
        binding.overview.setSelectedCarriage(state.selectedCarriageId())
        binding.overview.setAvailableSeats(state.availableSeats())
        updateVisibility()

        // When the state names a seat that the container can resolve, the coordinator is told
        // about the selection again on every bind.
        val selectedSeatNumber = state.selectedSeatNumberOrNull
        val selectedCarriageId = state.selectedCarriageId()
        if (selectedSeatNumber != null && selectedCarriageId != null) {
            binding.carriagesContainer.getSeatByNumber(
                selectedCarriageId,
                selectedSeatNumber
            )?.let { selectedSeat ->
                coordinator.onSeatSelectionChanged(state.selectedCarriageId(), selectedSeat)
            }
        }

        // A null id or name becomes an empty string, while the content description keeps the
        // nullable name.
        val characteristicsList: MutableList<SimpleDropdownMenuItem> =
            placement.characteristics
                .map {
                    SimpleDropdownMenuItem(
                        id = it.id ?: "",
                        title = it.name ?: "",
                        contentDescription = it.name,
                    )
                }
                .toMutableList()

        // A new adapter is built on each bind; picking an item reports its id and title to the
        // listener and writes the title into the field.
        DropdownMenuAdapter(
            binding.characteristicsInput.context,
            characteristicsList
        ).also { adapter ->
            binding.characteristicsInput.setAdapter(adapter)
            binding.characteristicsInput.setOnItemClickListener { _, _, position, _ ->
                adapter.getItem(position)?.let {
                    listener.onCharacteristicsSelected(it.id, it.title)
                    binding.characteristicsInput.setText(it.title, false)
                }
            }
        }

        with(binding.removeSeat) {
            visibility = if (canRemovePlacement) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        if (canRemovePlacement) {
            binding.removeSeat.setOnClickListener {
                listener.onRemovePlacement()
            }
        }
    }

    private fun onSeatClicked(
        carriageId: String,
        seat: SeatmapResource.Seat,
        shouldShowBlockedDialog: Boolean
    ) {
        // When the container flags the tap, only the onboarding dialog appears and the coordinator
        // hears nothing.
        if (shouldShowBlockedDialog) {
            showBlockedSeatsOnboardingDialog(itemView.context, null)
        } else {
            coordinator.onSeatClicked(carriageId, seat)
            coordinator.onSeatSelectionChanged(carriageId, seat)
        }
    }

    private fun updateErrorView(error: Int) {
        // The error is a string resource id, and 0 means no error.
        if (error == 0) {
            fadeOut(binding.error)
        } else {
            binding.errorText.setText(error)
            fadeIn(binding.error)
        }
    }

    private fun updateSelectedSeats(state: SeatmapState) {
        val selectedSeats = state.selectedSeats()
        // A null or empty selection fades out both labels and leaves the seat set untouched.
        if (selectedSeats == null || selectedSeats.isEmpty()) {
            fadeOut(binding.carriage)
            fadeOut(binding.seats)
            return
        }
        binding.carriage.text = state.selectedCarriageId()
        binding.carriage.contentDescription = binding.carriage.context.getString(
            R.string.purchase_carriageWithId_voice,
            state.selectedCarriageId()
        )
        tempSelectedSeats.clear()
        tempSelectedSeats.addAll(selectedSeats.values)
        val seats = binding.seats
        // For example, the values "14" and "15" give the text "14, 15".
        seats.text = TextUtils.join(", ", tempSelectedSeats)
        seats.contentDescription =
            AccessibilityUtils.formatSeats(seats.context, tempSelectedSeats)
        // The flag chooses between a fade and an instant show; updateVisibility clears it after
        // the next reveal.
        if (coordinator.animateNextAppearance) {
            fadeIn(binding.carriage)
            fadeIn(seats)
        } else {
            show(binding.carriage)
            show(seats)
        }
    }

    /**
     * Call this whenever something of the seat characteristics have changed.
     */
    private fun updateSeatCharacteristics(state: SeatmapState, placement: Placement) {
        // When no characteristic matches, the field keeps its previous text, but the content
        // description says "nothing" unless the coordinator also reports a selected
        // characteristic.
        val selectedCharacteristics = placement.getCharacteristics(
            state.characteristicId()
        )

        binding.characteristicsInput.run {
            selectedCharacteristics?.let {
                setText(it.name, false)
            }

            contentDescription = if (selectedCharacteristics != null &&
                coordinator.state.isSeatCharacteristicSelected
            ) {
                context.getString(
                    R.string.purchase_characteristics_voice,
                    selectedCharacteristics.name
                )
            } else {
                context.getString(R.string.general_nothing_voice)
            }
        }
    }

    private fun fadeOut(view: View) {
        view.animate().cancel()
        // A view that is already hidden is left alone; a visible one fades to 0 alpha over
        // FADE_DURATION and then becomes INVISIBLE.
        if (view.visibility != ViewGroup.VISIBLE) {
            return
        }
        view
            .animate()
            .alpha(0f)
            .setDuration(FADE_DURATION.toLong())
            .withEndAction { view.visibility = ViewGroup.INVISIBLE }
    }

    private fun fadeIn(view: View) {
        view.animate().cancel()
        // A hidden view is made visible at alpha 0 so it fades in from transparent, while a
        // visible one fades from its current alpha.
        if (view.visibility != ViewGroup.VISIBLE) {
            view.visibility = ViewGroup.VISIBLE
            view.alpha = 0f
        }
        view
            .animate()
            .alpha(1f)
            .setDuration(FADE_DURATION.toLong())
    }

    /**
     * Unlike fadeIn, this jumps to fully visible with no animation.
     */
    private fun show(view: View) {
        view.animate().cancel()
        view.visibility = ViewGroup.VISIBLE
        view.alpha = 1f
    }

    // This is when the visibility of the scrolled train and its overview is handled
    override fun onSeatmapReady() {
        updateVisibility()
    }

    private fun updateVisibility() {
        // Both the coordinator and the container must report ready; otherwise the spinner branch
        // runs.
        if (coordinator.isLoaded && binding.carriagesContainer.isReady) {
            // This early return keeps repeated binds from restarting the reveal once the map is
            // showing.
            if (binding.carriagesContainer.visibility == View.VISIBLE) {
                return
            }
            animator.cancel()
            binding.carriagesContainer.visibility = ViewGroup.VISIBLE
            if (coordinator.animateNextAppearance) {
                animator.duration = 1000L
                animator.interpolator = DecelerateInterpolator()
                // The start sits off the near end. With a width of 1000 and an xRaySizePercent of
                // 0.5, start = -1000. For a backward train with a first child 5000 wide it becomes
                // 6000, past the far end.
                var start =
                    (-binding.carriagesContainer.width / 2f / binding.overview.xRaySizePercent).toInt()
                if (train.direction == TrainDirection.DIRECTION_BACKWARD) {
                    start = binding.carriagesContainer.getChildAt(0).width - start
                }
                // The end centres the selected seats: a centre of 2400 in a view 1000 wide gives
                // 1900, which is then clamped to the valid scroll range.
                val end = binding.carriagesContainer.clampScroll(
                    binding.carriagesContainer.findSelectedSeatsCenter() -
                        binding.carriagesContainer.width / 2
                )
                // Setting the start position before the animator runs keeps the first frame from
                // showing the old scroll position.
                binding.carriagesContainer.setRawScrollX(start)
                animator.setIntValues(start, end)
                animator.start()

                // Fade in overview
                fadeIn(binding.overview)
            } else {
                show(binding.overview)
                // Drawables skip their state transitions, and input is enabled directly because no
                // animator will do it.
                itemView.jumpDrawablesToCurrentState()
                binding.carriagesContainer.isEnabled = true
                binding.overview.isEnabled = true
            }
            binding.progressBar.hide()
            // The listener is told once per reveal, and clearing the flag makes later reveals
            // instant until the coordinator sets it again.
            listener.onSeatmapShown(this)
            coordinator.animateNextAppearance = false
        } else {
            binding.progressBar.show()
            hide(binding.overview)
            binding.carriagesContainer.visibility = ViewGroup.INVISIBLE
            // Cancelling a running reveal re-enables input through onAnimationCancel.
            animator.cancel()
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        binding.carriagesContainer.setRawScrollX(animation.animatedValue as Int)
    }

    override fun onAnimationStart(animation: Animator) {
        // Input is off during the animated scroll so touches don't fight it; onAnimationEnd and
        // onAnimationCancel turn it back on.
        binding.overview.isEnabled = false
        binding.carriagesContainer.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.overview.isEnabled = true
        binding.carriagesContainer.isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator) {
        binding.overview.isEnabled = true
        binding.carriagesContainer.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Ignore
    }

    companion object {

        /**
         * Fade length in milliseconds, used by fadeIn and fadeOut.
         */
        private const val FADE_DURATION = 500
    }
}
