package se.sj.android.ticket;

import android.content.Context;

import se.sj.android.R;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.RebuyPrices;
import se.sj.android.util.PresentationUtils;

public class CancelTicketButton
{
    private RebuyPrices rebuyPrices;

    public CancelTicketButton(RebuyPrices rebuyPrices)
    {
        this.rebuyPrices = rebuyPrices;
    }

    public boolean isEnabled()
    {
        // The button stays disabled until rebuy prices have arrived.
        return rebuyPrices != null;
    }

    /**
     * Sums the cancellation credit of every rebuy price; null when prices are not loaded, a fresh
     * empty Price when the list is empty.
     */
    public Price getTotalRebuyPrice()
    {
        if (rebuyPrices == null)
        {
            return null;
        }
        Price totalRebuyPrice = new Price();
        for (RebuyPrices.RebuyPrice rebuyPrice : rebuyPrices.rebuyPrices)
        {
            totalRebuyPrice.add(rebuyPrice.cancellation.creditAmountInternal);
        }
        return totalRebuyPrice;
    }

    public String getFormattedTotalRebuyPriceString(Context context)
    {
        Price totalRebuyPrice = getTotalRebuyPrice();
        // A missing or free total shows the text without a price.
        if (totalRebuyPrice != null && !totalRebuyPrice.isFree())
        {
            return  context.getString(R.string.cancel_ticket_with_rebuy_price, PresentationUtils.formatPrice(context, totalRebuyPrice));
        }
        else
        {
            return  context.getString(R.string.cancel_ticket_no_rebuy_price);
        }
    }
}
