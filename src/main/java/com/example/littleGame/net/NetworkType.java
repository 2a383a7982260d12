package com.example.littleGame.net;

public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    /** Connected through another transport, e.g. ethernet. */
    NETWORK_OTHER,
    /** No connected network. */
    NETWORK_NO
}
