// Stand-in for the uni-app x keyboard module: nothing on a JVM raises a soft keyboard, so the registered
// height listeners are only kept.
package uts.sdk.modules.DCloudUniKeyboard

import io.dcloud.uts.UTSObject

open class OnKeyboardHeightChangeCallbackResult(var height: Number) : UTSObject()

object KeyboardListeners {
    val listeners: MutableList<(OnKeyboardHeightChangeCallbackResult) -> Unit> = mutableListOf()
}
