// Stand-in for the AppLovin SDK's MaxAd (ad service SDK; not served by the registry): one ad
// impression with the values the app reports.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final String networkName;
    private final double revenue;

    public MaxAd(String adUnitId, String networkName, double revenue) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    // Revenue of the impression in USD.
    public double getRevenue() {
        return revenue;
    }
}
