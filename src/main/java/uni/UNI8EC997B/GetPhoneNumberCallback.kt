/*
 * Exposes the page's phone-number function as one shared callable that takes no arguments; it
 * holds no state, so a single object serves every caller.
 */
package uni.UNI8EC997B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object GetPhoneNumberCallback : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_getPhoneNumber_fn", "setup\$lambda\$11\$gen_getPhoneNumber_fn()V", 0), () -> Any? {
    override fun invoke() {
        GenPagesLoginLogin.`setup$lambda$11$gen_getPhoneNumber_fn`()
    }
}
