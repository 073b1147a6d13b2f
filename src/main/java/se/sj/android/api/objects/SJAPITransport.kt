/*
 * Holds a transport's carriages and a transport token that may be null.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class SJAPITransport(
    val carriages: ImmutableList<SJAPICarriage>,
    val transportToken: String?,
)
