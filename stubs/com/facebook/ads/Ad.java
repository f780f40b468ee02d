// Stand-in for Facebook Audience Network's Ad: something that loads an ad.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
