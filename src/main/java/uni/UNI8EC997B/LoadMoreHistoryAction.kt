package uni.UNI8EC997B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

// Bound callable reference to the chat component's local gen_loadMoreHistory_fn
class LoadMoreHistoryAction(_isLoadingMore: Ref<Boolean>, _hasMoreHistory: Ref<Boolean>, _currentConversationId: ComputedRef<String>, _historyLastId: ObjectRef<String>, _pageLimit: Number, _msgList: Ref<UTSArray<MsgItem>>, _parseAnswerWithThink: KFunction<ParsedAnswer>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_loadMoreHistory_fn", "setup\$lambda\$36\$gen_loadMoreHistory_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/ComputedRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Ljava/lang/Number;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    val isLoadingMore: Ref<Boolean>
    val hasMoreHistory: Ref<Boolean>
    val currentConversationId: ComputedRef<String>
    val historyLastId: ObjectRef<String>
    val pageLimit: Number
    val msgList: Ref<UTSArray<MsgItem>>
    val parseAnswerWithThink: KFunction<ParsedAnswer>
    /**
     * currentConversationId is a computed Ref, so its value is read when the callee runs, not when
     * this object is built. pageLimit stays fixed at construction.
     */
    init {
        this.isLoadingMore = _isLoadingMore
        this.hasMoreHistory = _hasMoreHistory
        this.currentConversationId = _currentConversationId
        this.historyLastId = _historyLastId
        this.pageLimit = _pageLimit
        this.msgList = _msgList
        this.parseAnswerWithThink = _parseAnswerWithThink
    }
    /**
     * This takes no arguments. Which conversation gets paged is decided by the captured computed
     * id and the shared historyLastId cell.
     */
    override fun invoke(): Unit {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_loadMoreHistory_fn`(this.isLoadingMore, this.hasMoreHistory, this.currentConversationId, this.historyLastId, this.pageLimit, this.msgList, this.parseAnswerWithThink)
    }
}
