/*
 * Captures a loading-flag ref and a nullable membership ref, so each no-argument call hands both
 * to gen_loadMembershipInfo_fn.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref

internal class LoadMembershipInfo(    private val isLoadingMembership: Ref<Boolean>, private val membership: Ref<UserMembership?>): () -> Unit {
    override fun invoke() {
        return gen_loadMembershipInfo_fn(isLoadingMembership, membership)
    }
}
