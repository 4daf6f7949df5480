package content;

/**
 * The look of a floating push card: its background image, the colours of its title and text,
 * and the background id reported with its clicks.
 */
public class CardStyle {

    public final int image;
    public final int titleColor;
    public final int descColor;
    public final String bgId;

    public CardStyle(int image, int titleColor, int descColor, String bgId) {
        this.image = image;
        this.titleColor = titleColor;
        this.descColor = descColor;
        this.bgId = bgId;
    }
}
