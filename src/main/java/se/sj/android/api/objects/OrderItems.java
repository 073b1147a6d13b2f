/*
 * A list of OrderItem that also keeps raw source bytes and a JSON checksum through the IStoreable
 * accessors.
 */
package se.sj.android.api.objects;

import java.util.ArrayList;
import java.util.Iterator;

import se.sj.android.util.CompareUtils;

public class OrderItems extends ArrayList<OrderItem> implements IStoreable
{
    private long mChecksum;
    private byte[] mSourceData;

    /**
     * Scans in list order and returns the first item whose multi-ride ticket number matches by
     * CompareUtils.equals. Items without multi-ride data are skipped, and no match gives null.
     */
    public OrderItem findMultiride(String ticketNumber)
    {
        Iterator<OrderItem> iterator = iterator();
        while (iterator.hasNext())
        {
            OrderItem item = iterator.next();
            if ((item.multiRideInformation != null) && CompareUtils.equals(ticketNumber, item.multiRideInformation.ticketNumber))
            {
                return item;
            }
        }
        return null;
    }

    @Override
    public void setSourceData(byte[] data)
    {
        // Keeps the caller's array reference, so later changes to that array show through.
        mSourceData = data;
    }

    @Override
    public byte[] getSourceData()
    {
        return mSourceData;
    }

    @Override
    public void setJsonChecksum(long checksum)
    {
        mChecksum = checksum;
    }

    @Override
    public long getJsonChecksum()
    {
        return mChecksum;
    }
}
