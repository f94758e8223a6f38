package uni.UNI8EC997B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

// Callable reference to the setup-local resetSSEBuffer function of the chat component.
internal class GenComponentsUniAiChatSetupResetSSEBuffer(
    val sseBuffer: Ref.ObjectRef<String>,
    val isInThinkTag: Ref.BooleanRef,
    val thinkTagBuffer: Ref.ObjectRef<String>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_resetSSEBuffer_fn",
    "setup\$lambda\$36\$gen_resetSSEBuffer_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/jvm/internal/Ref\$ObjectRef;)V",
    0
), () -> Unit {
    /**
     * Takes no arguments because all three pieces of parsing state are captured holders. Whatever
     * the target writes to them is visible to the stream code sharing those same holders.
     */
    override fun invoke() {
        // Argument order must match the declared signature: buffer, flag, then tag buffer.
        GenComponentsUniAiChat.`setup$lambda$36$gen_resetSSEBuffer_fn`(sseBuffer, isInThinkTag, thinkTagBuffer)
    }
}
