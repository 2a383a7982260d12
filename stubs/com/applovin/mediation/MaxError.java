// Stand-in for the AppLovin SDK's MaxError (ad service SDK; not served by the registry): a failed
// load or display with the waterfall of the networks that were asked.
package com.applovin.mediation;

public class MaxError {
    private final MaxAdWaterfallInfo waterfall;

    public MaxError(MaxAdWaterfallInfo waterfall) {
        this.waterfall = waterfall;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return waterfall;
    }
}
