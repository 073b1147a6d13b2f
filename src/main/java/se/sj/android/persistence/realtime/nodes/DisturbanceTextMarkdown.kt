/*
 * Wraps one nullable markdown string, mapped by Moshi from JSON key md.
 */
package se.sj.android.persistence.realtime.nodes

import com.squareup.moshi.Json

data class DisturbanceTextMarkdown(@Json(name = "md") val markdown: String?)
