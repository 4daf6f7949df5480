/*
 * Shares the selected verses after checking that the context, active book and version exist. When
 * LanguageUtils.isPortuguese() holds, it logs a share event and shares plain text with single
 * newlines plus the app_store_url string. Otherwise it opens the verse share screen with text
 * separated by blank lines. Both paths end by clearing the selection.
 */
package verse.action;

import android.text.TextUtils;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.StringUtil;
import com.selravel.base.App;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.home.activity.VerseShareActivity;
import com.selravel.home.model.ShareContentBean;
import com.selravel.utils.ToastUtil;
import com.selravel.utils.ShareUtil;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import app.config.LanguageUtils;

import app.resources.StringResources;

import app.reading.bean.VelbeRiaRecord;

import marker.MarkerRepository;

class ShareVersesAction extends SelectedVerseAction {
    public ShareVersesAction(VersesRecyclerView verses) {
        super(verses);
    }

    public void execute(VelbeRiaRecord record) {
        // Early returns here and below leave the selection untouched.
        if (context == null) {
            return;
        }
        // Without an active book or version no reference or text can be built, so it stops with a
        // toast.
        if (MarkerRepository.activeBook == null || MarkerRepository.activeVersion == null) {
            ToastUtil.showShortText("select book or version is null ");
            return;
        }
        IntArrayList verseIndices = verses.getSelectedVerses();
        if (verseIndices.getSize() == 0) {
            return;
        }

        CharSequence reference = buildReference(verseIndices, MarkerRepository.activeBook);

        String versionName = MarkerRepository.activeVersion.getInitials();
        String fullBookName = MarkerRepository.activeBook.reference(MarkerRepository.chapter);
        if (LanguageUtils.isPortuguese()) {

            String shareText = this.buildText(context, verseIndices, reference, "\n", false);
            AnalyzeHelper.getInstance().logShareEvent(String.valueOf(reference), "other", "bible_scr");
            // Empty text still shares, sending only the store link.
            if (StringUtil.isEmpty(shareText)) {
                ShareUtil.shareText(context, App.appContext.getString(StringResources.app_store_url), "");
            } else {
                ShareUtil.shareText(context, shareText + " " + App.appContext.getString(StringResources.app_store_url), "");
            }
        } else {
            String shareText = this.buildText(context, verseIndices, reference, "\n\n", false);

            // Unlike the other path, empty text opens nothing, though the selection is still
            // cleared below.
            if (!TextUtils.isEmpty(shareText)) {
                ShareContentBean bean = new ShareContentBean();
                bean.setReference(String.valueOf(reference));
                bean.setVerse(shareText);
                // Tagged with the same source label the other path logs.
                bean.setSource("bible_scr");
                VerseShareActivity.start(context, bean);
            }
        }

        refreshAdapter();
    }

}
