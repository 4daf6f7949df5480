/*
 * Holds a fixed, in-memory catalog of debug tools in seven categories, and filters and searches
 * it. The tools list is declared in display order. getVisibleTools narrows that list by a logging
 * flag, and searchTools then filters the result by category and free-text terms without reordering
 * it. Each tool's categoryId points into the categories list. Its optional seriesId is a finer
 * grouping whose title and description come from getCategoryTitle and getCategoryDescription, not
 * from the categories list. Neither list is changed after it is built.
 */
package com.selravel.debug

/**
 * As a Kotlin object, both lists are built once, on first access, and every caller shares them; no
 * method here modifies them.
 */
object DebugToolCatalog {
    /**
     * The ids here are the keys matched against DebugTool.categoryId, and every tool below uses
     * one of these seven. getCategories returns this list in this order. searchTools also adds the
     * matching title to a tool's searchable text, so a category title works as a search term for
     * all of its tools.
     */
    private val categories = listOf(
        DebugCategory("environment", "实验与环境"),
        DebugCategory("notification", "通知与桌面组件"),
        DebugCategory("reading", "阅读、Amen 与答题"),
        DebugCategory("account", "账号与购买"),
        DebugCategory("privacy", "隐私与协议"),
        DebugCategory("user", "用户阶段、评分与问卷"),
        DebugCategory("diagnostics", "开发诊断"),
    )

