/*
 * Holds a cart token, consumer details, start and end location names, a remaining amount, a ticket
 * number, a service and a price.
 */
package se.sj.android.api.objects;

@SuppressWarnings({"CanBeFinal", "unused"})
public class Multiride extends AbsObject {

    public String cartToken;
    public String consumer;
    public BasicObject consumerCategory;
    public String endLocationName;
    public String startLocationName;
    public int remainingAmount;
    public String ticketNumber;
    public BasicObject service;
    public Price price;
}
