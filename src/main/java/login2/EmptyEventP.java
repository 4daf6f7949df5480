package login2;

/** Posted when a home quick entry leads to the Bible (reading or search). */
public class EmptyEventP {
}
