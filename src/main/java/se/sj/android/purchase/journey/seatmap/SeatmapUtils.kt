/*
 * Maps API carriages and transports onto seatmap types. A carriage type is found by matching
 * templateId, or littera for WhereToStandCarriage, exactly against CarriageType.littera.
 * trainFromTransport throws UnknownCarriageException for an unmatched type, while isValid logs the
 * failure and returns false instead. JvmName exposes these functions to Java as static methods of
 * SeatmapUtils.
 */
@file:JvmName("SeatmapUtils")

package se.sj.android.purchase.journey.seatmap

import android.app.Dialog
import android.content.Context
import android.widget.Button
import com.melsanor.apputils.common.util.sortedWith
import se.sj.android.R
import se.sj.android.api.objects.SJAPICarriage
import se.sj.android.api.objects.Transport
import se.sj.android.api.objects.WhereToStandCarriage
import se.sj.android.seatmap.BookableCarriage
import se.sj.android.seatmap.CarriageType
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.seatmap.TrainDirection
import timber.log.Timber

/**
 * Whether the carriage has a known carriage type.
 */
fun SJAPICarriage.isValid(): Boolean {
    // Called only for its exception; the returned type is discarded.
    try {
        carriageTypeFromCarriage()
    } catch (e: UnknownCarriageException) {
        Timber.e(e, "Unknown carriage: " + templateId)
        return false
    }

    return true
}

/**
 * True for a transport with no carriages, since all holds on an empty list.
 */
fun Transport.isValid(): Boolean = carriages.all { it.isValid() }

@Throws(UnknownCarriageException::class)
fun SJAPICarriage.carriageTypeFromCarriage(): CarriageType {
    return carriageTypeFromTemplateId(templateId) ?: throw UnknownCarriageException(this)
}

@Throws(UnknownCarriageException::class)
fun WhereToStandCarriage.carriageTypeFromCarriage(): CarriageType {
    return carriageTypeFromTemplateId(littera()) ?: throw UnknownCarriageException(this)
}

/**
 * Linear scan of every CarriageType; returns null unless a littera equals the id exactly, case
 * included.
 */
fun carriageTypeFromTemplateId(templateId: String): CarriageType? {
    return CarriageType.values().find { it.littera == templateId }
}

@Throws(UnknownCarriageException::class)
fun Transport.trainFromTransport(): SeatmapTrain = SeatmapTrain(getDirection(this), getBookableCarriages(this))

/**
 * DIRECTION_MULTIPLE doubles as the unset starting value, so the first carriage's direction is
 * adopted. Any later mismatch, or any value other than FORWARD or BACKWARD, returns MULTIPLE at
 * once. For example, FORWARD, FORWARD gives FORWARD; FORWARD, BACKWARD gives MULTIPLE; no
 * carriages gives MULTIPLE.
 */
private fun getDirection(transport: Transport): TrainDirection {
    var direction = TrainDirection.DIRECTION_MULTIPLE
    for (carriage in transport.carriages) {
        val trainDirection = when (carriage.direction) {
            "BACKWARD" -> TrainDirection.DIRECTION_BACKWARD
            "FORWARD" -> TrainDirection.DIRECTION_FORWARD
            else -> return TrainDirection.DIRECTION_MULTIPLE
        }
        when (direction) {
            TrainDirection.DIRECTION_MULTIPLE -> direction = trainDirection
            else -> if (trainDirection != direction) return TrainDirection.DIRECTION_MULTIPLE
        }
    }
    return direction
}

private fun isGetingMidjaCarriage(carriage: SJAPICarriage): Boolean = carriage.templateId == CarriageType.CARRIAGE_UB2_GETINGMIDJA.littera

@Throws(UnknownCarriageException::class)
private fun getBookableCarriages(transport: Transport): List<BookableCarriage> {
    // Orders by sequenceNumber and breaks ties by id. The eager map throws for the first unknown
    // carriage type, so the whole train fails.
    return transport.carriages.sortedWith(
            Comparator<SJAPICarriage> { carriage1, carriage2 -> Integer.compare(carriage1.sequenceNumber, carriage2.sequenceNumber) },
            Comparator<SJAPICarriage> { carriage1, carriage2 -> carriage1.id.compareTo(carriage2.id) }
        )
            .map {
                BookableCarriage(
                    it.id,
                    it.carriageTypeFromCarriage(),
                    it.isComfortClass(),
                    it.isStandardExtendedClass()
                )
            }
}

/**
 * The listener runs only after the dismiss button is tapped, not when the dialog closes another
 * way. The !! throws if the layout lacks action_dismiss.
 */
fun showBlockedSeatsOnboardingDialog(context: Context, onDismissListener: (() -> Unit)?) {
    Dialog(context).apply {
        setContentView(R.layout.dialog_blockedseats_onboarding)
        findViewById<Button>(R.id.action_dismiss)!!.setOnClickListener {
            dismiss()
            onDismissListener?.invoke()
        }
        show()
    }
}
