package uni.UNI8EC997B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

// Bound callable reference to the chat component's local gen_enqueueTyping_fn
class EnqueueTypingAction(_typingQueue: ObjectRef<String>, _currentTypingMsgIndex: ObjectRef<Number>, _isTyping: BooleanRef, _processTypingQueue: KFunction<Unit>): FunctionReferenceImpl(2, Intrinsics.Kotlin::class.java, "gen_enqueueTyping_fn", "setup\$lambda\$36\$gen_enqueueTyping_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/reflect/KFunction;Ljava/lang/String;Ljava/lang/Number;)V", 0), Function2<String, Number, Unit> {
    val typingQueue: ObjectRef<String>
    val currentTypingMsgIndex: ObjectRef<Number>
    val isTyping: BooleanRef
    val processTypingQueue: KFunction<Unit>
    /**
     * typingQueue, currentTypingMsgIndex and isTyping are shared mutable cells. The callee reads
     * and changes the same queue state that processTypingQueue works on.
     */
    init {
        this.typingQueue = _typingQueue
        this.currentTypingMsgIndex = _currentTypingMsgIndex
        this.isTyping = _isTyping
        this.processTypingQueue = _processTypingQueue
    }
    /**
     * content and index come after the captured values, matching the trailing String and Number in
     * the signature. Arity 2 matches Function2.
     */
    override fun invoke(content: String, index: Number): Unit {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_enqueueTyping_fn`(this.typingQueue, this.currentTypingMsgIndex, this.isTyping, this.processTypingQueue, content, index)
    }
}
