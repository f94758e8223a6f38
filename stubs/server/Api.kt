// Stand-in for the app's backend: executes server/schema.graphqls with graphql-java, one data fetcher per operation.
// Public operations: userLogin, oneClickLogin, getCode, createUser, resetPasswordWithCode; the rest need a valid
// Bearer token, else the GraphQL error "未登录". Mutation failures answer { code ≠ 0, message }; query failures are errors.
package server

import graphql.ExecutionResult
import graphql.GraphQL
import graphql.ErrorType
import graphql.GraphQLError
import graphql.execution.DataFetcherExceptionHandler
import graphql.execution.DataFetcherExceptionHandlerResult
import graphql.language.SourceLocation
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import java.util.concurrent.CompletableFuture

class Api(private val store: Store) {
    private class Unauthorized : RuntimeException("未登录")
    private class Err(private val text: String, private val env: DataFetchingEnvironment) : GraphQLError {
        override fun getMessage() = text
        override fun getLocations(): MutableList<SourceLocation> = listOfNotNull(env.field.sourceLocation).toMutableList()
        override fun getErrorType() = ErrorType.DataFetchingException
        override fun getPath(): List<Any> = env.executionStepInfo.path.toList()
    }
    private class Call(val env: DataFetchingEnvironment, val user: User?) {
        @Suppress("UNCHECKED_CAST") val input: Map<String, Any?> get() = env.getArgument<Map<String, Any?>>("input") ?: emptyMap()
        fun arg(name: String): Any? = env.arguments[name]
        val me: User get() = user!!
    }

    private fun fetch(public: Boolean, payload: Boolean, f: (Call) -> Any?) = DataFetcher<Any?> { env ->
        val user = store.userFor(env.graphQlContext.get<String>("token"))
        if (!public && user == null) throw Unauthorized()
        try { f(Call(env, user)) } catch (e: Fail) { if (payload) mapOf<String, Any?>("code" to e.code, "message" to e.message) else throw e }
    }
    private fun query(f: (Call) -> Any?) = fetch(false, false, f)
    private fun mutation(public: Boolean = false, f: (Call) -> Any?) = fetch(public, true, f)
    private fun ok(message: String, vararg more: Pair<String, Any?>) = mapOf<String, Any?>("code" to 0, "message" to message) + more

    private val wiring = RuntimeWiring.newRuntimeWiring()
        .type("Query") { t ->
            t.dataFetcher("userMembership", query { store.membership(it.me) })
            t.dataFetcher("rechargePackageConnection", query { store.page(store.activePackages(), it.input["first"] as Int?, it.input["after"] as String?) { p -> p.id } })
            t.dataFetcher("rechargeOrderConnection", query { store.page(store.ordersOf(it.me), it.input["first"] as Int?, it.input["after"] as String?) { o -> o.id } })
            t.dataFetcher("membershipChangeLogConnection", query {
                store.page(store.changeLogsOf(it.me, it.input["changeType"] as String?), it.input["first"] as Int?, it.input["after"] as String?) { l -> l.id } })
            t.dataFetcher("chatField", query { store.chatList(it.me, it.arg("lastId") as String?, it.arg("limit") as Int?) })
            t.dataFetcher("chatDetailsField", query { store.chatDetails(it.me, it.arg("id") as String?, it.arg("lastId") as String?, it.arg("limit") as Int?) })
            t.dataFetcher("aliossSTSToken", query { store.ossToken(it.me, it.env.graphQlContext.get<String>("ossHost")!!) })
        }
        .type("Mutation") { t ->
            t.dataFetcher("userLogin", mutation(true) { c ->
                store.login(c.input["account"] as String?, c.input["password"] as String?).let { (token, user) -> ok("登录成功", "token" to token, "user" to user) } })
            t.dataFetcher("oneClickLogin", mutation(true) { c ->
                store.oneClickLogin(c.input["access_token"] as String?, c.input["openid"] as String?).let { (token, user) -> ok("登录成功", "token" to token, "user" to user) } })
            t.dataFetcher("getCode", mutation(true) { store.getCode(it.arg("phone") as String?); ok("验证码已发送") })
            t.dataFetcher("createUser", mutation(true) { c -> c.input.let {
                store.createUser(it["phone"] as String?, it["code"] as String?, it["password"] as String?, it["nickname"] as String?, it["email"] as String?) }
                ok("注册成功") })
            t.dataFetcher("resetPasswordWithCode", mutation(true) { c -> c.input.let {
                store.resetPassword(it["account"] as String?, it["code"] as String?, it["newPassword"] as String?) }
                ok("密码重置成功") })
            t.dataFetcher("updateUserInfo", mutation { ok("修改成功", "user" to store.updateUser(it.me, it.input)) })
            t.dataFetcher("createOrder", mutation { c ->
                store.createOrder(c.me, c.input["packageId"] as String?).let { (order, pay) -> ok("下单成功", "outTradeNo" to order.orderNo, *pay.toList().toTypedArray()) } })
            t.dataFetcher("deleteChat", mutation { store.deleteChat(it.me, it.arg("id") as String?); ok("删除成功") })
            t.dataFetcher("createFeedback", mutation { store.createFeedback(it.me, it.input); ok("感谢您的反馈") })
        }.build()

    private val graphQL = GraphQL.newGraphQL(SchemaGenerator().makeExecutableSchema(
        SchemaParser().parse(javaClass.getResource("/server/schema.graphqls")!!.readText()), wiring))
        .defaultDataFetcherExceptionHandler(DataFetcherExceptionHandler { p ->
            val e = p.exception
            if (e !is Fail && e !is Unauthorized) { log("[graphql] internal error: $e"); e.printStackTrace(Server.out) }
            val message = if (e is Fail || e is Unauthorized) e.message else "服务器内部错误"
            CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult()
                .error(Err(message ?: "", p.dataFetchingEnvironment)).build())
        }).build()

    fun execute(query: String, variables: Map<String, Any?>?, operationName: String?, token: String?, ossHost: String): ExecutionResult =
        graphQL.execute(graphql.ExecutionInput.newExecutionInput(query).variables(variables ?: emptyMap()).operationName(operationName)
            .graphQLContext(listOfNotNull(token?.let { "token" to it }, "ossHost" to ossHost).toMap()).build())
}
