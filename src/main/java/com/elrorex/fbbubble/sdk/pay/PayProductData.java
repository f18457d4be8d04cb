package com.elrorex.fbbubble.sdk.pay;

/**
 * One store product, as the store's product details describe it.
 */
public class PayProductData {
    private String productId;
    private String type;
    private String price;
    private double priceAmountMicros;
    private String priceCurrencyCode;
    private String title;
    private String description;

    public String d() {
        return productId;
    }

    public void d(String productId) {
        this.productId = productId;
    }

    public String f() {
        return type;
    }

    public void f(String type) {
        this.type = type;
    }

    public String b() {
        return price;
    }

    public void b(String price) {
        this.price = price;
    }

    public double a() {
        return priceAmountMicros;
    }

    public void a(double priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public String c() {
        return priceCurrencyCode;
    }

    public void c(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String e() {
        return title;
    }

    public void e(String title) {
        this.title = title;
    }

    public String a_5() {
        return description;
    }

    public void a(String description) {
        this.description = description;
    }
}
