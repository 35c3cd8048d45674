/*
 * Car app screen showing a TabTemplate with two tabs, scenes and devices. It builds the active
 * tab's content by constructing the matching child screen and taking its onGetTemplate result.
 * activeTabId, starting at "scenes", decides which content is built; selecting a tab stores the
 * new ID and invalidates, so the host asks onGetTemplate for a fresh template. Two coroutines tied
 * to the screen lifecycle watch the view model and redraw only when the change concerns the
 * visible tab. Only the active tab's contents are built on each pass.
 */
package com.cyrizo.car.view

import android.util.Log

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Tab
import androidx.car.app.model.TabContents
import androidx.car.app.model.TabTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.coroutineScope

import com.cyrizo.car.model.TabInfo
import com.cyrizo.car.utils.CarFunction
import com.cyrizo.car.view.device.CollectionListScreen
import com.cyrizo.car.view.device.ControlDeviceGridScreen
import com.cyrizo.car.viewmodel.MainViewModel

import kotlinx.coroutines.launch

class MainTabScreen(ctx: CarContext, private val viewModel: MainViewModel) : Screen(ctx) {
    companion object {
        const val TAG = "MainTabScreen"
        private const val DEFAULT_CONTENT_TITLE = "Default Content"
        private const val DEFAULT_TAB_TITLE = "Untitled Tab"
    }

    /**
     * A mutableMapOf keeps insertion order, so scenes is always listed before devices.
     */
    private val tabInfoMap = mutableMapOf<String, TabInfo>()
    /**
     * Public and mutable, so it can also be changed from outside before the next onGetTemplate.
     */
    var activeTabId: String = "scenes"
    private var isLoading = false
    private val tabContentsMap = mutableMapOf<String, TabContents>()

    init {
        tabInfoMap["scenes"] =TabInfo("scenes", "Ngữ cảnh", CarFunction.getIcon(carContext,"home",2), Action.APP_ICON)
        tabInfoMap["devices"] =TabInfo("devices", "Thiết bị", CarFunction.getIcon(carContext,"home",1), Action.APP_ICON)

        // Cancelled when the screen's lifecycle is destroyed, so collection does not outlive the
        // screen.
        lifecycle.coroutineScope.launch {
            viewModel.uiState.collect { state ->
                if (!state.isLoading && activeTabId == "devices") {
                    invalidate()
                }
            }
        }

        lifecycle.coroutineScope.launch {
            // Every collections emission triggers a redraw on the scenes tab, whatever its value.
            viewModel.collections.collect { _ ->
                if (activeTabId == "scenes") {
                    invalidate()
                }
            }
        }
    }

    override fun onGetTemplate(): Template {
        val tabBuilder = TabTemplate.Builder(
            object : TabTemplate.TabCallback {
                override fun onTabSelected(tabContentId: String) {
                    Log.d(TAG, "Tab selected: $tabContentId")
                    // Storing the ID before invalidate lets the rebuilt template show the chosen
                    // tab.
                    activeTabId = tabContentId
                    invalidate()

                }
            }
        )

        // Every tab header is added on each build, but only the active one gets content.
        tabInfoMap.values.forEach { tabInfo ->
            tabBuilder.addTab(
                Tab.Builder()
                    .setTitle(tabInfo.title)
                    .setContentId(tabInfo.id)
                    .setIcon(tabInfo.icon)
                    .build()
            )
        }

        val currentTabId = activeTabId
        setActiveTab(tabBuilder, currentTabId)

        return tabBuilder.build()
    }

    /**
     * Each call constructs a new child screen only to take its template; the child is never pushed
     * onto the screen stack.
     */
    private fun getTabContent(tabId: String): Template {
        Log.d(TAG, "Getting tab content for: $tabId")

        return when (tabId) {
            "devices" -> ControlDeviceGridScreen(carContext, viewModel).onGetTemplate()
            "scenes" -> CollectionListScreen(carContext, viewModel).onGetTemplate()
            else -> {
                Log.w(TAG, "Unknown tab ID: $tabId, using default")
                createDefaultTemplate(tabId)
            }
        }
    }

    private fun setActiveTab(tabBuilder: TabTemplate.Builder, tabId: String) {
        val tabContents = getTabContents(tabId)
        tabBuilder.setTabContents(tabContents)
        tabBuilder.setActiveTabContentId(tabId)
        // Falls back to APP_ICON when the ID is not in tabInfoMap.
        val headerAction = tabInfoMap[tabId]?.headerAction ?: Action.APP_ICON
        tabBuilder.setHeaderAction(headerAction)
        activeTabId = tabId
    }

    private fun getTabContents(tabId: String): TabContents {
        val template = getTabContent(tabId)
        return TabContents.Builder(template).build()
    }

    /**
     * Single-row list naming the missing tab ID, used only for unknown tabs.
     */
    private fun createDefaultTemplate(tabId: String): Template {
        return ListTemplate.Builder()
            .setTitle(DEFAULT_CONTENT_TITLE)
            .setSingleList(
                ItemList.Builder()
                    .addItem(Row.Builder().setTitle("Không có nội dung cho $tabId").build())
                    .build()
            )
            .setHeaderAction(Action.APP_ICON)
            .build()
    }
}
