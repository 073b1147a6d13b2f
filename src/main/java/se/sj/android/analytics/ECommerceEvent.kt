/*
 * Builds Google Analytics purchase hits from an SJAPIOrder. Priced SEK services, seat placements
 * and journey options are merged into products keyed by a composite id, so lines with the same
 * sub-category, name, consumer category and route add up their quantity, price and booking fee.
 * createBuilders first calls createECommerceEventBuilder, which fills productById, and then walks
 * that same map to add per-route ticket, total, booking-fee, commute and multiride events. The
 * campaign is normalized once in init and set as the coupon code on the transaction and on every
 * product. productById is never cleared, so each further call to createBuilders adds the order's
 * lines again.
 */
package se.sj.android.analytics

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup

/**
 * Creator of purchase events for Google Analytics
 */
class ECommerceEvent(unfilteredCampaign: String?,
                     private val order: SJAPIOrder) {

    /**
     * Keyed by the id built in addProduct; written only there and read by both builder methods.
     */
    private val productById: MutableMap<String, ECommerceProduct>
    /**
     * Either null, one of two fixed labels, or the caller's string unchanged and untrimmed.
     */
    private val campaign: String?

    private class ECommerceProduct {
        var id: String? = null
        var category: String? = null
        var subCategory: String? = null
        var brand: String? = null
        var variant: String? = null
        // Number of order lines merged into this product; at least 1 for every product in the map,
        // because addProduct always calls addItem.
        var quantity: Int = 0
        var totalPrice: Double = 0.0
        var totalBookingFee: Double = 0.0
        var couponCode: String? = null
        var name: String? = null
        var destinationName: String? = null

        // Each merged line adds 1 to quantity and adds its own amounts to both running sums.
        fun addItem(price: Double, bookingFee: Double) {
            quantity++
            totalPrice += price
            totalBookingFee += bookingFee
        }

        // subCategory, destinationName and totalBookingFee are not sent here; createBuilders reads
        // them directly.
        fun asGAProduct(): Product {
            val product = Product()

            id?.let { product.setId(it) }
            category?.let { product.setCategory(it) }
            brand?.let { product.setBrand(it) }
            variant?.let { product.setVariant(it) }
            // The unit price is the average of the merged lines, e.g. lines of 300 and 500 give
            // quantity 2 and price 400.
            product.setPrice(totalPrice / quantity)
            product.setQuantity(quantity)
            couponCode?.let { product.setCouponCode(it) }
            name?.let { product.setName(it) }

            return product
        }
    }

    init {
        productById = HashMap<String, ECommerceProduct>()
        // Only the checks trim and uppercase the value. The PRS suffix is tested first, so a code
        // that starts with SJP and ends with PRS gets the first label.
        campaign = if (unfilteredCampaign != null) {
            if (unfilteredCampaign.uppercase().trim().endsWith("PRS")) {
                "Övriga koder"
            } else {
                if (unfilteredCampaign.uppercase().trim()
                            .startsWith("SJP")) {
                    "Privatresekort"
                } else {
                    unfilteredCampaign
                }
            }
        } else {
            null
        }
    }

    private fun getGAString(original: String): String {
        // Strips every underscore, slash and equals sign and lowercases the rest, e.g.
        // "Travel_One/Way" becomes "traveloneway". Because underscores are removed, the "_"
        // separators in the product id stay unambiguous for these parts.
        return original.replace("[_/=]".toRegex(), "").lowercase()
    }

    /**
     * Throws NullPointerException if name or serviceGroup is null.
     */
    private fun addProduct(consumerId: String, serviceGroup: SJAPIServiceGroup?, name: String?, price: Double, bookingFee: Double, category: String?, subCategory: String?) {

        val gaName = getGAString(name!!)
        // category and subCategory do not go through getGAString, so their underscores stay, e.g.
        // "travel_service".
        val gaCategory = if (category != null) category else FLAG_NOT_AVAILABLE
        val gaDetailType = getGAString(serviceGroup!!.detailType)

        val gaSubCategory = if (subCategory != null) subCategory else FLAG_NOT_AVAILABLE
        val consumerCategoryId = order.getConsumer(consumerId).consumerCategory.id
        // The "UNKNOWN" check is exact and runs before lowercasing; a match becomes "na".
        val gaConsumerCategory = getGAString(
                if ("UNKNOWN" == consumerCategoryId) FLAG_NOT_AVAILABLE else consumerCategoryId)

        var gaDeparture = FLAG_NOT_AVAILABLE
        var gaArrival = FLAG_NOT_AVAILABLE

        // Only journeys and multirides have a route. Any other group keeps "na" for both ends.
        if (serviceGroup is SJAPIServiceGroup.Journey) {
            gaDeparture = getGAString((serviceGroup as SJAPIServiceGroup.Journey).detail.departureLocation.name)
            gaArrival = getGAString((serviceGroup as SJAPIServiceGroup.Journey).detail.arrivalLocation.name)
        } else if (serviceGroup is SJAPIServiceGroup.Multiride) {
            gaDeparture = getGAString((serviceGroup as SJAPIServiceGroup.Multiride).detail.departureLocation.name)
            gaArrival = getGAString((serviceGroup as SJAPIServiceGroup.Multiride).detail.arrivalLocation.name)
        }

        // Example: sub-category "travel_service", name "2klass", consumer "adult", departure
        // "stockholm" and arrival "malmo" give "travel_service_2klass_adult_stockholm_malmo".
        val id = "${gaSubCategory}_${gaName}_${gaConsumerCategory}_${gaDeparture}_$gaArrival"
        val destinationName = "$gaDeparture - $gaArrival"

        // Category and detail type are not part of the key, so category, brand, variant and name
        // take the values of the latest line merged under this id.
        var ecp: ECommerceProduct? = productById[id]
        if (ecp == null) {
            ecp = ECommerceProduct()
            productById[id] = ecp
        }

        ecp.id = id
        // "travel_service" is sent as the category "travel/service".
        ecp.category = gaCategory.replace('_', '/')
        ecp.subCategory = gaSubCategory
        ecp.brand = "${gaDetailType}_${gaDeparture}_$gaArrival"
        ecp.variant = "${gaCategory}_$gaName"
        ecp.name = "${gaCategory}_${gaName}_${gaDeparture}_$gaArrival"
        ecp.destinationName = destinationName
        ecp.addItem(price, bookingFee)
    }

    /**
     * Fills productById from three passes over the order, then builds the single purchase event.
     */
    private fun createECommerceEventBuilder(): HitBuilders.EventBuilder {

        for (orderService in order.services) {
            // Only SEK amounts are used. Because the test is greater than -1, zero-priced services
            // are included, which lets createBuilders detect free commute trips.
            if (orderService.price.amount > -1 && "SEK" == orderService.price.currency) {
                val serviceGroup = order.getServiceGroup(orderService.serviceGroupItemKey.groupId)
                addProduct(orderService.consumerId,
                        serviceGroup,
                        orderService.service.name,
                        orderService.price.amount,
                        orderService.totalPriceBookingFee.amount,
                        "${getGAString(serviceGroup.detailType)}_service",
                        "${getGAString(serviceGroup.type)}_service")
            }
        }

        for (orderPlacement in order.placements) {
            if (orderPlacement.price.amount > -1 && "SEK" == orderPlacement.price.currency) {
                // Placements are always looked up as journeys and carry no booking fee. A missing
                // characteristic name becomes "unknown".
                val journey = order.getJourney(orderPlacement.serviceGroupKey.groupId)
                addProduct(orderPlacement.consumerId,
                        journey,
                        orderPlacement.specification.characteristic?.name ?: "unknown",
                        orderPlacement.price.amount,
                        0.0,
                        "${getGAString(journey.detailType)}_placement",
                        "${getGAString(journey.type)}_placement")
            }
        }

        for (orderOption in order.options) {
            val serviceGroup = order.getServiceGroup(orderOption.serviceGroupKey.groupId)

            // Options on groups that are not journeys are skipped entirely.
            if (serviceGroup !is SJAPIServiceGroup.Journey) {
                continue
            }

            for (value in orderOption.values) {
                // Unlike services and placements, option values must cost more than zero.
                if (value.price.amount > 0.0 && "SEK" == value.price.currency) {
                    val category = getGAString(value.component.category)
                    addProduct(orderOption.consumerId,
                            serviceGroup,
                            value.variant.name ?: FLAG_NOT_AVAILABLE,
                            value.price.amount,
                            0.0,
                            "${getGAString(serviceGroup.detailType)}_$category",
                            "${getGAString(serviceGroup.type)}_$category"
                    )
                }
            }
        }

        val builder = HitBuilders.EventBuilder().setCategory("ecommerce").setAction("purchase")

        //Set action (Transaction)
        val action = ProductAction(ProductAction.ACTION_PURCHASE)
        action.setTransactionId(order.id)
        action.setTransactionAffiliation("SJ APP")
        // Revenue is the order total, not the sum of the filtered products, so lines in other
        // currencies still count toward it.
        action.setTransactionRevenue(order.totalPrice.amount)
        builder.setProductAction(action)

        campaign?.let { action.setTransactionCouponCode(it) }

        //Add products to builder
        for (ecp in productById.values) {
            // Every product gets the campaign before conversion, matching the transaction's coupon
            // code.
            campaign?.let { ecp.couponCode = it }
            builder.addProduct(ecp.asGAProduct())
        }

        return builder
    }

    /**
     * The purchase builder is always first in the list. It must run before the loop below, because
     * it is what fills productById.
     */
    fun createBuilders(): List<HitBuilders.EventBuilder> {
        val builders = ArrayList<HitBuilders.EventBuilder>()

        builders.add(createECommerceEventBuilder())

        //Add train tickets event (if it is a train ticket)
        for (ecp in productById.values) {
            val id = ecp.id
            // The id starts with the group type passed through getGAString, so these prefixes
            // depend on the group type. The id is never null here, because addProduct sets it.
            if (id!!.startsWith("travel")) {

                // A free product in one of the commute sub-categories is reported only as a ticket
                // count. Any other travel product gets separate count, total and booking-fee
                // events.
                if (ecp.totalPrice == 0.0 && sCommuteTravelSubCategories.contains(ecp.subCategory)) {
                    ecp.destinationName?.let {
                        HitBuilders.EventBuilder()
                                .setCategory("ecommerce")
                                .setAction("commutetickets")
                                .setLabel(it)
                                .setValue(ecp.quantity.toLong())
                                .setCustomDimension(2, it)
                                .setCustomMetric(5, ecp.quantity.toFloat())
                                .also { builders.add(it) }
                    }
                } else {
                    ecp.destinationName?.let {
                        HitBuilders.EventBuilder()
                                .setCategory("ecommerce")
                                .setAction("traintickets")
                                .setLabel(it)
                                .setValue(ecp.quantity.toLong())
                                .setCustomDimension(2, it)
                                .setCustomMetric(2, ecp.quantity.toFloat())
                                .also { builders.add(it) }
                        HitBuilders.EventBuilder()
                                .setCategory("ecommerce")
                                .setAction("traintotal")
                                .setLabel(it)
                                .setValue(Math.round(ecp.totalPrice))
                                .setCustomDimension(2, it)
                                .setCustomMetric(3, Math.round(ecp.totalPrice).toFloat())
                                .also { builders.add(it) }
                        HitBuilders.EventBuilder()
                                .setCategory("ecommerce")
                                .setAction("trainbookingfee")
                                .setLabel(it)
                                .setValue(Math.round(ecp.totalBookingFee))
                                .setCustomDimension(2, it)
                                .setCustomMetric(4, Math.round(ecp.totalBookingFee).toFloat())
                                .also { builders.add(it) }
                    }
                }
            } else if (id.startsWith("multiride")) {
                // Multiride products report their rounded total price as commute revenue.
                ecp.destinationName?.let {
                    HitBuilders.EventBuilder()
                            .setCategory("ecommerce")
                            .setAction("commuterevenue")
                            .setLabel(it)
                            .setValue(Math.round(ecp.totalPrice))
                            .setCustomDimension(2, it)
                            .setCustomMetric(6, Math.round(ecp.totalPrice).toFloat())
                            .also { builders.add(it) }

                }
            }
        }

        return builders
    }

    companion object {

        private const val FLAG_NOT_AVAILABLE = "na"
        /**
         * Sub-categories as addProduct builds them: the lowercased group type followed by
         * "_service".
         */
        private val sCommuteTravelSubCategories = HashSet<String>()

        init {
            sCommuteTravelSubCategories.add("travelroundtripreturn_service")
            sCommuteTravelSubCategories.add("travelroundtripout_service")
            sCommuteTravelSubCategories.add("travelonewayout_service")
        }
    }

}
