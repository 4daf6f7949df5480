/*
 * Builds a "quiz_record" analytics event. The constructor supplies the name and an empty Bundle,
 * and five chained setters store the session id, quiz id, position, answer state and source as
 * strings in the inherited params.
 */
package analytics.events;

import android.os.Bundle;

public class QuizRecordEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "quiz_record";

    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_QUIZ_ID = "quiz_id";
    public static final String KEY_POSITION = "position";
    public static final String KEY_ANSWER_STATE = "answer_state";
    public static final String KEY_SOURCE = "source";


    public QuizRecordEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public QuizRecordEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    public QuizRecordEvent setQuizId(String quizId){
        params.putString(KEY_QUIZ_ID, quizId);
        return this;
    }

    /**
     * Position is kept as a string even though it is passed by name like an index. A numeric
     * position must be turned into text first.
     */
    public QuizRecordEvent setPosition(String position){
        params.putString(KEY_POSITION, position);
        return this;
    }

    /**
     * The answer state is free text. Nothing here limits it to fixed values.
     */
    public QuizRecordEvent setAnswerState(String answerState){
        params.putString(KEY_ANSWER_STATE, answerState);
        return this;
    }

    public QuizRecordEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }

}
