/*
 * Binds the loading flag and the redirect-timer box to the page's quick-login function as a
 * callable that takes no arguments.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class HandleQuickLoginCallback(
	private val isLoading: Ref<Boolean>,
	private val redirectTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number?>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_handleQuickLogin_fn", "setup\$lambda\$11\$gen_handleQuickLogin_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;)Lio/dcloud/uts/UTSPromise;", 0), () -> Any? {
	/**
	 * Returns the routine's promise unchanged, so a caller such as the back-to-quick-login path
	 * can await completion.
	 */
	override fun invoke(): UTSPromise<Unit> {
        return GenPagesLoginLogin.`setup$lambda$11$gen_handleQuickLogin_fn`(isLoading, redirectTimerId)
	}
}
