package core.app.event;

/** Posted when an answer is picked on the result screen's quiz card. */
public class ResultQuizJudgeEvent {
}
