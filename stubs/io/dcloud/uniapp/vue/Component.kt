// Stand-in for the uni-app x runtime: component registration, component instances, props, emits, expose.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import kotlin.reflect.KProperty

open class VueComponentOptions(
    val name: String = "", val inheritAttrs: Boolean = true,
    val props: Map<String, Map<String, Any?>> = _uM(), val propsNeedCastKeys: UTSArray<String> = _uA(),
    val emits: Map<String, Any?> = _uM(), val components: Map<String, CreateVueComponent> = _uM(),
    val styles: Map<String, out Map<String, out Map<String, out Any?>>> = _uM(),
    val setup: ((props: Any, ctx: SetupContext) -> Any?)? = null
)

open class CreateVueComponent(
    val type: Class<*>,
    val options: () -> VueComponentOptions,
    val factory: (instance: ComponentInternalInstance, renderer: String?) -> Any
) {
    internal val resolved: VueComponentOptions by lazy { options() }
}

open class SetupContext internal constructor(internal val ins: ComponentInternalInstance) {
    /** Publishes the given members as the component's `$exposed` (read by `$callMethod`). */
    val expose: (Map<String, Any?>) -> Unit = { m -> ins.exposed.putAll(kmap(m)) }
}

/** One mounted component, page or app. */
open class ComponentInternalInstance internal constructor(
    internal val comp: CreateVueComponent?,
    internal val parent: ComponentInternalInstance?
) {
    var proxy: Any? = null
    val renderCache: MutableList<Any?> = ArrayList()

    internal val props = LinkedHashMap<String, Any?>()
    internal val attrs = LinkedHashMap<String, Any?>()
    internal var slots: kotlin.collections.Map<String, Any?> = emptyMap()
    internal val exposed = LinkedHashMap<String, Any?>()
    internal var render: (() -> Any?)? = null
    internal var subTree: VNode? = null
    internal var children = LinkedHashMap<String, ComponentInternalInstance>()
    internal val hooks = HashMap<String, MutableList<Any>>()
    internal var isMounted = false
    internal var isUnmounted = false
    internal var refTarget: Ref<Any?>? = null
    /** Route path for a page instance. */
    internal var route: String? = null

    /** Calls the parent's `on<Event>` listener (e.g. "change-menu" -> "onChangeMenu") with the arguments. */
    fun emit(event: String, vararg args: Any?) {
        val key = "on" + camelize(event).replaceFirstChar { it.uppercaseChar() }
        val h = attrs[key] ?: attrs["on" + event.replaceFirstChar { it.uppercaseChar() }] ?: return
        invokeHandler(h, args.toList())
    }

    internal fun addHook(name: String, fn: Any) { hooks.getOrPut(name) { ArrayList() }.add(fn) }

    internal fun runHooks(name: String, vararg args: Any?) {
        val list = hooks[name]?.toList() ?: return
        val prev = currentInstance
        currentInstance = this
        try {
            for (h in list) {
                try { callFn(h, args.toList()) } catch (e: Throwable) { reportError("$name hook", e) }
            }
        } finally { currentInstance = prev }
    }

    /** Resolves props, attrs/listeners and slots from the vnode that renders this component. */
    internal fun updateFromVNode(raw: kotlin.collections.Map<String, Any?>, children: Any?) {
        val opts = comp?.resolved
        val defs = kmap(opts?.props)
        val cast = HashSet<String>()
        opts?.propsNeedCastKeys?.let { for (k in utsList(it) ?: emptyList()) if (k is String) cast.add(k) }
        props.clear(); attrs.clear()
        for ((k, v) in raw) {
            if (k == "key" || k == "ref" || k == "ref_key" || k == "ref_for") continue
            val ck = camelize(k)
            if (defs.containsKey(ck)) props[ck] = castProp(kmap(defs[ck]), v) else attrs[k] = v
        }
        for ((name, d) in defs) {
            if (props.containsKey(name)) continue
            val def = kmap(d)
            val dv = def["default"]
            props[name] = when {
                dv is Function0<*> && def["type"] != "Function" -> dv()
                dv != null -> dv
                def["type"] == "Boolean" -> false
                else -> null
            }
        }
        slots = when (children) {
            null -> emptyMap()
            is kotlin.collections.Map<*, *> -> kmap(children)
            else -> mapOf("default" to children)
        }
    }

    private fun castProp(def: kotlin.collections.Map<String, Any?>, v: Any?): Any? {
        if (v == null) return null
        return when (def["type"]) {
            "String" -> if (v is String) v else io.dcloud.uniapp.vue.shared._tD(v)
            "Number" -> if (v is Number) v else (v as? String)?.toDoubleOrNull() ?: v
            "Boolean" -> if (v is Boolean) v else if (v is String) (v == "" || v == "true") else io.dcloud.uniapp.vue.shared.isTrue(v)
            else -> v
        }
    }

    /** Names of the listener props that belong to declared emits (they do not fall through). */
    internal fun emitListenerKeys(): Set<String> {
        val s = HashSet<String>()
        for (k in kmap(comp?.resolved?.emits).keys) s.add("on" + camelize(k).replaceFirstChar { it.uppercaseChar() })
        return s
    }
}

