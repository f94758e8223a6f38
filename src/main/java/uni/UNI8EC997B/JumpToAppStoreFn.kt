/*
 * Wraps the captured openSchema function and url ref as a no-argument callable that runs the
 * popup's store-jump step.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function0

// Function reference to the popup's local gen_jumpToAppStore_fn.
internal class JumpToAppStoreFn(
	private val openSchema: (String) -> UTSPromise<Boolean>,
	private val url: Ref<String>
) : Function0<Unit> {
	override fun invoke() {
		// Passing the Ref itself rather than its value keeps later changes to url visible.
		GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.`setup$lambda$28$gen_jumpToAppStore_fn`(openSchema, url)
	}
}
