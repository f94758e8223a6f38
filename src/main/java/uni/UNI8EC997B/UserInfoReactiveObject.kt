/*
 * Wraps one UserInfo so every property access goes through the io.dcloud.uniapp.vue helpers. Each
 * getter passes the raw value and the readonly and shallow flags to _tRG and returns its result.
 * Each setter checks __v_canSet, writes the raw object, then reports the old and new values to
 * _tRS. The superclass constructor copies the raw values into inherited fields, but the accessors
 * below override them and use __v_raw, so callers never see those copies.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy: reads and writes are forwarded to the wrapped raw object and tracked.
class UserInfoReactiveObject(override var __v_raw: UserInfo, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : UserInfo(__v_raw.id, __v_raw.phone, __v_raw.email, __v_raw.nickname, __v_raw.avatar, __v_raw.type, __v_raw.storePhone), IUTSReactive<UserInfo> {
    /**
     * Builds a second proxy over the same raw object with different flags, so writes through
     * either proxy reach one shared UserInfo.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserInfoReactiveObject = UserInfoReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    override var id: String
        get() = _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            // If __v_canSet refuses the key, the setter returns before it touches the raw object,
            // and _tRS is not called for that write.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value must be read before the assignment below, because after it the raw
            // field already holds the new value.
            var oldId = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldId, value)
        }
    override var phone: String
        get() = _tRG(this.__v_raw, "phone", this.__v_raw.phone, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("phone")) {
                return
            }
            var oldPhone = this.__v_raw.phone
            this.__v_raw.phone = value
            _tRS(this.__v_raw, "phone", oldPhone, value)
        }
    override var email: String
        get() = _tRG(this.__v_raw, "email", this.__v_raw.email, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("email")) {
                return
            }
            var oldEmail = this.__v_raw.email
            this.__v_raw.email = value
            _tRS(this.__v_raw, "email", oldEmail, value)
        }
    override var nickname: String
        get() = _tRG(this.__v_raw, "nickname", this.__v_raw.nickname, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("nickname")) {
                return
            }
            var oldNickname = this.__v_raw.nickname
            this.__v_raw.nickname = value
            // Example: changing nickname from "a" to "b" reaches _tRS as key nickname, old "a",
            // new "b", after the raw object already holds "b".
            _tRS(this.__v_raw, "nickname", oldNickname, value)
        }
    override var avatar: String
        get() = _tRG(this.__v_raw, "avatar", this.__v_raw.avatar, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("avatar")) {
                return
            }
            var oldAvatar = this.__v_raw.avatar
            this.__v_raw.avatar = value
            _tRS(this.__v_raw, "avatar", oldAvatar, value)
        }
    override var type: String
        get() = _tRG(this.__v_raw, "type", this.__v_raw.type, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("type")) {
                return
            }
            var oldType = this.__v_raw.type
            this.__v_raw.type = value
            _tRS(this.__v_raw, "type", oldType, value)
        }
    override var storePhone: String
        get() = _tRG(this.__v_raw, "storePhone", this.__v_raw.storePhone, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("storePhone")) {
                return
            }
            var oldStorePhone = this.__v_raw.storePhone
            this.__v_raw.storePhone = value
            _tRS(this.__v_raw, "storePhone", oldStorePhone, value)
        }
}
