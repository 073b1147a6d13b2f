/*
 * Read-only view of a traveller entry: the Traveller and its name.
 */
package se.sj.android.purchase;

public interface ITravellerItem {
    Traveller traveller();

    String name();
}
