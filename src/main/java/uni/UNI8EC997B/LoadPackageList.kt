/*
 * Captures a loading-flag ref and a package-list ref; each no-argument call passes both to
 * gen_loadPackageList_fn and returns its UTSPromise to the caller.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class LoadPackageList(    private val isLoadingPackages: Ref<Boolean>, private val packageList: Ref<UTSArray<RechargePackage>>): () -> UTSPromise<Unit> {
    override fun invoke(): UTSPromise<Unit> {
        return gen_loadPackageList_fn(isLoadingPackages, packageList)
    }
}
