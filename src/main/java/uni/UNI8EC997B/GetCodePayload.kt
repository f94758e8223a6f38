/*
 * Data holder pairing a numeric code with a message; both are non-null JSON fields.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GetCodePayload(
	@field:JsonNotNull
	open var code: Number,
	@field:JsonNotNull
	open var message: String
) : UTSObject()