    /**
     * The first four arguments are positional: id, title, description and categoryId. Only
     * ENVIRONMENT_INFO, SET_GROUP_ID and FILL_READING_PROGRESS set releaseAllowed = true; every
     * other entry takes DebugTool's default. Aliases are extra search keywords and may repeat
     * across tools. For example, "save" is on SET_GROUP_ID, SET_INSTALL_DAYS and
     * SET_GRT_AMEN_COUNT, so searching "save" returns all three. Each seriesId used here has its
     * own branch in getCategoryTitle and getCategoryDescription, and each series stays within one
     * category. A new seriesId without those branches would pick up the generic fallback texts.
     */
    private val tools = listOf(
        DebugTool(
            DebugToolId.ENVIRONMENT_INFO,
            "查看环境与分流详情",
            "查看当前构建、GroupId、国家及完整染色 tag；支持复制。",
            "environment",
            kind = DebugToolKind.DETAIL,
            releaseAllowed = true,
            aliases = listOf("group", "分流", "国家", "tag"),
        ),
        DebugTool(
            DebugToolId.SET_GROUP_ID,
            "保存整体分流 GroupId",
            "修改整体分流，不是单个实验覆盖；已缓存的实验需重启验证。",
            "environment",
            seriesId = "group",
            kind = DebugToolKind.INPUT,
            releaseAllowed = true,
            aliases = listOf("save", "整体 GroupId"),
        ),
        DebugTool(
            DebugToolId.AB_TEST_OVERRIDES,
            "AB 实验值覆盖",
            "进入已有实验工具逐项指定分组；保存后重启生效。",
            "environment",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("AB 实验切换", "abtest"),
        ),
        DebugTool(
            DebugToolId.PENDING_NOTIFICATIONS,
            "查看本地待触发通知",
            "查看本地通知登记信息及预计触发时间。",
            "notification",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("本地待触发通知", "pending"),
        ),
        DebugTool(
            DebugToolId.PUSH_BYPASS,
            "绕过部分通知拦截（测试）",
            "仅绕过部分前台及应用内拦截，不绕过系统通知权限。",
            "notification",
            seriesId = "notification",
            kind = DebugToolKind.TOGGLE,
            aliases = listOf("push 去掉条件限制"),
        ),
        DebugTool(
            DebugToolId.CLEAR_PUSH_STATUS,
            "清除每日经文通知展示与进入记录",
            "清除旧每日经文状态，不会删除已安排的系统通知。",
            "notification",
            seriesId = "notification",
            aliases = listOf("清除 push 状态"),
        ),
        DebugTool(
            DebugToolId.CLEAR_REMINDER_CACHE,
            "清除早晚经文提醒登记缓存",
            "仅删除登记缓存，下次登记重新计算；不会取消系统 Alarm。",
            "notification",
            seriesId = "notification",
            aliases = listOf("清除 push time 缓存"),
        ),
        DebugTool(
            DebugToolId.REQUEST_PUSH_PERMISSION,
            "请求系统通知权限",
            "查看当前权限并发起系统请求；是否弹窗由系统与 SDK 决定。",
            "notification",
            seriesId = "notification",
            aliases = listOf("RequestPush"),
        ),
        DebugTool(
            DebugToolId.RESET_OVERLAY_GUIDE,
            "重置悬浮窗授权引导记录",
            "允许后续引导重新判断，不撤销系统悬浮窗权限。",
            "notification",
            seriesId = "overlay",
            aliases = listOf("清除弹窗协议缓存"),
        ),
        DebugTool(
            DebugToolId.PREVIEW_OVERLAY_GUIDE,
            "预览悬浮窗授权引导",
            "清桌面角标并打开既有引导页，会记录引导已展示。",
            "notification",
            seriesId = "overlay",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("广告测试"),
        ),
        DebugTool(
            DebugToolId.REQUEST_WIDGET,
            "添加桌面每日经文组件",
            "请求桌面固定组件；需系统和桌面支持，并由用户确认。",
            "notification",
            aliases = listOf("pin widget"),
        ),
        DebugTool(
            DebugToolId.AMEN_STREAK_TOOLS,
            "补入或清除 Debug Amen 连胜记录",
            "修改当前账号 Debug 记录，保留真实记录；Debug 记录不上传。",
            "reading",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("设置连胜 Amen 天数"),
        ),
        DebugTool(
            DebugToolId.FILL_READING_PROGRESS,
            "补齐阅读进度（保留最后一章现状）",
            "写入当前账号真实进度；保留末章已有记录，登录时可能同步。",
            "reading",
            seriesId = "read",
            releaseAllowed = true,
            aliases = listOf("bible 仅剩最后一章未读"),
        ),
        DebugTool(
            DebugToolId.FAITH_ACHIEVEMENTS,
            "信仰成就调试工具",
            "进入成就重算、弹窗及数据清除工具；首页只打开工具页。",
            "reading",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("成就测试"),
        ),
        DebugTool(
            DebugToolId.QUIZ_FREE_TOOLS,
            "设置 Quiz 自由答题位置",
            "打开既有输入页，设置自由答题索引，不直接开启答题。",
            "reading",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("quiz 自由答题测试", "quiz自由答题测试"),
        ),
        DebugTool(
            DebugToolId.QUIZ_SKIP_REWARD_CALLBACK,
            "跳过奖励回调",
            "屏蔽 Quiz 激励广告的奖励通知，验证 Tap to Continue 领取兜底。",
            "reading",
            seriesId = "quiz_reward_callbacks",
            kind = DebugToolKind.CHECKBOX,
            aliases = listOf("激励广告无回调", "reward", "callback"),
        ),
        DebugTool(
            DebugToolId.QUIZ_SKIP_CLOSE_CALLBACK,
            "跳过关闭回调",
            "屏蔽 Quiz 激励广告的关闭通知，验证 Tap to Continue 返回重答及奖励去重。",
            "reading",
            seriesId = "quiz_reward_callbacks",
            kind = DebugToolKind.CHECKBOX,
            aliases = listOf("激励广告无回调", "close", "callback"),
        ),
        DebugTool(
            DebugToolId.LOG_OUT,
            "退出登录并清理账号相关本地状态",
            "发起退出登录；成功后按既有流程清理账号状态，不清全 App 数据。",
            "account",
            aliases = listOf("清除登录数据"),
        ),
        DebugTool(
            DebugToolId.INITIALIZE_PURCHASE_SDK,
            "初始化购买 SDK",
            "已初始化则跳过；首次发起连接并恢复购买，不直接订阅。",
            "account",
            seriesId = "purchase",
            aliases = listOf("初始化订阅"),
        ),
        DebugTool(
            DebugToolId.SET_PODCAST_PURCHASED,
            "播客本地购买标志设为已购买（历史）",
            "只写历史本地标志；现有播客权益固定开放，不创建真实订单。",
            "account",
            seriesId = "purchase",
            aliases = listOf("购买成功"),
        ),
        DebugTool(
            DebugToolId.SET_PODCAST_UNPURCHASED,
            "播客本地购买标志设为未购买（历史）",
            "仅支持既有调试构建；不改变当前权益，不取消 Google Play 订单。",
            "account",
            seriesId = "purchase",
            aliases = listOf("取消购买"),
        ),
        DebugTool(
            DebugToolId.CHECK_SUBSCRIPTION_GRACE,
            "执行订阅失效与宽限检查",
            "保留原 7 天宽限逻辑；只检查本地订阅，不取消自动续费。",
            "account",
            seriesId = "purchase",
            aliases = listOf("取消订阅"),
        ),
        DebugTool(
            DebugToolId.ADVANCE_PODCAST_START_DATE,
            "播客起始日期提前 10 天",
            "修改播客列表起始日期；重复执行会继续提前。",
            "account",
            seriesId = "purchase",
            aliases = listOf("初始化前进十天"),
        ),
        DebugTool(
            DebugToolId.PRIVACY_INFO,
            "查看隐私与 UMP 详情",
            "查看地区、LAW、UMP、US 同意及 GPP 完整状态；支持复制。",
            "privacy",
            seriesId = "privacy",
            kind = DebugToolKind.DETAIL,
            aliases = listOf("ump_state", "UMP state"),
        ),
        DebugTool(
            DebugToolId.REFRESH_UMP_STATE,
            "刷新隐私与 UMP 状态快照",
            "只读取当前状态，不向网络更新 CMP 同意信息。",
            "privacy",
            seriesId = "privacy",
            aliases = listOf("刷新 UMP 状态"),
        ),
        DebugTool(
            DebugToolId.RESET_UMP,
            "重置 UMP 同意状态",
            "请求重置；下次 CMP 检查重新开始，可重启验证。",
            "privacy",
            seriesId = "privacy",
            aliases = listOf("重置 UMP 同意状态"),
        ),
        DebugTool(
            DebugToolId.CLEAR_UMP_DEBUG_CONFIG,
            "清除 UMP 调试地区及测试设备配置",
            "同时清除地区和测试设备覆盖；重启后验证。",
            "privacy",
            seriesId = "privacy",
            aliases = listOf("清除 ump_geo 覆盖值"),
        ),
        DebugTool(
            DebugToolId.RESET_LAW_PRIVACY_FLAG,
            "重置 LAW 隐私协议展示标志",
            "下次符合地区条件时可展示 LAW 协议，不撤销 UMP 同意。",
            "privacy",
            seriesId = "privacy",
            aliases = listOf("清除协议"),
        ),
        DebugTool(
            DebugToolId.SET_ORIGINAL_INSTALL_VERSION_OLD,
            "原始安装 versionCode 设为 1",
            "仅修改新老用户判断使用的安装版本，不降级当前应用。",
            "user",
            seriesId = "user_stage",
            aliases = listOf("安装版本前到1"),
        ),
        DebugTool(
            DebugToolId.SET_ORIGINAL_INSTALL_VERSION_CURRENT,
            "原始安装 versionCode 设为当前版本",
            "写入当前数字 versionCode；不修改 versionName。",
            "user",
            seriesId = "user_stage",
            aliases = listOf("设置安装版本到现在应用的版本"),
        ),
        DebugTool(
            DebugToolId.SET_INSTALL_DAYS,
            "临时覆盖安装天数（本进程）",
            "输入非负整数；不改真实安装日期，重启后恢复。",
            "user",
            seriesId = "user_stage",
            kind = DebugToolKind.INPUT,
            aliases = listOf("save", "修改已安装天数", "change_install_days"),
        ),
        DebugTool(
            DebugToolId.RESET_FIRST_SESSION,
            "重置 4.0.5+ 新用户首开标志",
            "下次正常启动重新判断；仍受原始安装版本门槛约束。",
            "user",
            seriesId = "user_stage",
            aliases = listOf("Reset First Session"),
        ),
        DebugTool(
            DebugToolId.SET_GRT_AMEN_COUNT,
            "设置 4.0.1+ 新用户 Amen 归因计数",
            "输入非负整数；不是连胜天数，是否归因仍由业务条件决定。",
            "user",
            seriesId = "grt",
            kind = DebugToolKind.INPUT,
            aliases = listOf(
                "save",
                "修改401版本后美国新用户Amen次数",
                "美国",
                "change_us_from_401_amen_times",
            ),
        ),
        DebugTool(
            DebugToolId.PREVIEW_RATE,
            "重置评分触发记录并预览评分弹窗",
            "先清评分频控再展示评分弹窗，会影响后续正常评分触发。",
            "user",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("go rate"),
        ),
        DebugTool(
            DebugToolId.PREVIEW_SURVEY,
            "预览美国 30 天用户问卷弹窗",
            "绕过正常展示条件；会记录问卷已展示，确认后打开表单。",
            "user",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("OpenSurveyDlg"),
        ),
        DebugTool(
            DebugToolId.VIEW_STYLE_PREVIEW,
            "View 按钮与主题样式预览",
            "查看现有按钮、阴影与渐变样式，不是自动化 UI 测试。",
            "diagnostics",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("ui 测试"),
        ),
        DebugTool(
            DebugToolId.COMPOSE_DEMO,
            "Compose 基建自检",
            "查看尺寸、主题、按压反馈及阴影的可运行样例。",
            "diagnostics",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("Compose 基建自检"),
        ),
        DebugTool(
            DebugToolId.DATABASE_TOOLS,
            "Amen 数据库与同步工具",
            "进入既有数据插入、打印与同步工具；子页可写真实数据。",
            "diagnostics",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("数据库测试"),
        ),
        DebugTool(
            DebugToolId.API_TOOLS,
            "API 与数据同步工具",
            "进入既有请求、上传及同步工具；子页有独立数据副作用。",
            "diagnostics",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("api测试"),
        ),
        DebugTool(
            DebugToolId.SCREEN_INFO,
            "查看屏幕与适配参数",
            "显示像素、dp、密度与实际尺寸资源档位，并保留 Logcat 输出。",
            "diagnostics",
            kind = DebugToolKind.DETAIL,
            aliases = listOf(DebugToolId.SCREEN_INFO.rawId),
        ),
        DebugTool(
            DebugToolId.SEND_APPSFLYER_TEST_EVENT,
            "发送 AppsFlyer 测试事件",
            "提交 test_1000000 到既有 SDK 接口，不保证后台已入库。",
            "diagnostics",
            aliases = listOf("trace test", "test_1000000"),
        ),
        DebugTool(
            DebugToolId.MAX_DEBUG,
            "打开 MAX 广告 SDK 调试面板",
            "请求既有 MAX 调试界面；依赖 SDK 实际初始化状态。",
            "diagnostics",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("Max Debug"),
        ),
        DebugTool(
            DebugToolId.GRT_DEBUG,
            "打开 GRT SDK 调试面板",
            "请求 GRT SDK 调试界面，与 Amen 归因计数设置不同。",
            "diagnostics",
            kind = DebugToolKind.NAVIGATION,
            aliases = listOf("Grt Debug"),
        ),
    )

