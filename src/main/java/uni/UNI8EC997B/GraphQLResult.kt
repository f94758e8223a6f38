/*
 * Holds the outcome of a GraphQL call: success starts false, beside optional typed data, a GraphQL
 * error list and an error message.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class GraphQLResult<T> (
    @JsonNotNull
    open var success: Boolean = false,
    open var data: T? = null,
    open var errors: UTSArray<GraphQLError>? = null,
    open var errMsg: String? = null
): UTSObject()
