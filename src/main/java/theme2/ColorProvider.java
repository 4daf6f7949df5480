/*
 * Contract for a theme colour cache: load colours from a Context, then look them up by id.
 */
package theme2;

import android.content.Context;

public interface ColorProvider {
    void init(Context context);
    void loadColors(Context context);
    int getColor(int resId);
}
