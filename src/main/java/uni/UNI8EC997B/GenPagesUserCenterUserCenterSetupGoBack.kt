/*
 * Stateless singleton callable that runs the page's go-back helper with no arguments.
 */
package uni.UNI8EC997B

object GenPagesUserCenterUserCenterSetupGoBack : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_goBack_fn`();
    }
}
