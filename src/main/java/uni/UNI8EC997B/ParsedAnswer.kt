/*
 * Holds a required body and an optional thinkContent, with the same names and types as the
 * matching fields of MsgItem.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class ParsedAnswer : UTSObject {
    @JsonNotNull
    open var body: String
    open var thinkContent: String? = null

    constructor(body: String, thinkContent: String? = null) : super() {
        this.body = body
        this.thinkContent = thinkContent
    }
}
