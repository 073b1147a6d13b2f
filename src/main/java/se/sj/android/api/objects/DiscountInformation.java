/*
 * Holds a discount code, its consumer categories and a category string.
 */
package se.sj.android.api.objects;

import java.util.List;

@SuppressWarnings("unused")
public class DiscountInformation extends AbsObject
{
    public BasicObject discountCode;
    public List<BasicObject> consumerCategories;
    public String discountCategory;
}
