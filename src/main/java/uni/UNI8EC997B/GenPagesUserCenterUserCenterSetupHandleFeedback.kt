/*
 * No-argument callable that passes its captured showFeedbackPopup ref to the page's feedback
 * helper on each call.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref

class GenPagesUserCenterUserCenterSetupHandleFeedback(private val showFeedbackPopup: Ref<Boolean>) : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_handleFeedback_fn`(showFeedbackPopup);
    }
}
