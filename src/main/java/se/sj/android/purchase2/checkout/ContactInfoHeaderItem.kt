/*
 * Open CheckoutItem subtype with no members of its own; its type alone identifies it.
 */
package se.sj.android.purchase2.checkout

open class ContactInfoHeaderItem : CheckoutItem()