    /**
     * When logDebug is true, the whole list is returned as declared. Otherwise only entries whose
     * releaseAllowed is true remain, still in declaration order.
     */
    fun getVisibleTools(logDebug: Boolean): List<DebugTool> =
        if (logDebug) tools else tools.filter { it.releaseAllowed }

    // Every search term must occur (case-insensitively) in the tool's texts, keywords, category title or tag group texts.
    fun searchTools(availableTools: List<DebugTool>, query: String, categoryId: String?): List<DebugTool> {
        // The query is split on runs of whitespace after trimming, and empty pieces are dropped.
        // For example, "  callback   close " yields ["callback", "close"]. A blank or empty query
        // yields no terms at all.
        val terms = query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        // The filter keeps the input order. With no terms, terms.all is vacuously true, so an
        // empty query returns every tool that passes the category check.
        return availableTools.filter { tool ->
            val group = tool.seriesId?.let(::getCategoryTitle).orEmpty()
            // When seriesId is null, both group strings are empty and add nothing to the search. A
            // seriesId with no branch would contribute the generic else texts, which would then
            // match searches for those words.
            val groupDescription = tool.seriesId?.let(::getCategoryDescription).orEmpty()
            // A null categoryId disables category filtering. A non-null id must equal the tool's
            // categoryId exactly.
            val categoryMatches = categoryId == null || tool.categoryId == categoryId
            // Each term must match separately, so adding terms can only narrow the result. The
            // fields are joined with a single space. Because a term never contains whitespace, it
            // cannot match across the boundary between two fields. The category title is looked up
            // again for every term, and an unknown categoryId contributes an empty string. For
            // example, the terms "callback" and "close" both occur in QUIZ_SKIP_CLOSE_CALLBACK's
            // aliases, so that tool matches. ignoreCase affects letters only, so terms in Chinese
            // must match exactly.
            categoryMatches && terms.all { term ->
                listOf(
                    tool.title,
                    tool.description,
                    tool.rawId,
                ).plus(tool.aliases)
                    .plus(categories.find { it.id == tool.categoryId }?.title.orEmpty())
                    .plus(group)
                    .plus(groupDescription)
                    .joinToString(" ")
                    .contains(term, ignoreCase = true)
            }
        }
    }

