// Stand-in for the uni-app x runtime: the launcher. It starts the app through its own start
// (uni.UNI8EC997B.main), prints the screen, and then does the user's part through typed commands.
package io.dcloud.uniapp.host

import io.dcloud.uniapp.framework.IApp
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.HostLoop
import io.dcloud.uts.UTSArray
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.PrintStream
import java.net.URLClassLoader
import kotlin.system.exitProcess

/**
 * Drives the app. Everything the host and the app print goes to HostLoop.out, which the launcher tees:
 * [start] and [command] return exactly what they printed (event lines, console output, then the screen).
 * [echo] also receives all output (null = silent).
 */
class Launcher(echo: OutputStream? = HostLoop.out) {
    private val buf = ByteArrayOutputStream()
    private val stream = PrintStream(Tee(echo, buf), true, "UTF-8")

    init { HostLoop.out = stream }

    /** True once the app called exit() (or back was pressed with no handler on the last page). */
    val exited: Boolean get() = Host.exited

    /** Route of the page on screen, e.g. "pages/index/index". */
    fun currentPage(): String? = Host.stack.lastOrNull()?.route

    /** Starts the app (routes, config, app instance, entry page), runs until idle and prints the screen. */
    fun start(): String = capture {
        Host.reset()
        HostLoop.reset()
        HostLoop.afterTask = { Host.renderTop() }
        val main = appClassLoader().loadClass("uni.UNI8EC997B.IndexKt").getMethod("main", IApp::class.java)
        HostLoop.post { main.invoke(null, object : IApp {}) }
        settle()
    }

