/*
 * Holds a user's seven profile strings, all non-null, as a reactive model; __v_create wraps this
 * same instance in a UserInfoReactiveObject with the requested readonly, shallow and skip flags.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class UserInfo(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var phone: String,
    @JsonNotNull
    open var email: String,
    @JsonNotNull
    open var nickname: String,
    @JsonNotNull
    open var avatar: String,
    @JsonNotNull
    open var type: String,
    @JsonNotNull
    open var storePhone: String,
) : UTSReactiveObject() {
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = UserInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
}
