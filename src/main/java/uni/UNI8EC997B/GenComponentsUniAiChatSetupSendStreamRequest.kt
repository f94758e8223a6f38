package uni.UNI8EC997B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Callable reference to the setup-local sendStreamRequest function of the chat component.
internal class GenComponentsUniAiChatSetupSendStreamRequest(
    val resetSSEBuffer: KFunction<Unit>,
    val resetTypingState: KFunction<Unit>,
    val currentConversationId: ComputedRef<String>,
    val CommentReply: Ref<Boolean>,
    val Thinking: Ref<Boolean>,
    val isRequesting: Ref<Boolean>,
    val msgList: Ref<UTSArray<MsgItem>>,
    val sseBuffer: kotlin.jvm.internal.Ref.ObjectRef<String>,
    val processSSELine: KFunction<Unit>
) : FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "gen_sendStreamRequest_fn",
    "setup\$lambda\$36\$gen_sendStreamRequest_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/ComputedRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/reflect/KFunction;Ljava/lang/String;Ljava/lang/String;)V",
    0
), (String, String?) -> Unit {
    /**
     * Arity 2 matches the two runtime parameters. The String type in the signature accepts
     * Kotlin's nullable imgUrl, and the value is passed through unchanged. The two reset functions
     * and the line processor are captured references, and the shared buffer holder links this
     * request to the parsing state.
     */
    override fun invoke(chatId: String, imgUrl: String?) {
        // Runtime arguments follow the nine captures, in declared order.
        GenComponentsUniAiChat.`setup$lambda$36$gen_sendStreamRequest_fn`(resetSSEBuffer, resetTypingState, currentConversationId, CommentReply, Thinking, isRequesting, msgList, sseBuffer, processSSELine, chatId, imgUrl)
    }
}