    /**
     * Each start is a new app process: the app's classes (and so its top-level state) are loaded afresh,
     * while the host's classes are shared.
     */
    private fun appClassLoader(): ClassLoader {
        val parent = Launcher::class.java.classLoader
        val appClasses = Class.forName("uni.UNI8EC997B.IndexKt").protectionDomain.codeSource.location
        return object : URLClassLoader(arrayOf(appClasses), parent) {
            /**
             * Classes under uni.UNI8EC997B. are defined by this loader itself, child-first, unlike
             * the parent-first delegation URLClassLoader uses by default; all other classes come
             * from the parent, so host state stays shared while the app's top-level state is new
             * on each start.
             */
            override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
                if (!name.startsWith("uni.UNI8EC997B.")) return super.loadClass(name, resolve)
                findLoadedClass(name) ?: findClass(name)
            }
        }
    }

    /** The screen as it is now (not printed). */
    fun screen(): String { Host.renderTop(); return TextRenderer.screen() }

    /** Runs one command line and returns what it printed. */
    fun command(line: String): String = capture { execute(line.trim()) }

    private fun capture(block: () -> Unit): String {
        synchronized(buf) { buf.reset() }
        block()
        stream.flush()
        return synchronized(buf) { buf.toString("UTF-8") }
    }

    private fun settle() {
        HostLoop.runUntilIdle()
        Host.renderTop()
        stream.print(TextRenderer.screen())
    }

    private fun say(s: String) = stream.println(s)

    private fun execute(line: String) {
        val cmd = line.substringBefore(' ').lowercase()
        val rest = line.substringAfter(' ', "").trim()
        when (cmd) {
            "" -> return
            "help" -> { say(HELP); return }
            "quit" -> return
            "show" -> {}
            "tap", "longpress" -> pointer(cmd, rest)
            "type" -> type(rest)
            "swipe" -> swipe(rest)
            "scroll" -> scroll(rest)
            "confirm", "cancel" -> {
                if (Host.modals.isEmpty()) say("[error] no modal is open")
                else HostLoop.post { Host.answerModal(cmd == "confirm", if (rest == "\"\"") "" else rest.ifEmpty { null }) }
            }
            "file" -> HostLoop.post { uts.sdk.modules.DCloudUniMedia.ImagePicker.give(rest.ifEmpty { null }) }
            "back" -> HostLoop.post { Host.systemBack() }
            "wait" -> {
                val ms = rest.toLongOrNull()
                if (ms == null) say("[error] wait <ms>") else HostLoop.advance(ms)
            }
            else -> say("[error] unknown command: $cmd (try help)")
        }
        settle()
    }

    /** "<target> [n]" -> target and 1-based index. */
    private fun targetOf(s: String): Pair<String, Int> {
        val last = s.substringAfterLast(' ', "")
        if (last.isNotEmpty() && last.all { it.isDigit() } && s.contains(' ')) return s.substringBeforeLast(' ').trim() to last.toInt()
        return s to 1
    }

    private fun blocked(): Boolean {
        if (Host.modals.isEmpty()) return false
        say("[error] a modal is open: confirm or cancel it first")
        return true
    }

    private fun pick(list: List<HNode>, target: String, n: Int): HNode? {
        val node = list.getOrNull(n - 1)
        if (node == null) say(if (list.isEmpty()) "[error] no node matches: $target" else "[error] only ${list.size} nodes match: $target")
        return node
    }

    private fun pointer(cmd: String, rest: String) {
        if (rest.isEmpty()) { say("[error] $cmd <text|.class> [n]"); return }
        if (blocked()) return
        Host.renderTop()
        val (target, n) = targetOf(rest)
        val node = pick(TextRenderer.find(target), target, n) ?: return
        val event = if (cmd == "tap") "click" else "longpress"
        HostLoop.post { if (!Host.dispatch(node, event, UniEvent(event), true)) say("[$cmd] nothing handles $event on ${node.line().trim()}") }
    }

    private fun type(rest: String) {
        if (blocked()) return
        Host.renderTop()
        val sep = rest.indexOf(" = ")
        val (target, n) = if (sep >= 0) targetOf(rest.substring(0, sep).trim()) else (null to 1)
        var text = if (sep >= 0) rest.substring(sep + 3) else rest
        val node = pick(TextRenderer.findInputs(target), target ?: "input/textarea", n) ?: return
        val max = _tD(node.vnode?.props?.get("maxlength")).toDoubleOrNull()?.toInt()
        if (max != null && max >= 0 && text.length > max) text = text.substring(0, max)
        HostLoop.post {
            Host.dispatch(node, "focus", UniEvent("focus"), false)
            Host.dispatch(node, "input", UniInputEvent("input", UniInputEventDetail(text)), false)
            Host.dispatch(node, "blur", UniEvent("blur"), false)
        }
    }

    private fun touches(x: Number?): UTSArray<UniTouch> {
        val a = UTSArray<UniTouch>()
        if (x != null) a.push(UniTouch(0, x, 0))
        return a
    }

    private fun num(s: String): Number? = s.toIntOrNull() ?: s.toDoubleOrNull()

    private fun swipe(rest: String) {
        if (blocked()) return
        val parts = rest.split(Regex("\\s+"), limit = 3)
        val x1 = parts.getOrNull(0)?.let { num(it) }
        val x2 = parts.getOrNull(1)?.let { num(it) }
        if (x1 == null || x2 == null) { say("[error] swipe <x1> <x2> [target]"); return }
        Host.renderTop()
        val node = if (parts.size > 2) { val (t, n) = targetOf(parts[2]); pick(TextRenderer.find(t), t, n) ?: return }
            else TextRenderer.nodes().firstOrNull() ?: return
        HostLoop.post { Host.dispatch(node, "touchstart", UniTouchEvent("touchstart", touches(x1), touches(x1)), true) }
        val steps = 5
        for (i in 1..steps) {
            val x = x1.toDouble() + (x2.toDouble() - x1.toDouble()) * i / steps
            val xv: Number = if (x == Math.rint(x)) x.toInt() else x
            HostLoop.post { Host.dispatch(node, "touchmove", UniTouchEvent("touchmove", touches(xv), touches(xv)), true) }
        }
        HostLoop.post { Host.dispatch(node, "touchend", UniTouchEvent("touchend", touches(null), touches(x2)), true) }
    }

    private fun scroll(rest: String) {
        if (blocked()) return
        val dir = rest.substringBefore(' ')
        val event = when (dir) { "top" -> "scrolltoupper"; "bottom" -> "scrolltolower"; else -> { say("[error] scroll top|bottom [target [n]]"); return } }
        Host.renderTop()
        val views = TextRenderer.nodes().filter { it.tag == "scroll-view" }
        val t = rest.substringAfter(' ', "").trim()
        val node = if (t.isNotEmpty()) { val (tt, n) = targetOf(t); pick(TextRenderer.find(tt, views), tt, n) ?: return }
            else views.firstOrNull { it.vnode?.props?.get("on" + event.replaceFirstChar { c -> c.uppercaseChar() }) != null }
                ?: views.firstOrNull() ?: run { say("[error] no scroll-view on this page"); return }
        HostLoop.post {
            Host.dispatch(node, "scroll", UniEvent("scroll"), false)
            Host.dispatch(node, event, UniEvent(event), false)
        }
    }

    private class Tee(val a: OutputStream?, val b: ByteArrayOutputStream) : OutputStream() {
        override fun write(x: Int) { a?.write(x); synchronized(b) { b.write(x) } }
        override fun write(x: ByteArray, off: Int, len: Int) { a?.write(x, off, len); synchronized(b) { b.write(x, off, len) } }
        override fun flush() { a?.flush() }
    }

    companion object {
        val HELP = """
            |Commands (target = text of a node: exact, else contained; or a selector .class, tag.class, #id;
            |n = the n-th match, 1 = first):
            |  tap <target> [n]                 click the node; the click bubbles up through its ancestors until a .stop
            |  longpress <target> [n]           long-press the node (longpress event, bubbling)
            |  type [<input> [n] =] <text>      type text into an input/textarea found by placeholder, .class or current value
            |                                   (no "<input> =": the first input/textarea on the page)
            |  swipe <x1> <x2> [<target> [n]]   touchstart at x1, five touchmoves, touchend at x2 (default: the page's root node)
            |  scroll top|bottom [<target> [n]] scroll a scroll-view to its top (scrolltoupper) or bottom (scrolltolower)
            |  confirm [text]                   press the modal's confirm button; text = the content of an editable modal
            |                                   ("" = the content cleared)
            |  cancel                           press the modal's cancel button
            |  file [path]                      give chooseImage the file at path; no path = the user cancels
            |  back                             press the phone's back button
            |  wait <ms>                        advance the virtual clock by ms (timers fire, requests finish)
            |  show                             print the screen
            |  help                             print this help
            |  quit                             end the launcher
            """.trimMargin()
    }
}

/** Reads commands from stdin until quit or end of input. */
fun main() {
    val out = PrintStream(FileOutputStream(FileDescriptor.out), true, "UTF-8")
    HostLoop.out = out
    val launcher = Launcher(out)
    launcher.start()
    val input = BufferedReader(InputStreamReader(System.`in`, Charsets.UTF_8))
    val interactive = System.console() != null
    while (!launcher.exited) {
        if (interactive) { out.print("> "); out.flush() }
        val line = input.readLine() ?: break
        if (line.trim().lowercase() == "quit") break
        launcher.command(line)
    }
    out.flush()
    exitProcess(0)
}