    /**
     * Returns the same list object each time, in declaration order, for building category tabs or
     * filters.
     */
    fun getCategories(): List<DebugCategory> = categories

    /**
     * Despite the name, this is keyed by a tool's seriesId, not by the ids in the categories list.
     * "notification" happens to exist in both sets of ids, while a category id such as
     * "environment" falls through to the else text. searchTools also feeds this text into its
     * matching, so editing a description changes which searches hit the tools in that series.
     */
    fun getCategoryDescription(id: String): String = when (id) {
        "group" -> "查看实际分流，编辑并保存整体 GroupId；已缓存实验需重启验证。"
        "quiz_reward_callbacks" -> "可同时勾选，立即生效；应用重启后失效。仅影响后续展示的 Quiz 激励广告，当前广告沿用展示前的设置。保留真实广告播放及开始回调，Tap to Continue 仍需等五秒。"
        "notification" -> "查看权限与拦截状态，按需重置通知相关记录。"
        "read" -> "补齐真实本地阅读进度，保留末章现状；登录时可能同步。"
        "purchase" -> "区分历史本地标志、订阅宽限与购买 SDK；不操作真实订单。"
        "privacy" -> "查看完整隐私状态，分别刷新快照、重置 UMP 与 LAW 展示标志。"
        "grt" -> "调整历史归因计数，不改变真实 Amen 连胜记录。"
        "overlay" -> "重置引导记录或预览既有引导，不撤销系统权限。"
        "user_stage" -> "分别修改原始安装版本、临时安装天数与下次首开标志。"
        else -> "查看环境详情了解构建与分流状态"
    }

    /**
     * Like getCategoryDescription, this is keyed by seriesId and keeps the same set of branches.
     * Any other id, including most category ids, gets the generic else title. searchTools adds
     * this title to the text of every tool in the series, so a series title also works as a search
     * term for the whole series.
     */
    fun getCategoryTitle(id: String): String = when (id) {
        "group" -> "整体分流 GroupId"
        "quiz_reward_callbacks" -> "Quiz 激励回调模拟"
        "notification" -> "通知测试"
        "read" -> "阅读进度工具"
        "purchase" -> "购买、订阅与播客测试"
        "privacy" -> "隐私与 UMP 工具"
        "grt" -> "新用户 Amen 归因计数"
        "overlay" -> "悬浮窗授权引导"
        "user_stage" -> "安装与用户阶段"
        else -> "调试工具"
    }
}
