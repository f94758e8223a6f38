/*
 * Wraps the update payload under the field updateUserInfo, which must be present and non-null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class UpdateUserInfoResponse: UTSObject {
    @JsonNotNull
    open var updateUserInfo: UpdateUserInfoPayload
    constructor(updateUserInfo: UpdateUserInfoPayload) : super() {
        this.updateUserInfo = updateUserInfo
    }
}
