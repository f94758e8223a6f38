/*
 * Wraps one CreateUserPayload in a createUser field marked JsonNotNull.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CreateUserResponse(@JsonNotNull
var createUser: CreateUserPayload) : UTSObject() {
}
