/*
 * Plain mutable holder for one product's store details, with a getter and a setter for each field
 * and no checks, so a string field stays null and the micros stay 0 until set.
 */
package com.elrorex.fbbubble.sdk.pay;

/**
 * One store product, as the store's product details describe it.
 */
public class PayProductData {
    private String productId;
    /**
     * The store's product type string, as given in its details, for example "inapp".
     */
    private String type;
    /**
     * Display text that already includes the currency, such as "$0.99", as opposed to the number
     * in priceAmountMicros.
     */
    private String price;
    /**
     * Price in millionths of the currency unit: 0.99 USD is 990000. It is kept as a double, so it
     * prints as 990000.0.
     */
    private double priceAmountMicros;
    private String priceCurrencyCode;
    private String title;
    private String description;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(double priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
