/*
 * Two deviation states a departure can carry: canceled or sold out.
 */
package se.sj.android.departure.model

enum class Deviation {
    Canceled,
    SoldOut,
}
