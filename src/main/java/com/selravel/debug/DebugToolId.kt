/*
 * Maps each debug tool to a fixed raw string id, which DebugToolId carries besides its constant
 * name. Constant names and raw ids are chosen independently, so a lookup by raw string has to go
 * through rawId: SET_GROUP_ID, for instance, carries "btn_ok", and raw ids mix snake_case and
 * camelCase.
 */
package com.selravel.debug

/**
 * No two entries share a rawId, so each raw string resolves to one constant.
 */
enum class DebugToolId(val rawId: String) {
    ENVIRONMENT_INFO("environment_info"),
    SET_GROUP_ID("btn_ok"),
    AB_TEST_OVERRIDES("abtest_debug"),
    PENDING_NOTIFICATIONS("push_pending_list"),
    PUSH_BYPASS("sw_push_debug"),
    CLEAR_PUSH_STATUS("clear_push_status"),
    CLEAR_REMINDER_CACHE("clear_push_time"),
    REQUEST_PUSH_PERMISSION("request_push_permission"),
    RESET_OVERLAY_GUIDE("clear_float_cache"),
    PREVIEW_OVERLAY_GUIDE("ad_test"),
    REQUEST_WIDGET("pin_widget_btn"),
    AMEN_STREAK_TOOLS("amen_streak_debug"),
    FILL_READING_PROGRESS("bible_read_opt"),
    FAITH_ACHIEVEMENTS("achievementTestBtn"),
    QUIZ_FREE_TOOLS("quizFreeTestBtn"),
    QUIZ_SKIP_REWARD_CALLBACK("quiz_skip_reward_callback"),
    QUIZ_SKIP_CLOSE_CALLBACK("quiz_skip_close_callback"),
    LOG_OUT("login_out"),
    INITIALIZE_PURCHASE_SDK("init_purchase"),
    SET_PODCAST_PURCHASED("purchaseSuccess"),
    SET_PODCAST_UNPURCHASED("purchaseFailed"),
    CHECK_SUBSCRIPTION_GRACE("subFailed"),
    ADVANCE_PODCAST_START_DATE("purchaseInitTime"),
    PRIVACY_INFO("ump_info"),
    REFRESH_UMP_STATE("ump_refresh_state"),
    RESET_UMP("ump_reset"),
    CLEAR_UMP_DEBUG_CONFIG("ump_clear_geo"),
    RESET_LAW_PRIVACY_FLAG("clear_privacy"),
    SET_ORIGINAL_INSTALL_VERSION_OLD("installOldVersionCode"),
    SET_ORIGINAL_INSTALL_VERSION_CURRENT("installNewVersionCode"),
    SET_INSTALL_DAYS("install_day_save_btn"),
    RESET_FIRST_SESSION("reset_first_session"),
    SET_GRT_AMEN_COUNT("change_us_from_401_amen_times_save"),
    PREVIEW_RATE("go_rate"),
    PREVIEW_SURVEY("survey_btn"),
    VIEW_STYLE_PREVIEW("ui_test"),
    COMPOSE_DEMO("compose_demo"),
    DATABASE_TOOLS("db_test"),
    API_TOOLS("api_test"),
    SCREEN_INFO("pandora"),
    SEND_APPSFLYER_TEST_EVENT("trace_test"),
    MAX_DEBUG("max_debug"),
    GRT_DEBUG("grt_debug"),
    /**
     * The semicolon ends the constant list; Kotlin requires it because a member follows.
     */
    ;

    /**
     * Declares no members; it gives DebugToolId.Companion as a receiver for extension functions.
     */
    companion object
}
