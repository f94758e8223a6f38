package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

// Bound callable reference to the chat component's local gen_loadConversation_fn
class LoadConversationAction(_commentReply: Ref<Boolean>, _chatTitle: Ref<String>, _msgList: Ref<UTSArray<MsgItem>>, _hasMoreHistory: Ref<Boolean>, _historyLastId: ObjectRef<String>, _isLoadingMore: Ref<Boolean>, _pageLimit: Number, _parseAnswerWithThink: KFunction<ParsedAnswer>, _scrollToLastMsg: KFunction<Unit>): FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_loadConversation_fn", "setup\$lambda\$36\$gen_loadConversation_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Ljava/lang/Number;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Ljava/lang/Object;)V", 0), Function1<Any, Unit> {
    val commentReply: Ref<Boolean>
    val chatTitle: Ref<String>
    val msgList: Ref<UTSArray<MsgItem>>
    val hasMoreHistory: Ref<Boolean>
    val historyLastId: ObjectRef<String>
    val isLoadingMore: Ref<Boolean>
    val pageLimit: Number
    val parseAnswerWithThink: KFunction<ParsedAnswer>
    val scrollToLastMsg: KFunction<Unit>
    /**
     * pageLimit is a plain Number fixed at construction, unlike the Refs and cells, which are read
     * live on each call.
     */
    init {
        this.commentReply = _commentReply
        this.chatTitle = _chatTitle
        this.msgList = _msgList
        this.hasMoreHistory = _hasMoreHistory
        this.historyLastId = _historyLastId
        this.isLoadingMore = _isLoadingMore
        this.pageLimit = _pageLimit
        this.parseAnswerWithThink = _parseAnswerWithThink
        this.scrollToLastMsg = _scrollToLastMsg
    }
    /**
     * conversationId is typed Any to match the Object parameter in the signature. Arity 1 matches
     * Function1, and this value is appended after all captured state.
     */
    override fun invoke(conversationId: Any): Unit {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_loadConversation_fn`(this.commentReply, this.chatTitle, this.msgList, this.hasMoreHistory, this.historyLastId, this.isLoadingMore, this.pageLimit, this.parseAnswerWithThink, this.scrollToLastMsg, conversationId)
    }
}
