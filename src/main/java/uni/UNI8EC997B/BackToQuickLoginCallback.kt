/*
 * Wraps the page's back-to-quick-login function as a callable that takes no arguments and carries
 * the quick-login function it needs.
 */
package uni.UNI8EC997B

import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class BackToQuickLoginCallback(
	private val handleQuickLogin: KFunction<UTSPromise<Unit>>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_backToQuickLogin_fn", "setup\$lambda\$11\$gen_backToQuickLogin_fn(Lkotlin/reflect/KFunction;)V", 0), () -> Any? {
	/**
	 * Passes the stored quick-login function through unchanged and returns nothing.
	 */
	override fun invoke() {
        GenPagesLoginLogin.`setup$lambda$11$gen_backToQuickLogin_fn`(handleQuickLogin)
	}
}
