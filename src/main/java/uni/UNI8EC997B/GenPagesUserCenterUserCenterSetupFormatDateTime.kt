/*
 * Stateless singleton callable that hands each date string to the user-center page helper and
 * returns its text.
 */
package uni.UNI8EC997B

object GenPagesUserCenterUserCenterSetupFormatDateTime : Function1<String, String> {
    override operator fun invoke(dateStr: String): String {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_formatDateTime_fn`(dateStr);
    }
}
