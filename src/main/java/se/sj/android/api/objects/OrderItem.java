/*
 * Describes one order entry: cart and order ids, start and end times and places, consumer,
 * service, optional multi-ride data and price.
 */
package se.sj.android.api.objects;

import com.google.gson.annotations.JsonAdapter;

import org.joda.time.DateTime;

import se.sj.android.api.converters.ComplexDateTimeAdapter;

public class OrderItem extends AbsObject
{
    public static class Multiride
    {
        public String ticketNumber;
        public int remainingAmount;
    }

    /**
     * Package-private, so code outside this package cannot call new OrderItem(). Gson can still
     * create instances through reflection.
     */
    OrderItem()
    {
    }

    public String cartToken;
    public String orderId;

    /**
     * Gson reads and writes these two fields with ComplexDateTimeAdapter instead of its default
     * handling.
     */
    @JsonAdapter(ComplexDateTimeAdapter.class)
    public DateTime startDateTime;
    @JsonAdapter(ComplexDateTimeAdapter.class)
    public DateTime endDateTime;

    public String startLocationName;
    public String endLocationName;

    public Name consumerName;
    public BasicObject consumerCategory;

    public BasicObject service;

    public Multiride multiRideInformation;

    public Price price;
}
