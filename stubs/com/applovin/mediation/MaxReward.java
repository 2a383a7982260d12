// Stand-in for the AppLovin SDK's MaxReward (ad service SDK; not served by the registry). The app
// only receives it in onUserRewarded and reads none of its members.
package com.applovin.mediation;

public class MaxReward {
}
