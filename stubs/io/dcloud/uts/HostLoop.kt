// Stand-in for the uni-app x runtime: the host's single app thread, its virtual clock and its timers.
package io.dcloud.uts

import java.io.PrintStream

/**
 * The app runs on one thread: whoever calls [runUntilIdle]/[advance] (the launcher's thread).
 * [post] may be called from any thread; the task is queued and runs when the app thread runs the loop.
 * Timers run on a virtual clock that only [advance] moves.
 */
object HostLoop {
    /** Where console.* and every host print goes. */
    @Volatile var out: PrintStream = System.out
    /** Called after every task, timer and promise step (the vue host re-renders here). */
    @Volatile var afterTask: (() -> Unit)? = null

    private class Timer(val id: Int, var due: Long, val interval: Long, val fn: () -> Unit, var seq: Long)

    private val lock = Object()
    private val tasks = ArrayDeque<() -> Unit>()
    private val timers = LinkedHashMap<Int, Timer>()
    private var clock = System.currentTimeMillis()
    private var nextId = 1
    private var seq = 0L
    private var external = 0

    fun post(task: () -> Unit) = synchronized(lock) { tasks.addLast(task); lock.notifyAll() }

    fun now(): Long = synchronized(lock) { clock }

    fun addTimer(delayMs: Long, repeat: Boolean, fn: () -> Unit): Int = synchronized(lock) {
        val delay = maxOf(0L, delayMs)
        val id = nextId++
        timers[id] = Timer(id, clock + delay, if (repeat) maxOf(1L, delay) else 0L, fn, seq++)
        id
    }

    fun removeTimer(id: Int) { synchronized(lock) { timers.remove(id) } }

    fun beginExternal() { synchronized(lock) { external++ } }

    fun endExternal() { synchronized(lock) { external--; lock.notifyAll() } }

    /** Earliest timer due at or before [limit] (caller holds the lock). */
    private fun nextTimer(limit: Long): Timer? =
        timers.values.filter { it.due <= limit }.minWithOrNull(compareBy<Timer>({ it.due }, { it.seq }))

    /** Takes the timer's step: a one-shot timer is removed, a repeating one is rescheduled. */
    private fun takeTimer(t: Timer): () -> Unit {
        if (t.interval > 0) { t.due += t.interval; t.seq = seq++ } else timers.remove(t.id)
        return t.fn
    }

    private fun runStep(step: () -> Unit) {
        try { step() } catch (e: Throwable) { report(e) }
        try { afterTask?.invoke() } catch (e: Throwable) { report(e) }
    }

    private fun report(e: Throwable) {
        out.println("Uncaught " + e)
        e.printStackTrace()
    }

    /** Drops the tasks and timers of an app that is gone (the launcher starts a new one). */
    fun reset() = synchronized(lock) { tasks.clear(); timers.clear() }

    /** Runs posted tasks and already-due timers until nothing is left and no outside work is outstanding. */
    fun runUntilIdle() {
        while (true) {
            val step: () -> Unit = synchronized(lock) {
                while (true) {
                    tasks.removeFirstOrNull()?.let { return@synchronized it }
                    nextTimer(clock)?.let { return@synchronized takeTimer(it) }
                    if (external <= 0) return
                    lock.wait(1000)
                }
                @Suppress("UNREACHABLE_CODE") error("unreachable")
            }
            runStep(step)
        }
    }

    /** Moves the clock forward by [ms], firing every timer that falls due on the way, in due-time order. */
    fun advance(ms: Long) {
        val target = now() + maxOf(0L, ms)
        runUntilIdle()
        while (true) {
            val step = synchronized(lock) {
                val t = nextTimer(target) ?: return@synchronized null
                if (t.due > clock) clock = t.due
                takeTimer(t)
            } ?: break
            runStep(step)
            runUntilIdle()
        }
        synchronized(lock) { if (clock < target) clock = target }
        runUntilIdle()
    }
}
