package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound callable reference to the chat component's local gen_handleSend_fn
class HandleSendAction(_chatInputContent: Ref<String>, _isRequesting: Ref<Boolean>, _generateId: KFunction<String>, _msgList: Ref<UTSArray<MsgItem>>, _scrollToLastMsg: KFunction<Unit>, _sendStreamRequest: KFunction<Unit>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_handleSend_fn", "setup\$lambda\$36\$gen_handleSend_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    val chatInputContent: Ref<String>
    val isRequesting: Ref<Boolean>
    val generateId: KFunction<String>
    val msgList: Ref<UTSArray<MsgItem>>
    val scrollToLastMsg: KFunction<Unit>
    val sendStreamRequest: KFunction<Unit>
    /**
     * The Refs and function references are held as given. isRequesting and msgList are the
     * component's live state, so the callee's changes are shared with every other action holding
     * them.
     */
    init {
        this.chatInputContent = _chatInputContent
        this.isRequesting = _isRequesting
        this.generateId = _generateId
        this.msgList = _msgList
        this.scrollToLastMsg = _scrollToLastMsg
        this.sendStreamRequest = _sendStreamRequest
    }
    /**
     * The order here must match the signature string: input, flag, id generator, list, scroll,
     * then stream request.
     */
    override fun invoke(): Unit {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_handleSend_fn`(this.chatInputContent, this.isRequesting, this.generateId, this.msgList, this.scrollToLastMsg, this.sendStreamRequest)
    }
}
