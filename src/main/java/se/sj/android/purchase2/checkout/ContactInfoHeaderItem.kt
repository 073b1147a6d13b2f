package se.sj.android.purchase2.checkout

/**
 * Header rows carry no payload, so null goes to CheckoutItem.
 */
open class ContactInfoHeaderItem : CheckoutItem(null)
