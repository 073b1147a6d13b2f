/*
 * Extends AbsBookPresenter for BookView with one extra call, reloadOrders, which takes a string
 * id.
 */
package se.sj.android.purchase.journey.book

interface BookPresenter : AbsBookPresenter<BookView> {

    fun reloadOrders(id: String)

}
