package uni.UNI8EC997B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * One row of the history menu: the conversation id and its title.
 */
open class ChatItem(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var title: String,
) : UTSReactiveObject() {
    /**
     * Returns the reactive wrapper for this item, passing the readonly, shallow and skip flags
     * through.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ChatItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
