// Stand-in for androidx.lifecycle:lifecycle-viewmodel (Google's Maven only): a ViewModel and its
// viewModelScope, a main-thread scope that lives as long as the view model.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class ViewModel {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    protected open fun onCleared() {
    }
}

val ViewModel.viewModelScope: CoroutineScope
    get() = scope
