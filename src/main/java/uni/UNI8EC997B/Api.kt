/*
 * Wraps each server operation in a typed function. Each one builds a GraphQL document string, puts
 * its arguments into a variables map with _uO, and sends it through graphQLClient as a query or a
 * mutation. The returned promise carries a GraphQLResult whose data is the raw JSON, which callers
 * hand to the matching parse function in ApiParsers.kt. getOSSToken and uploadToOSS form a
 * two-step upload: the first fetches a signed policy, and the second posts the file with it
 * straight to the storage host and yields the public URL.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uts.Date
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess

// 服务端地址；对话流式接口为 GRAPHQL_ENDPOINT + "/aiDialogue"
val GRAPHQL_ENDPOINT: String = "http://localhost:8787/graphql"

// The one client every API call goes through; it adds the Authorization header from getToken().
val graphQLClient: GraphQLClient = GraphQLClient(GraphQLClientConfig(endpoint = GRAPHQL_ENDPOINT))

/**
 * Selection set shared by userLogin, oneClickLogin and updateUserInfo, so the user object in each
 * reply has the same fields that the parsers turn into UserInfo__1; a field added here reaches all
 * three.
 */
private val USER_FIELDS: String = "id phone nickname email avatar type storePhone"
/**
 * Spliced into each of the three connection queries. The parsers read it into PageInfo, and
 * endCursor is the value a caller passes back as after to fetch the next page.
 */
private val PAGE_INFO_FIELDS: String = "pageInfo { hasNextPage endCursor }"

/**
 * The backslash before each $ keeps Kotlin from treating $input as a string template, so the
 * GraphQL variable reaches the server unchanged; the account and password travel inside one input
 * object.
 */
fun userLogin(account: String, password: String): UTSPromise<GraphQLResult<UserLoginResponse>> {
    return graphQLClient.mutation<UserLoginResponse>("mutation userLogin(\$input: UserLoginInput!) { userLogin(input: \$input) { code message token user { " + USER_FIELDS + " } } }", _uO("input" to _uO("account" to account, "password" to password)))
}

/**
 * Only access_token and openid are sent, under the same snake_case keys as the fields of
 * OneClickLoginInput.
 */
fun oneClickLogin(input: OneClickLoginInput): UTSPromise<GraphQLResult<OneClickLoginResponse>> {
    return graphQLClient.mutation<OneClickLoginResponse>("mutation oneClickLogin(\$input: OneClickLoginInput!) { oneClickLogin(input: \$input) { code message token user { " + USER_FIELDS + " } } }", _uO("input" to _uO("access_token" to input.access_token, "openid" to input.openid)))
}

/**
 * All five fields go into one input object; any that are null in CreateUserInput are sent as null
 * values.
 */
fun createUser(input: CreateUserInput): UTSPromise<GraphQLResult<CreateUserResponse>> {
    return graphQLClient.mutation<CreateUserResponse>("mutation createUser(\$input: CreateUserInput!) { createUser(input: \$input) { code message } }", _uO("input" to _uO("phone" to input.phone, "code" to input.code, "password" to input.password, "nickname" to input.nickname, "email" to input.email)))
}

/**
 * Fields left null in the input, such as contact and images from the feedback page, are still
 * placed in the map with a null value.
 */
fun createFeedback(input: CreateFeedbackInput): UTSPromise<GraphQLResult<CreateFeedbackResponse>> {
    return graphQLClient.mutation<CreateFeedbackResponse>("mutation createFeedback(\$input: CreateFeedbackInput!) { createFeedback(input: \$input) { code message } }", _uO("input" to _uO("type" to input.type, "content" to input.content, "contact" to input.contact, "images" to input.images, "platform" to input.platform, "version" to input.version)))
}

/**
 * Unlike the other mutations, phone is a top-level variable rather than a field of an input
 * object.
 */
fun getCode(phone: String): UTSPromise<GraphQLResult<GetCodeResponse>> {
    return graphQLClient.mutation<GetCodeResponse>("mutation getCode(\$phone: String!) { getCode(phone: \$phone) { code message } }", _uO("phone" to phone))
}

