// Stand-in for the uni-app x runtime: UTSObject, UTSJSONObject, @JsonNotNull and the _uO literal.
package io.dcloud.uts

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

/** Marks a field that must be present (and not null) when JSON is converted into its class. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

/** Base of the app's typed data classes; JSON.stringify / JSON.convert work on their fields. */
open class UTSObject {
    override fun toString(): String = JSON.stringify(this)
}

/**
 * A dynamic JSON object. The fields declared by (anonymous) subclasses are keys too; a field
 * named like `Content_Type` is the key "Content-Type" (see [keyOf]).
 */
open class UTSJSONObject() {
    private val props = LinkedHashMap<String, Any?>()

    constructor(map: kotlin.collections.Map<String, Any?>) : this() { props.putAll(map) }

    private fun field(key: String): Field? = JsonFields.of(javaClass).firstOrNull { it.key == key }?.field

    operator fun get(key: String): Any? = if (props.containsKey(key)) props[key] else field(key)?.get(this)

    operator fun set(key: String, value: Any?) {
        val f = field(key)
        if (f != null && !props.containsKey(key)) {
            try { f.set(this, value); return } catch (_: IllegalArgumentException) {}
        }
        props[key] = value
    }

    fun getString(key: String): String? = get(key) as? String
    fun getNumber(key: String): Number? = get(key) as? Number
    fun getBoolean(key: String): Boolean? = get(key) as? Boolean
    fun getJSON(key: String): UTSJSONObject? = get(key) as? UTSJSONObject
    @Suppress("UNCHECKED_CAST")
    fun getArray(key: String): UTSArray<Any?>? = get(key) as? UTSArray<Any?>

    fun toMap(): Map<String, Any?> = Map<String, Any?>().also { m -> entries().forEach { m.set(it.first, it.second) } }

    /** Converts this object into T (a UTSObject class, UTSArray<X>, …); null when a @JsonNotNull field is missing. */
    inline fun <reified T> parse(): T? = JSON.convert<T>(this)

    internal fun has(key: String): Boolean = props.containsKey(key) || field(key) != null

    /** Declared fields first (in declaration order), then the keys set at run time. */
    internal fun entries(): List<Pair<String, Any?>> {
        val list = ArrayList<Pair<String, Any?>>()
        for (f in JsonFields.of(javaClass)) {
            list.add(f.key to if (props.containsKey(f.key)) props[f.key] else f.field.get(this))
        }
        for ((k, v) in props) if (list.none { it.first == k }) list.add(k to v)
        return list
    }

    override fun toString(): String = JSON.stringify(this)
}

/** Object literal: `_uO("a" to 1, "b" to x)`. */
fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject = UTSJSONObject().also { o -> pairs.forEach { o[it.first] = it.second } }

/**
 * JSON key of a field: a `__N` suffix (added to Kotlin keywords such as `package__2`) is dropped, and a
 * header-style name `Word_Word` (e.g. `Content_Type`) becomes `Word-Word`. `store_id` stays as it is.
 */
internal fun keyOf(name: String): String {
    val n = Regex("^(.+?)__\\d+$").find(name)?.groupValues?.get(1) ?: name
    return if (Regex("[A-Z][a-z]+(_[A-Z][a-z]+)+").matches(n)) n.replace('_', '-') else n
}

internal class JsonField(val field: Field, val key: String, val required: Boolean)

/** The JSON-visible fields of a class: instance fields declared outside io.dcloud.*, superclass first. */
internal object JsonFields {
    private val cache = ConcurrentHashMap<Class<*>, List<JsonField>>()

    fun of(c: Class<*>): List<JsonField> = cache.getOrPut(c) {
        val chain = generateSequence(c) { it.superclass }.takeWhile { it != Any::class.java }.toList().asReversed()
        chain.filter { !it.name.startsWith("io.dcloud.") }.flatMap { k ->
            k.declaredFields.filter {
                !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic &&
                    '$' !in it.name && !it.name.startsWith("__v_")
            }.map { it.isAccessible = true; JsonField(it, keyOf(it.name), it.isAnnotationPresent(JsonNotNull::class.java)) }
        }
    }

    /** Reactive proxies keep their state in `__v_raw`; JSON reads that object instead. */
    fun unwrap(o: Any): Any {
        var c: Class<*>? = o.javaClass
        while (c != null && c != Any::class.java) {
            val f = c.declaredFields.firstOrNull { it.name == "__v_raw" }
            if (f != null) { f.isAccessible = true; val raw = f.get(o); return if (raw != null && raw !== o) unwrap(raw) else o }
            c = c.superclass
        }
        return o
    }
}
