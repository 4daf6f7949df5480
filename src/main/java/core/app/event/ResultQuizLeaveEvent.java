package core.app.event;

/** Posted when the result screen is left for the quiz screen, after a pick on its quiz card. */
public class ResultQuizLeaveEvent {
}
