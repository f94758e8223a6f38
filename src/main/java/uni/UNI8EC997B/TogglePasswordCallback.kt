/*
 * Gives the page's password-visibility toggle a callable that takes no arguments and holds the
 * showPassword Ref.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class TogglePasswordCallback(
	private val showPassword: Ref<Boolean>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_togglePassword_fn", "setup\$lambda\$11\$gen_togglePassword_fn(Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Any? {
	/**
	 * Passes the Ref itself so the toggle changes the shared visibility flag.
	 */
	override fun invoke() {
        GenPagesLoginLogin.`setup$lambda$11$gen_togglePassword_fn`(showPassword)
	}
}
