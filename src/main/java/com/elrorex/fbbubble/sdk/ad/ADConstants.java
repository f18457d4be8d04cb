/*
 * Declares a public class with no fields or methods.
 */
package com.elrorex.fbbubble.sdk.ad;

public class ADConstants {
}
