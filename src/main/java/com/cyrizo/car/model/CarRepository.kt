/*
 * Acts as the data layer for car screens, extending DeviceRepository. Device actions go straight
 * to one MqttController: subscribing, info requests, on/off, door, gate, gate hub and raw
 * commands. runCollection instead makes a signed Retrofit call. Car device sets are kept under
 * their own key per house.
 */
package com.cyrizo.car.model

import com.cyrizo.CollectionWidget.services.APIEnc
import com.cyrizo.CollectionWidget.services.ApiService
import com.cyrizo.CollectionWidget.services.RetrofitClient
import com.cyrizo.device.data.DeviceRepository
import com.cyrizo.device.data.DeviceStorage
import com.cyrizo.device.data.mqtt.MqttController
import com.cyrizo.device.model.Device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.awaitResponse

class CarRepository : DeviceRepository() {
    private val mqttController = MqttController()

    private val apiService = RetrofitClient.getInstance()
      .create(ApiService::class.java)
    
    /**
     * The house id is appended with no separator, e.g. "h1" gives "KEY_SET_DEVICES_CARh1".
     */
    override fun getKey(houseId: String) = KEY_SET_DEVICES_CAR + houseId

    suspend fun subscribeAllDevices(listDevices: List<Device>?) {
        mqttController.subscribeAllDevices(listDevices)
    }

    suspend fun requestAllDevicesInfo(listDevices: List<Device>?) {
        // A null list sends nothing. Otherwise one request goes out per device in list order, each
        // awaited before the next.
        listDevices ?: return
        listDevices.forEach { mqttController.requestInfo(it) }
    }

    suspend fun requestInfo(device: Device) {
        mqttController.requestInfo(device)
    }

    suspend fun sendCmd(device: Device, commandData: String): Boolean {
        return mqttController.sendCmd(device, commandData)
    }

    suspend fun controlTurnOnOff(device: Device, turn: Int): Boolean {
        return mqttController.controlTurnOnOff(device, turn)
    }

    // Run collection từ Car
    suspend fun runCollection(collectionId: String): Result<String> {
      // Runs on Dispatchers.IO. Thrown exceptions come back as Result.failure instead of
      // propagating.
      return withContext(Dispatchers.IO) {
        try {
          val currentUser = DeviceStorage.getCurrentUser()
          val token_id = currentUser?.token_id ?: "";
              
          // Prepare params for signing
          val sign = APIEnc.cyrizoEncodeSign(mapOf("token_id" to token_id, "group_id" to collectionId))

          val call = apiService.executeCollection(token_id, collectionId, token_id, sign)
          val response = call.awaitResponse()

          // An HTTP success whose body has isStatus true gives success with the server message, or
          // "Thành công" if it is absent. isStatus false gives failure with the message, or "Lỗi".
          // A non-2xx status or an empty body gives e.g. "API Error: 500".
          if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (body.isStatus) {
              val message = body.getMessage() ?: "Thành công"
              Result.success(message)
            } else {
              val errorMsg = body.getMessage() ?: "Lỗi"
              Result.failure(Exception(errorMsg))
            }
          } else {
            Result.failure(Exception("API Error: " + response.code()))
          }
        } catch (e: Exception) {
          Result.failure(e)
        }
      }
    }

    suspend fun controlDoor(device: Device, action: Int): Boolean {
        return mqttController.controlDoor(device, action)
    }

    suspend fun controlGateHub(device: Device, action: Int): Boolean {
        // Like controlGate below, this returns the MqttController result unchanged.
        return mqttController.getGateHubControlCmd(device, action)
    }

    suspend fun controlGate(device: Device, action: Int): Boolean {
        return mqttController.getGateControlCmd(device, action)
    }

    companion object {
        const val KEY_SET_DEVICES_CAR = "KEY_SET_DEVICES_CAR"
        const val KEY_COLLECTION_SUGGEST_CAR = "KEY_COLLECTION_SUGGEST_CAR"
    }
}
