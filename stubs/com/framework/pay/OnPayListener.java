package com.framework.pay;

import java.util.ArrayList;

/**
 * Stand-in for the billing SDK's listener: the answers that GooglePay gives.
 */
public abstract class OnPayListener {
    /** Order failure. */
    public abstract void a(int code, String message);

    /** Pay failure. */
    public abstract void a(String error);

    /** The pay server's config answer. */
    public abstract void a(String data, String error);

    /** Pay success, with the purchase token. */
    public abstract void b(String purchaseToken);

    /** The store's product details, as JSON strings. */
    public abstract void b(ArrayList<String> details);

    /** Pay cancelled. */
    public abstract void c();

    /** Order success. */
    public abstract void c(String data);

    /** The pay server's config data. */
    public abstract void d(String data);
}
