/*
 * Binds the login form's reactive state and helper functions into one callable that takes no
 * arguments and starts the page's login routine. Calling it forwards all eight captured values and
 * returns that routine's promise, so callers can wait for it to finish.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Each Ref is held by reference, so changes the login routine makes to it are seen by anything
 * else holding the same Ref.
 */
internal class HandleLoginCallback(
	private val isLoading: Ref<Boolean>,
	private val agreeTerms: Ref<Boolean>,
	private val username: Ref<String>,
	private val password: Ref<String>,
	private val rememberMe: Ref<Boolean>,
	private val saveCredentials: KFunction<Unit>,
	private val clearSavedCredentials: KFunction<Unit>,
	private val redirectTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number?>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_handleLogin_fn", "setup\$lambda\$11\$gen_handleLogin_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$ObjectRef;)Lio/dcloud/uts/UTSPromise;", 0), () -> Any? {
	/**
	 * The arguments must keep the order given in the descriptor string passed to the superclass.
	 */
	override fun invoke(): UTSPromise<Unit> {
        return GenPagesLoginLogin.`setup$lambda$11$gen_handleLogin_fn`(this.isLoading, this.agreeTerms, this.username, this.password, this.rememberMe, this.saveCredentials, this.clearSavedCredentials, this.redirectTimerId)
	}
}
