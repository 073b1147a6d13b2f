package se.sj.android.seatmap

import android.os.Parcelable

/**
 * A carriage as shown in the seatmap and train overview: bookable carriages and the engine
 * placeholders ([DummyCarriage]) between them.
 */
interface DisplayableCarriage : Parcelable {
    val type: CarriageType
}
