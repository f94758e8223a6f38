/*
 * Describes one store entry with an enable flag, id, name, scheme and priority, and can produce a
 * reactive wrapper of itself. Every property is open so a wrapper subclass can override it, and
 * enable defaults to false when it is left out.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
open class StoreListItem(
    @JsonNotNull
    open var enable: Boolean = false,
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var scheme: String,
    @JsonNotNull
    open var priority: Number
) : UTSReactiveObject() {
    /**
     * Builds a StoreListItemReactiveObject around this instance with the given flags and returns
     * it as the base UTSReactiveObject type.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StoreListItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
