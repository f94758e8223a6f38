/*
 * Wraps gen_handleStoreConfig_fn as a no-argument function object returning Unit.
 */
package uni.UNI8EC997B

internal object HandleStoreConfig: () -> Unit {
    override fun invoke() {
        return gen_handleStoreConfig_fn()
    }
}
