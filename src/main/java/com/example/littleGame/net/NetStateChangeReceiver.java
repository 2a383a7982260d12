/*
 * Fans connectivity broadcasts out to a static observer list. registerReceiver attaches one shared
 * receiver instance to a context. Each CONNECTIVITY_ACTION broadcast is turned into a NetworkType
 * by NetworkUtil and delivered to every registered observer. Observers live in a static list that
 * does not depend on which contexts registered the receiver.
 */
package com.example.littleGame.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity changes and tells the registered observers. One receiver is registered
 * with each context that calls registerReceiver, until it calls unRegisterReceiver.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetStateChangeReceiver";

    /**
     * A single shared instance, so unRegisterReceiver removes exactly the object that
     * registerReceiver added.
     */
    private static final NetStateChangeReceiver receiver = new NetStateChangeReceiver();
    private static final List<NetStateChangeObserver> observers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType networkType = NetworkUtil.getNetworkType(context);
        Log.d(TAG, "onReceive: " + networkType);
        // Iterates over a copy, so an observer can register or unregister itself during its
        // callback without a ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (networkType == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(networkType);
            }
        }
    }

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    public static void unRegisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Duplicates are ignored, so an observer is called at most once per broadcast.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        observers.remove(observer);
    }
}
