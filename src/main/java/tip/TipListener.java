package tip;

/** Told when the tip shown over a text is clicked or dismissed; each call carries the tip's text. */
public interface TipListener {
    void onTipClick(CharSequence text);

    void onTipDismiss(CharSequence text);
}
