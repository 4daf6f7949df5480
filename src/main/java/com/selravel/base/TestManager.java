package com.selravel.base;

import app.config.AbTestHelper;
import com.selravel.abtest.AbTestKey;

/** The quiz screens' view of the A/B tests. */
public class TestManager {
    private static final TestManager INSTANCE = new TestManager();

    public static TestManager getInstance() {
        return INSTANCE;
    }

    /** In a group of the quiz push experiment, the quiz screen opens only from a push. */
    public boolean isPushQuizTest() {
        return AbTestHelper.getInstance().getIntValue(AbTestKey.push_quiz_0410, 0) > 0;
    }

    /** No experiment key for the result-screen quiz is listed in AbTestKey, so it is off. */
    public boolean isResultQuizTest() {
        return false;
    }

    /** No experiment key for the quiz reference icon is listed in AbTestKey, so it is off. */
    public boolean isOpenTest() {
        return false;
    }
}
