/*
 * Holds stream callbacks: onData is required and takes a JSON object, while onError and onComplete
 * default to null and need a null check before they are called.
 */
package uni.UNI8EC997B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

@Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
open class SSECallbacks(
    var onData: (data: UTSJSONObject) -> Unit,
    var onError: ((error: String) -> Unit)? = null,
    var onComplete: (() -> Unit)? = null
) : UTSObject()
