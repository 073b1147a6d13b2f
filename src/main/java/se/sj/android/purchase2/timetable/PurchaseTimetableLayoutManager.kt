/*
 * A LinearLayoutManager that pins a copy of a section's header row to the top of the list while
 * that section's rows scroll beneath it. An adapter observer rebuilds the list of sections, each a
 * pair of header position and inclusive end position, on every structural change. Every base-class
 * scroll, layout, measure and lookup call is wrapped so the pinned view is detached first and
 * reattached afterwards, and the base class only sees ordinary rows. After a scroll or layout,
 * updateStickyHeader picks the first visible row, finds its section, then creates, rebinds or
 * removes the pinned view and sets its translation and outline progress. Scrolls into a section
 * are offset by the header height, and a scroll that cannot be adjusted yet is saved and replayed
 * once the header is laid out.
 */
package se.sj.android.purchase2.timetable

import android.content.Context
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.dp2px
import kotlin.math.min

@Suppress("TooManyFunctions")
class PurchaseTimetableLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Pairs of (header adapter position, inclusive end position), built in ascending header order
     * by updateSectionPositions; empty when there is no adapter.
     */
    private val sections = ArrayList<Pair<Int, Int>>(0)
    private var adapter : PurchaseTimetableAdapter? = null
    private val headerPositionObserver = HeaderPositionObserver()
    private var stickyHeader : View? = null
    /**
     * Lets detach and attach calls nest: addStickyHeader starts it at 1, and only the step down to
     * 0 detaches and the step back to 1 reattaches, so only the outermost wrapped call moves the
     * view.
     */
    private var stickyHeaderAttachCount = 0
    private var stickySection : Pair<Int, Int>? = null
    /**
     * -1 means no pending scroll; the matching offset is reset to Int.MIN_VALUE, which
     * LinearLayoutManager treats as "no offset".
     */
    private var pendingScrollPosition = -1
    private var pendingScrollOffset = 0

    /**
     * Furthest the pinned header may be shifted upward, also used as its resting translation.
     */
    private val topMargin = context.resources.dp2px(16.0f)
    private val animationDistance = context.resources.dp2px(12.0f)
    private val bottomMargin = context.resources.dp2px(12.0f)

    /**
     * Moves the observer from the old adapter to the new one and rebuilds the sections at once
     * through onChanged, so sections are valid before the next layout.
     */
    private fun setAdapter(adapter : PurchaseTimetableAdapter?) {
        this.adapter?.unregisterAdapterDataObserver(headerPositionObserver)
        this.adapter = adapter
        adapter?.let {
            it.registerAdapterDataObserver(headerPositionObserver)
            headerPositionObserver.onChanged()
        }
        // With no adapter onChanged is not called, so the sections must be cleared here.
        if (this.adapter == null) {
            sections.clear()
        }
    }

    override fun onAttachedToWindow(view : RecyclerView) {
        super.onAttachedToWindow(view)
        view.adapter ?: return
        // A non-null adapter of another type fails requireNotNull and throws
        // IllegalArgumentException.
        setAdapter(requireNotNull(view.adapter as? PurchaseTimetableAdapter))
    }

    override fun onAdapterChanged(oldAdapter : RecyclerView.Adapter<*>?, newAdapter : RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        // A null or differently typed new adapter throws here as well.
        setAdapter(requireNotNull(newAdapter as? PurchaseTimetableAdapter))
    }

    override fun onSaveInstanceState() : Parcelable? {
        // The pending scroll is saved so it can be replayed after restore, once the header is
        // bound again.
        return SavedState(super.onSaveInstanceState(), pendingScrollPosition, pendingScrollOffset)
    }

    override fun onRestoreInstanceState(state : Parcelable) {
        // A state of any other type is ignored entirely, including the base class state.
        if (state is SavedState) {
            pendingScrollPosition = state.pendingScrollPosition
            pendingScrollOffset = state.pendingScrollOffset
            super.onRestoreInstanceState(state.superState)
        }
    }

    /**
     * The pinned view is detached so the base class measures only real rows; it is repositioned
     * only when the list actually moved.
     */
    override fun scrollVerticallyBy(dy : Int, recycler : RecyclerView.Recycler, state : RecyclerView.State) : Int {
        detachStickyHeader()
        val distance = super.scrollVerticallyBy(dy, recycler, state)
        attachStickyHeader()
        if (distance != 0) updateStickyHeader(recycler, false)
        return distance
    }

    override fun scrollHorizontallyBy(dx : Int, recycler : RecyclerView.Recycler, state : RecyclerView.State) : Int {
        detachStickyHeader()
        val distance = super.scrollHorizontallyBy(dx, recycler, state)
        attachStickyHeader()
        if (distance != 0) updateStickyHeader(recycler, false)
        return distance
    }

    override fun onLayoutChildren(recycler : RecyclerView.Recycler, state : RecyclerView.State) {
        detachStickyHeader()
        super.onLayoutChildren(recycler, state)
        attachStickyHeader()
        // Pre-layout positions are not final, so the header is updated only in the real layout
        // pass.
        if (!state.isPreLayout) {
            updateStickyHeader(recycler, true)
        }
    }

    override fun scrollToPosition(position : Int) {
        // Int.MIN_VALUE asks the base class just to bring the item into view, and keeps this path
        // going through the header adjustment.
        scrollToPositionWithOffset(position, Int.MIN_VALUE)
    }

    override fun scrollToPositionWithOffset(position : Int, offset : Int) {
        scrollToPositionWithOffsetAdjustingForHeader(position, offset)
    }

    /**
     * With sections [(3, 7)]: position 4 scrolls to header 3 instead, so the header shows above
     * it; position 6 while section (3, 7) is pinned scrolls with the offset plus the header
     * height, so the row is not hidden behind it; any other row inside a section is saved as
     * pending and scrolled normally, and bindView replays it once the header height is known.
     */
    private fun scrollToPositionWithOffsetAdjustingForHeader(position : Int, offset : Int) {
        // Any earlier pending scroll is dropped first, so only the latest request can be replayed.
        setPendingScroll(-1, Int.MIN_VALUE)

        // Index of the last section starting at or before the position, or -1 when none does;
        // header positions themselves take the plain branch.
        val sectionIndex = findHeaderIndexOrPrevious(position)

        if (sectionIndex != -1 && findHeaderIndex(position) == -1) {
            if (findHeaderIndex(position - 1) != -1) {
                // Scrolling to the header above
                super.scrollToPositionWithOffset(position - 1, offset)
            } else {
                val stickyHeader = stickyHeader
                if (stickyHeader != null && sectionIndex == findHeaderIndex(stickySection?.first ?: -1)) {
                    // Scrolling past a section with the sticky header visible. Offset by the header height
                    super.scrollToPositionWithOffset(position, (offset.takeIf { it != Int.MIN_VALUE } ?: 0) + stickyHeader.height)
                } else {
                    setPendingScroll(position, offset)
                    super.scrollToPositionWithOffset(position, offset)
                }
            }
        } else {
            super.scrollToPositionWithOffset(position, offset)
        }
    }

    override fun computeVerticalScrollExtent(state : RecyclerView.State) : Int {
        detachStickyHeader()
        val range = super.computeVerticalScrollExtent(state)
        attachStickyHeader()
        return range
    }

    override fun computeVerticalScrollOffset(state : RecyclerView.State) : Int {
        detachStickyHeader()
        val offset = super.computeVerticalScrollOffset(state)
        attachStickyHeader()
        return offset
    }

    override fun computeVerticalScrollRange(state : RecyclerView.State) : Int {
        detachStickyHeader()
        val range = super.computeVerticalScrollRange(state)
        attachStickyHeader()
        return range
    }

    override fun computeScrollVectorForPosition(targetPosition : Int) : PointF? {
        detachStickyHeader()
        val vector = super.computeScrollVectorForPosition(targetPosition)
        attachStickyHeader()
        return vector
    }

    override fun findFirstVisibleItemPosition() : Int {
        detachStickyHeader()
        val position = super.findFirstVisibleItemPosition()
        attachStickyHeader()
        return position
    }

    override fun findFirstCompletelyVisibleItemPosition() : Int {
        detachStickyHeader()
        val position = super.findFirstCompletelyVisibleItemPosition()
        attachStickyHeader()
        return position
    }

    override fun findLastVisibleItemPosition() : Int {
        detachStickyHeader()
        val position = super.findLastVisibleItemPosition()
        attachStickyHeader()
        return position
    }

    override fun findLastCompletelyVisibleItemPosition() : Int {
        detachStickyHeader()
        val position = super.findLastCompletelyVisibleItemPosition()
        attachStickyHeader()
        return position
    }

    override fun onFocusSearchFailed(
            focused : View,
            focusDirection : Int,
            recycler : RecyclerView.Recycler,
            state : RecyclerView.State
    ) : View? {
        detachStickyHeader()
        val view = super.onFocusSearchFailed(focused, focusDirection, recycler, state)
        attachStickyHeader()
        return view
    }

    /**
     * detachView takes the view out of the child list without recycling it, so base-class child
     * iteration skips it.
     */
    private fun detachStickyHeader() {
        val stickyHeader = stickyHeader
        if (stickyHeader != null) {
            stickyHeaderAttachCount--
            if (stickyHeaderAttachCount == 0) {
                detachView(stickyHeader)
            }
        }
    }

    private fun attachStickyHeader() {
        val stickyHeader = stickyHeader
        if (stickyHeader != null) {
            stickyHeaderAttachCount++
            if (stickyHeaderAttachCount == 1) {
                attachView(stickyHeader)
            }
        }
    }

    /**
     * layout forces a rebind even when the position is unchanged, since a full layout may have
     * changed the bound data.
     */
    private fun updateStickyHeader(recycler : RecyclerView.Recycler, layout : Boolean) {
        val anchor = findFirstValidAnchor()
        val section = if (anchor != null) findSection(anchor.position) else null
        if (section != null && anchor != null && shouldUpdateHeader(section, anchor)) {
            val currentHeader = stickyHeader
            // The current view is replaced when its view type differs from the new section's
            // header, or when there is no adapter, because then the let yields null and null !=
            // false.
            if (currentHeader != null && adapter?.let {
                        getItemViewType(currentHeader) != it.getItemViewType(getHeaderPosition(section))
                    } != false) {
                removeStickyHeader(recycler)
            }

            if (stickyHeader == null) {
                addStickyHeader(recycler, section)
            }

            // Rebinding is skipped during plain scrolling while the pinned view already shows this
            // section's header.
            if (layout || stickyHeader?.let { getPosition(it) } != getHeaderPosition(section)) {
                stickyHeader?.let {
                    bindView(recycler, it, section)
                    stickySection = section
                }
            }

            // anchor.index - anchor.position turns adapter positions into child indexes: anchor
            // child 2 at position 10 with section end 14 gives child 6, or null when the end row
            // is off screen.
            val firstDataChild = getChildAt(anchor.index - anchor.position + section.second)
            stickyHeader?.apply {
                translationY = calculateTranslation(anchor, this, firstDataChild)
                setOutlineAnimationProgress(this, calculateAnimationProgress(anchor, this, section))
            }
        } else if (stickyHeader != null) {
            removeStickyHeader(recycler)
        }
    }

    /**
     * The first child that is not removed or invalid, has a position, and is not fully above the
     * top edge.
     */
    private fun findFirstValidAnchor(): Anchor? {
        return (0 until childCount)
                .asSequence()
                .mapNotNull { i -> Pair(i, getChildAt(i) ?: return@mapNotNull null) }
                .firstOrNull { isValidAnchor(it.second) }
                ?.let { return@let this.asAnchor(it) }
    }

    private fun addStickyHeader(recycler : RecyclerView.Recycler, section : Pair<Int, Int>) {
        stickyHeader = createAndAddView(recycler, section)
        stickySection = section
        stickyHeaderAttachCount = 1
    }

    private fun removeStickyHeader(recycler : RecyclerView.Recycler) {
        stickyHeader?.apply {
            stickyHeader = null
            stickySection = null
            removeAndRecycle(recycler, this)
        }
    }

    /**
     * ignoreView keeps the recycler from scrapping or recycling the pinned view during layout, and
     * bringToFront draws it over the rows.
     */
    private fun createAndAddView(recycler : RecyclerView.Recycler, section : Pair<Int, Int>) : View {
        return recycler.getViewForPosition(section.first).also {
            addView(it)
            measureAndLayout(it)
            ignoreView(it)
            it.bringToFront()
            stickyHeader = it
            stickySection = section
            stickyHeaderAttachCount = 1
        }
    }

    /**
     * Re-measures after binding, because the new data may change the height.
     */
    private fun bindView(recycler : RecyclerView.Recycler, view : View, section : Pair<Int, Int>) {
        recycler.bindViewToPosition(view, section.first)
        stickySection = section

        measureAndLayout(view)

        // The saved scroll is replayed through scrollToPositionWithOffset only after the header
        // has a laid-out height, so the header offset can be applied; otherwise it waits for one
        // layout change and then removes its own listener.
        if (pendingScrollPosition != -1) {
            if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested)
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                            view : View?,
                            left : Int,
                            top : Int,
                            right : Int,
                            bottom : Int,
                            oldLeft : Int,
                            oldTop : Int,
                            oldRight : Int,
                            oldBottom : Int
                    ) {
                        view?.removeOnLayoutChangeListener(this)
                        if (pendingScrollPosition != -1) {
                            scrollToPositionWithOffset(pendingScrollPosition, pendingScrollOffset)
                            setPendingScroll(-1, Int.MIN_VALUE)
                        }
                    }
                })
            else if (pendingScrollPosition != -1) {
                scrollToPositionWithOffset(pendingScrollPosition, pendingScrollOffset)
                setPendingScroll(-1, Int.MIN_VALUE)
            }
        }
    }

    /**
     * The view is always laid out at top 0 across the padded width; its vertical place comes only
     * from translationY.
     */
    private fun measureAndLayout(view : View) {
        measureChildWithMargins(view, 0, 0)
        view.layout(paddingLeft, 0, width - paddingRight, view.measuredHeight)
    }

    /**
     * Translation is reset before recycling so the view is not reused as a shifted row, and
     * stopIgnoringView must come before removeView.
     */
    private fun removeAndRecycle(recycler : RecyclerView.Recycler, view : View) {
        view.apply {
            translationY = 0f
            stopIgnoringView(view)
            removeView(view)
            recycler.recycleView(view)
        }
    }

    private fun isOnBoundary(view : View) : Boolean {
        // True when the view, after translation, starts above the list's top edge.
        return view.top + view.translationY < 0
    }

    /**
     * When the first row is the header itself, the pinned copy follows it, clamped to
     * -topMargin..0 (a top of -5 gives -5, -30 gives -topMargin). Otherwise, with header height
     * 100 and bottomMargin 12, a section end whose bottom is at 60 gives -28, pushing the header
     * up, while a bottom at 200 gives 112 and the minimum keeps -topMargin.
     */
    private fun calculateTranslation(anchor : Anchor, headerView : View, sectionEnd : View?) : Float {
        val adapter = adapter
        return when {
            adapter != null && isRushHourHeader(adapter, anchor.position) -> anchor.view.top.toFloat().coerceIn(-topMargin..0f)
            sectionEnd != null -> min(sectionEnd.bottom + bottomMargin - headerView.height, -topMargin)
            else -> -topMargin
        }
    }

    private fun calculateAnimationProgress(
            anchor : Anchor,
            headerView : View,
            section : Pair<Int, Int>
    ) : Float {
        // Progress is 0 before the header position and 1 once the first row is past it; at the
        // header row itself it is a value clamped to 0..1.
        return when {
            anchor.position >= getHeaderPosition(section) -> when {
                anchor.position == getHeaderPosition(section) -> ((headerView.top - (anchor.view.top + topMargin) / animationDistance)).coerceIn(0f..1f)
                anchor.position > getHeaderPosition(section) -> 1f
                else -> 0f
            }
            else -> 0f
        }
    }

    private fun findHeaderIndex(position : Int) : Int {
        return sections.indexOfFirst { it.first == position }
    }

    /**
     * The header position is part of its own range, so a header row matches its own section.
     */
    private fun findSection(position : Int) : Pair<Int, Int>? {
        return sections.find { position in it.getRange() }
    }

    private fun findHeaderIndexOrPrevious(position : Int) : Int {
        return sections.indexOfLast { it.first <= position }
    }

    private fun setPendingScroll(position : Int, offset : Int) {
        pendingScrollPosition = position
        pendingScrollOffset = offset
    }

    /**
     * Returns null when the layout params are not RecyclerView.LayoutParams.
     */
    private fun asAnchor(pair : Pair<Int, View>) : Anchor? {
        return (pair.second.layoutParams as? RecyclerView.LayoutParams)?.let {
            Anchor(pair.second, pair.first, it.viewAdapterPosition)
        }
    }

    private fun isValidAnchor(view : View) : Boolean {
        return (view.layoutParams as? RecyclerView.LayoutParams)?.let {
            when {
                it.isItemRemoved -> return@let false
                it.isViewInvalid -> return@let false
                it.viewAdapterPosition == -1 -> return@let false
                else -> view.bottom - view.translationY >= 0
            }
        } ?: false
    }

    /**
     * A pinned header is wanted once the first row is past the header or the header row has
     * started to scroll above the top, and only while that row is still within the section's end.
     */
    private fun shouldUpdateHeader(
            section : Pair<Int, Int>,
            anchor : Anchor
    ) : Boolean {
        return (getHeaderPosition(section) != anchor.position || isOnBoundary(anchor.view)) &&
                anchor.position <= getEndPosition(section)
    }

    private fun Pair<Int, Int>.getRange() : IntRange {
        return first..second
    }

    /**
     * -1 stands for "no section", which never equals a valid adapter position.
     */
    private fun getHeaderPosition(section : Pair<Int, Int>?) : Int {
        return section?.let { it.first } ?: -1
    }

    private fun getEndPosition(section : Pair<Int, Int>?) : Int {
        return section?.let { it.second } ?: -1
    }

    private fun isRushHourHeader(adapter : PurchaseTimetableAdapter, index : Int) : Boolean {
        return PurchaseTimetableViewType.fromViewType(adapter.getItemViewType(index)) == PurchaseTimetableViewType.RushHourHeader
    }

    private fun isRushHourJourney(adapter : PurchaseTimetableAdapter, index : Int) : Boolean {
        return PurchaseTimetableViewType.fromViewType(adapter.getItemViewType(index)) == PurchaseTimetableViewType.RushHourJourney
    }

    private data class Anchor(val view : View, val index : Int, val position : Int)

    private fun setOutlineAnimationProgress(view : View, progress : Float) {
        (view.outlineProvider as? AnimatableOutlineProvider)?.apply {
            this.progress = progress
            view.invalidateOutline()
        }
    }

    /**
     * Header views whose outline provider extends this receive the progress value;
     * invalidateOutline makes the view ask the provider for its outline again.
     */
    abstract class AnimatableOutlineProvider : ViewOutlineProvider() {
        var progress = 0f
    }

    /**
     * Content-only changes (onItemRangeChanged) are not overridden and leave the sections as they
     * are; every structural change rebuilds all of them.
     */
    private inner class HeaderPositionObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateSectionPositions()
        }

        override fun onItemRangeInserted(positionStart : Int, itemCount : Int) {
            updateSectionPositions()
        }

        override fun onItemRangeRemoved(positionStart : Int, itemCount : Int) {
            updateSectionPositions()
        }

        override fun onItemRangeMoved(fromPosition : Int, toPosition : Int, itemCount : Int) {
            updateSectionPositions()
        }

        /**
         * Headers at 0 and 5, journeys at 2, 3 and 7, and 9 items give (0, 3) and (5, 7); a
         * section with no journey before the next header ends at that header's position, and the
         * last one at the last item.
         */
        private fun updateSectionPositions() {
            sections.clear()
            adapter?.let { adapter ->
                val journeys = (0 until adapter.itemCount).filter { isRushHourJourney(adapter, it) }
                val headers = (0 until adapter.itemCount).filter { isRushHourHeader(adapter, it) }
                sections.addAll(headers.mapIndexed { i : Int, headerPosition : Int ->
                    val endInclusive = when {
                        i + 1 < headers.size -> headers[i + 1]
                        else -> adapter.itemCount - 1
                    }
                    val lastJourney = journeys.lastOrNull { it > headerPosition && it < endInclusive }
                    Pair(headerPosition, lastJourney ?: endInclusive)
                })
            }
            // Pair equality compares values, so the pinned view stays while a section with the
            // same positions still exists.
            if (stickyHeader != null && !sections.contains(stickySection)) {
                removeStickyHeader()
            }
        }

        /**
         * With no Recycler at hand, the view is only removed from the parent, not returned to the
         * recycler's pool.
         */
        private fun removeStickyHeader() {
            stickyHeader?.apply {
                stickyHeader = null
                stickySection = null
                translationY = 0f
                stopIgnoringView(this)
                removeView(this)
            }
        }
    }

    /**
     * writeToParcel and createFromParcel must keep the same order: base state first, then
     * position, then offset.
     */
    data class SavedState(val superState : Parcelable?, val pendingScrollPosition : Int, val pendingScrollOffset : Int) : Parcelable {

        override fun describeContents() : Int {
            return 0
        }

        override fun writeToParcel(out : Parcel, flags : Int) {
            out.writeParcelable(superState, flags)
            out.writeInt(pendingScrollPosition)
            out.writeInt(pendingScrollOffset)
        }

        /**
         * A companion named CREATOR makes Kotlin emit a static CREATOR field, which the Parcelable
         * machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel : Parcel) : SavedState {
                return SavedState(parcel.readParcelable(SavedState::class.java.classLoader),
                        parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size : Int) : Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
