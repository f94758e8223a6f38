/*
 * Holds one message: an id, a body and a sender uid, plus optional error text and think content.
 * __v_create wraps the item in a MsgItemReactiveObject that carries the given flags.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class MsgItem : UTSReactiveObject {
    @JsonNotNull
    open var _id: String
    @JsonNotNull
    open var body: String
    @JsonNotNull
    open var from_uid: String
    open var error_msg: String? = null
    open var thinkContent: String? = null

    constructor(_id: String, body: String, from_uid: String, error_msg: String? = null, thinkContent: String? = null) : super() {
        this._id = _id
        this.body = body
        this.from_uid = from_uid
        this.error_msg = error_msg
        this.thinkContent = thinkContent
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        // The item itself becomes the raw object, so permitted writes through the wrapper change
        // this instance.
        return MsgItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
