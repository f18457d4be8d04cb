package com.framework.pay;

/**
 * Stand-in for the billing SDK's product: one entry of the pay server's config.
 */
public class Product {
    final String name;
    final String shopItemId;
    final String productId;
    final String consumable;
    final double price;

    public Product(String name, String shopItemId, String productId, String consumable, double price) {
        this.name = name;
        this.shopItemId = shopItemId;
        this.productId = productId;
        this.consumable = consumable;
        this.price = price;
    }

    public String d() {
        return productId;
    }

    public String a_6() {
        return name;
    }

    public double b() {
        return price;
    }
}
