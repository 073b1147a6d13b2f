/*
 * Pairs a name with a Traveller; the public fields and the no-argument constructor let the
 * Parceler wrapper fill it when reading from a Parcel.
 */
package se.sj.android.purchase.travellers;

import org.parceler.Parcel;

import se.sj.android.purchase.Traveller;

@Parcel
public class EditableTraveller {
    public String name;

    public Traveller traveller;

    @SuppressWarnings("UnusedDeclaration") // Used by Parceler
    public EditableTraveller() {
    }

    public EditableTraveller(String name, Traveller traveller) {
        this.name = name;
        this.traveller = traveller;
    }
}
