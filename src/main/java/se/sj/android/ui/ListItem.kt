package se.sj.android.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.parcelize.Parcelize
import se.sj.android.api.objects.IBasicObject
import se.sj.android.api.objects.Price

/**
 * One row of a [ListDialogFragment]: the value handed back when the row is picked, the title it
 * shows, an optional price appended to the title and an optional icon drawn before it.
 */
@Parcelize
class ListItem @JvmOverloads constructor(
    @JvmField val value: String?,
    @JvmField val title: CharSequence?,
    @JvmField val price: Price? = null,
    @DrawableRes private val iconRes: Int = 0,
) : Parcelable {

    fun getIcon(context: Context): Drawable? =
        if (iconRes != 0) AppCompatResources.getDrawable(context, iconRes) else null

    companion object {
        /** One item per object, its id as the value and its name as the title. */
        @JvmStatic
        fun convert(objects: List<IBasicObject>): List<ListItem> =
            objects.map { ListItem(it.id, it.name) }
    }
}
