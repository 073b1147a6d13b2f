/*
 * Pairs required Swedish and English details strings; neither may be null.
 */
package se.sj.android.persistence.realtime.nodes

data class LocalizedDetails(val sv: Details, val en: Details) {
    data class Details(val details: String)
}
