package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound callable reference to the chat component's local gen_handleInputFocus_fn
class HandleInputFocusAction(_extraBottomPadding: Ref<Number>, _scrollToLastMsg: KFunction<Unit>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_handleInputFocus_fn", "setup\$lambda\$36\$gen_handleInputFocus_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    val extraBottomPadding: Ref<Number>
    val scrollToLastMsg: KFunction<Unit>
    init {
        this.extraBottomPadding = _extraBottomPadding
        this.scrollToLastMsg = _scrollToLastMsg
    }
    /**
     * The padding Ref and scrollToLastMsg are passed through unchanged, in the order fixed by the
     * signature string with arity 0.
     */
    override fun invoke(): Unit {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_handleInputFocus_fn`(this.extraBottomPadding, this.scrollToLastMsg)
    }
}
