/*
 * Carries the inputs for one GraphQL request: a query string marked @JsonNotNull, plus optional
 * variables, operation name, extra headers and timeout, all defaulting to null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class GraphQLRequestOptions (
    /**
     * GraphQL 查询字符串
     */
    @JsonNotNull
    open var query: String,
    /**
     * 变量对象
     */
    open var variables: UTSJSONObject? = null,
    /**
     * 操作名称(可选)
     */
    open var operationName: String? = null,
    /**
     * 自定义请求头
     */
    open var headers: UTSJSONObject? = null,
    /**
     * 请求超时时间
     */
    open var timeout: Number? = null
): UTSObject()
