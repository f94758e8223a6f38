/*
 * No-argument callable that passes the showBenefitsPopup ref and the promise-returning
 * loadPackageList reference, both fixed at construction, to the page's more-benefits helper and
 * returns its promise for callers to await.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

class GenPagesUserCenterUserCenterSetupHandleMoreBenefits(private val showBenefitsPopup: Ref<Boolean>, private val loadPackageList: KFunction<UTSPromise<Unit>>) : Function0<UTSPromise<Unit>> {
    override operator fun invoke(): UTSPromise<Unit> {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_handleMoreBenefits_fn`(showBenefitsPopup, loadPackageList);
    }
}
