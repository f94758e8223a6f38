// Stand-in for the app's backend: the AI model behind /graphql/aiDialogue. It computes a Markdown answer from the
// question's own words (echo, sentence form, keywords, simple arithmetic) or, for type 1, a polite reply to a
// customer complaint; with Thinking a <think>…</think> part comes first. The reply is returned as stream pieces.
package server

/**
 * Replies come from the question's own words and a fixed set of complaint templates, not from a
 * language model, so the same question and type always give the same text.
 */
object Ai {
    private val complaintKinds = listOf(
        Triple(listOf("慢", "久", "迟", "超时", "没到", "配送", "送达"), "配送时效",
            "我们已联系配送团队核实原因，并将优化高峰期的配送安排，确保商品准时送达。"),
        Triple(listOf("坏", "烂", "变质", "不新鲜", "过期", "质量", "破", "异味"), "商品质量",
            "我们已将该批次商品下架检查，并加强入库和出库前的品质检验。"),
        Triple(listOf("态度", "服务", "客服", "不理", "敷衍"), "服务态度",
            "我们已对相关员工进行批评教育，并将加强服务培训，改进沟通方式。"),
        Triple(listOf("少", "缺", "漏", "错", "不对"), "商品缺漏或错发",
            "我们会立即核对您的订单，为您补发或更换商品。"),
        Triple(listOf("贵", "价格", "收费", "多收"), "价格问题",
            "我们会核对订单金额，如有多收将第一时间为您退还差价。"))

    /** The pieces of one reply; joined they are the stored answer. */
    fun reply(q: String, type: Int?, thinking: Boolean): List<String> {
        val (think, answer) = if (type == 1) complaint(q) else analyse(q)
        return (if (thinking) listOf("<think>") + split(think) + listOf("</think>") else emptyList()) + split(answer)
    }

    private fun split(text: String): List<String> {
        val cps = text.codePoints().toArray()
        val size = maxOf(6, (cps.size + 14) / 15)
        return cps.toList().chunked(size).map { String(it.toIntArray(), 0, it.size) }
    }

    private val stopWords = listOf("为什么", "怎么样", "怎么", "如何", "什么", "哪些", "哪个", "可以", "能否", "是否", "请问", "一下", "我们",
        "的", "了", "吗", "呢", "吧", "和", "与", "及", "或", "把", "被", "我", "你", "他", "她", "它", "请")

    /** Chinese runs are cut at common function words; Latin words and numbers stay whole. */
    private fun words(q: String) = Regex("[\\p{IsHan}]+|[A-Za-z][A-Za-z'-]*|\\d+(?:\\.\\d+)?").findAll(q).flatMap { m ->
        if (!m.value[0].toString().matches(Regex("\\p{IsHan}"))) sequenceOf(m.value)
        else stopWords.fold(m.value) { t, w -> t.replace(w, " ") }.split(' ').filter { it.isNotEmpty() }.asSequence()
    }.toList()

    private fun analyse(q: String): Pair<String, String> {
        val words = words(q)
        val keywords = words.filter { it.length > 1 && it.toDoubleOrNull() == null }.distinct().sortedByDescending { it.length }.take(3)
            .ifEmpty { words.distinct().take(3) }
        val form = when {
            Regex("[?？]\\s*$|[吗呢么]\\s*$|^(什么|怎么|如何|为什么|哪|谁|几|多少)|(what|how|why|who|when|where)", RegexOption.IGNORE_CASE).containsMatchIn(q) -> "疑问句"
            Regex("^(请|帮我|给我|写|列出|生成)|[!！]\\s*$").containsMatchIn(q) -> "祈使句"
            else -> "陈述句"
        }
        val calc = Regex("(-?\\d+(?:\\.\\d+)?)\\s*([+\\-*/×÷])\\s*(-?\\d+(?:\\.\\d+)?)").find(q)?.let { m ->
            val (a, op, b) = m.destructured
            val x = a.toDouble(); val y = b.toDouble()
            val r = when (op) { "+" -> x + y; "-" -> x - y; "*", "×" -> x * y; else -> if (y == 0.0) null else x / y }
            "$a $op $b = " + (r?.let { if (it == Math.floor(it) && Math.abs(it) < 1e15) it.toLong().toString() else "%.4f".format(it).trimEnd('0') } ?: "无意义（除数为 0）")
        }
        val main = keywords.firstOrNull() ?: q
        val think = "用户的问题是「$q」，共 ${q.length} 个字符，句型是$form。拆出的词语有：${words.joinToString("、").ifEmpty { "无" }}。" +
            (calc?.let { "其中有一道算式：$it。" } ?: "") + "我先概括要点，再围绕「$main」分步骤作答。"
        val answer = buildString {
            append("您的问题是：「$q」。\n\n**分析**\n")
            append("- 句型：$form\n- 长度：${q.length} 个字符，${words.size} 个词语\n")
            append("- 关键词：${keywords.joinToString("、").ifEmpty { "无" }}\n")
            calc?.let { append("- 计算：$it\n") }
            append("\n**回答**\n")
            calc?.let { append("计算结果：**${it.substringAfter("= ")}**。\n\n") }
            append("围绕「$main」，建议这样处理：\n")
            append("1. 先弄清与「$main」有关的现状和目标；\n")
            append("2. ${if (keywords.size > 1) "结合「${keywords[1]}」" else "根据实际情况"}制定可以执行的方案；\n")
            append("3. 执行后复盘效果，持续优化。")
        }
        return think to answer
    }

    private fun complaint(q: String): Pair<String, String> {
        val kind = complaintKinds.find { k -> k.first.any { q.contains(it) } }
        val topic = kind?.second ?: "购物体验"
        val short = if (q.length > 40) q.take(40) + "…" else q
        val think = "顾客反馈：「$short」，问题属于$topic。回复要先真诚致歉，再说明改进措施，最后给出补偿并感谢顾客。"
        val answer = "亲爱的顾客您好，非常抱歉给您带来了不好的体验！\n\n" +
            "关于您反馈的「$short」（$topic），我们非常重视。" +
            (kind?.third ?: "我们已记录您的意见，并会认真改进相关环节。") +
            "\n\n为表歉意，我们将为您提供一张优惠券，您也可以联系门店为您妥善处理。感谢您的理解与支持，期待再次为您服务！"
        return think to answer
    }
}