fun resetPasswordWithCode(input: ResetPasswordWithCodeInput): UTSPromise<GraphQLResult<ResetPasswordWithCodeResponse>> {
    return graphQLClient.mutation<ResetPasswordWithCodeResponse>("mutation resetPasswordWithCode(\$input: ResetPasswordWithCodeInput!) { resetPasswordWithCode(input: \$input) { code message } }", _uO("input" to _uO("account" to input.account, "code" to input.code, "newPassword" to input.newPassword)))
}

/**
 * The reply returns the user with the shared USER_FIELDS, so parseUpdateUserInfoResult can hand
 * back the updated profile.
 */
fun updateUserInfo(input: UpdateUserInfoInput): UTSPromise<GraphQLResult<UpdateUserInfoResponse>> {
    return graphQLClient.mutation<UpdateUserInfoResponse>("mutation updateUserInfo(\$input: UpdateUserInfoInput!) { updateUserInfo(input: \$input) { code message user { " + USER_FIELDS + " } } }", _uO("input" to _uO("nickname" to input.nickname, "avatar" to input.avatar, "email" to input.email, "type" to input.type, "storePhone" to input.storePhone)))
}

/**
 * Takes no variables, so null is passed. The reply is read by parseUserMembershipResult, where a
 * null membership still counts as success.
 */
fun getUserMembership(): UTSPromise<GraphQLResult<UserMembershipResponse>> {
    return graphQLClient.query<UserMembershipResponse>("query getUserMembership { userMembership { id createdAt updatedAt userId remainingQuota vipExpireAt quotaSource } }", null)
}

/**
 * Forward paging only: first is the page size and after is the endCursor of the previous page.
 */
fun getRechargePackageConnection(input: RechargePackageInput): UTSPromise<GraphQLResult<RechargePackageConnectionResponse>> {
    return graphQLClient.query<RechargePackageConnectionResponse>("query getRechargePackageConnection(\$input: RechargePackageInput) { rechargePackageConnection(input: \$input) { " + PAGE_INFO_FIELDS + " nodes { id createdAt updatedAt name packageType quotaValue price originalPrice description isRecommended isActive sortOrder tags } totalCount } }", _uO("input" to _uO("first" to input.first, "after" to input.after)))
}

/**
 * Only the package id is sent. The pay parameters come back in the same reply, and
 * parseCreateOrderResult reads each of them as a string.
 */
fun createOrder(input: CreateOrderInput): UTSPromise<GraphQLResult<CreateOrderResponse>> {
    return graphQLClient.mutation<CreateOrderResponse>("mutation createOrder(\$input: CreateOrderInput!) { createOrder(input: \$input) { code message outTradeNo appid partnerid prepayid package noncestr timestamp sign } }", _uO("input" to _uO("packageId" to input.packageId)))
}

/**
 * Paged the same way as the package list, with first and after taken from the input.
 */
fun getRechargeOrderConnection(input: RechargeOrderInput): UTSPromise<GraphQLResult<RechargeOrderConnectionResponse>> {
    return graphQLClient.query<RechargeOrderConnectionResponse>("query getRechargeOrderConnection(\$input: RechargeOrderInput) { rechargeOrderConnection(input: \$input) { " + PAGE_INFO_FIELDS + " nodes { id createdAt updatedAt name orderNo userId packageId packageSnapshot amount status paymentChannel paymentTradeNo paidAt finishedAt closedAt remark } totalCount } }", _uO("input" to _uO("first" to input.first, "after" to input.after)))
}

/**
 * Accepts both directions of cursor paging (first/after and last/before) plus a changeType filter,
 * all passed through as given.
 */
fun getMembershipChangeLogConnection(input: MembershipChangeLogInput): UTSPromise<GraphQLResult<MembershipChangeLogConnectionResponse>> {
    return graphQLClient.query<MembershipChangeLogConnectionResponse>("query getMembershipChangeLogConnection(\$input: MembershipChangeLogInput) { membershipChangeLogConnection(input: \$input) { " + PAGE_INFO_FIELDS + " nodes { id createdAt membershipId changeType changeValue beforeValue afterValue beforeExpire afterExpire reason relatedId relatedType operatorId operatorType } totalCount } }", _uO("input" to _uO("first" to input.first, "after" to input.after, "last" to input.last, "before" to input.before, "changeType" to input.changeType)))
}

/**
 * Chat history pages by lastId and limit instead of a cursor connection; parseChatHistoryList
 * turns the reply's has_more into hasMore.
 */
