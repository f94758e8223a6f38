package uni.UNI8EC997B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

// Callable reference to the setup-local resetTypingState function of the chat component.
internal class GenComponentsUniAiChatSetupResetTypingState(
    val typingQueue: Ref.ObjectRef<String>,
    val isTyping: Ref.BooleanRef,
    val currentTypingMsgIndex: Ref.ObjectRef<Number>,
    val currentTypingPosition: Ref.ObjectRef<Number>,
    val batchUpdateBuffer: Ref.ObjectRef<String>,
    val batchUpdateCounter: Ref.ObjectRef<Number>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_resetTypingState_fn",
    "setup\$lambda\$36\$gen_resetTypingState_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;)V",
    0
), () -> Unit {
    /**
     * Receives the same holders the typing-queue reference captures, so any reset applies to the
     * state the queue reads on its next run. Argument order differs from that reference's and must
     * follow this signature.
     */
    override fun invoke() {
        // Six captures forwarded in declared order; the arity passed to the superclass stays zero.
        GenComponentsUniAiChat.`setup$lambda$36$gen_resetTypingState_fn`(typingQueue, isTyping, currentTypingMsgIndex, currentTypingPosition, batchUpdateBuffer, batchUpdateCounter)
    }
}
