/*
 * No-argument callable that forwards the uploadAvatarToServer function reference captured at
 * construction to the page's choose-avatar helper.
 */
package uni.UNI8EC997B

import kotlin.reflect.KFunction

class GenPagesUserCenterUserCenterSetupHandleChooseAvatar(private val uploadAvatarToServer: KFunction<Unit>) : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_handleChooseAvatar_fn`(uploadAvatarToServer);
    }
}
