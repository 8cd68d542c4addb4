/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves in a usable version: it serves no
 * ads and reaches no network. Only the members this app calls are here.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
