/*
 * Sends GraphQL operations as JSON POST requests through the uni network module. A reply comes
 * back either as one GraphQLResult or as a server-sent event stream passed to callbacks. request()
 * and stream() both put the client's default headers and then the per-call headers over a JSON
 * content type. Both send a body of the query plus optional variables and operationName. request()
 * resolves its promise in every outcome and reports HTTP, GraphQL and transport failures as
 * success=false. The endpoint and default headers are mutable fields, read each time a request is
 * built.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JSON
import io.dcloud.uts.TextDecodeOptions
import io.dcloud.uts.TextDecoder
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.Uint8Array
import io.dcloud.uts.console
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.includes
import io.dcloud.uts.split
import io.dcloud.uts.substring
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniNetwork.RequestTask

/**
 * Copies endpoint, headers and timeout from the config once, so reassigning config fields later
 * has no effect; use the setters instead.
 */
open class GraphQLClient (config: GraphQLClientConfig) {
    private var endpoint: String = config.endpoint
    private var defaultHeaders: UTSJSONObject? = config.defaultHeaders
    /**
     * A null config timeout falls back to 30000, which request() uses unless the call passes its
     * own.
     */
    private var defaultTimeout: Number = if (config.defaultTimeout != null) { config.defaultTimeout!! } else { 30000 }
    
