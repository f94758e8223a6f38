// Stand-in for the uni-app x runtime: JSON.parse / JSON.stringify and the JSON → class conversion.
package io.dcloud.uts

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.Strictness
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import io.dcloud.uts.gson.reflect.TypeToken
import java.io.StringReader
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaType

object JSON {
    private val elements = Gson().getAdapter(JsonElement::class.java)

    /** Parses JSON text: objects become UTSJSONObject, arrays UTSArray<Any?>, whole numbers Int (Long if too big). Throws on bad JSON. */
    fun parse(text: String): Any? {
        val reader = JsonReader(StringReader(text))
        reader.setStrictness(Strictness.STRICT)
        val value = fromElement(elements.read(reader))
        if (reader.peek() != JsonToken.END_DOCUMENT) throw IllegalArgumentException("Unexpected text after JSON")
        return value
    }

    /** Parses JSON text into T (e.g. `JSON.parse<GraphQLResult<UserLoginResponse>>(text)`); null when it does not fit. */
    @JvmName("parseAs")
    inline fun <reified T> parse(text: String): T? = convert<T>(parse(text))

    /** Parses JSON text into [type]; null when it does not fit. */
    fun parse(text: String, type: Type): Any? = convert(parse(text), type)

    /** Converts an already-parsed value (UTSJSONObject, UTSArray, primitive) into T; null when it does not fit. */
    inline fun <reified T> convert(value: Any?): T? {
        @Suppress("UNCHECKED_CAST")
        return convert(value, object : TypeToken<T>() {}.type) as T?
    }

    /**
     * Converts an already-parsed value into [type]: UTSObject (or other) classes field by field through their
     * constructor, UTSArray<X>, Number (whole → Int, else Double), String, Boolean, UTSJSONObject, Any.
     * Returns null when a @JsonNotNull field (or a non-null constructor parameter without default) is missing.
     */
    fun convert(value: Any?, type: Type): Any? = try { conv(value, type, emptyMap()) } catch (_: Mismatch) { null }

    /** Serialises UTSJSONObject (incl. subclass fields), UTSObject and other objects (their fields), arrays, maps, primitives. */
    fun stringify(value: Any?): String = StringBuilder().also { write(it, value) }.toString()

    // ---- parse ----

    private fun fromElement(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonArray -> UTSArray<Any?>().also { a -> e.asJsonArray.forEach { a.add(fromElement(it)) } }
        e.isJsonObject -> UTSJSONObject().also { o -> e.asJsonObject.entrySet().forEach { o[it.key] = fromElement(it.value) } }
        else -> {
            val p = e.asJsonPrimitive
            if (p.isBoolean) p.asBoolean else if (p.isString) p.asString else numberOf(p.asString)
        }
    }

    private fun numberOf(s: String): Number =
        (if (s.none { it == '.' || it == 'e' || it == 'E' }) s.toLongOrNull()?.let { jsNum(it) } else null) ?: jsNum(s.toDouble())

    // ---- stringify ----

    private fun quote(sb: StringBuilder, s: String) {
        sb.append('"')
        for (c in s) when (c) {
            '"' -> sb.append("\\\""); '\\' -> sb.append("\\\\"); '\n' -> sb.append("\\n"); '\r' -> sb.append("\\r")
            '\t' -> sb.append("\\t"); '\b' -> sb.append("\\b"); '\u000C' -> sb.append("\\f")
            else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
        }
        sb.append('"')
    }

    private fun writeObject(sb: StringBuilder, entries: List<Pair<String, Any?>>) {
        sb.append('{')
        var first = true
        for ((k, v) in entries) {
            if (v is Function<*>) continue
            if (!first) sb.append(',')
            first = false
            quote(sb, k); sb.append(':'); write(sb, v)
        }
        sb.append('}')
    }

    private fun writeArray(sb: StringBuilder, items: Iterable<*>) {
        sb.append('[')
        var first = true
        for (v in items) {
            if (!first) sb.append(',')
            first = false
            write(sb, if (v is Function<*>) null else v)
        }
        sb.append(']')
    }

    /**
     * A cyclic object graph recurses until StackOverflowError, unlike JS JSON.stringify, which
     * throws a TypeError. A toJSON method on the value is never called, unlike JS.
     */
    private fun write(sb: StringBuilder, v: Any?) {
        when (v) {
            null, is Function<*> -> sb.append("null")
            is String -> quote(sb, v)
            is Char -> quote(sb, v.toString())
            is Boolean -> sb.append(v)
            is Number -> sb.append(if (v.toDouble().isFinite()) numStr(v) else "null")
            is UTSJSONObject -> writeObject(sb, v.entries())
            is kotlin.collections.Map<*, *> -> writeObject(sb, v.entries.map { it.key.toString() to it.value })
            is Iterable<*> -> writeArray(sb, v)
            is Array<*> -> writeArray(sb, v.asList())
            is Date -> quote(sb, v.toISOString())
            is Enum<*> -> quote(sb, v.name)
            else -> {
                val o = JsonFields.unwrap(v)
                if (o.javaClass.name.matches(Regex("^(java|javax|kotlin|android)\\..*"))) quote(sb, o.toString())
                else writeObject(sb, JsonFields.of(o.javaClass).map { it.key to it.field.get(o) })
            }
        }
    }

    // ---- convert ----

