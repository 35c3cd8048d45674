/*
 * A mutable event record handed to subscribers of a WebSocket connection. It carries the socket, a
 * numeric state, one received text or binary message, and three connection flags. Every setter
 * returns the same instance, so fields can be set in a chain. As an ICacheTarget it can be
 * recycled by a cache pool, where reset clears the socket, messages and flags before reuse.
 */
package com.manager.websocket;

import okio.ByteString;

import com.manager.websocket.pool.ICacheTarget;

import java.io.Serializable;

import okhttp3.WebSocket;

public class WebSocketInfo implements Serializable, ICacheTarget<WebSocketInfo> {

    /** 还没连接 */
    public static final int DISCONNECT = 0;
    /** 已连接上 */
    public static final int CONNECTED = 1;
    /** 重连完毕(重连成功) */
    public static final int RECONNECTED = 2;
    /** 准备开始进行重连了 */
    public static final int PREPARE_RECONNECT = 3;
    /** 正在接收数据 */
    public static final int RECEIVE_DATA = 4;

    /**
     * The socket this event belongs to; null after reset.
     */
    private WebSocket webSocket;

    // 当前的状态：0 未连接 1 已连接 2 重连完毕 3 准备开始重连 4 正在接收数据
    private int state;

    /** 当 strMsg 不为 null 时，表示当前是文字类型 */
    private String strMsg;

    /** 当 byteMsg 不为 null 时，表示接收的是字节码类型 */
    private ByteString byteMsg;

    /**
     * These flags are kept apart from state and are not derived from it.
     */
    private boolean connect;
    private boolean reconnect;
    private boolean prepareReconnect;

    @Override
    public WebSocketInfo reset() {
        this.webSocket = null;
        this.strMsg = null;
        this.byteMsg = null;
        this.connect = false;
        this.reconnect = false;
        this.prepareReconnect = false;

        return this;
    }

    public ByteString getByteMsg() {
        return byteMsg;
    }

    public int getState() {
        return state;
    }

    public String getStrMsg() {
        return strMsg;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public boolean isConnect() {
        return connect;
    }

    public boolean isPrepareReconnect() {
        return prepareReconnect;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    /**
     * Setting one message field does not clear the other, so both can be non-null at once.
     */
    public WebSocketInfo setByteMsg(ByteString byteMsg) {
        this.byteMsg = byteMsg;
        return this;
    }

    public WebSocketInfo setConnect(boolean connect) {
        this.connect = connect;
        return this;
    }

    public WebSocketInfo setPrepareReconnect(boolean prepareReconnect) {
        this.prepareReconnect = prepareReconnect;
        return this;
    }

    public WebSocketInfo setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
        return this;
    }

    /**
     * Any int is accepted; nothing checks it against the five constants above.
     */
    public WebSocketInfo setState(int state) {
        this.state = state;
        return this;
    }

    public WebSocketInfo setStrMsg(String strMsg) {
        this.strMsg = strMsg;
        return this;
    }

    public WebSocketInfo setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
        return this;
    }
}
