// Stand-in for the uni-app x runtime: vnodes and the render helpers the generated render functions call.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM

/** A node of a render tree: an element (String tag), a Fragment, a comment or a component. */
open class VNode internal constructor(val type: Any?, props: kotlin.collections.Map<String, Any?>?, val children: Any?) {
    val props: MutableMap<String, Any?> = LinkedHashMap(props ?: emptyMap())
    internal var hidden = false
    internal var component: ComponentInternalInstance? = null
    val key: Any? get() = props["key"]
}

object Fragment
internal object Comment

object vShow

/** A listener wrapped by withModifiers. */
class ModifiedHandler internal constructor(val fn: Any?, val modifiers: List<String>)

fun _cE(type: Any, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Int = 0, dynamicProps: UTSArray<String>? = null): VNode =
    VNode(type, kmap(props), children)

fun _cV(type: Any?, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Int = 0, dynamicProps: UTSArray<String>? = null): VNode =
    VNode(type, kmap(props), children)

fun _cC(text: String, asBlock: Boolean = false): VNode = VNode(Comment, null, text)

object RenderHelpers {
    fun <T> renderList(source: UTSArray<T>, render: (item: T, index: Number, __index: Number, cached: Any?) -> Any?): UTSArray<Any?> {
        val out = UTSArray<Any?>()
        @Suppress("UNCHECKED_CAST")
        val items = (utsList(source) ?: emptyList<Any?>()) as List<T>
        for ((i, item) in items.withIndex()) out.push(render(item, i, i, null))
        return out
    }
}

fun withModifiers(handler: Any, modifiers: UTSArray<String>): Any =
    ModifiedHandler(handler, (utsList(modifiers) ?: emptyList()).map { it.toString() })

fun withDirectives(vnode: VNode, directives: UTSArray<*>): VNode {
    for (d in utsList(directives) ?: emptyList()) {
        val pair = utsList(d) ?: continue
        // Only vShow takes effect in this stub; Vue would also run the other directives in the
        // list.
        if (pair.getOrNull(0) === vShow) vnode.hidden = !io.dcloud.uniapp.vue.shared.isTrue(pair.getOrNull(1))
    }
    return vnode
}

/** Renders the children the parent gave for slot [name]. */
fun renderSlot(slots: Any?, name: String, props: Any? = null, fallback: (() -> Any?)? = null): VNode {
    var c = kmap(slots)[name]
    if (c is Function<*>) c = callFn(c, listOf(props))
    if (c == null && fallback != null) c = fallback()
    return VNode(Fragment, null, c)
}

fun resolveEasyComponent(name: String, component: Any): Any = component

fun _nP(defs: Map<String, Map<String, Any?>>): Map<String, Map<String, Any?>> = defs

fun <V> _pS(style: Map<String, V>): Map<String, Map<String, V>> = _uM("" to style)

/** Styles are accepted and ignored. */
fun <V> _nCS(vararg tables: UTSArray<*>): Map<String, Map<String, Map<String, V>>> = _uM()
