/*
 * Binds the popup's captured key list, close action and reactive fields into a callable that takes
 * an upgrade-center result and forwards it with them to the static gen_show_fn helper.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

// Function reference to the popup's local gen_show_fn.
internal class ShowFn(
	private val requiredKey: UTSArray<String>,
	private val closePopup: KFunction<Unit>,
	private val title: Ref<String>,
	private val url: Ref<String>,
	private val contents: Ref<String>,
	private val is_mandatory: Ref<Boolean>,
	private val platform: Ref<UTSArray<String>>,
	private val version: Ref<String>,
	private val store_list: Ref<UTSArray<StoreListItem>>
) : Function1<UniUpgradeCenterResult, Unit> {
	override fun invoke(result: UniUpgradeCenterResult) {
		// The captured values come first, in constructor order, and the incoming result is
		// appended last.
		GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.`setup$lambda$28$gen_show_fn`(
			requiredKey,
			closePopup,
			title,
			url,
			contents,
			is_mandatory,
			platform,
			version,
			store_list,
			result
		)
	}
}
