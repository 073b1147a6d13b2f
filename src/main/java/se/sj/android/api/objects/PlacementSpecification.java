/*
 * Holds three BasicObject fields and two strings, which its Parcel wrapper copies in declaration
 * order.
 */
package se.sj.android.api.objects;

public class PlacementSpecification
{
    public BasicObject orientation;
    public BasicObject compartment;
    public String carriageId;
    public BasicObject characteristic;
    public String seatNumber;
}
