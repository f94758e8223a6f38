/*
 * Stateless singleton callable that runs the page's logout helper with no arguments.
 */
package uni.UNI8EC997B

object GenPagesUserCenterUserCenterSetupHandleLogout : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_handleLogout_fn`();
    }
}
