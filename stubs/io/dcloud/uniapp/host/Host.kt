// Stand-in for the uni-app x runtime: the host core (app instance, page stack and router, render/mount/unmount
// of components, event dispatch, and the toast/loading/modal overlays).
package io.dcloud.uniapp.host

import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.PageRoute
import io.dcloud.uniapp.framework.appVm
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.callFn
import io.dcloud.uniapp.vue.currentInstance
import io.dcloud.uniapp.vue.invokeHandler
import io.dcloud.uniapp.vue.reportError
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.utsList
import io.dcloud.uts.HostLoop
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import java.net.URLDecoder

object Host {
    val routes = LinkedHashMap<String, PageRoute>()
    var entryPath: String = ""
    var appConfig: AppConfig? = null
    var app: ComponentInternalInstance? = null
        private set
    /** Open pages, bottom first; the last one is on screen. */
    val stack = ArrayList<ComponentInternalInstance>()
    var exited = false
        private set

    var toast: String? = null
        private set
    private var toastTimer = 0
    var loading: String? = null
        private set
    val modals = ArrayList<ShowModalOptions>()

    private var rendering = false
    private var lastRenderError: String? = null
    private val mountQueue = ArrayList<ComponentInternalInstance>()

    fun reset() {
        routes.clear(); entryPath = ""; appConfig = null; app = null; stack.clear(); exited = false
        toast = null; toastTimer = 0; loading = null; modals.clear(); mountQueue.clear(); rendering = false
    }

    fun addHook(target: ComponentInternalInstance?, name: String, fn: Any) { target?.addHook(name, fn) }

    // ---------------- app and pages ----------------

    fun mountApp(comp: CreateVueComponent) {
        HostLoop.afterTask = { renderTop() }
        val ins = createInstance(comp, null, null, null)
        app = ins
        appVm = ins.proxy
        ins.runHooks("launch", OnLaunchOptions(entryPath))
        ins.runHooks("appShow", OnShowOptions(entryPath))
        if (!openPage(entryPath)) HostLoop.out.println("[router] entry page not found: $entryPath")
    }

