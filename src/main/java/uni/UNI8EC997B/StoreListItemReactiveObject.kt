/*
 * Wraps a StoreListItem so that every field read and write goes through the reactive helpers,
 * while the values themselves stay in the wrapped raw item. Reads pass the raw value and the
 * readonly and shallow flags to _tRG. Writes first ask __v_canSet, then store into the raw item
 * and hand the old and new values to _tRS. Clones from __v_clone wrap the same raw item, so a
 * change made through any wrapper is seen by all of them.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class StoreListItemReactiveObject: StoreListItem, IUTSReactive<StoreListItem> {
    override var __v_raw: StoreListItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean = false
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StoreListItemReactiveObject {
        return StoreListItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The super call copies the raw item's current values into the base fields, but the overriding
     * accessors below read and write __v_raw instead.
     */
    constructor(__v_raw: StoreListItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.enable, __v_raw.id, __v_raw.name, __v_raw.scheme, __v_raw.priority) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var enable: Boolean
        get() {
            // The cast assumes _tRG returns a Boolean for this key; the other getters cast to
            // their own field types the same way.
            return _tRG(this.__v_raw, "enable", this.__v_raw.enable, this.__v_isReadonly, this.__v_isShallow) as Boolean
        }
        set(value) {
            // When the key may not be set, the write is dropped without an error and the raw item
            // keeps its old value.
            if (!this.__v_canSet("enable")) {
                return
            }
            // The old value is read before the raw write; reading it afterwards would hand _tRS
            // the new value twice.
            var oldValue = this.__v_raw.enable
            this.__v_raw.enable = value
            _tRS(this.__v_raw, "enable", oldValue, value)
        }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            if (!this.__v_canSet("id")) {
                return
            }
            var oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            if (!this.__v_canSet("name")) {
                return
            }
            var oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    override var scheme: String
        get() {
            return _tRG(this.__v_raw, "scheme", this.__v_raw.scheme, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            if (!this.__v_canSet("scheme")) {
                return
            }
            var oldValue = this.__v_raw.scheme
            this.__v_raw.scheme = value
            _tRS(this.__v_raw, "scheme", oldValue, value)
        }
    override var priority: Number
        get() {
            return _tRG(this.__v_raw, "priority", this.__v_raw.priority, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            if (!this.__v_canSet("priority")) {
                return
            }
            var oldValue = this.__v_raw.priority
            this.__v_raw.priority = value
            _tRS(this.__v_raw, "priority", oldValue, value)
        }
}
