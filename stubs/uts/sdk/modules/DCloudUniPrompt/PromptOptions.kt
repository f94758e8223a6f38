// Stand-in for the uni-app x runtime: option classes of uni.showToast / uni.showLoading.
package uts.sdk.modules.DCloudUniPrompt

open class ShowToastOptions(
    val title: String,
    val icon: String? = null,
    val duration: Number? = null,
    val position: String? = null
)

open class ShowLoadingOptions(val title: String, val mask: Boolean? = null)
