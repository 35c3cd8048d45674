/*
 * Provides WebSocket connections as RxJava observables. An instance is built only through
 * RxWebSocketBuilder, whose settings it copies with defaults for unset values. It then creates one
 * WebSocketWorkerImpl holding those settings. Every WebSocketWorker call is forwarded to that
 * worker unchanged, so connecting, sending, heartbeats and closing all behave as the worker
 * defines.
 */
package com.manager.websocket;

import android.content.Context;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okio.ByteString;

public class RxWebSocket implements WebSocketWorker {

    private WebSocketWorker worker;

    Context context;
    boolean printLog;
    OkHttpClient client;
    SSLSocketFactory sslSocketFactory;
    X509TrustManager trustManager;
    long reconnectInterval;
    TimeUnit reconnectIntervalUnit;

    /**
     * Blocks construction without settings; the builder uses the package-private constructor
     * below.
     */
    private RxWebSocket() {
    }

    RxWebSocket(RxWebSocketBuilder builder) {
        context = builder.context;
        printLog = builder.printLog;
        // A null client is replaced by a new OkHttpClient with default settings.
        client = builder.client == null ? new OkHttpClient() : builder.client;
        sslSocketFactory = builder.sslSocketFactory;
        trustManager = builder.trustManager;
        // An interval of 0 becomes 1 and a null unit becomes seconds, so an unconfigured builder
        // yields a one-second reconnect interval; negative values pass through unchanged.
        reconnectInterval = builder.reconnectInterval == 0 ? 1 : builder.reconnectInterval;
        reconnectIntervalUnit = builder.reconnectIntervalUnit == null ? TimeUnit.SECONDS : builder.reconnectIntervalUnit;

        // The worker receives the settings here, so reassigning these fields afterward does not
        // change it.
        createWorker();
    }

    private void createWorker() {
        worker = new WebSocketWorkerImpl(context, printLog, client, sslSocketFactory, trustManager, reconnectInterval, reconnectIntervalUnit);
    }

    @Override
    public Observable<WebSocketInfo> get(String host) {
        return worker.get(host);
    }

    @Override
    public Observable<WebSocketInfo> get(String host, long heartBeatInterval, TimeUnit heartBeatIntervalUnit) {
        return worker.get(host, heartBeatInterval, heartBeatIntervalUnit);
    }

    @Override
    public Observable<Boolean> send(String host, String strMsg) {
        return worker.send(host, strMsg);
    }

    @Override
    public Observable<Boolean> send(String host, ByteString byteMsg) {
        return worker.send(host, byteMsg);
    }

    @Override
    public Observable<Boolean> asyncSend(String host, String strMsg) {
        return worker.asyncSend(host, strMsg);
    }

    @Override
    public Observable<Boolean> asyncSend(String host, ByteString byteMsg) {
        return worker.asyncSend(host, byteMsg);
    }

    @Override
    public Observable<Boolean> close(String host) {
        return worker.close(host);
    }

    @Override
    public boolean closeNow(String host) {
        return worker.closeNow(host);
    }

    @Override
    public Observable<List<Boolean>> closeAll() {
        return worker.closeAll();
    }

    @Override
    public void closeAllNow() {
        worker.closeAllNow();
    }

    /**
     * code and the unit are passed through without interpretation.
     */
    @Override
    public Observable<Boolean> heartBeat(
            String host, int code, TimeUnit heartBeatUnit,
            HeartBeatGenerateCallback heartBeatGenerateCallback) {

        return worker.heartBeat(host, code, heartBeatUnit, heartBeatGenerateCallback);
    }
}
