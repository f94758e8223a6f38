/*
 * Wraps a raw ChatItem so that every read and write of id and title goes through hooks. Getters
 * pass the raw value through _tRG together with the readonly and shallow flags. Setters first
 * check __v_canSet, then write to the raw object and hand the old and new values to _tRS. The id
 * and title passed to the superclass constructor are never read by these overridden accessors,
 * which always use __v_raw.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ChatItemReactiveObject(
    __v_raw: ChatItem,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
) : ChatItem(__v_raw.id, __v_raw.title), IUTSReactive<ChatItem> {
    override var __v_raw: ChatItem = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * The clone keeps the same raw object and changes only the flags, so writes through any clone
     * reach the shared ChatItem.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ChatItemReactiveObject {
        return ChatItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override open var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When the write is refused, the raw value stays unchanged and _tRS is never called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before it is overwritten, so that _tRS receives both
            // values.
            val oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", oldValue, value)
        }
    override open var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("title")) {
                return
            }
            val oldValue = __v_raw.title
            __v_raw.title = value
            _tRS(__v_raw, "title", oldValue, value)
        }
}
