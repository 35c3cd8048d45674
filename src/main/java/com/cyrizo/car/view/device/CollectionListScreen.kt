/*
 * Shows the viewmodel's scene collections as a car list and runs a collection when its row is
 * tapped. On creation the screen starts collecting the collections flow and asks the host to
 * redraw on every emission, then requests a load. onGetTemplate reads the current value on each
 * call, so every redraw shows the latest snapshot.
 */
package com.cyrizo.car.view.device

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.lifecycle.coroutineScope
import com.cyrizo.car.utils.CarFunction
import com.cyrizo.car.viewmodel.MainViewModel
import com.cyrizo.device.model.SceneCollection
import kotlinx.coroutines.launch

class CollectionListScreen(
    private val ctx: CarContext,
    private val viewModel: MainViewModel
) : Screen(ctx) {

    init {
        lifecycle.coroutineScope.launch {
            viewModel.collections.collect { invalidate() }
        }
        // The collector is launched first, so an update produced by this load triggers invalidate
        // and a redraw.
        viewModel.loadCollections()
    }

    override fun onGetTemplate(): ListTemplate {
        val collections = viewModel.collections.value
        val itemList = ItemList.Builder()

        // An empty list shows a no-items message instead of rows, and the title still carries the
        // count, which is 0 here.
        if (collections.isEmpty()) {
            itemList.setNoItemsMessage("Chưa có ngữ cảnh hay dùng nào\nVui lòng thêm ngữ cảnh từ app")
        } else {
            collections.forEach { collection: SceneCollection ->
                itemList.addItem(
                    Row.Builder()
                        .setTitle(collection.name)
                        .setImage(CarFunction.getCollectionIcon(
                            carContext,
                            collection.icon,
                            collection.color
                        ))
                        .setOnClickListener {
                            // The toast appears before runCollection is called, so it confirms the
                            // tap rather than the outcome.
                            CarToast.makeText(
                                carContext, "Đang chạy: ${collection.name}",
                                CarToast.LENGTH_SHORT
                            ).show()
                            viewModel.runCollection(collection)
                        }
                        .build()
                )
            }
        }

        // The header count is the list size, so three collections put "(3)" in the title.
        return ListTemplate.Builder()
            .setTitle("Ngữ cảnh (${collections.size})")
            .setHeaderAction(Action.APP_ICON)
            .setSingleList(itemList.build())
            .build()
    }
}
