/*
 * Forwards an expiry-time string to gen_isVipExpired_fn and returns its verdict.
 */
package uni.UNI8EC997B

internal object IsVipExpired: (String) -> Boolean {
    override fun invoke(expireTime: String): Boolean {
        return gen_isVipExpired_fn(expireTime)
    }
}
