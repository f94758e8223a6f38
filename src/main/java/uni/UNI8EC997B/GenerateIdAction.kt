package uni.UNI8EC997B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the chat component's local gen_generateId_fn
object GenerateIdAction : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_generateId_fn", "setup\$lambda\$36\$gen_generateId_fn()Ljava/lang/String;", 0), Function0<String> {
    /**
     * This captures nothing, so one object serves every caller, and each call defers to the
     * component function.
     */
    override fun invoke(): String {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_generateId_fn`()
    }
}