/** `by $props` delegate of a component's prop properties. */
class PropsDelegate internal constructor(private val ins: ComponentInternalInstance) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = ins.props[property.name] as T
    operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, value: T) { ins.props[property.name] = value }
}

open class VueComponent(__ins: ComponentInternalInstance) {
    val `$ins`: ComponentInternalInstance = __ins
    val `$props`: PropsDelegate = PropsDelegate(__ins)
    val `$exposed`: MutableMap<String, Any?> get() = `$ins`.exposed
    val `$slots`: kotlin.collections.Map<String, Any?> get() = `$ins`.slots

    init { __ins.proxy = this }

    /** Calls the exposed member [name] with the arguments as given. */
    fun `$callMethod`(name: String, vararg args: Any?): Any? {
        val fn = unref(`$ins`.exposed[name]) ?: return null
        return callFn(fn, args.toList())
    }
}

var currentInstance: ComponentInternalInstance? = null
    internal set

@JvmName("currentInstanceOrNull")
fun getCurrentInstance(): ComponentInternalInstance? = currentInstance

/**
 * With no current instance the hook is dropped silently, while Vue's development build logs a
 * warning for an onMounted call outside setup.
 */
fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = currentInstance) { target?.addHook("mounted", hook) }

/**
 * As with onMounted, a missing instance drops the hook without the warning Vue's development build
 * gives.
 */
fun onUnmounted(hook: () -> Unit, target: ComponentInternalInstance? = currentInstance) { target?.addHook("unmounted", hook) }

// ---- helpers shared by the host ----

internal fun camelize(s: String): String {
    if (!s.contains('-')) return s
    val sb = StringBuilder()
    var up = false
    for (c in s) {
        // Every hyphen is dropped and the next character upper-cased, so "a--b" gives "aB" and a
        // trailing hyphen vanishes; Vue's camelize only replaces a hyphen followed by a word
        // character, giving "a-B".
        if (c == '-') { up = true; continue }
        sb.append(if (up) c.uppercaseChar() else c)
        up = false
    }
    return sb.toString()
}

@Suppress("UNCHECKED_CAST")
internal fun kmap(m: Any?): kotlin.collections.Map<String, Any?> = when (m) {
    is kotlin.collections.Map<*, *> -> m as kotlin.collections.Map<String, Any?>
    else -> emptyMap()
}

/** Elements of a UTSArray / list / array, or null when [x] is none of them. */
internal fun utsList(x: Any?): List<Any?>? = when (x) {
    is List<*> -> x
    is Array<*> -> x.toList()
    else -> null
}

/** Calls [fn] with as many of [args] as it takes (Kotlin FunctionN of arity 0..5). */
@Suppress("UNCHECKED_CAST")
fun callFn(fn: Any?, args: List<Any?>): Any? {
    fun a(i: Int) = args.getOrNull(i)
    return when (fn) {
        is ModifiedHandler -> callFn(fn.fn, args)
        is Function0<*> -> fn()
        is Function1<*, *> -> (fn as (Any?) -> Any?)(a(0))
        is Function2<*, *, *> -> (fn as (Any?, Any?) -> Any?)(a(0), a(1))
        is Function3<*, *, *, *> -> (fn as (Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2))
        is Function4<*, *, *, *, *> -> (fn as (Any?, Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2), a(3))
        is Function5<*, *, *, *, *, *> -> (fn as (Any?, Any?, Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2), a(3), a(4))
        else -> null
    }
}

/** Invokes a listener value (function, withModifiers wrapper or list of them); true if a "stop" modifier was met. */
fun invokeHandler(h: Any?, args: List<Any?>): Boolean {
    var stop = false
    when (h) {
        is List<*> -> for (x in h) if (invokeHandler(x, args)) stop = true
        is ModifiedHandler -> { callFn(h.fn, args); if (h.modifiers.contains("stop")) stop = true }
        else -> callFn(h, args)
    }
    return stop
}

internal fun reportError(where: String, e: Throwable) {
    val out = io.dcloud.uts.HostLoop.out
    out.println("[error] $where: $e")
    for (el in e.stackTrace.take(6)) out.println("    at $el")
}
