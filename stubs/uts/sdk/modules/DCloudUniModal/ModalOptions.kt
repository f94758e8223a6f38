// Stand-in for the uni-app x runtime: option and result classes of uni.showModal.
package uts.sdk.modules.DCloudUniModal

open class ShowModalOptions(
    val title: String? = null,
    val content: String? = null,
    val showCancel: Boolean? = null,
    val cancelText: String? = null,
    val confirmText: String? = null,
    val editable: Boolean? = null,
    val placeholderText: String? = null,
    val success: ((UniShowModalResult) -> Unit)? = null
)

/** confirm/cancel as pressed; content is the text of an editable modal (null otherwise). */
open class UniShowModalResult(val confirm: Boolean, val cancel: Boolean, val content: String?)
