/*
 * Records whether a ticket edge is the top one.
 */
package se.sj.android.purchase.book;

public class TicketEdge {
  public final boolean isTop;

  public TicketEdge(boolean isTop) {
    this.isTop = isTop;
  }
}
