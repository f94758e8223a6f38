package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef

// Bound callable reference to the chat component's local gen_handleUserScroll_fn
class HandleUserScrollAction(_isRequesting: Ref<Boolean>, _userIsScrolling: BooleanRef, _scrollResumeTimer: ObjectRef<Number>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_handleUserScroll_fn", "setup\$lambda\$36\$gen_handleUserScroll_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/jvm/internal/Ref\$ObjectRef;)V", 0), Function0<Unit> {
    val isRequesting: Ref<Boolean>
    val userIsScrolling: BooleanRef
    val scrollResumeTimer: ObjectRef<Number>
    /**
     * userIsScrolling and scrollResumeTimer are mutable cells shared with the component. A value
     * the callee stores is still there on the next scroll event.
     */
    init {
        this.isRequesting = _isRequesting
        this.userIsScrolling = _userIsScrolling
        this.scrollResumeTimer = _scrollResumeTimer
    }
    override fun invoke(): Unit {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_handleUserScroll_fn`(this.isRequesting, this.userIsScrolling, this.scrollResumeTimer)
    }
}
