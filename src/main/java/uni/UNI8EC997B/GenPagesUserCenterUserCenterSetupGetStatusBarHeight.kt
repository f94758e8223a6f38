/*
 * No-argument callable that passes its captured statusBarHeight ref to the page helper, so each
 * call works on the ref the page holds.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref

class GenPagesUserCenterUserCenterSetupGetStatusBarHeight(private val statusBarHeight: Ref<Number>) : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_getStatusBarHeight_fn`(statusBarHeight);
    }
}
