package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref as VueRef
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

// Callable reference to the setup-local scrollToLastMsg function of the chat component.
internal class GenComponentsUniAiChatSetupScrollToLastMsg(
    val userIsScrolling: Ref.BooleanRef,
    val scrollResumeTimer: Ref.ObjectRef<Number>,
    val scrollIntoView: VueRef<String>,
    val scrollWithAnimation: VueRef<Boolean>
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_scrollToLastMsg_fn",
    "setup\$lambda\$36\$gen_scrollToLastMsg_fn(Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Z)V",
    0
), (Boolean) -> Unit {
    /**
     * The one runtime argument, immediate, is appended after the four captures, matching the
     * trailing Z in the signature and the arity of 1. The scrolling flag and resume timer are
     * holders, so changes persist across calls.
     */
    override fun invoke(immediate: Boolean) {
        // Captures come first, the caller's flag last.
        GenComponentsUniAiChat.`setup$lambda$36$gen_scrollToLastMsg_fn`(userIsScrolling, scrollResumeTimer, scrollIntoView, scrollWithAnimation, immediate)
    }
}
