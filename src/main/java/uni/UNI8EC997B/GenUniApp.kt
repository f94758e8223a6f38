/*
 * Exposes the framework's global appVm as GenApp through two identical read-only getters.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.framework.UniAppImpl

open class GenUniApp : UniAppImpl() {
    open val vm: GenApp
        get() {
            // Throws if appVm is null or not a GenApp.
            return io.dcloud.uniapp.framework.appVm as GenApp
        }

    open val `$vm`: GenApp
        get() {
            return io.dcloud.uniapp.framework.appVm as GenApp
        }
}
