/*
 * Converts a carriage's type, entrance index and image direction into a horizontal pixel offset
 * for that entrance within the carriage's on-screen width. Fixed offsets are given in dp and
 * converted with dp2px.
 */
package se.sj.android.stand

import android.content.Context

import com.melsanor.apputils.common.ui.dp2px

import se.sj.android.seatmap.CarriageType

internal object CarriageDoorOffsets {

    private const val OFFSET_SJ3000_LEFT = 34

    private const val OFFSET_SJ3000_RIGHT = 66

    private const val OFFSET_RIGHT_DOOR_DEFAULT = 10

    @JvmStatic
    fun getEntranceScreenOffset(
        type: CarriageType,
        entranceIndex: Int,
        context: Context,
        carriageScreenWidth: Int,
        reversedTrainImages: Boolean,
    ): Float {
        return when (type) {
            CarriageType.CARRIAGE_URB55, CarriageType.CARRIAGE_X55B -> {
                // For these two types the result ignores entranceIndex and carriageScreenWidth: it
                // is 34 dp when the images are reversed and 66 dp otherwise.
                val additionalDPs = if (reversedTrainImages) OFFSET_SJ3000_LEFT else OFFSET_SJ3000_RIGHT
                context.resources.dp2px(additionalDPs.toFloat()).toFloat()
            }

            // The same two values, swapped relative to the branch above.
            CarriageType.CARRIAGE_X55M, CarriageType.CARRIAGE_X55A -> {
                val additionalDPs = if (reversedTrainImages) OFFSET_SJ3000_RIGHT else OFFSET_SJ3000_LEFT
                context.resources.dp2px(additionalDPs.toFloat()).toFloat()
            }

            else -> {
                // For other types the right entrance sits 10 dp inside the right edge. For
                // example, if the width is 400 px and 10 dp is 20 px, the right offset is 380.
                // Index 0 gets 0 and any other index gets 380, and reversal swaps the two.
                val rightEntranceOffset =
                    carriageScreenWidth - context.resources.dp2px(OFFSET_RIGHT_DOOR_DEFAULT.toFloat()).toFloat()
                if (entranceIndex == 0) {
                    if (reversedTrainImages) rightEntranceOffset else 0f
                } else {
                    if (reversedTrainImages) 0f else rightEntranceOffset
                }
            }
        }
    }
}
