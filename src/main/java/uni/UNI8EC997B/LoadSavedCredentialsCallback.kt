/*
 * Binds three storage key names and three reactive fields to the page's load-saved-credentials
 * function, so that function can fill the form when called with no arguments.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class LoadSavedCredentialsCallback(
	private val storageKeyRemember: String,
	private val rememberMe: Ref<Boolean>,
	private val storageKeyUsername: String,
	private val storageKeyPassword: String,
	private val username: Ref<String>,
	private val password: Ref<String>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_loadSavedCredentials_fn", "setup\$lambda\$11\$gen_loadSavedCredentials_fn(Ljava/lang/String;Lio/dcloud/uniapp/vue/Ref;Ljava/lang/String;Ljava/lang/String;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Any? {
	/**
	 * Arguments interleave keys and Refs: remember key, rememberMe, username key, password key,
	 * username, password, as the descriptor declares.
	 */
	override fun invoke() {
        GenPagesLoginLogin.`setup$lambda$11$gen_loadSavedCredentials_fn`(storageKeyRemember, rememberMe, storageKeyUsername, storageKeyPassword, username, password)
	}
}
