package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref

/**
 * Captures the feedback popup ref for the shared handler.
 */
class GenPagesUserCenterUserCenterSetupHandleFeedback(private val showFeedbackPopup: Ref<Boolean>) : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.setupLambda28_gen_handleFeedback_fn(showFeedbackPopup);
    }
}
