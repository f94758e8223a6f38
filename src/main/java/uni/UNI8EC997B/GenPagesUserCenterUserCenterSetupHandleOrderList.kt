/*
 * Stateless singleton callable that runs the page's order-list helper with no arguments.
 */
package uni.UNI8EC997B

object GenPagesUserCenterUserCenterSetupHandleOrderList : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_handleOrderList_fn`();
    }
}
