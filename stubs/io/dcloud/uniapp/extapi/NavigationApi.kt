// Stand-in for the uni-app x runtime: uni.navigateTo / redirectTo / navigateBack / exit over the host's page stack.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToFail
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.host.Host
import io.dcloud.uts.HostLoop

/**
 * On failure complete gets null here, whereas uni-app passes it the fail result.
 */
fun navigateTo(options: NavigateToOptions) = Host.navigateTo(options.url,
    { r -> options.success?.invoke(r); options.complete?.invoke(r) },
    { m -> options.fail?.invoke(NavigateToFail(m)); options.complete?.invoke(null) })

fun redirectTo(options: RedirectToOptions) = Host.redirectTo(options.url,
    { r -> options.success?.invoke(r); options.complete?.invoke(r) },
    { m -> options.fail?.invoke(RedirectToFail(m)); options.complete?.invoke(null) })

fun navigateBack(options: NavigateBackOptions? = null) = Host.navigateBack(options?.delta?.toInt() ?: 1,
    { r -> options?.success?.invoke(r); options?.complete?.invoke(r) },
    { m -> options?.fail?.invoke(NavigateBackFail(m)); options?.complete?.invoke(null) })

/** Ends the app: prints "[exit]", runs onExit, and the launcher stops. */
fun exit(options: Any? = null) { HostLoop.post { Host.exit() } }