    private class Mismatch : RuntimeException(null, null, false, false)

    private fun fail(): Nothing = throw Mismatch()

    private class PType(private val raw: Class<*>, private val args: Array<Type>) : ParameterizedType {
        override fun getRawType(): Type = raw
        override fun getActualTypeArguments(): Array<Type> = args
        override fun getOwnerType(): Type? = null
    }

    private fun resolve(t: Type, env: kotlin.collections.Map<TypeVariable<*>, Type>): Type = when (t) {
        is TypeVariable<*> -> env[t] ?: resolve(t.bounds.firstOrNull() ?: Any::class.java, emptyMap())
        is WildcardType -> resolve(t.upperBounds.firstOrNull() ?: Any::class.java, env)
        is ParameterizedType -> PType(rawClass(t), t.actualTypeArguments.map { resolve(it, env) }.toTypedArray())
        else -> t
    }

    private fun rawClass(t: Type): Class<*> = when (t) {
        is Class<*> -> t
        is ParameterizedType -> rawClass(t.rawType)
        is GenericArrayType -> Array<Any?>::class.java
        is WildcardType -> rawClass(t.upperBounds.firstOrNull() ?: Any::class.java)
        is TypeVariable<*> -> rawClass(t.bounds.firstOrNull() ?: Any::class.java)
        else -> Any::class.java
    }

    private fun typeArg(t: Type, i: Int): Type = (t as? ParameterizedType)?.actualTypeArguments?.getOrNull(i) ?: Any::class.java

    /** Type-variable bindings of [t]'s class and its superclasses. */
    private fun envOf(t: Type): kotlin.collections.Map<TypeVariable<*>, Type> {
        val env = HashMap<TypeVariable<*>, Type>()
        var cur: Type? = t
        while (cur != null && cur != Any::class.java) {
            val raw = rawClass(cur)
            if (cur is ParameterizedType) raw.typeParameters.forEachIndexed { i, tv -> env[tv] = resolve(cur.actualTypeArguments[i], env) }
            cur = raw.genericSuperclass
        }
        return env
    }

    private fun conv(v: Any?, type: Type, env: kotlin.collections.Map<TypeVariable<*>, Type>): Any? {
        val t = resolve(type, env)
        val raw = rawClass(t)
        if (v == null) return null
        return when (raw) {
            Any::class.java -> v
            String::class.java -> when (v) { is String -> v; is Number -> numStr(v); is Boolean -> v.toString(); else -> fail() }
            java.lang.Number::class.java -> jsNum(v as? Number ?: fail())
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> (v as? Number ?: fail()).toInt()
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> (v as? Number ?: fail()).toLong()
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> (v as? Number ?: fail()).toDouble()
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> (v as? Number ?: fail()).toFloat()
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> v as? Boolean ?: fail()
            UTSJSONObject::class.java -> v as? UTSJSONObject ?: fail()
            else -> when {
                raw.isAssignableFrom(UTSArray::class.java) || UTSArray::class.java == raw -> {
                    val list = v as? List<*> ?: fail()
                    val el = typeArg(t, 0)
                    UTSArray<Any?>().also { a -> list.forEach { a.add(conv(it, el, env)) } }
                }
                raw == Map::class.java -> {
                    val o = v as? UTSJSONObject ?: fail()
                    Map<String, Any?>().also { m -> o.entries().forEach { m.set(it.first, conv(it.second, typeArg(t, 1), env)) } }
                }
                v is UTSJSONObject && !raw.isInstance(v) -> build(v, t, raw)
                raw.isInstance(v) -> v
                else -> fail()
            }
        }
    }

    /** Builds an instance of [raw] from [json] through its (primary) constructor, then sets the remaining fields. */
    private fun build(json: UTSJSONObject, t: Type, raw: Class<*>): Any {
        val env = envOf(t)
        val fields = JsonFields.of(raw)
        val k = raw.kotlin
        val ctor = try { k.primaryConstructor ?: k.constructors.maxByOrNull { it.parameters.size } } catch (_: Throwable) { null } ?: fail()
        val args = HashMap<kotlin.reflect.KParameter, Any?>()
        val used = HashSet<String>()
        for (p in ctor.parameters) {
            val name = p.name ?: fail()
            used.add(name)
            val f = fields.firstOrNull { it.field.name == name }
            val key = f?.key ?: keyOf(name)
            val required = f?.required == true
            val jv = if (json.has(key)) json[key] else null
            if (jv == null) {
                if (required) fail()
                if (p.isOptional) continue
                if (p.type.isMarkedNullable) { args[p] = null; continue }
                fail()
            }
            args[p] = try { conv(jv, f?.field?.genericType ?: p.type.javaType, env) } catch (e: Mismatch) {
                if (required || !p.type.isMarkedNullable) throw e
                null
            }
        }
        val obj = try { ctor.isAccessible = true; ctor.callBy(args) } catch (_: Throwable) { fail() } ?: fail()
        for (f in fields) {
            if (f.field.name in used) continue
            val jv = if (json.has(f.key)) json[f.key] else null
            if (jv == null) { if (f.required) fail(); continue }
            try { f.field.set(obj, conv(jv, f.field.genericType, env)) } catch (e: Mismatch) { if (f.required) throw e } catch (e: IllegalArgumentException) { if (f.required) fail() }
        }
        return obj
    }
}
