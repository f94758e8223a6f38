package uni.UNI8EC997B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the chat component's local gen_parseAnswerWithThink_fn
object ParseAnswerWithThinkAction : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_parseAnswerWithThink_fn", "setup\$lambda\$36\$gen_parseAnswerWithThink_fn(Ljava/lang/String;)Luni/UNI8EC997B/ParsedAnswer;", 0), Function1<String, ParsedAnswer> {
    /**
     * This captures nothing, so one object serves all callers. The single String argument matches
     * arity 1 and the signature.
     */
    override fun invoke(text: String): ParsedAnswer {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_parseAnswerWithThink_fn`(text)
    }
}
