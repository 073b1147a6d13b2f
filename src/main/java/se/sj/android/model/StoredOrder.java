package se.sj.android.model;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.google.gson.JsonParseException;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.zip.InflaterInputStream;

import org.joda.time.DateTime;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.Order;

import timber.log.Timber;

/**
 * A {@link StoredOrder} stores fetched orders in a database cache.
 */
public class StoredOrder extends Model {
    /**
     * A constant class field; Cupboard does not store it as a column.
     */
    public static final double version = 5.0d;

    public String orderId;
    public byte[] json;
    public DateTime updatedAtTime = DateTime.now();
    public String cartToken;
    public String associatedCustomerId;

    /**
     * Keeps the customer id already stored instead of clearing it.
     */
    public void update(String cartToken, Order order) {
        update(cartToken, order, associatedCustomerId);
    }

    /**
     * Updates this StoredOrder with new fetched data, could be from orders or order in cart.
     *
     * @param cartToken       A cart token or null, if it doesn't exist.
     * @param order           The updated data for an order. Not necessarily from an order endpoint.
     * @param customerTokenId If some other customer id then the current was used to fetch the order,
     *                        this can be set. Otherwise, use null.
     */
    public void update(String cartToken, Order order, String customerTokenId) {
        // Checked first so a failure leaves this object unchanged.
        if (order.sourceData == null) {
            throw new NullPointerException("order.sourceData == null");
        }

        this.orderId = order.id;
        this.cartToken = cartToken;
        // Holds the raw response bytes, deflated; getOrder inflates them.
        this.json = order.getSourceData();
        this.associatedCustomerId = customerTokenId;

        //Break circular reference so Order doesn't have to refer back to StoredOrder
        order.setSourceData(null);
        updatedAtTime = DateTime.now();
    }

    /**
     * Parses on every call. Returns null when the JSON cannot be parsed; other exceptions are not
     * caught.
     */
    public Order getOrder() {
        ThreadUtils.ensureNotMainThread();
        try {
            return ApiUtils.getResponseBodyGson()
                    .fromJson(new InputStreamReader(new InflaterInputStream(new ByteArrayInputStream(this.json))), Order.class);
        } catch (JsonParseException e) {
            Timber.e(e, "Failed to parse order");
        }
        return null;
    }
}
