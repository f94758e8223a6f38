package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the setup-local thinking function of the chat component.
internal class GenComponentsUniAiChatSetupThinking(
    val Thinking: Ref<Boolean>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_thinking_fn",
    "setup\$lambda\$36\$gen_thinking_fn(Lio/dcloud/uniapp/vue/Ref;)V",
    0
), () -> Unit {
    /**
     * Captures only the Thinking ref, so this reference can affect only that single reactive
     * value.
     */
    override fun invoke() {
        GenComponentsUniAiChat.`setup$lambda$36$gen_thinking_fn`(Thinking)
    }
}
