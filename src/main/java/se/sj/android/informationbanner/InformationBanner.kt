/*
 * Holds a banner's texts, optional details and read-more title, and an enabled flag.
 */
package se.sj.android.informationbanner

data class InformationBanner(
    val title: String,
    val message: String,
    val details: String?,
    val readMoreTitle: String?,
    val enabled: Boolean
)
