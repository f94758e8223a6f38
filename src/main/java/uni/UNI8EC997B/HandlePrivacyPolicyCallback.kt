/*
 * Exposes the page's privacy-policy function as one shared callable that takes no arguments; it
 * holds no state, so every caller can share it.
 */
package uni.UNI8EC997B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object HandlePrivacyPolicyCallback : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_handlePrivacyPolicy_fn", "setup\$lambda\$11\$gen_handlePrivacyPolicy_fn()V", 0), () -> Any? {
    override fun invoke() {
        GenPagesLoginLogin.`setup$lambda$11$gen_handlePrivacyPolicy_fn`()
    }
}
