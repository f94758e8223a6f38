/*
 * Gives the page's agree-terms toggle a callable that takes no arguments and holds the agreeTerms
 * Ref.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class ToggleAgreeTermsCallback(
	private val agreeTerms: Ref<Boolean>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_toggleAgreeTerms_fn", "setup\$lambda\$11\$gen_toggleAgreeTerms_fn(Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Any? {
	/**
	 * The Ref itself is passed, so the toggle acts on the shared reactive value.
	 */
	override fun invoke() {
        GenPagesLoginLogin.`setup$lambda$11$gen_toggleAgreeTerms_fn`(agreeTerms)
	}
}
