/*
 * Holds a parcelable variant, an IBasicObject with a nullable name and a required option id.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SJAPIVariant(
    override val id: String,
    override val name: String?,
    val optionId: String,
) : IBasicObject, Parcelable
