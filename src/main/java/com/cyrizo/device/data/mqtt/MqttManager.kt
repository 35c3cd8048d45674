/*
 * Holds one process-wide MQTT client built on the Paho Android service and exposes it through
 * suspend calls. init() must run first to build the client and store the credentials. connect()
 * then opens the session, and subscribe() and publish() only log and return while the client is
 * absent or not connected. subscribe() installs the callback that routes each arriving message by
 * topic through HunonicSecureNative and hands the result, with the Device matched to that topic,
 * to the caller's onMessage. The isConnecting and isConnected flags are shared by these methods
 * and the Paho listeners, and release() drops the client so init() is needed again.
 */
package com.cyrizo.device.data.mqtt

import android.content.Context
import android.util.Log
import com.cyrizo.device.DeviceController
import com.cyrizo.device.model.Device
import com.cyrizo.device.utils.FunctionCustom
import com.iot.secure.HunonicSecureNative
import info.mqtt.android.service.MqttAndroidClient
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

object MqttManager {

    private const val TAG = " MQTT"
    private const val DEFAULT_SERVER_URI = "url"

    /**
     * Null until init() and again after release(); each method copies it into a local first and
     * works on that one instance to the end.
     */
    private var mqttClient: MqttAndroidClient? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; only disconnect() launches
     * into it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Volatile because it is checked under the lock in connect() but written without the lock from
     * listener callbacks, the cancellation handler and disconnect().
     */
    @Volatile
    private var isConnecting = false
    /**
     * Set true only inside connect(); cleared on failure, cancellation, connection loss and
     * disconnect.
     */
    private var isConnected = false
    /**
     * Fallback credentials for connect() when it is called without arguments.
     */
    private var savedUsername: String? = null
    private var savedPassword: String? = null
    /**
     * init() overwrites this before any client is built with it.
     */
    private var clientId: String = UUID.randomUUID().toString()

    /**
     * Used only in messageArrived to map an incoming topic to its Device.
     */
    private val deviceController = DeviceController()


    /** Khởi tạo MQTT client. */
    fun init(
        context: Context,
        serverUri: String = DEFAULT_SERVER_URI,
        clientIdPrefix: String? = null,
        username: String? = null,
        password: String? = null
    ) {
        // The application context is kept rather than the caller's, so the long-lived client does
        // not hold on to an Activity.
        val appCtx = context.applicationContext
        // With a prefix of "7", the id becomes "cyrizo_android_auto7-" followed by a random UUID.
        // Without a prefix it is a bare UUID. Each init() call builds a new client with a new id.
        clientId = clientIdPrefix?.let { "cyrizo_android_auto${it}-${UUID.randomUUID()}" }
            ?: UUID.randomUUID().toString()

        // Replaces any client reference from an earlier init(); this method does not disconnect
        // that client.
        mqttClient = MqttAndroidClient(appCtx, serverUri, clientId)
        savedUsername = username
        savedPassword = password

        Log.d(TAG, "Initialized with serverUri=$serverUri, clientId=$clientId, hasAuth=${username != null}")
    }

    /** Kết nối đến broker MQTT, trả về true nếu thành công */


