/*
 * Stateless singleton callable that runs the page's quota-log helper with no arguments.
 */
package uni.UNI8EC997B

object GenPagesUserCenterUserCenterSetupHandleQuotaLog : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_handleQuotaLog_fn`();
    }
}
