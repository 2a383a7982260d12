// Stand-in for the AppLovin SDK's MaxAdRevenueListener (ad service SDK; not served by the registry).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
