/*
 * Stateless singleton callable that turns a RechargePackage into display text by delegating to the
 * user-center page helper.
 */
package uni.UNI8EC997B

object GenPagesUserCenterUserCenterSetupGetPackageQuotaText : Function1<RechargePackage, String> {
    override operator fun invoke(pkg: RechargePackage): String {
        return GenPagesUserCenterUserCenter.`setup$lambda$28$gen_getPackageQuotaText_fn`(pkg);
    }
}