    open fun <T> request(options: GraphQLRequestOptions): UTSPromise<GraphQLResult<T>> {
        return UTSPromise< GraphQLResult<T>>(fun(resolve: (given: GraphQLResult<T>) -> Unit, reject: (reason: Any?) -> Unit) {
            console.log("GraphQL request 开始9, endpoint", this.endpoint)
            
            // 构建请求头
            val token = getToken()
            val headers = object : UTSJSONObject() {
                var Content_Type: String = "application/json"
            }
            // Authorization is set first, so a default or per-call header with the same key
            // replaces it.
            if (token != null && token !== "") {
                headers.set("Authorization", "Bearer " + token)
            }
            // Later set() calls overwrite earlier keys, so per-call headers win over defaults, and
            // defaults win over the base content type and token.
            this.defaultHeaders?.let { defaultHeaders ->
                defaultHeaders.toMap().forEach(fun(value: Any?, key: String) {
                    headers.set(key, value)
                })
            }
            options.headers?.let { optionsHeaders ->
                optionsHeaders.toMap().forEach(fun(value: Any?, key: String) {
                    headers.set(key, value)
                })
            }
            
            // 构建请求体
            val body = object : UTSJSONObject() {
                var query: String = options.query
            }
            // Null variables and operationName are left out of the body rather than sent as null.
            if (options.variables != null) {
                body.set("variables", options.variables)
            }
            if (options.operationName != null) {
                body.set("operationName", options.operationName)
            }
            
            // 发起请求
            val request = RequestOptions(
                this.endpoint,
                body,
                headers,
                "POST",
                if (options.timeout != null) {
                    options.timeout
                } else {
                    this.defaultTimeout
                },
                null,
                null,
                null,
                null,
                null,
                null,
                fun(response: RequestSuccess<Any>){
                    // Statuses 200 to 299 are parsed as a GraphQL reply and any other status goes
                    // to the HTTP error branch; the promise resolves in both cases.
                    console.log("GraphQL 请求成功, statusCode:", response.statusCode)
                    
                    // 处理 HTTP 错误
                    if (response.statusCode >= 200 && response.statusCode < 300) {
                        
                        // 检查 response.data 是否为 UTSJSONObject
                        val jsonData = response.data
                        console.log("GraphQL 响应数据类型:", UTSAndroid.`typeof`(jsonData))
                        
                        // Only a JSON object is read. A string or any other data type resolves
                        // with success=false and a format error message.
                        if (jsonData is UTSJSONObject) {
                            // 检查是否有 GraphQL 错误
                            val errorsJsonArray = jsonData.getArray("errors")
                            var errors:UTSArray<GraphQLError>? = null
                            // A missing errors key leaves errors null, while an errors array that
                            // is present gives a list even when it is empty; entries that are not
                            // objects are skipped.
                            if (errorsJsonArray != null) {
                                errors = UTSArray<GraphQLError>()
                                var i: Number = 0
                                while(i < errorsJsonArray.length){
                                    val errorItem = errorsJsonArray.get(i)
                                    if (errorItem is UTSJSONObject) {
                                        // 解析 GraphQL 错误对象
                                        val errorMessage = errorItem.getString("message") ?: "Unknown error"
                                        // Only message is copied, so locations and path stay null
                                        // even when the server sends them.
                                        errors.push(GraphQLError(
                                            message = errorMessage
                                        ))
                                    }
                                    i++
                                }
                            }
                            
                            // 构建返回结果
                            val result: GraphQLResult<T> = GraphQLResult<T>(
                                success = errors == null || numberEquals(errors.length, 0),
                                data = jsonData.get("data") as T?,
                                errors = errors,
                                errMsg = null
                            )
                            // data is cast to T without conversion and returned next to any
                            // errors, so partial data and errors can arrive together; success is
                            // true only when errors is absent or empty.
                            resolve(result)
                        } else {
                            console.log("GraphQL 响应数据不是 UTSJSONObject")
                            // 如果不是 JSON 格式，返回错误
                            resolve(GraphQLResult<T>(
                                success = false,
                                errMsg = "响应数据格式错误"
                            ))
                        }
                    } else {
                        // HTTP 错误
                        console.log("GraphQL HTTP 错误, statusCode:", response.statusCode)
                        val errorData = response.data
                        console.log("GraphQL 错误响应数据:", errorData)
                        
                        // 尝试从响应中提取错误信息
                        var errorMessage = "HTTP " + response.statusCode.toString(10)
                        // The message starts as "HTTP " plus the status, e.g. "HTTP 502". A JSON
                        // body's message field replaces it, and so does a plain string body.
                        if (errorData is UTSJSONObject) {
                            val errorMsg = errorData.getString("message")
                            if (errorMsg != null) {
                                errorMessage = errorMsg
                            }
                        } else if (UTSAndroid.`typeof`(errorData) === "string") {
                            errorMessage = errorData as String
                        }
                        
                        resolve(GraphQLResult<T>(
                            success = false,
                            errMsg = errorMessage
                        ))
                    }
                },
                fun(error: RequestFail){
                    console.log("GraphQL 请求失败:", error.errMsg)
                    
                    // 处理网络错误
                    var errorMessage = error.errMsg
                    // If the transport error contains any of these substrings, it is replaced with
                    // one fixed no-network message. An errMsg containing "timeout" is therefore
                    // reported the same as a lost connection, and other messages pass through
                    // unchanged.
                    if (error.errMsg.includes("timeout") || error.errMsg.includes("网络") || error.errMsg.includes("network") || error.errMsg.includes("request system error") || error.errMsg.includes("连接失败") || error.errMsg.includes("无法连接")) {
                        errorMessage = "设备暂无网络,请检查网络连接"
                    }
                    
                    resolve(GraphQLResult<T>(
                        success = false,
                        errMsg = errorMessage
                    ))
                }
            )
            // The listener is typed Any, so response.data carries no static type; this is why the
            // success callback checks the data's type at runtime.
            NetworkManager.getInstance().request(request, RequestNetworkListener<Any>(request, object : TypeToken<Any>() {}.type, object : TypeToken<Any>() {}.rawType.name))
        }
        )
    }
    
    open fun <T> query(query: String, variables: UTSJSONObject?): UTSPromise<GraphQLResult<T>> {
        // query() and mutation() differ only in the parameter name. Neither sends an
        // operationName, per-call headers or a timeout.
        return this.request<T>(GraphQLRequestOptions(query = query, variables = variables))
    }
    
    open fun <T> mutation(mutation: String, variables: UTSJSONObject?): UTSPromise<GraphQLResult<T>> {
        return this.request<T>(GraphQLRequestOptions(query = mutation, variables = variables))
    }
    
