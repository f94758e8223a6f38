/*
 * Stateless singleton callable that passes a numeric price to the user-center page helper and
 * returns the resulting string.
 */
package uni.UNI8EC997B

object GenPagesUserCenterUserCenterSetupFormatPrice : Function1<Number, String> {
    override operator fun invoke(price: Number): String {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_formatPrice_fn`(price);
    }
}
