/*
 * Holds the six strings of an upload token, all declared non-null and each marked @JsonNotNull.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AliossSTSToken(
    @JsonNotNull
    open var host: String,
    @JsonNotNull
    open var dir: String,
    @JsonNotNull
    open var policy: String,
    @JsonNotNull
    open var accessId: String,
    @JsonNotNull
    open var signature: String,
    @JsonNotNull
    open var downloadHost: String
) : UTSObject() {}
