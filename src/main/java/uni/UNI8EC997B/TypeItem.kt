/*
 * Holds a named type entry with a value and an icon, all required non-null in JSON, and can
 * produce a reactive wrapper of itself.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class TypeItem: UTSReactiveObject {
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var value: String
    @JsonNotNull
    open var icon: String
    constructor(name: String, value: String, icon: String) {
        this.name = name
        this.value = value
        this.icon = icon
    }
    /**
     * Each call builds a new wrapper around this same instance with the given flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject? {
        return TypeItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