    suspend fun connect(username: String? = null, password: String? = null): Boolean =
        withContext(Dispatchers.IO) {
            val client = mqttClient
            if (client == null) {
                Log.e(TAG, " connect(): mqttClient is null (call init() first)")
                return@withContext false
            }

            // An open session counts as success and resets both flags, so a repeated connect()
            // returns true without a new handshake.
            if (client.isConnected) {
                Log.d(TAG, " Already connected")
                isConnected = true
                isConnecting = false
                return@withContext true
            }

            // Check and set run under the object lock so two concurrent callers cannot both pass;
            // the second returns false at once instead of waiting for the pending result.
            synchronized(this@MqttManager) {
                if (isConnecting) {
                    Log.w(TAG, "Connect already in progress, skip")
                    return@withContext false
                }
                isConnecting = true
            }

            // Each argument overrides its saved value separately; authentication is set only when
            // both resolved values are non-null, so a username with no password connects without
            // credentials.
            val user = username ?: savedUsername
            val pass = password ?: savedPassword

            val options = MqttConnectOptions().apply {
                // Paho reconnects on its own after a loss, and connectComplete in the subscribe()
                // callback then reports reconnect=true.
                isAutomaticReconnect = true
                // Not a clean session, so the broker keeps the subscriptions across an automatic
                // reconnect.
                isCleanSession = false
                mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1_1
                // Both values are in seconds.
                connectionTimeout = 30
                keepAliveInterval = 60
                if (user != null && pass != null) {
                    userName = user
                    this.password = pass.toCharArray()
                }
            }

            // The outer catch also takes the CancellationException thrown when the caller is
            // cancelled, so cancellation comes back as false rather than propagating.
            return@withContext try {
                suspendCancellableCoroutine { cont ->
                    Log.d(TAG, " Connecting to MQTT broker...")
                    // Only the first of onSuccess, onFailure or the synchronous throw may resume
                    // the continuation; a second resume would throw.
                    val resumed = AtomicBoolean(false)

                    // Clears the flags so a later connect() is not refused by a stale
                    // isConnecting; the Paho attempt itself keeps running.
                    cont.invokeOnCancellation {
                        isConnecting = false
                        isConnected = false
                    }

                    try {
                        client.connect(options, null, object : IMqttActionListener {
                            override fun onSuccess(asyncActionToken: IMqttToken?) {
                                isConnected = true
                                isConnecting = false
                                Log.d(TAG, " Connected to ${client.serverURI}")
                                // The trailing lambda is the onCancellation handler: if the
                                // coroutine was cancelled meanwhile, the value is dropped and the
                                // empty block runs.
                                if (resumed.compareAndSet(false, true)) cont.resume(true) {}
                            }

                            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                                isConnected = false
                                isConnecting = false
                                Log.e(TAG, " Connection failed: ${exception?.message}", exception)
                                if (resumed.compareAndSet(false, true)) cont.resume(false) {}
                            }
                        })
                    } catch (e: Exception) {
                        // client.connect can throw before any listener fires; this path clears the
                        // flags and resumes with false.
                        isConnecting = false
                        isConnected = false
                        Log.e(TAG, "connect() client.connect() threw exception: ${e.message}", e)
                        if (resumed.compareAndSet(false, true)) cont.resume(false) {}
                    }
                }
            } catch (e: Exception) {
                isConnecting = false
                isConnected = false
                Log.e(TAG, "connect() exception: ${e.message}", e)
                false
            }
        }

    /** Đăng ký nhận thông điệp qua một topic cụ thể */

    suspend fun subscribe(
        topic: String,
        qos: Int = 0,
        onMessage: (Device, String) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val client = mqttClient
            if (client == null) {
                Log.e(TAG, "subscribe(): mqttClient is null")
                return@withContext
            }
            // A subscribe made before connect() has finished is dropped, not queued, so callers
            // must await connect() first.
            if (!client.isConnected) {
                Log.w(TAG, "subscribe(): not connected")
                return@withContext
            }

            // setCallback replaces any earlier callback on this client, so messages for every
            // subscribed topic reach the onMessage passed to the most recent subscribe() call.
            client.setCallback(object : MqttCallbackExtended {
                override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    Log.d(TAG, " connectComplete: reconnect=$reconnect, uri=$serverURI")
                }

                override fun connectionLost(cause: Throwable?) {
                    Log.w(TAG, " connectionLost: ${cause?.message}", cause)
                    // Only the flag is cleared; with automatic reconnect set in connect(), Paho
                    // retries by itself.
                    isConnected = false
                }

                override fun messageArrived(topic: String, message: MqttMessage?) {
                    // The Device matched to this topic may be null.
                    val device = deviceController.getDeviceMessageArrived(topic)
                    Log.d(TAG, " messageArrived: topic=$topic, payload=$message")
                    Log.d(TAG, "messageArrived1: $topic")
                    Log.d(TAG, "messageArrived: ${device?.name}")
                    // The topic alone selects the decryption scheme. The device lookup above only
                    // supplies keys and ids. A topic of no known type is logged and dropped, like a
                    // message that does not decrypt.
                    val type: String = try {
                        FunctionCustom.getEncryptionTypeByTopic(topic)
                    } catch (e: Exception) {
                        Log.e(TAG, " Unknown topic type: $topic", e)
                        return
                    }
                    when (type) {
                        "SIM" -> {
                            val ID = device?.id
                            Log.d(TAG, "messageArrived: $message/$ID")

                            // The SIM branch passes the message's string form with root_id; the
                            // other branches pass the raw payload bytes.
                            val decrypt = HunonicSecureNative.decodeBySim(message.toString(),device?.root_id)
                            onMessage(device,decrypt)

                        }
                        "LAN"->{
                            // LAN and MESH make the same call, keyed by the device's netkey and
                            // appkey.
                            val decryptMess = HunonicSecureNative.decryptByNetAppKey(message!!.payload,device?.netkey,device?.appkey)
                            onMessage(device, decryptMess);
                        }
                        "MESH" -> {
                            val plainText = HunonicSecureNative.decryptByNetAppKey(
                                message!!.payload,
                                device.netkey,
                                device.appkey
                            )

                            onMessage(device, plainText)
                        }
                        "WIFI"->           try {
                            // WIFI keys the call by the matched device's root_id.
                            val decrypt = HunonicSecureNative.decryptById(message!!.payload, device?.root_id)
                            println("Devtest DEBUG WIFI - device: ${device?.name} (${device?.root_type}), decrypted msg: $decrypt")
                            onMessage(device, decrypt)
                        } catch (e: Exception) {
                            // Logged, not rethrown: an exception thrown out of messageArrived
                            // makes the Paho client close the connection.
                            Log.e(TAG, " Decrypt WIFI message failed: ${e.message}", e)
                        }

                        else ->{

                            try {
                                // The fallback takes its id from the topic itself rather than from
                                // the matched device.
                                val decrypt = HunonicSecureNative.decryptById(message!!.payload, FunctionCustom.extractDeviceId(topic))
                                onMessage(device, decrypt)
                            } catch (e: Exception) {
                                Log.e(TAG, " Decrypt message failed: ${e.message}", e)
                            }
                        }
                    }




                }

                // Reports completion of messages sent through publish() while this callback is
                // installed; it only logs the message id.
                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                    Log.d(TAG, " deliveryComplete: ${token?.messageId}")
                }
            })

            try {
                // Asynchronous: the listener only logs, so subscribe() returns before the broker
                // acknowledges, and a broker-side failure never reaches the caller.
                client.subscribe(topic, qos, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        Log.d(TAG, "Subscribed to $topic (QoS=$qos)")
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        Log.e(TAG, " Failed to subscribe $topic: ${exception?.message}", exception)
                    }
                })
            } catch (e: Exception) {
                Log.e(TAG, " subscribe() exception: ${e.message}", e)
            }
        }
    }

    /** Gửi dữ liệu lên topic của thiết bị */
    suspend fun publish(
        device: Device,
        data: ByteArray,
        qos: Int = 0,
        retained: Boolean = false
    ) {
        withContext(Dispatchers.IO) {
            val client = mqttClient
            if (client == null) {
                Log.e(TAG, " publish(): mqttClient is null")
                return@withContext
            }
            // Messages sent while disconnected are dropped with a warning; nothing is buffered
            // here.
            if (!client.isConnected) {
                Log.w(TAG, " publish(): not connected")
                return@withContext
            }

            try {
                // With the default qos of 0 the broker delivers at most once, with no retry after
                // a drop.
                val message = MqttMessage(data).apply {
                    this.qos = qos
                    isRetained = retained
                }
                // The returned token is ignored, so only exceptions thrown while the message is
                // queued are caught below.
                client.publish(device.topicsub, message)
                Log.d(TAG, " Published to ${device.topicsub}")
            } catch (e: Exception) {
                Log.e(TAG, " publish() failed: ${e.message}", e)
            }
        }
    }

    /** Ngắt kết nối MQTT (không huỷ clientId) */
    fun disconnect() {
        val client = mqttClient ?: return
        // When not connected, only the flags are cleared, which also resets an isConnecting left
        // set.
        if (!client.isConnected) {
            isConnecting = false
            isConnected = false
            return
        }
        // Runs on the IO scope, so disconnect() returns before the session is closed; the flags
        // change only in the finally block.
        scope.launch {
            try {
                client.disconnect()
                Log.d(TAG, "Disconnected")
            } catch (e: Exception) {
                Log.e(TAG, "disconnect() failed: ${e.message}", e)
            } finally {
                isConnected = false
                isConnecting = false
            }
        }
    }

    /** Giải phóng tài nguyên (nếu cần shut down hoàn toàn) */
    fun release() {
        // The launched disconnect holds its own client reference, so it still runs after the field
        // is nulled below.
        disconnect()
        // From here on, connect(), subscribe() and publish() return early until init() runs again.
        mqttClient = null
        Log.d(TAG, " Released MqttManager")
    }
}