    /**
     * Unlike request(), this adds no Authorization header from the token and asks for
     * text/event-stream. It returns the task handle at once, and data reaches callbacks only
     * through the chunk listener registered below.
     */
    open fun stream(options: GraphQLRequestOptions, callbacks: SSECallbacks): RequestTask {
        val headers = object : UTSJSONObject() {
            var Content_Type: String = "application/json"
            var Accept: String = "text/event-stream"
        }
        this.defaultHeaders?.let { defaultHeaders ->
            defaultHeaders.toMap().forEach(fun(value: Any?, key: String) {
                headers.set(key, value)
            })
        }
        options.headers?.let { optionsHeaders ->
            optionsHeaders.toMap().forEach(fun(value: Any?, key: String) {
                headers.set(key, value)
            })
        }
        
        // 构建请求体
        val body = object : UTSJSONObject() {
            var query: String = options.query
        }
        if (options.variables != null) {
            body.set("variables", options.variables)
        }
        if (options.operationName != null) {
            body.set("operationName", options.operationName)
        }
        // Holds the trailing partial line between chunks and is shared by every chunk callback of
        // this stream.
        var buffer: String = ""
        console.log(this.endpoint, "this.endpointthis.endpoint")
        // 发起请求
        val request = RequestOptions(
            this.endpoint,
            body,
            headers,
            "POST",
            null,
            null,
            "text",
            null,
            null,
            null,
            true,
            fun(response: RequestSuccess<Any>){
                // onComplete takes no arguments and fires from the success callback, whatever the
                // status code.
                if (callbacks.onComplete != null) {
                    (callbacks.onComplete as () -> Unit)()
                }
            },
            fun(error: RequestFail){
                // onError receives the same no-network mapping as request(); if onError is not
                // set, a failure produces no callback.
                if (callbacks.onError != null) {
                    var errorMessage = error.errMsg
                    if (error.errMsg.includes("timeout") || error.errMsg.includes("网络") || error.errMsg.includes("network") || error.errMsg.includes("request system error") || error.errMsg.includes("连接失败") || error.errMsg.includes("无法连接")) {
                        errorMessage = "设备暂无网络,请检查网络连接"
                    }
                    (callbacks.onError as (error: String) -> Unit)(errorMessage)
                }
            }
        )
        val requestTask = NetworkManager.getInstance().request(request, RequestNetworkListener<Any>(request, object : TypeToken<Any>() {}.type, object : TypeToken<Any>() {}.rawType.name))
        // One decoder for the whole stream, so a character split between chunks stays whole
        val textDecoder = TextDecoder()
        requestTask.onChunkReceived(fun(res){
            // chunk 是字节流，数据位于 res.data，需要转换为字符串
            val chunk = res.data
            val text = textDecoder.decode(Uint8Array(chunk), TextDecodeOptions(stream = true));
            // If buffer holds "data: A", a newline, then "data: B", the split gives two pieces:
            // "data: A" is handled now and "data: B" goes back into buffer. A chunk that ends in a
            // newline leaves an empty last piece, which empties the buffer.
            buffer += text
            // 按行分割
            val lines = buffer.split("\n")
            // 保留最后不完整的行
            buffer = lines.pop() ?: ""
            lines.forEach(fun(line){
                                val trimmedLine = line.trim()
                // Lines without the "data: " prefix, such as event or comment fields, are ignored;
                // substring(6) removes exactly those six characters.
                if (trimmedLine != "" && trimmedLine.startsWith("data: ")) {
                    val data = trimmedLine.substring(6).trim()
                    
                    // 跳过空数据和结束标记
                    if (data != "" && data != "[DONE]") {
                        // A line that is not valid JSON, or that parses to something other than an
                        // object, throws here and is only logged, and later lines are still
                        // processed.
                        try {
                            // 解析 JSON 字符串为 JSONObject
                            val parseJson = JSON.parse(data);
                            val jsonObject: UTSJSONObject
                        jsonObject = parseJson as UTSJSONObject
                            callbacks.onData(jsonObject)
                        } catch (parseError: Throwable) {
                            console.error("GraphQL SSE JSON 解析失败:", data)
                        }
                    }
                }
            }
            )
        }
        )
        
        return requestTask
    }
    
    /**
     * Takes effect for requests built after this call.
     */
    open fun setEndpoint(endpoint: String): Unit {
        this.endpoint = endpoint
    }
    
    /**
     * Stores the given object itself, so addDefaultHeader later writes into the caller's object.
     */
    open fun setDefaultHeaders(headers: UTSJSONObject): Unit {
        this.defaultHeaders = headers
    }
    
    /**
     * Creates an empty header object on first use, then overwrites any existing value under key.
     */
    open fun addDefaultHeader(key: String, value: String): Unit {
        if (this.defaultHeaders == null) {
            this.defaultHeaders = UTSJSONObject()
        }
        defaultHeaders!!.set(key, value)
    }
}
