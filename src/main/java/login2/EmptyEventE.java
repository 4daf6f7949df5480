package login2;

/** Posted after a verse's favorite or share state changes, so the home cards reload their content. */
public class EmptyEventE {
}
