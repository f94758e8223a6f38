// Stand-in for the uni-app x runtime: option and result types of the app hooks and the router.
package io.dcloud.uniapp.framework.extapi

open class OnLaunchOptions(val path: String = "", val appScheme: String? = null, val appLink: String? = null)

open class OnShowOptions(val path: String = "", val appScheme: String? = null, val appLink: String? = null)

open class NavigateToOptions(
    val url: String,
    val success: ((Any?) -> Unit)? = null,
    val fail: ((NavigateToFail) -> Unit)? = null,
    val complete: ((Any?) -> Unit)? = null
)

open class NavigateToFail(val errMsg: String)

open class RedirectToOptions(
    val url: String,
    val success: ((Any?) -> Unit)? = null,
    val fail: ((RedirectToFail) -> Unit)? = null,
    val complete: ((Any?) -> Unit)? = null
)

open class RedirectToFail(val errMsg: String)

open class NavigateBackOptions(
    val delta: Number? = null,
    val success: ((Any?) -> Unit)? = null,
    val fail: ((NavigateBackFail) -> Unit)? = null,
    val complete: ((Any?) -> Unit)? = null
)

open class NavigateBackFail(val errMsg: String)
