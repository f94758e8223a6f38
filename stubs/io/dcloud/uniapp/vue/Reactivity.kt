// Stand-in for the uni-app x runtime: plain reactivity (refs hold values; the host re-renders after every task).
package io.dcloud.uniapp.vue

import io.dcloud.uts.HostLoop

/**
 * A Vue ref notifies its watchers on write; this one only stores the value.
 */
open class Ref<T>(private var v: T) {
    open var value: T
        get() = v
        set(value) { v = value }
}

/** A read-only computed: the getter runs on every read; writing only warns, as Vue does. */
@Suppress("UNCHECKED_CAST")
open class ComputedRef<T>(private val getter: () -> T) : Ref<T>(null as T) {
    /**
     * Vue caches a computed until its dependencies change; this stub calls the getter on every
     * read.
     */
    override var value: T
        get() = getter()
        set(@Suppress("UNUSED_PARAMETER") value) {
            HostLoop.out.println("[Vue warn] Write operation failed: computed value is readonly")
        }
}

fun <T> ref(value: T): Ref<T> = Ref(value)

fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)

fun <T> unref(ref: Ref<T>): T = ref.value

@Suppress("UNCHECKED_CAST")
fun <T> unref(value: T): T = if (value is Ref<*>) value.value as T else value

/** Writes [value] under [key] of an exposed map (into the Ref held there, if any). */
@Suppress("UNCHECKED_CAST")
fun setRefValue(target: Any?, key: String, value: Any?) {
    val m = target as? MutableMap<String, Any?> ?: return
    val cur = m[key]
    if (cur is Ref<*>) (cur as Ref<Any?>).value = value else m[key] = value
}

/** v-model write: sets the ref's value. */
@Suppress("UNCHECKED_CAST")
fun <T> trySetRefValue(ref: Any?, value: T) {
    if (ref is Ref<*>) (ref as Ref<Any?>).value = value
}

/** Runs [fn] after the current task and its render. */
fun nextTick(fn: (() -> Unit)? = null) {
    if (fn != null) HostLoop.post(fn)
}

/** Base of the app's reactive data classes. */
open class UTSReactiveObject : io.dcloud.uts.UTSObject() {
    open fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject? = null

    /** Keyed read of a property (`item["id"]` in templates). */
    operator fun get(key: String): Any? {
        val cap = key.replaceFirstChar { it.uppercaseChar() }
        for (n in listOf("get$cap", key, "is$cap")) {
            val m = javaClass.methods.firstOrNull { it.name == n && it.parameterCount == 0 } ?: continue
            return m.invoke(this)
        }
        return null
    }
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    fun __v_canSet(key: String): Boolean {
        if (__v_isReadonly) {
            HostLoop.out.println("[Vue warn] Set operation on key \"$key\" failed: target is readonly.")
            return false
        }
        return true
    }
}

/** Tracked read: plain reactivity returns the value as it is. */
fun <T> _tRG(target: Any, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T = value

/** Triggered write: the host re-renders after the task anyway. */
fun _tRS(target: Any, key: String, oldValue: Any?, newValue: Any?) {}