fun getChatHistory(params: PaginationParams): UTSPromise<GraphQLResult<ChatFieldResponse>> {
    return graphQLClient.query<ChatFieldResponse>("query getChatHistory(\$lastId: String, \$limit: Int) { chatField(lastId: \$lastId, limit: \$limit) { data { id name status } has_more limit } }", _uO("lastId" to params.lastId, "limit" to params.limit))
}

/**
 * id is required; lastId and limit page through the messages of that one conversation the same way
 * as getChatHistory.
 */
fun getChatDetails(params: ChatDetailsParams): UTSPromise<GraphQLResult<ChatDetailsFieldResponse>> {
    return graphQLClient.query<ChatDetailsFieldResponse>("query getChatDetails(\$id: ID!, \$lastId: String, \$limit: Int) { chatDetailsField(id: \$id, lastId: \$lastId, limit: \$limit) { data { id query answer } has_more limit } }", _uO("id" to params.id, "lastId" to params.lastId, "limit" to params.limit))
}

/**
 * The reply carries only code and message, with no payload data.
 */
fun deleteChat(id: String): UTSPromise<GraphQLResult<DeleteChatResponse>> {
    return graphQLClient.mutation<DeleteChatResponse>("mutation deleteChat(\$id: ID!) { deleteChat(id: \$id) { code message } }", _uO("id" to id))
}

// Resolves the upload policy, or null when the server gives none; rejects with the error text
// when the request itself fails.
fun getOSSToken(): UTSPromise<AliossSTSToken?> {
    // The query is typed Any because only the raw data object is needed, and parseOSSToken reads
    // it.
    return UTSPromise<AliossSTSToken?>(fun(resolve: (given: AliossSTSToken?) -> Unit, reject: (reason: Any?) -> Unit) {
        graphQLClient.query<Any>("query getOSSToken { aliossSTSToken { host dir policy accessId signature downloadHost } }", null).then(fun(result: GraphQLResult<Any>) {
            // On failure the first GraphQL error message is used; if there is none, errMsg is
            // used; if that is also missing, a fixed text is used.
            if (!result.success) {
                val errors = result.errors
                reject(if (errors != null && errors.length.toInt() > 0) errors[0].message else (result.errMsg ?: "获取上传凭证失败"))
                return
            }
            // parseOSSToken gives null when aliossSTSToken is absent or does not convert, and that
            // null is resolved, not rejected.
            resolve(parseOSSToken(result.data))
        })
    })
}

// Form upload (PostObject) of the file to token.host under token.dir; resolves the file's public
// URL, downloadHost + "/" + key.
fun uploadToOSS(filePath: String, token: AliossSTSToken): UTSPromise<String> {
    return UTSPromise<String>(fun(resolve: (given: String) -> Unit, reject: (reason: Any?) -> Unit) {
        // Worked cases: "/tmp/photo.jpg" gives ".jpg". In "/tmp/a.b/photo" the last dot comes
        // before the last slash, so the extension is empty and the key has none.
        val dot = filePath.lastIndexOf(".")
        val ext = if (dot >= 0 && dot > filePath.lastIndexOf("/")) filePath.substring(dot) else ""
        // The object key is the token's dir, then the current time in milliseconds, then the
        // extension. For example, dir "img/" and ".jpg" give "img/<millis>.jpg", and the same key
        // builds the returned URL.
        val key = token.dir + Date.now().toLong().toString() + ext
        // The form fields are the ones a PostObject upload checks against the signed policy.
        // success_action_status "200" asks for a 200 reply instead of the default 204, and name
        // "file" is the form field that holds the file.
        uni_uploadFile(UploadFileOptions(url = token.host, filePath = filePath, name = "file", formData = _uO("key" to key, "policy" to token.policy, "OSSAccessKeyId" to token.accessId, "signature" to token.signature, "success_action_status" to "200"), success = fun(res: UploadFileSuccess) {
            // Any 2xx status counts as stored; a 403 from a rejected signature, for example, goes
            // to the reject branch.
            if (res.statusCode.toInt() >= 200 && res.statusCode.toInt() < 300) {
                resolve(token.downloadHost + "/" + key)
            } else {
                reject("上传失败: HTTP " + res.statusCode.toInt().toString())
            }
        }, fail = fun(err: UploadFileFail) {
            // fail covers transport errors where no HTTP status arrived, and rejects with the
            // host's error text.
            reject(err.errMsg)
        }))
    })
}
