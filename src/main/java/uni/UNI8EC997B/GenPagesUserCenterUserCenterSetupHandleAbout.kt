/*
 * Stateless singleton callable that runs the page's about helper with no arguments.
 */
package uni.UNI8EC997B

object GenPagesUserCenterUserCenterSetupHandleAbout : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_handleAbout_fn`();
    }
}
