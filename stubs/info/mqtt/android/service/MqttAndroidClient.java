// Stand-in for the Android MQTT service client (info.mqtt.android:service, an AAR): the same
// asynchronous client, handed on to Paho's MqttAsyncClient with its messages kept in memory.
package info.mqtt.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient extends MqttAsyncClient {
    public MqttAndroidClient(Context context, String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId, new MemoryPersistence());
    }
}
