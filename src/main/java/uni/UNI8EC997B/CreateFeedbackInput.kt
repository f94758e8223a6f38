/*
 * Input for a feedback submission: type and content are required, while contact, images, platform
 * and version default to null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class CreateFeedbackInput(
    @JsonNotNull
    open var type: String,
    @JsonNotNull
    open var content: String,
    open var contact: String? = null,
    open var images: UTSArray<String>? = null,
    open var platform: String? = null,
    open var version: String? = null
) : UTSObject() {}
