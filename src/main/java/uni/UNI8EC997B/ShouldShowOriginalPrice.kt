/*
 * Forwards a RechargePackage to gen_shouldShowOriginalPrice_fn and returns its Boolean decision.
 */
package uni.UNI8EC997B

internal object ShouldShowOriginalPrice: (RechargePackage) -> Boolean {
    override fun invoke(item: RechargePackage): Boolean {
        return gen_shouldShowOriginalPrice_fn(item)
    }
}
