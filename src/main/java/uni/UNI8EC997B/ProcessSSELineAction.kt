package uni.UNI8EC997B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

// Bound callable reference to the chat component's local gen_processSSELine_fn
class ProcessSSELineAction(_currentConversationId: ComputedRef<String>, _thinkTagBuffer: ObjectRef<String>, _isInThinkTag: BooleanRef, _msgList: Ref<UTSArray<MsgItem>>, _enqueueTyping: KFunction<Unit>, _isRequesting: Ref<Boolean>, _scrollToLastMsg: KFunction<Unit>): FunctionReferenceImpl(2, Intrinsics.Kotlin::class.java, "gen_processSSELine_fn", "setup\$lambda\$36\$gen_processSSELine_fn(Lio/dcloud/uniapp/vue/ComputedRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Ljava/lang/String;Ljava/lang/String;)V", 0), Function2<String, String?, Unit> {
    val currentConversationId: ComputedRef<String>
    val thinkTagBuffer: ObjectRef<String>
    val isInThinkTag: BooleanRef
    val msgList: Ref<UTSArray<MsgItem>>
    val enqueueTyping: KFunction<Unit>
    val isRequesting: Ref<Boolean>
    val scrollToLastMsg: KFunction<Unit>
    /**
     * thinkTagBuffer and isInThinkTag are shared cells that persist between calls. State built
     * while handling one line is still seen when the next line is handled.
     */
    init {
        this.currentConversationId = _currentConversationId
        this.thinkTagBuffer = _thinkTagBuffer
        this.isInThinkTag = _isInThinkTag
        this.msgList = _msgList
        this.enqueueTyping = _enqueueTyping
        this.isRequesting = _isRequesting
        this.scrollToLastMsg = _scrollToLastMsg
    }
    /**
     * data may be null, matching String? here and the trailing String parameter in the signature.
     * line and data follow all captured values, in that order.
     */
    override fun invoke(line: String, data: String?): Unit {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_processSSELine_fn`(this.currentConversationId, this.thinkTagBuffer, this.isInThinkTag, this.msgList, this.enqueueTyping, this.isRequesting, this.scrollToLastMsg, line, data)
    }
}
