/*
 * Builds the footer row at the bottom of the home list. Its text is set once, at construction.
 * bindTheme recolors the text and tints the icon from the current theme, and it can be called
 * again whenever the theme changes.
 */
package home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import theme2.ThemeHelper;

import com.selravel.utils.ViewFinder;

import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

public class HomeBottomViewHolder extends RecyclerView.ViewHolder {
    private final TextView godText;
    private final ImageView godIcon;

    public HomeBottomViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.view_home_bottom_item, parent, false));
        LinearLayout layout = (LinearLayout) ViewFinder.findView(itemView, ResourceIds.rl_container);
        godText = (TextView) ViewFinder.findView(itemView, ResourceIds.godText);
        godIcon = (ImageView) ViewFinder.findView(itemView, ResourceIds.godIcon);
        // The two string resources are joined with a line break, so the label shows on two lines.
        // This is done once, because the text does not depend on any bound item.
        godText.setText(parent.getResources().getString(StringResources.god_be_with_you) + "\n" + parent.getResources().getString(StringResources.amen));
    }

    public void bindTheme() {
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        // Colors are read from theme attributes through the ThemeHelper singleton on each call, so
        // calling bindTheme after a theme switch picks up the new values.
        godText.setTextColor(themeHelper.getColor(AttrIds.commonTextInstructionLight));
        themeHelper.tintImageSrcIn(godIcon, AttrIds.imageColorC5, true);
    }
}
