/*
 * Collects settings for an RxWebSocket through chained setters. build passes the builder to the
 * RxWebSocket constructor, which reads the fields directly and substitutes defaults for anything
 * left unset. Setters may be called in any order, and each build call creates a new RxWebSocket
 * with its own worker.
 */
package com.manager.websocket;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class RxWebSocketBuilder {

    Context context;
    boolean printLog;
    OkHttpClient client;
    SSLSocketFactory sslSocketFactory;
    X509TrustManager trustManager;
    long reconnectInterval;
    TimeUnit reconnectIntervalUnit;

    public RxWebSocketBuilder(Context context) {
        // Keeps the application context so the socket manager does not hold an Activity; a null
        // context throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    public RxWebSocket build() {
        return new RxWebSocket( this );
    }

    public RxWebSocketBuilder client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public RxWebSocketBuilder isPrintLog(boolean printLog) {
        this.printLog = printLog;
        return this;
    }

    /**
     * Passing 0 or null here leaves RxWebSocket to fall back to one second.
     */
    public RxWebSocketBuilder reconnectInterval(long reconnectInterval, TimeUnit reconnectIntervalUnit) {
        this.reconnectInterval = reconnectInterval;
        this.reconnectIntervalUnit = reconnectIntervalUnit;
        return this;
    }

    /**
     * The factory and trust manager are stored as a pair and handed on together to the worker.
     */
    public RxWebSocketBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        return this;
    }
}
