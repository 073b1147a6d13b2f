/*
 * Follows one pointer through MotionEvents: update claims the first pointer to go down, ignores
 * other pointers, follows the claimed one on moves and releases it on up or cancel. The inherited
 * point holds the current position, initial holds the down position and previous holds the
 * position before the latest move, so total and per-move deltas come from those pairs. The methods
 * taking another PointerInfo compare the same snapshots across two pointers. Parceling writes and
 * reads the fields in one fixed order.
 */
package com.melsanor.apputils.common.ui

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import com.melsanor.apputils.common.util.angle
import com.melsanor.apputils.common.util.distance
import com.melsanor.apputils.common.util.distanceX
import com.melsanor.apputils.common.util.distanceY
import com.melsanor.apputils.common.util.focalX
import com.melsanor.apputils.common.util.focalY
import timber.log.Timber
import kotlin.math.absoluteValue

class PointerInfo : PointF() {

    /**
     * Id of the tracked pointer, or INVALID_POINTER (-1) while nothing is tracked.
     */
    var pointerId = INVALID_POINTER

    val isActive get() = pointerId != INVALID_POINTER

    /** The initial position of this pointer, i.e. the value when the pointer listener last saw it go down. */
    val initial = PointF(0f, 0f)

    /** The previous position of this pointer; used for calculating movement delta. */
    val previous = PointF(0f, 0f)

    fun reset() {
        pointerId = INVALID_POINTER
    }

    fun resetInitial() {
        initial.set(this)
    }

    /**
     * Splits one slop radius across the axes in proportion to the direction of movement: a move of
     * 3 by 4 (distance 5) with slop 10 gives slopX 6 and slopY 8.
     */
    fun subtractSlop(slop: Float) {
        subtractSlop(
            slopX = slop * (totalDistanceMovedX / totalDistanceMoved).absoluteValue,
            slopY = slop * (totalDistanceMovedY / totalDistanceMoved).absoluteValue,
        )
    }

    /**
     * Adds each axis's total movement to initial, capped at the slop in either direction; a
     * movement of 15 with slopX 6 adds only 6.
     */
    fun subtractSlop(slopX: Float, slopY: Float) {
        initial.x += totalDistanceMovedX.coerceIn(-slopX, slopX)
        initial.y += totalDistanceMovedY.coerceIn(-slopY, slopY)
    }

    fun update(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {

            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {

                // ACTION_DOWN always starts a gesture with a single pointer, so that pointer is
                // taken at index 0.
                val actionIndex = if (ev.actionMasked == MotionEvent.ACTION_DOWN) 0 else ev.actionIndex

                val next = ev.getPointerId(actionIndex)
                // A second down for the id already held is not rejected here, so it restarts
                // tracking from the new position.
                if (pointerId != INVALID_POINTER && next != pointerId) {
                    /* Already tracking another pointer; ignore this one. */
                    return false
                }

                pointerId = next
                set(ev.getX(actionIndex), ev.getY(actionIndex))
                // Both snapshots start at the down position, so total and per-move deltas begin at
                // zero.
                initial.set(this)
                previous.set(this)
                true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isActive) return false

                // Pointer indices can change between events while ids stay fixed, so the index is
                // looked up again by id.
                val index = ev.findPointerIndex(pointerId)
                if (index == -1) {
                    reset()
                    Timber.e("Failed to find pointer with ID $pointerId")
                    return false
                }

                // Saved before the overwrite, so delta covers only this event's movement.
                previous.set(this)
                set(ev.getX(index), ev.getY(index))
                true
            }

            MotionEvent.ACTION_UP -> {
                // Returns whether a pointer was being tracked, then clears it, since ACTION_UP
                // ends the gesture.
                isActive.also { reset() }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                if (!isActive) return false

                val trackedIndex = ev.findPointerIndex(pointerId)
                if (trackedIndex == -1) {
                    reset()
                    Timber.e("Failed to find pointer with ID $pointerId")
                    return false
                }

                // A different pointer went up; the tracked one is kept and false is returned.
                if (ev.actionIndex != trackedIndex) return false

                reset()
                true
            }

            MotionEvent.ACTION_CANCEL -> {
                isActive.also { reset() }
            }

            else -> {
                false
            }
        }
    }

    val totalDistanceMovedX get() = initial.distanceX(this)
    val totalDistanceMovedY get() = initial.distanceY(this)
    val totalDistanceMoved get() = initial.distance(this)

    val deltaX get() = previous.distanceX(this)
    val deltaY get() = previous.distanceY(this)
    val delta get() = previous.distance(this)

    fun initialDistanceX(other: PointerInfo) = this.initial.distanceX(other.initial)
    fun initialDistanceY(other: PointerInfo) = this.initial.distanceY(other.initial)
    fun initialDistance(other: PointerInfo) = this.initial.distance(other.initial)
    fun initialAngle(other: PointerInfo) = this.initial.angle(other.initial)
    fun initialFocalX(other: PointerInfo) = this.initial.focalX(other.initial)
    fun initialFocalY(other: PointerInfo) = this.initial.focalY(other.initial)

    fun previousDistanceX(other: PointerInfo) = this.previous.distanceX(other.previous)
    fun previousDistanceY(other: PointerInfo) = this.previous.distanceY(other.previous)
    fun previousDistance(other: PointerInfo) = this.previous.distance(other.previous)
    fun previousAngle(other: PointerInfo) = this.previous.angle(other.previous)
    fun previousFocalX(other: PointerInfo) = this.previous.focalX(other.previous)
    fun previousFocalY(other: PointerInfo) = this.previous.focalY(other.previous)


    /*
     * Parcelable implementation
     */

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The writes must stay in the order readFromParcel reads them: base point, id, initial,
        // previous.
        super.writeToParcel(out, flags)
        out.writeInt(pointerId)
        out.writeParcelable(initial, flags)
        out.writeParcelable(previous, flags)
    }

    override fun readFromParcel(parcel: Parcel) {
        super.readFromParcel(parcel)
        pointerId = parcel.readInt()
        initial.set(parcel.readParcelable<PointF>(javaClass.classLoader)!!)
        previous.set(parcel.readParcelable<PointF>(javaClass.classLoader)!!)
    }

    companion object {

        private const val INVALID_POINTER = -1

        @JvmField
        val CREATOR: Parcelable.Creator<PointerInfo> = object : Parcelable.Creator<PointerInfo> {

            override fun createFromParcel(source: Parcel) = PointerInfo().also { it.readFromParcel(source) }

            override fun newArray(size: Int) = arrayOfNulls<PointerInfo>(size)
        }
    }
}
