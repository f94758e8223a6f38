/*
 * Holds a numeric code and a message, both marked JsonNotNull, in a UTSObject.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CreateUserPayload(@JsonNotNull
var code: Number, @JsonNotNull
var message: String) : UTSObject() {
}
