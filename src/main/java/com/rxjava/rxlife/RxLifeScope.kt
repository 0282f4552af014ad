/*
 * Ties coroutines to one scope on the main thread that is cancelled by close() or by a chosen
 * lifecycle event. Each launch wraps its block with optional start, error and finally callbacks.
 */
package com.rxjava.rxlife

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** 扩展作用，使协程能自动取消，避免泄漏 */
public class RxLifeScope() : Closeable {

    /**
     * SupervisorJob keeps one failing coroutine from cancelling its siblings; Main.immediate skips
     * redispatch when already on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**绑定生命周期，在生命周期结束的时候自动解除绑定*/
    public constructor(
        lifecycle: Lifecycle,
        lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    ) : this() {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (lifeEvent == event) {
                    close()
                    // The observer unregisters itself after the first matching event.
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    /**
     * 在子协程上下文中执行 [onStart]（若非空），然后执行 [block]；若抛出异常，
     * 当前协程仍然活跃且 [onError] 已设置时交给 [onError] 处理，否则打印
     * 堆栈。[onFinally] 在结束时无条件执行。
     */
    public fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)?,
        onStart: (() -> Unit)?,
        onFinally: (() -> Unit)?,
    ): Job = scope.launch {
        try {
            // coroutineScope waits for children started inside block, so their failures also reach
            // the catch below.
            coroutineScope {
                onStart?.invoke()
                block()
            }
        } catch (e: Throwable) {
            // After cancellation isActive is false, so a cancellation from close() is printed
            // rather than passed to onError.
            if (onError != null && isActive) {
                // An exception thrown by onError is printed instead of escaping the coroutine.
                runCatching { onError(e) }.onFailure { it.printStackTrace() }
            } else {
                e.printStackTrace()
            }
        } finally {
            onFinally?.invoke()
        }
    }

    /** 解除绑定，取消所有协程 */
    public override fun close() {
        // Cancels every launched job.
        scope.cancel()
    }
}
