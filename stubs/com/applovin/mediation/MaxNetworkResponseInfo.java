// Stand-in for the AppLovin SDK's MaxNetworkResponseInfo (ad service SDK; not served by the
// registry): one network's answer in a waterfall; the app logs it through toString().
package com.applovin.mediation;

public class MaxNetworkResponseInfo {
    private final String networkName;
    private final String message;

    public MaxNetworkResponseInfo(String networkName, String message) {
        this.networkName = networkName;
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxNetworkResponseInfo{network=" + networkName + ", message=" + message + "}";
    }
}
