/*
 * Gives a MsgItem a reactive view whose five properties read through _tRG, using the readonly and
 * shallow flags, and write to the wrapped raw item. A setter stores a value only when __v_canSet
 * allows the key, then calls _tRS with the old and new value. A refused write changes nothing.
 * __v_clone makes a new wrapper over the same raw item with other flags.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class MsgItemReactiveObject : MsgItem, IUTSReactive<MsgItem> {
    override var __v_raw: MsgItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * _id, body and from_uid cast to non-null String, so a null from _tRG fails the cast.
     * error_msg and thinkContent accept null.
     */
    override var _id: String
        get() = _tRG(__v_raw, "_id", __v_raw._id, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("_id")) {
                return
            }
            val from = __v_raw._id
            __v_raw._id = value
            _tRS(__v_raw, "_id", from, value)
        }
    override var body: String
        get() = _tRG(__v_raw, "body", __v_raw.body, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("body")) {
                return
            }
            val from = __v_raw.body
            // The raw item is written before _tRS runs. For example, changing body from "a" to
            // "ab" stores "ab" first, then calls _tRS with from "a" and value "ab".
            __v_raw.body = value
            _tRS(__v_raw, "body", from, value)
        }
    override var from_uid: String
        get() = _tRG(__v_raw, "from_uid", __v_raw.from_uid, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("from_uid")) {
                return
            }
            val from = __v_raw.from_uid
            __v_raw.from_uid = value
            _tRS(__v_raw, "from_uid", from, value)
        }
    override var error_msg: String?
        get() = _tRG(__v_raw, "error_msg", __v_raw.error_msg, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("error_msg")) {
                return
            }
            val from = __v_raw.error_msg
            __v_raw.error_msg = value
            _tRS(__v_raw, "error_msg", from, value)
        }
    override var thinkContent: String?
        get() = _tRG(__v_raw, "thinkContent", __v_raw.thinkContent, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("thinkContent")) {
                return
            }
            val from = __v_raw.thinkContent
            __v_raw.thinkContent = value
            _tRS(__v_raw, "thinkContent", from, value)
        }

    /**
     * The super constructor gets the raw item's values as arguments. The accessors above never use
     * them and always go through __v_raw.
     */
    constructor(__v_raw: MsgItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(_id = __v_raw._id, body = __v_raw.body, from_uid = __v_raw.from_uid, error_msg = __v_raw.error_msg, thinkContent = __v_raw.thinkContent) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MsgItemReactiveObject {
        return MsgItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
