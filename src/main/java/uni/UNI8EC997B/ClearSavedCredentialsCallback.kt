/*
 * Holds the three storage key names and passes them to the page's clear-saved-credentials function
 * when called with no arguments.
 */
package uni.UNI8EC997B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class ClearSavedCredentialsCallback(
	private val storageKeyRemember: String,
	private val storageKeyUsername: String,
	private val storageKeyPassword: String
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_clearSavedCredentials_fn", "setup\$lambda\$11\$gen_clearSavedCredentials_fn(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0), () -> Any? {
	/**
	 * The keys go in remember, username, password order, which is the order the descriptor string
	 * declares.
	 */
	override fun invoke() {
        GenPagesLoginLogin.`setup$lambda$11$gen_clearSavedCredentials_fn`(storageKeyRemember, storageKeyUsername, storageKeyPassword)
	}
}
