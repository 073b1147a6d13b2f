/*
 * Holds one discount as public fields: ticket number, code, route and consumer-category
 * restriction lists, an optional card, validity intervals, type and cart token.
 * Discount$$Parcelable copies them one by one.
 */
package se.sj.android.api.objects;

import java.util.List;

import org.joda.time.Interval;

@SuppressWarnings("unused")
public class Discount extends AbsObject
{
    public String ticketNumber;
    public BasicObject discountCode;
    public List<RouteRestriction> routeRestrictions;
    public List<BasicObject> consumerCategoryRestrictions;
    public DiscountCard discountCard;
    public List<Interval> validityPeriods;
    public String type;
    public String cartToken;

    public static class DiscountCard
    {
        public String number;

        @Override public String toString()
        {
            // For a card with number 123, this returns DiscountCard{number='123'}.
            return "DiscountCard{" +
                    "number='" + number + '\'' +
                    '}';
        }
    }
}
