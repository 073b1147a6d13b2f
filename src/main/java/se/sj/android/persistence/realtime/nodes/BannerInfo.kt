/*
 * Holds one banner's title, message and enabled flag; details and read-more title may be null.
 */
package se.sj.android.persistence.realtime.nodes

data class BannerInfo(
    val title: String,
    val message: String,
    val details: String?,
    val readMoreTitle: String?,
    val enabled: Boolean,
)
