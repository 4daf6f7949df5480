/*
 * Defines the A/B experiments the app knows about, each with the name string returned by
 * getAbName, a maxGroup count and a readable description. The constructor fills the three final
 * fields, the getters only read them, and dyeingTag hands the constant itself to the AbTestHelper
 * singleton's dyeTag.
 */
package com.selravel.abtest;

import app.config.AbTestHelper;

public enum AbTestKey {

    new_user_splash("new_user_splash", 2, "新用户 Splash 广告时机"),
    push_pray_0410("push_pray_0410", 1, "Android 祷告推送"),
    push_quiz_0410("push_quiz_0410", 1, "Android 答题推送"),
    push_freq_0410("push_freq_0410", 2, "推送频次策略"),
    ongoing_bar_0410("ongoing_bar_0410", 2, "Android 常驻快捷入口条"),
    mood_flow_0420("mood_flow_0420", 3, "情绪打卡流程改版"),
    amen_result_streak_0420("amen_result_streak_0420", 1,
            "Amen 结果页改版（连续天数与里程碑）"),
    verse_text_existing_0430("verse_text_existing_0430", 8,
            "Verse 内容迭代（老用户日历）"),
    verse_text_0430("verse_text_0430", 4, "Verse 内容迭代（新用户首周）"),
    push_pray_mech_0430("push_pray_mech_0430", 2, "Push 提醒机制"),
    home_amen_flow_0430("home_amen_flow_0430", 1, "Amen 前后首页切换"),
    streak_remind_0430("streak_remind_0430", 2, "连续打卡提醒"),
    amen_streak_0440("amen_streak_0440", 1, "Amen 结果页 Streak 强化展示"),
    streak_entry_0440("streak_entry_0440", 1, "Streak 首页入口与状态面板"),
    push_pray_size_0440("push_pray_size_0440", 2, "pray float_push 素材池与尺寸迭代"),
    /**
     * The constant name and its abName differ here: getAbName returns "quiz_reward_video_0430",
     * not name(), so lookups by string must use getAbName.
     */
    quiz_reward_video("quiz_reward_video_0430", 4, "Quiz 答错激励纠错");

    private final String abName;
    private final int maxGroup;
    private final String desc;

    AbTestKey(String abName, int maxGroup, String desc) {
        this.abName = abName;
        this.maxGroup = maxGroup;
        this.desc = desc;
    }

    /**
     * Passes the enum constant, not its abName string, so AbTestHelper decides which value it
     * records.
     */
    public void dyeingTag() {
        AbTestHelper.getInstance().dyeTag(this);
    }

    public String getAbName() {
        return abName;
    }

    public String getDesc() {
        return desc;
    }

    public int getMaxGroup() {
        return maxGroup;
    }
}
