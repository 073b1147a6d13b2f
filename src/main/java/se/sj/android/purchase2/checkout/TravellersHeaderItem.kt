// Stand-in written from its users (the purchase2/checkout adapter/screens that name it): a list item of purchase2/checkout (the source file is missing).
package se.sj.android.purchase2.checkout

open class TravellersHeaderItem : CheckoutItem()
