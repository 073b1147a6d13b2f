/*
 * Row model for the cancel button. It is enabled only once rebuy prices are known, and its label
 * shows the summed cancellation credit when that sum is not free.
 */
package se.sj.android.ticket;

import android.content.Context;

import se.sj.android.R;
import se.sj.android.api.objects.Modificationprice;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.RebuyPrices;
import se.sj.android.presentation.Prices;

public class CancelTicketButton
{
    private RebuyPrices rebuyPrices;

    public CancelTicketButton(RebuyPrices rebuyPrices)
    {
        this.rebuyPrices = rebuyPrices;
    }

    public boolean isEnabled()
    {
        return rebuyPrices != null;
    }

    public Price getTotalRebuyPrice()
    {
        if (rebuyPrices == null)
        {
            return null;
        }
        Price.Builder totalRebuyPrice = new Price.Builder();
        // Adds up the cancellation credit amount of each rebuy price; for two prices of 100 and 50
        // the total is 150.
        for (Modificationprice rebuyPrice : rebuyPrices.getRebuyPrices())
        {
            totalRebuyPrice.add(rebuyPrice.getCancellation().getCreditAmountInternal());
        }
        return totalRebuyPrice.build();
    }

    public String getFormattedTotalRebuyPriceString(Context context)
    {
        Price totalRebuyPrice = getTotalRebuyPrice();
        // Missing prices and a free total both fall back to the label without an amount.
        if (totalRebuyPrice != null && !totalRebuyPrice.isFree())
        {
            return  context.getString(R.string.cancel_ticket_with_rebuy_price, Prices.format(totalRebuyPrice, context));
        }
        else
        {
            return  context.getString(R.string.cancel_ticket_no_rebuy_price);
        }
    }
}
