/*
 * Callback pair that NetStateChangeReceiver calls on each connectivity broadcast, with one method
 * per outcome.
 */
package com.example.littleGame.net;

public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
