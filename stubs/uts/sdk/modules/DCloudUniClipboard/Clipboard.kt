// Stand-in for the uni-app x clipboard module: the copied text is kept here (and printed by setClipboardData).
package uts.sdk.modules.DCloudUniClipboard

import io.dcloud.uts.UTSObject

open class SetClipboardDataOptions(
    var data: String,
    var success: ((SetClipboardDataSuccess) -> Unit)? = null
)

open class SetClipboardDataSuccess : UTSObject()

object Clipboard {
    /** The last text copied, null before any copy. */
    var text: String? = null
}