    /** Pushes the page of [url] ("/pages/x/x?a=1"); false if no such route. */
    fun openPage(url: String): Boolean {
        val q = url.indexOf('?')
        val path = (if (q >= 0) url.substring(0, q) else url).removePrefix("/")
        val route = routes[path] ?: return false
        val query = LinkedHashMap<String, String>()
        if (q >= 0) for (part in url.substring(q + 1).split('&')) {
            if (part.isEmpty()) continue
            val eq = part.indexOf('=')
            val k = if (eq >= 0) part.substring(0, eq) else part
            val v = if (eq >= 0) part.substring(eq + 1) else ""
            query[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
        }
        val ins = createInstance(route.component, null, null, "")
        ins.route = path
        stack.add(ins)
        ins.runHooks("load", OnLoadOptions(query))
        renderTop()
        return true
    }

    private fun closeTop() {
        val top = stack.removeAt(stack.size - 1)
        unmount(top)
    }

    fun navigateTo(url: String, success: ((Any?) -> Unit)?, fail: ((String) -> Unit)?) {
        HostLoop.post {
            if (openPage(url)) success?.invoke(null) else notFound(url, fail)
        }
    }

    fun redirectTo(url: String, success: ((Any?) -> Unit)?, fail: ((String) -> Unit)?) {
        HostLoop.post {
            val path = url.substringBefore('?').removePrefix("/")
            if (!routes.containsKey(path)) { notFound(url, fail); return@post }
            if (stack.isNotEmpty()) closeTop()
            openPage(url)
            success?.invoke(null)
        }
    }

    fun navigateBack(delta: Int, success: ((Any?) -> Unit)?, fail: ((String) -> Unit)?) {
        HostLoop.post {
            if (stack.size <= 1) {
                HostLoop.out.println("[router] navigateBack: no page to go back to")
                fail?.invoke("navigateBack:fail cannot navigate back at first page.")
                return@post
            }
            repeat(maxOf(1, minOf(delta, stack.size - 1))) { closeTop() }
            success?.invoke(null)
        }
    }

    private fun notFound(url: String, fail: ((String) -> Unit)?) {
        HostLoop.out.println("[router] page not found: $url")
        fail?.invoke("page `$url` is not found")
    }

    /** The phone's back button. */
    fun systemBack() {
        val top = stack.lastOrNull()
        if (top?.hooks?.get("backPress")?.any { callFn(it, listOf(OnBackPressOptions())) == true } == true) return
        if (stack.size > 1) { closeTop(); return }
        val a = app
        if (a != null && a.hooks["lastPageBackPress"]?.isNotEmpty() == true) a.runHooks("lastPageBackPress") else exit()
    }

    fun exit() {
        if (exited) return
        HostLoop.out.println("[exit]")
        app?.runHooks("exit")
        exited = true
    }

    // ---------------- prompts ----------------

    fun showToast(title: String, durationMs: Long) {
        HostLoop.out.println("[toast] $title")
        if (toastTimer != 0) HostLoop.removeTimer(toastTimer)
        toast = title
        var id = 0
        id = HostLoop.addTimer(durationMs, false) { if (toastTimer == id) { toast = null; toastTimer = 0 } }
        toastTimer = id
    }

    fun showLoading(title: String) {
        HostLoop.out.println("[loading] $title")
        loading = title
    }

    fun hideLoading() {
        if (loading == null) return
        HostLoop.out.println("[loading] hidden")
        loading = null
    }

    /**
     * No dialog appears, unlike uni.showModal: the options are printed and queued, and success
     * runs only when the launcher's confirm or cancel calls answerModal, oldest modal first.
     */
    fun showModal(options: ShowModalOptions) {
        HostLoop.out.println("[modal] " + (options.title ?: "") + ": " + (options.content ?: ""))
        modals.add(options)
    }

    /** The launcher's confirm/cancel on the open modal. */
    fun answerModal(confirm: Boolean, text: String?) {
        if (modals.isEmpty()) return
        val m = modals.removeAt(0)
        val content = if (m.editable == true && confirm) (text ?: m.content ?: "") else null
        m.success?.invoke(UniShowModalResult(confirm, !confirm, content))
    }

    // ---------------- render, mount, unmount ----------------

    /** Renders the page on top of the stack again; new children mount (setup, render, onMounted). */
    fun renderTop() {
        if (rendering) return
        val page = stack.lastOrNull() ?: return
        rendering = true
        try {
            var rounds = 0
            while (true) {
                renderInstance(page)
                if (!page.isMounted && !mountQueue.contains(page)) mountQueue.add(page)
                if (mountQueue.isEmpty() || rounds++ > 20) break
                val q = ArrayList(mountQueue)
                mountQueue.clear()
                for (ins in q) if (!ins.isUnmounted && !ins.isMounted) { ins.isMounted = true; ins.runHooks("mounted") }
            }
        } finally { rendering = false }
    }

    private fun createInstance(comp: CreateVueComponent, parent: ComponentInternalInstance?, node: VNode?, renderer: String?): ComponentInternalInstance {
        val ins = ComponentInternalInstance(comp, parent)
        ins.updateFromVNode(node?.props ?: emptyMap(), node?.children)
        val prev = currentInstance
        currentInstance = ins
        try {
            val proxy = comp.factory(ins, renderer)
            ins.proxy = proxy
            val r = comp.resolved.setup?.invoke(proxy, SetupContext(ins))
            @Suppress("UNCHECKED_CAST")
            if (r is Function0<*>) ins.render = r as () -> Any?
        } catch (e: Throwable) {
            reportError("setup of " + comp.type.simpleName, e)
        } finally { currentInstance = prev }
        return ins
    }

    private fun renderInstance(ins: ComponentInternalInstance) {
        val r = ins.render
        val tree: VNode? = if (r == null) null else try { r() as? VNode } catch (e: Throwable) {
            val what = "render of " + (ins.comp?.type?.simpleName ?: "?")
            if (lastRenderError != "$what $e") reportError(what, e)
            lastRenderError = "$what $e"
            return
        }
        val acc = LinkedHashMap<String, ComponentInternalInstance>()
        if (tree != null) patch(tree, "r", ins, acc)
        for ((k, c) in ins.children) if (acc[k] !== c) unmount(c)
        ins.children = acc
        ins.subTree = tree
        if (tree != null && ins.comp?.resolved?.inheritAttrs != false) fallthrough(ins, tree)
    }

    private fun patch(node: VNode, path: String, owner: ComponentInternalInstance, acc: MutableMap<String, ComponentInternalInstance>) {
        val t = node.type
        if (t is CreateVueComponent) {
            val base = path + "@" + t.type.name
            var id = base
            var n = 1
            while (acc.containsKey(id)) id = base + "#" + n++
            var child = owner.children[id]
            if (child == null || child.isUnmounted) {
                child = createInstance(t, owner, node, null)
                node.component = child
                renderInstance(child)
                mountQueue.add(child)
            } else {
                child.updateFromVNode(node.props, node.children)
                node.component = child
                renderInstance(child)
            }
            acc[id] = child
            val r = node.props["ref"]
            if (r is Ref<*>) {
                @Suppress("UNCHECKED_CAST")
                (r as Ref<Any?>).value = child.proxy
                child.refTarget = r
            }
            return
        }
        for ((i, c) in flatten(node.children).withIndex()) {
            if (c is VNode) patch(c, path + "/" + (c.key?.let { "k$it" } ?: "i$i"), owner, acc)
        }
    }

    /** Attributes and listeners that are neither props nor declared emits go to the root element. */
    private fun fallthrough(ins: ComponentInternalInstance, root: VNode) {
        // Attributes fall through only to an element root; Vue also passes them on when the root
        // is a component, but here they are dropped.
        if (root.type !is String || ins.attrs.isEmpty()) return
        val emitted = ins.emitListenerKeys()
        for ((k, v) in ins.attrs) {
            if (k in emitted) continue
            when {
                k == "class" -> root.props["class"] = _nC(listOf(root.props["class"], v))
                // A style attribute is ignored here, while Vue merges a fallthrough style into the
                // root's style.
                k == "style" -> {}
                k.length > 2 && k.startsWith("on") && k[2].isUpperCase() -> {
                    val cur = root.props[k]
                    root.props[k] = if (cur == null) v else listOf(cur, v)
                }
                // The root keeps its own value for any other key, whereas Vue lets the fallthrough
                // attribute override it.
                !root.props.containsKey(k) -> root.props[k] = v
            }
        }
    }

    private fun unmount(ins: ComponentInternalInstance) {
        if (ins.isUnmounted) return
        for (c in ins.children.values) unmount(c)
        ins.isUnmounted = true
        if (ins.isMounted) ins.runHooks("unmounted")
        ins.refTarget?.let { if (it.value === ins.proxy) it.value = null }
    }

    internal fun flatten(c: Any?): List<Any?> = when (c) {
        null -> emptyList()
        is VNode, is String -> listOf(c)
        else -> utsList(c)?.flatMap { if (it == null || it is VNode || it is String) listOf(it) else flatten(it) }
            ?: listOf(io.dcloud.uniapp.vue.shared._tD(c))
    }

    // ---------------- events ----------------

    /** Calls the `on<Event>` listeners from [start] up through its ancestors (if [bubble]) until a "stop". */
    fun dispatch(start: HNode, event: String, ev: UniEvent, bubble: Boolean): Boolean {
        var n: HNode? = if (start.vnode == null) start.parent else start
        val key = "on" + event.replaceFirstChar { it.uppercaseChar() }
        var handled = false
        while (n != null) {
            val h = n.vnode?.props?.get(key)
            if (h != null) {
                handled = true
                val stop = try { invokeHandler(h, listOf(ev)) } catch (e: Throwable) { reportError("$event handler", e); true }
                if (stop || ev.stopped) break
            }
            if (!bubble) break
            n = n.parent
        }
        return handled
    }
}
