// Stand-in for uni.setClipboardData (keeps and prints the text) and uni.onKeyboardHeightChange /
// offKeyboardHeightChange (keep the listeners; no keyboard is ever raised on a JVM).
package io.dcloud.uniapp.extapi

import io.dcloud.uts.HostLoop
import uts.sdk.modules.DCloudUniClipboard.Clipboard
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniKeyboard.KeyboardListeners
import uts.sdk.modules.DCloudUniKeyboard.OnKeyboardHeightChangeCallbackResult

fun setClipboardData(options: SetClipboardDataOptions) {
    Clipboard.text = options.data
    HostLoop.out.println("[clipboard] " + options.data)
    // Only success is called here. complete is never invoked, unlike uni-app.
    HostLoop.post { options.success?.invoke(SetClipboardDataSuccess()) }
}

fun onKeyboardHeightChange(callback: (OnKeyboardHeightChangeCallbackResult) -> Unit) {
    KeyboardListeners.listeners.add(callback)
}

/** null removes every listener. */
fun offKeyboardHeightChange(callback: ((OnKeyboardHeightChangeCallbackResult) -> Unit)?) {
    if (callback == null) KeyboardListeners.listeners.clear() else KeyboardListeners.listeners.remove(callback)
}
