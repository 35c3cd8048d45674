// Stand-in for lifecycle-runtime's repeatOnLifecycle (Google's Maven only): the block runs each time
// the lifecycle reaches the state and is cancelled when it falls below; the call returns once the
// lifecycle is destroyed.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

suspend fun Lifecycle.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    coroutineScope {
        withContext(Dispatchers.Main.immediate) {
            var job: Job? = null
            var observer: LifecycleEventObserver? = null
            try {
                suspendCancellableCoroutine { done ->
                    observer = LifecycleEventObserver { _, _ ->
                        if (currentState.isAtLeast(state)) {
                            if (job == null) job = this@coroutineScope.launch(block = block)
                        } else {
                            job?.cancel()
                            job = null
                            if (currentState == Lifecycle.State.DESTROYED && done.isActive) done.resume(Unit)
                        }
                    }
                    addObserver(observer!!)
                }
            } finally {
                job?.cancel()
                observer?.let { removeObserver(it) }
            }
        }
    }
}
