// Stand-in for the uni-app x runtime: the text renderer. It prints the page on screen as indented text
// (tag.classes "text", input value or placeholder, image src) plus the toast, loading and modal overlays,
// and finds nodes for the launcher's commands.
package io.dcloud.uniapp.host

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD

/** A visible node of the page: an element, or a bare string child ("#text", vnode == null). */
class HNode(val vnode: VNode?, val tag: String, val parent: HNode?, val depth: Int, private val rawText: String?) {
    val classes: List<String> = _nC(vnode?.props?.get("class")).split(' ').filter { it.isNotEmpty() }

    /** The text a command matches against (display form). */
    val text: String? get() = rawText?.let { TextRenderer.esc(it) }

    val value: String get() = _tD(vnode?.props?.get("modelValue") ?: vnode?.props?.get("value"))
    val placeholder: String get() = _tD(vnode?.props?.get("placeholder"))
    val isInput: Boolean get() = tag == "input" || tag == "textarea"

    fun line(): String {
        val sb = StringBuilder("  ".repeat(depth))
        if (vnode == null) return sb.append('"').append(text).append('"').toString()
        sb.append(tag)
        for (c in classes) sb.append('.').append(c)
        when {
            isInput -> if (value.isNotEmpty()) sb.append(" \"").append(TextRenderer.esc(value)).append('"')
                else sb.append(" placeholder=\"").append(TextRenderer.esc(placeholder)).append('"')
            tag == "image" -> sb.append(" src=").append(_tD(vnode.props["src"]))
            rawText != null -> sb.append(" \"").append(text).append('"')
            tag == "text" && Host.flatten(vnode.children).isEmpty() -> sb.append(" \"\"")
        }
        return sb.toString()
    }

    fun matches(selector: String): Boolean {
        if (vnode == null) return false
        if (selector.startsWith("#")) return _tD(vnode.props["id"]) == selector.substring(1)
        val parts = selector.split('.')
        if (parts[0].isNotEmpty() && parts[0] != tag) return false
        return parts.drop(1).all { it in classes }
    }
}

object TextRenderer {
    private val selectorRe = Regex("^([a-z][a-z0-9-]*)?((\\.[A-Za-z0-9_-]+)+|#[A-Za-z0-9_-]+)$")

    fun isSelector(s: String) = selectorRe.matches(s)

    /** Display form: newlines as \n, icon-font glyphs (private use area) as \uXXXX. */
    fun esc(s: String): String {
        val sb = StringBuilder()
        for (c in s) when {
            c == '\n' -> sb.append("\\n")
            c == '\r' -> {}
            c in '\uE000'..'\uF8FF' -> sb.append("\\u").append(String.format("%04x", c.code))
            else -> sb.append(c)
        }
        return sb.toString()
    }

    /** The visible nodes of the page on top, in document order. */
    fun nodes(): List<HNode> {
        val out = ArrayList<HNode>()
        val page = Host.stack.lastOrNull() ?: return out
        walk(page.subTree, null, 0, out)
        return out
    }

    private fun walk(v: Any?, parent: HNode?, depth: Int, out: MutableList<HNode>) {
        if (v == null) return
        if (v !is VNode) {
            out.add(HNode(null, "#text", parent, depth, _tD(v)))
            return
        }
        if (v.hidden) return
        when (val t = v.type) {
            is CreateVueComponent -> walk(v.component?.subTree, parent, depth, out)
            Fragment -> for (c in Host.flatten(v.children)) walk(c, parent, depth, out)
            is String -> {
                val inline = when {
                    t == "rich-text" -> richText(v.props["nodes"])
                    v.children is String -> v.children
                    v.children is Number -> _tD(v.children)
                    else -> null
                }
                val n = HNode(v, t, parent, depth, inline)
                out.add(n)
                if (inline == null) for (c in Host.flatten(v.children)) walk(c, n, depth + 1, out)
            }
            else -> {}
        }
    }

    private fun richText(nodes: Any?): String? {
        // Only an HTML string is shown; a nodes array, which the rich-text component also accepts,
        // gives null here, so walk() descends into the element's children instead.
        val html = nodes as? String ?: return null
        return html.replace(Regex("<br\\s*/?>"), "\n").replace(Regex("<[^>]*>"), "")
            .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
            .replace("&nbsp;", " ").replace("&amp;", "&")
    }

    /** All nodes matching [target]: a selector (.class, tag.class, #id), else exact text, else contained text. */
    fun find(target: String, pool: List<HNode> = nodes()): List<HNode> {
        val t = target.trim()
        if (isSelector(t)) return pool.filter { it.matches(t) }
        val exact = pool.filter { it.text?.trim() == t }
        if (exact.isNotEmpty()) return exact
        return pool.filter { it.text?.contains(t) == true }
    }

    /** Inputs and textareas matching [target] by placeholder, selector or current value. */
    fun findInputs(target: String?): List<HNode> {
        val inputs = nodes().filter { it.isInput }
        if (target == null) return inputs
        val t = target.trim()
        if (isSelector(t)) return inputs.filter { it.matches(t) }
        val byPh = inputs.filter { it.placeholder == t }.ifEmpty { inputs.filter { it.placeholder.contains(t) && t.isNotEmpty() } }
        if (byPh.isNotEmpty()) return byPh
        return inputs.filter { it.value == t }
    }

    fun screen(): String {
        val sb = StringBuilder()
        val page = Host.stack.lastOrNull()
        when {
            Host.exited -> sb.append("=== (app exited) ===\n")
            page == null -> sb.append("=== (no page) ===\n")
            else -> {
                sb.append("=== ").append(page.route).append(" ===\n")
                for (n in nodes()) sb.append(n.line()).append('\n')
            }
        }
        if (Host.exited) return sb.toString()
        Host.toast?.let { sb.append("--- toast: ").append(it).append('\n') }
        Host.loading?.let { sb.append("--- loading: ").append(it).append('\n') }
        Host.modals.firstOrNull()?.let { m ->
            sb.append("--- modal: ").append(m.title ?: "").append(" | ")
            if (m.editable == true) sb.append("input \"").append(m.content ?: "").append("\" placeholder=\"").append(m.placeholderText ?: "").append('"')
            else sb.append(m.content ?: "")
            sb.append(" | ")
            if (m.showCancel != false) sb.append('[').append(m.cancelText ?: "取消").append("] ")
            sb.append('[').append(m.confirmText ?: "确定").append("]\n")
        }
        return sb.toString()
    }
}
