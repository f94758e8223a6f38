package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref as VueRef
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

// Callable reference to the setup-local processTypingQueue function of the chat component.
internal class GenComponentsUniAiChatSetupProcessTypingQueue(
    val currentTypingPosition: Ref.ObjectRef<Number>,
    val typingQueue: Ref.ObjectRef<String>,
    val isTyping: Ref.BooleanRef,
    val typingTimer: Ref.ObjectRef<Number>,
    val batchUpdateBuffer: Ref.ObjectRef<String>,
    val currentTypingMsgIndex: Ref.ObjectRef<Number>,
    val msgList: VueRef<UTSArray<MsgItem>>,
    val scrollToLastMsg: KFunction<Unit>,
    val batchUpdateCounter: Ref.ObjectRef<Number>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_processTypingQueue_fn",
    "setup\$lambda\$36\$gen_processTypingQueue_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$ObjectRef;)V",
    0
), () -> Unit {
    /**
     * Passes the captured holders themselves, not snapshots of their values, so progress the
     * target writes into position, queue, buffer or counter persists between calls. The shared
     * holders must be the same instances the reset reference clears, or the two drift apart.
     */
    override fun invoke() {
        // Forwards the nine captures in the exact order the JVM signature above declares;
        // reordering them here or in the constructor breaks the static call.
        GenComponentsUniAiChat.`setup$lambda$36$gen_processTypingQueue_fn`(currentTypingPosition, typingQueue, isTyping, typingTimer, batchUpdateBuffer, currentTypingMsgIndex, msgList, scrollToLastMsg, batchUpdateCounter)
    }
}
