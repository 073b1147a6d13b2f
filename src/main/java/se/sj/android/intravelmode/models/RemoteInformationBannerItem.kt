/*
 * Parcelable list item for a remote information banner, with an optional details text.
 */
package se.sj.android.intravelmode.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.util.DiffUtilItem

@Parcelize
internal data class RemoteInformationBannerItem(
        val title: String,
        val message: String,
        val details: String?
) : DiffUtilItem, Parcelable {

    /**
     * Matching ignores title, message and details; only the type counts.
     */
    override fun isSameItem(other: DiffUtilItem) = other is RemoteInformationBannerItem
}
