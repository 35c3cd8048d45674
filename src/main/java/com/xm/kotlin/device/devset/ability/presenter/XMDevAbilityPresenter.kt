/*
 * Fetches the device's SystemFunction config, parses it into a SystemFunctionBean and flattens it
 * into a list of AbilityItem rows. Each nested object's public fields become items with its class
 * name as parent, the field name as child and the field's Boolean value as the enable flag. The
 * list is sorted by child name, and the view is then told that loading succeeded. The count and
 * index accessors read the same list, so they only return data after a successful callback.
 */
package com.xm.kotlin.device.devset.ability.presenter

import resources.StringIds
import com.lib.sdk.bean.HandleConfigData
import com.lib.sdk.bean.StringUtils
import com.lib.sdk.bean.SystemFunctionBean
import com.manager.device.DeviceManager
import com.manager.device.config.DevConfigInfo
import com.manager.device.config.DevConfigManager
import com.xm.activity.base.XMBasePresenter
import com.xm.kotlin.device.devset.ability.contract.XMDevAbilityContract
import com.xm.ui.dialog.XMPromptDlg
import ability.AbilityItem
import java.lang.reflect.Field
import java.util.Collections

class XMDevAbilityPresenter constructor(
    ixmDevAbilityView: XMDevAbilityContract.IXMDevAbilityView
) : XMBasePresenter<DeviceManager>(), XMDevAbilityContract.IXMDevAbilityPresenter {
    /**
     * Created on the first updateDevAbility call for the presenter's devId and reused on later
     * calls.
     */
    var devConfigManager: DevConfigManager? = null
    private val view: XMDevAbilityContract.IXMDevAbilityView = ixmDevAbilityView
    var systemFunctionBean: SystemFunctionBean? = null
    /**
     * Stays empty until the first successful parse, so getAbilityCount returns 0 before then.
     */
    private val abilities: MutableList<AbilityItem> = ArrayList()

    override fun getManager(): DeviceManager {
        return DeviceManager.getInstance()
    }

    override fun getAbilityCount(): Int {
        return abilities.size
    }

    override fun getAbilityEnable(i: Int): AbilityItem? {
        // An out-of-range index, such as -1 or the count itself, returns null instead of throwing.
        return if (i >= getAbilityCount() || i < 0) null else abilities[i]
    }

    override fun updateDevAbility() {
        if (devConfigManager == null) {
            devConfigManager = manager!!.getDevConfigManager(devId)
        }
        val info = DevConfigInfo.create(object : DeviceManager.OnDevManagerListener<Any> {
            override fun onSuccess(devId: String, msgId: Int, jsonData: Any) {
                val deviceConfig = jsonData as String?
                if (!StringUtils.isStringNULL(deviceConfig)) {
                    val handleConfigData = HandleConfigData<Any>()
                    if (handleConfigData.getDataObj(deviceConfig, SystemFunctionBean::class.java)) {
                        //解析得到所有能力集并且保存
                        systemFunctionBean = handleConfigData.obj as SystemFunctionBean?
                        abilities.clear()
                        // getDeclaredFields also returns non-public fields; reading one without
                        // access throws IllegalAccessException, which the catch below handles by
                        // skipping that field.
                        val objFields: Array<Field> =
                            systemFunctionBean!!.javaClass.getDeclaredFields()
                        for (index in objFields.indices) {
                            val objField: Field = objFields.get(index)
                            try {
                                val o: Any? = objField.get(systemFunctionBean)
                                o?.let {
                                    println("name:" + o.javaClass.getSimpleName())
                                    // getFields returns only public fields, including inherited
                                    // ones, and each one becomes a single item.
                                    val abilityFields: Array<Field> = o.javaClass.getFields()
                                    for (i in abilityFields.indices) {
                                        val abilityField: Field = abilityFields[i]
                                        val b = abilityField.get(o) as Boolean
                                        val abilitiesItem = AbilityItem()
                                        // For example, a nested object of class A with public
                                        // field b set to true yields parent "A", child "b", enable
                                        // true.
                                        abilitiesItem.setParentName(o.javaClass.getSimpleName())
                                        abilitiesItem.setChildName(abilityField.getName())
                                        abilitiesItem.setEnable(b)
                                        abilities.add(abilitiesItem)
                                    }
                                }
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            }
                        }
                        //执行排序操作
                        Collections.sort(abilities, AbilityChildNameComparator.instance)
                        view.onUpdateDevAbilityResult(true)
                    }
                }
            }

            override fun onFailed(devId: String, msgId: Int, jsonName: String, errorCode: Int) {
                // On failure, a prompt shows the localized message with the error code after a
                // colon, and the view gets no result callback.
                XMPromptDlg.onShow(
                    view.activity,
                    view.activity.getString(StringIds.configFailed) + ":" + errorCode,
                    null
                )
            }
        })
        // These request fields must be set before getDevConfig is called; the reply arrives
        // through the listener above.
        info.jsonName = "SystemFunction"
        info.chnId = -1
        devConfigManager!!.getDevConfig(info)
    }
}
