package com.cyrizo.device

import com.cyrizo.car.utils.CarFunction
import com.cyrizo.device.data.DeviceStorage
import com.cyrizo.device.data.commands.DeviceCommandFactory
import com.cyrizo.device.data.states.DeviceStateStore
import com.cyrizo.device.model.Device
import com.cyrizo.device.utils.FunctionCustom
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules MQTT control rests on: which cipher a topic takes, the commands' JSON, and how device messages merge. */
@RunWith(RobolectricTestRunner::class)
class DeviceRulesTest {
    private fun device(json: String) = DeviceStorage.json.decodeFromString(Device.serializer(), json.replace('\'', '"'))

    @Test
    fun topicChoosesTheDecryption() {
        assertEquals("MESH", FunctionCustom.getEncryptionTypeByTopic("HUN0000000001/GACH/wswitch"))
        // The longest root type in the topic wins: gatehun (SIM) over gate (WIFI).
        assertEquals("SIM", FunctionCustom.getEncryptionTypeByTopic("HUNGH0000001/gatehun/pub"))
        assertEquals("WIFI", FunctionCustom.getEncryptionTypeByTopic("HUNGT0000001/gate/pub"))
        assertEquals("WIFI", FunctionCustom.getEncryptionTypeByTopic("HUNFN0000001/fanproacv2/pub"))
        assertThrows(IllegalStateException::class.java) { FunctionCustom.getEncryptionTypeByTopic("HUNXX0000001/lamp/pub") }
    }

    @Test
    fun commandsFollowTheDeviceKind() {
        // No user stored: the plain switch command says "u":null.
        assertEquals("{\"u\":null,\"wswitch\":0,\"act_id\":0,\"action\":2}",
            DeviceCommandFactory.getCmdTurnOnOffWithAction(device("{'root_type':'wswitch'}"), 2))
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).putString("KEY_CURRENT_USER", "{\"id\":7}")

        // A SIM switch sends one slot per channel; channel 2 off is code 3.
        val sim = device("{'root_type':'swsimv2','num_device':3,'index_in_root':'2'}")
        assertEquals("{\"u\":7,\"swsimv2\":0,\"act_id\":0,\"actions\":[0,3,0]}",
            DeviceCommandFactory.getCmdTurnOnOffWithAction(sim, FunctionCustom.getControlActionTurn(sim, false)))

        // Mesh devices are addressed by the mesh address from gateway_child_info.
        val mesh = device("{'root_type':'GACHwswitch','gateway_child_info':{'value':'{\\'device_addr\\':12}'}}")
        assertEquals("{\"gateway\":50,\"device_addr\":12,\"action\":1,\"u\":7,\"act_id\":0}",
            DeviceCommandFactory.getCmdTurnOnOffWithAction(mesh, 1))
        assertEquals("", DeviceCommandFactory.getInfoDeviceCmd(device("{'root_type':'GACHwswitch'}")))
        assertEquals("{\"gateway\":360,\"sdr\":4,\"device_addr\":0,\"u\":7,\"src\":1}",
            DeviceCommandFactory.getDoorControlCmd(device("{'root_type':'GACHsdoor1','topicpub':'HUN0000000001/gach/door'}"), 4))

        // Gate buttons skip hidden gates; button id n sends action 2n-1.
        val gate = device("{'root_type':'gate','data_extra':{'gate_info':[{'id':1,'name':'A','isHidden':true},{'id':2,'name':'B'}]}}")
        val button = CarFunction.getGateControlButtons(gate).single()
        assertEquals("{\"u\":7,\"gate\":1,\"src\":1,\"action\":3}", DeviceCommandFactory.getGateControlCmd(gate, button.action))
    }

    @Test
    fun aLaterMessageKeepsTheStringsOfTheStoredState() {
        val door = device("{'id':'d9','root_type':'sdoor2'}")
        DeviceStateStore.update(door, "{\"mode\":\"auto\",\"pcn\":20}")
        DeviceStateStore.update(door, "{\"pcn\":40}")
        assertEquals("{\"mode\":\"auto\",\"pcn\":40}", DeviceStateStore.get(door))
    }
}
