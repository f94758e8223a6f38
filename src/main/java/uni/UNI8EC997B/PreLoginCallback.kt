/*
 * Turns the page's pre-login function into a callable that takes one argument, a completion
 * callback, and captures the verify-manager holder, success flag and quick-login function.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniVerify.UniverifyManager

internal class PreLoginCallback(
	private val uniVerifyManager: Ref<UniverifyManager?>,
	private val preLoginSuccess: Ref<Boolean>,
	private val handleQuickLogin: KFunction<UTSPromise<Unit>>
) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_preLogin_fn", "setup\$lambda\$11\$gen_preLogin_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/jvm/functions/Function0;)V", 0), (() -> Unit) -> Any? {
	/**
	 * The done callback supplied by the caller is passed as the last argument, after the three
	 * captured values.
	 */
	override fun invoke(done: () -> Unit) {
        GenPagesLoginLogin.`setup$lambda$11$gen_preLogin_fn`(uniVerifyManager, preLoginSuccess, handleQuickLogin, done)
	}
}
