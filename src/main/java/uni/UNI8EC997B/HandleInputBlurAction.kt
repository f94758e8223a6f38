package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Bound callable reference to the chat component's local gen_handleInputBlur_fn
class HandleInputBlurAction(_keyboardHeight: Ref<Number>, _extraBottomPadding: Ref<Number>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_handleInputBlur_fn", "setup\$lambda\$36\$gen_handleInputBlur_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0), Function0<Unit> {
    val keyboardHeight: Ref<Number>
    val extraBottomPadding: Ref<Number>
    /**
     * Both Refs are kept as the component's own instances. Any update the callee makes reaches
     * views reading keyboardHeight or extraBottomPadding.
     */
    init {
        this.keyboardHeight = _keyboardHeight
        this.extraBottomPadding = _extraBottomPadding
    }
    override fun invoke(): Unit {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_handleInputBlur_fn`(this.keyboardHeight, this.extraBottomPadding)
    }
}
