/*
 * Captures the privacy-dialog flag, the verify-manager holder and the pre-login and phone-number
 * functions, and forwards them to the page's privacy-agree function when called.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniVerify.UniverifyManager

/**
 * preLogin and getPhoneNumber are stored as function references, so the handler decides when to
 * call them.
 */
internal class HandlePrivacyAgreeCallback(
	private val showPrivacyDialog: Ref<Boolean>,
	private val uniVerifyManager: Ref<UniverifyManager?>,
	private val preLogin: KFunction<Unit>,
	private val getPhoneNumber: KFunction<Unit>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_handlePrivacyAgree_fn", "setup\$lambda\$11\$gen_handlePrivacyAgree_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), () -> Any? {
	override fun invoke() {
        GenPagesLoginLogin.`setup$lambda$11$gen_handlePrivacyAgree_fn`(showPrivacyDialog, uniVerifyManager, preLogin, getPhoneNumber)
	}
}
