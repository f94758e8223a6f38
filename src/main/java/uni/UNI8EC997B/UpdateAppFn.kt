/*
 * Bundles the store-scheme check, the package download and a shared promise box into a no-argument
 * callable that delegates to gen_updateApp_fn.
 */
package uni.UNI8EC997B

import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

// Function reference to the popup's local gen_updateApp_fn.
internal class UpdateAppFn(
	private val checkStoreScheme: KFunction<UTSPromise<Boolean>>,
	private val downloadPackage: KFunction<Unit>,
	private val openSchemePromise: Ref.ObjectRef<UTSPromise<Boolean>>
) : Function0<Unit> {
	/**
	 * The ObjectRef box is passed rather than its contents, so a promise stored in it is seen by
	 * every holder.
	 */
	override fun invoke() {
		GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.`setup$lambda$28$gen_updateApp_fn`(
			checkStoreScheme,
			downloadPackage,
			openSchemePromise
		)
	}
}
