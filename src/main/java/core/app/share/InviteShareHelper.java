package core.app.share;

import android.app.Activity;

import com.selravel.utils.ShareUtil;

import java.net.URLEncoder;

import account.UserManager;
import kjv.bible.kingjamesbible.R;

/**
 * Shares the signed-in user's invite page as text, as the invite share to other apps does: the
 * share page with the user's name and avatar, titled "get pro for free".
 */
public class InviteShareHelper {

    public void share(Activity activity) {
        String text = "http://bible.app.example/share/KJVBible.html?name=" + URLEncoder.encode(UserManager.getInstance().getUserName())
                + "&avatar=" + URLEncoder.encode(UserManager.getInstance().getAvatar()) + "&time=" + System.currentTimeMillis();
        ShareUtil.shareText(activity, text, activity.getString(R.string.get_pro_for_free));
    }
}
