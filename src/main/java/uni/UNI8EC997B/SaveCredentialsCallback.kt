/*
 * Captures three storage key names with the username and password Refs and hands them to the
 * page's save-credentials function when called with no arguments.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class SaveCredentialsCallback(
	private val storageKeyRemember: String,
	private val storageKeyUsername: String,
	private val username: Ref<String>,
	private val storageKeyPassword: String,
	private val password: Ref<String>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_saveCredentials_fn", "setup\$lambda\$11\$gen_saveCredentials_fn(Ljava/lang/String;Ljava/lang/String;Lio/dcloud/uniapp/vue/Ref;Ljava/lang/String;Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Any? {
	/**
	 * Keys and Refs are passed in the order the descriptor declares: remember key, username key,
	 * username, password key, password.
	 */
	override fun invoke() {
        GenPagesLoginLogin.`setup$lambda$11$gen_saveCredentials_fn`(storageKeyRemember, storageKeyUsername, username, storageKeyPassword, password)
	}
}
