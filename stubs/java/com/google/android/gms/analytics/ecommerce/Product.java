// Stand-in for Google Analytics v4's ecommerce Product (play-services-analytics), which no
// registry serves here: the setters the app calls; the values are accepted and dropped.
package com.google.android.gms.analytics.ecommerce;

public class Product {

    public Product setId(String id) {
        return this;
    }

    public Product setName(String name) {
        return this;
    }

    public Product setBrand(String brand) {
        return this;
    }

    public Product setCategory(String category) {
        return this;
    }

    public Product setVariant(String variant) {
        return this;
    }

    public Product setPrice(double price) {
        return this;
    }

    public Product setQuantity(int quantity) {
        return this;
    }

    public Product setCouponCode(String couponCode) {
        return this;
    }
}
