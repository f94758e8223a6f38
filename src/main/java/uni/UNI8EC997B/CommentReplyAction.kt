package uni.UNI8EC997B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.ObjectRef

// Bound callable reference to the chat component's local gen_commentReply_fn
class CommentReplyAction(_commentReply: Ref<Boolean>, _msgList: Ref<UTSArray<MsgItem>>, _chatTitle: Ref<String>, _hasMoreHistory: Ref<Boolean>, _historyLastId: ObjectRef<String>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_commentReply_fn", "setup\$lambda\$36\$gen_commentReply_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;)V", 0), Function0<Unit> {
    val commentReply: Ref<Boolean>
    val msgList: Ref<UTSArray<MsgItem>>
    val chatTitle: Ref<String>
    val hasMoreHistory: Ref<Boolean>
    val historyLastId: ObjectRef<String>
    /**
     * The five cells are stored as given, not copied. Writes the callee makes to historyLastId or
     * to the Refs therefore reach every other holder of the same cells.
     */
    init {
        this.commentReply = _commentReply
        this.msgList = _msgList
        this.chatTitle = _chatTitle
        this.hasMoreHistory = _hasMoreHistory
        this.historyLastId = _historyLastId
    }
    /**
     * Argument order must match the signature string given to FunctionReferenceImpl. References
     * compare equal by owner, name and signature, so these must stay in step with the target.
     */
    override fun invoke(): Unit {
        return GenComponentsUniAiChat.`setup$lambda$36$gen_commentReply_fn`(this.commentReply, this.msgList, this.chatTitle, this.hasMoreHistory, this.historyLastId)
    }
}
