/*
 * Holds the list contents for the discount booking screen. The constructor records the traveller
 * and chosen price, and setBooking adds the multiride from the booking result. rebuildItems orders
 * the rows as overview, contact details, a spacer, then terms and payment.
 */
package se.sj.android.purchase.discounts;

import java.util.List;

import se.sj.android.api.flows.AbsBookingResult;
import se.sj.android.api.objects.DiscountService;
import se.sj.android.api.objects.Order;
import se.sj.android.purchase.AbsBookAdapterState;
import se.sj.android.purchase.SpaceItem;
import se.sj.android.purchase.Traveller;

public class BookDiscountAdapterState extends AbsBookAdapterState
{
    /**
     * A single shared marker object. The adapter recognises the overview row by reference equality
     * with it.
     */
    public static final Object ITEM_DISCOUNT_OVERVIEW = "discount_overview";

    public Traveller traveller;
    public DiscountService.DiscountPrice discountPrice;
    public Order.Multiride multiride;

    BookDiscountAdapterState() {}

    public BookDiscountAdapterState(Traveller traveller, DiscountService.DiscountPrice discountPrice)
    {
        this.traveller = traveller;
        this.discountPrice = discountPrice;
    }

    @Override
    public void setBooking(List<Traveller> travellers, AbsBookingResult bookingResult)
    {
        super.setBooking(travellers, bookingResult);

        multiride = bookingResult.order.getFirstMultiride();
        // A booking without a multiride fails here, with the order id in the message, rather than
        // when the overview row reads the multiride's detail.
        if (multiride == null)
        {
            throw new NullPointerException("No multiride found in order with ID " + bookingResult.order.id);
        }
    }

    @Override
    public void rebuildItems()
    {
        items.clear();
        // The list stays empty until the inherited order is set, so no rows are shown before a
        // booking exists.
        if (order != null)
        {
            items.add(ITEM_DISCOUNT_OVERVIEW);
            addContactInformationItems();
            items.add(new SpaceItem());
            addTermsAndPayItems();
        }
    }
}
