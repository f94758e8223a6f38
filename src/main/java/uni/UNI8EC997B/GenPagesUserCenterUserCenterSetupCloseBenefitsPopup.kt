/*
 * No-argument callable that passes its captured showBenefitsPopup ref to the user-center page's
 * close helper on each call.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref

class GenPagesUserCenterUserCenterSetupCloseBenefitsPopup(private val showBenefitsPopup: Ref<Boolean>) : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_closeBenefitsPopup_fn`(showBenefitsPopup);
    }
}
