/*
 * Stand-in for the ad service's AdRequest: a request that carries nothing, built as the app
 * builds it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
