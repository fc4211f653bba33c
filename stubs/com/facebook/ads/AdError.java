// Stand-in for Facebook Audience Network (an ad service, not rebuilt here).
package com.facebook.ads;

public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
