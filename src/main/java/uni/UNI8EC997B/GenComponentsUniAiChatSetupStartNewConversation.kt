package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the setup-local startNewConversation function of the chat component.
internal class GenComponentsUniAiChatSetupStartNewConversation(
    val msgList: Ref<UTSArray<MsgItem>>,
    val chatTitle: Ref<String>,
    val hasMoreHistory: Ref<Boolean>,
    val historyLastId: kotlin.jvm.internal.Ref.ObjectRef<String>,
    val CommentReply: Ref<Boolean>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_startNewConversation_fn",
    "setup\$lambda\$36\$gen_startNewConversation_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;)V",
    0
), () -> Unit {
    /**
     * Takes no arguments; the last history id is a plain holder rather than a reactive ref, so
     * updates to it do not trigger rendering.
     */
    override fun invoke() {
        // Five captures in declared order; mixing the two Ref kinds here would not compile.
        GenComponentsUniAiChat.`setup$lambda$36$gen_startNewConversation_fn`(msgList, chatTitle, hasMoreHistory, historyLastId, CommentReply)
    }
}
