package uni.UNI8EC997B

/**
 * Stateless forwarder to the shared change-type handler.
 */
object GenPagesUserCenterUserCenterSetupHandleChangeType : Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesUserCenterUserCenter.setupLambda28_gen_handleChangeType_fn();
    }
}
