/*
 * Holds a parsed login result: a required success flag, code and message, plus an optional token
 * and user.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ParsedUserLoginResult(
	@JsonNotNull
	open var success: Boolean = false,
	@JsonNotNull
	open var code: Number,
	@JsonNotNull
	open var message: String,
	open var token: String? = null,
	open var user: UserInfo__1? = null
) : UTSObject()
