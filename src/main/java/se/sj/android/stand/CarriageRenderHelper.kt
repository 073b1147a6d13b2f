package se.sj.android.stand

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.seatmap.BookableCarriage
import se.sj.android.seatmap.DisplayableCarriage

/**
 * Walks the carriages in display order, one at a time through next(), and works out whether each
 * should be drawn mirrored and followed by a divider.
 */
internal class CarriageRenderHelper(private val displayOrderCarriages: ImmutableList<DisplayableCarriage>) {

    var isCarriageReversed = false
        private set
    private var drawDivider = false
    private var carriageIndex = 0

    // Engines need to be flipped under the constraint that the next
    // engine has the opposite orientation.
    private var lastEndWasLeft = false

    /**
     * The state for the first carriage is ready right after construction, so the list must not be
     * empty.
     */
    init {
        calculate()
    }

    /**
     * True if a divider should be drawn behind the current carriage.
     *
     * @return boolean
     */
    fun shouldDrawDividerAfterCarriage(): Boolean {
        return drawDivider
    }

    fun next() {
        carriageIndex++
        if (carriageIndex < displayOrderCarriages.size) {
            calculate()
        }
    }

    /**
     * Clears state but does not recalculate, so calculate() has to be called before reading state
     * for carriage 0 again.
     */
    fun reset() {
        isCarriageReversed = false
        drawDivider = false
        carriageIndex = 0
        lastEndWasLeft = false
    }

    fun calculate() {
        calculateFlipAsset(carriageIndex)
        calculateDivider(carriageIndex)
    }

    private fun calculateFlipAsset(index: Int) {
        val carriage = displayOrderCarriages[index]
        val carriageNumber = carriage.getCarriageNumberOrZero()
        if (carriage.isEngine()) {
            calculateFlipAssetForEngine(carriage)
            return
        }
        when {
            // This reads index - 1 only when a carriage precedes it; a non-engine carriage with
            // nothing before it, at index 0, is not reversed.
            index == displayOrderCarriages.size - 1 || displayOrderCarriages[index + 1].isEngine() -> {
                // No carriage follows, compare with the previous one instead
                isCarriageReversed = index > 0 &&
                    displayOrderCarriages[index - 1].getCarriageNumberOrZero() > carriageNumber
            }
            else -> {
                val nextCarriageNumber = displayOrderCarriages[index + 1].getCarriageNumberOrZero()
                // A carriage without a number counts as 0 and is never reversed in this branch.
                isCarriageReversed =
                    carriageNumber > 0 && nextCarriageNumber > 0 && // Make sure we have carriage numbers to compare
                    nextCarriageNumber < carriageNumber
            }
        }
    }

    private fun calculateFlipAssetForEngine(carriage: DisplayableCarriage) {
        // An engine that has no end flag keeps the default orientation but still toggles the side
        // for the next engine.
        isCarriageReversed = when {
            lastEndWasLeft && carriage.type.isRightEnd -> false
            lastEndWasLeft && carriage.type.isLeftEnd -> true
            !lastEndWasLeft && carriage.type.isLeftEnd -> false
            !lastEndWasLeft && carriage.type.isRightEnd -> true
            else -> false
        }
        // Engines alternate between left and right ends, whatever the type reported.
        lastEndWasLeft = !lastEndWasLeft
    }

    private fun DisplayableCarriage.getCarriageNumberOrZero(): Int {
        return if (this is BookableCarriage) id.toInt() else 0
    }

    private fun DisplayableCarriage.isEngine(): Boolean {
        return type.isLeftEnd || type.isRightEnd
    }

    private fun calculateDivider(index: Int) {
        // No divider after the last carriage, and none between two engines next to each other.
        drawDivider = carriageIndex != displayOrderCarriages.size - 1 &&
            // Don't render divider after last carriage
            (
                !displayOrderCarriages[index].isEngine() ||
                    // Don't render divider between engines
                    !displayOrderCarriages[carriageIndex + 1].isEngine()
                )
    }
}
