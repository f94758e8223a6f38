/*
 * Wraps a GetCodePayload in a single getCode field marked non-null for JSON.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GetCodeResponse(
	@field:JsonNotNull
	open var getCode: GetCodePayload
) : UTSObject()
