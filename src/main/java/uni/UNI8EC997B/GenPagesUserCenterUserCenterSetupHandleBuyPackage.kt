/*
 * Callable that hands a RechargePackage, together with the closeBenefitsPopup and
 * loadMembershipInfo references fixed at construction, to the page's buy-package helper and
 * returns its promise.
 */
package uni.UNI8EC997B

import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

class GenPagesUserCenterUserCenterSetupHandleBuyPackage(private val closeBenefitsPopup: KFunction<Unit>, private val loadMembershipInfo: KFunction<Unit>) : Function1<RechargePackage, UTSPromise<Unit>> {
    override operator fun invoke(pkg: RechargePackage): UTSPromise<Unit> {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_handleBuyPackage_fn`(closeBenefitsPopup, loadMembershipInfo, pkg);
    }
}
