/*
 * Input for user registration: phone, code, password and nickname are required strings, and email
 * defaults to null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CreateUserInput(
    @JsonNotNull
    open var phone: String,
    @JsonNotNull
    open var code: String,
    @JsonNotNull
    open var password: String,
    @JsonNotNull
    open var nickname: String,
    open var email: String? = null
) : UTSObject() {}
