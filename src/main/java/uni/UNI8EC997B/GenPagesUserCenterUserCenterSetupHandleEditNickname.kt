/*
 * Stateless singleton callable that runs the page's edit-nickname helper with no arguments.
 */
package uni.UNI8EC997B

object GenPagesUserCenterUserCenterSetupHandleEditNickname : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_handleEditNickname_fn`();
    }
}
