/*
 * Parsed membership result with a required success flag and message, and a membership that
 * defaults to null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ParsedUserMembershipResult(
	@JsonNotNull
	open var success: Boolean = false,
	@JsonNotNull
	open var message: String,
	open var membership: UserMembership? = null
) : UTSObject()
