/*
 * Holds a required line and column marking a GraphQL error's position.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GraphQLErrorLocation (
    @JsonNotNull
    open var line: Number,
    @JsonNotNull
    open var column: Number
): UTSObject()
