/*
 * Carries what GraphQLClient reads at construction: a required endpoint, plus optional headers and
 * timeout.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class GraphQLClientConfig (
    @JsonNotNull
    open var endpoint: String,
    open var defaultHeaders: UTSJSONObject? = null,
    open var defaultTimeout: Number? = null
): UTSObject()
