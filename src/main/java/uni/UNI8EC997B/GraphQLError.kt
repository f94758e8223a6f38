/*
 * Holds one GraphQL error; GraphQLClient fills only message, using "Unknown error" when it is
 * missing.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class GraphQLError (
    @JsonNotNull
    open var message: String,
    open var locations: UTSArray<GraphQLErrorLocation>? = null,
    open var path: UTSArray<Any>? = null
): UTSObject()
