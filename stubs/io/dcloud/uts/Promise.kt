// Stand-in for the uni-app x runtime: UTSPromise, await and wrapUTSPromise (kotlin.coroutines, steps posted via HostLoop).
package io.dcloud.uts

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

/** Thrown by [await] when the promise rejects with a value that is not a Throwable. */
class UTSPromiseRejection(val reason: Any?) : Exception("Uncaught (in promise) " + reason)

/** A JS Promise: the executor runs at once; `then`/`catch` callbacks run later as HostLoop tasks. */
open class UTSPromise<T>(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
    private var state = 0 // 0 pending, 1 fulfilled, 2 rejected
    private var value: Any? = null
    private var handled = false
    private val waiting = ArrayList<() -> Unit>()

    init {
        try { executor({ settleWith(it) }, { settle(2, it) }) } catch (e: Throwable) { settle(2, e) }
    }

    private fun settleWith(v: Any?) {
        // Only a UTSPromise is adopted; another object with a then method is a plain value here,
        // unlike JS. A promise resolved with itself stays pending instead of rejecting with a
        // TypeError.
        if (v is UTSPromise<*>) v.subscribe({ settle(1, it) }, { settle(2, it) }) else settle(1, v)
    }

    private fun settle(s: Int, v: Any?) {
        val run: List<() -> Unit> = synchronized(this) {
            if (state != 0) return
            state = s; value = v
            ArrayList(waiting).also { waiting.clear() }
        }
        run.forEach { HostLoop.post(it) }
        if (s == 2) HostLoop.post { if (!handled) console.error("Uncaught (in promise)", value) }
    }

    private fun subscribe(onFulfilled: (Any?) -> Unit, onRejected: (Any?) -> Unit) {
        val step = { if (state == 1) onFulfilled(value) else onRejected(value) }
        synchronized(this) {
            handled = true
            if (state == 0) { waiting.add(step); return }
        }
        HostLoop.post(step)
    }

    /** JS then; a handler that returns a UTSPromise is adopted. Handler exceptions reject the returned promise. */
    @Suppress("UNCHECKED_CAST")
    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = then(onFulfilled, null)

    @Suppress("UNCHECKED_CAST")
    fun <R> then(onFulfilled: (T) -> R, onRejected: ((Any?) -> R)?): UTSPromise<R> = UTSPromise { resolve, reject ->
        subscribe(
            { v -> try { resolve(onFulfilled(v as T)) } catch (e: Throwable) { reject(e) } },
            { e -> if (onRejected == null) reject(e) else try { resolve(onRejected(e)) } catch (t: Throwable) { reject(t) } })
    }

    fun `catch`(onRejected: (Any?) -> Any?): UTSPromise<Any?> = UTSPromise { resolve, reject ->
        subscribe({ resolve(it) }, { e -> try { resolve(onRejected(e)) } catch (t: Throwable) { reject(t) } })
    }

    companion object {
        fun <T> resolve(value: T): UTSPromise<T> = UTSPromise { res, _ -> res(value) }
        fun <T> reject(reason: Any?): UTSPromise<T> = UTSPromise { _, rej -> rej(reason) }
    }
}

/** Suspends until [promise] settles; a rejection throws (the Throwable itself, else [UTSPromiseRejection]). */
suspend fun <T> await(promise: UTSPromise<T>): T = suspendCoroutine { cont ->
    promise.then({ cont.resume(it) }, { e -> cont.resumeWithException(if (e is Throwable) e else UTSPromiseRejection(e)) })
}

/** Runs a suspend block like a JS async function: synchronously up to the first await; the result settles the promise. */
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> = UTSPromise { resolve, reject ->
    block.startCoroutine(Continuation(EmptyCoroutineContext) { r ->
        r.fold({ resolve(it) }, { e -> reject(if (e is UTSPromiseRejection) e.reason else e) })
    })
}
