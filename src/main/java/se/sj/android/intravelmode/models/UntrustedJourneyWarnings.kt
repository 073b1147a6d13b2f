/*
 * Groups a single-operator flag, a producer and a list of remarks into one AutoValue list item;
 * any two instances count as the same item.
 */
package se.sj.android.intravelmode.models

import com.google.auto.value.AutoValue
import se.sj.android.api.objects.Remark
import se.sj.android.models.SimpleKeyValue
import se.sj.android.util.DiffUtilItem

@AutoValue
abstract class UntrustedJourneyWarnings : DiffUtilItem {
    abstract fun producedBySingleOperator(): Boolean
    abstract fun producer(): SimpleKeyValue
    abstract fun remarks(): List<Remark>

    override fun isSameItem(item: DiffUtilItem) = item is UntrustedJourneyWarnings

    override fun hasSameContents(item: DiffUtilItem): Boolean {
        if (item !is UntrustedJourneyWarnings) {
            return false
        }
        // Remarks are compared by reference, so a new but equal list counts as changed;
        // producedBySingleOperator is not compared at all.
        return remarks() === item.remarks() && producer() == item.producer()
    }

    companion object {
        @JvmStatic
        fun create(
            producedBySingleOperator: Boolean,
            producer: SimpleKeyValue,
            remarks: List<Remark>
        ): UntrustedJourneyWarnings = AutoValue_UntrustedJourneyWarnings(
            producedBySingleOperator,
            producer,
            remarks
        )
    }
}
