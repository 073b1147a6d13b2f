/*
 * View contract for the book step; it adds nothing to AbsBookView.
 */
package se.sj.android.purchase.journey.book;

public interface BookView extends AbsBookView {
}
