/*
 * Dialog that shows a looked-up word: an entry from VerseDictionary when one exists, plus
 * phonetics and per-type definitions from the plan service's searchWord call. The constructor
 * builds the whole view, wires the close, search-in-Bible and feedback rows, and starts the
 * request. The response fills a list the adapter already holds, so results show up by mutating
 * that list and notifying the adapter. An empty keyword dismisses the dialog before any of this is
 * set up.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.CollectionUtils;
import com.selravel.firebase.FireBaseReportCrashException;
import com.selravel.home.model.Explanation;
import com.selravel.network.bean.Word;
import com.selravel.utils.AppUtil;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.yuku.alkitab.base.ac.SearchBibleActivity;

import app.reading.ui.VerseDictionary;

import app.display.BaseDialog;

import com.selravel.home.view.adapter.ExplanationAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.selravel.network.bean.BaseSubscriber;

import theme2.ThemeHelper;

import app.binding.DialogTransBinding;

import app.dalneza.ApiClient;

import app.rxutil.RxTransformers;

import app.resources.AttrIds;

import prefs.PrefsHelper;

import marker.MarkerRepository;

public class WordLookupDialog extends BaseDialog {
    private final DialogTransBinding binding;
    private final String keyword;
    /**
     * Lets only the first touch dismiss the dialog, so later touches do not call dismiss again.
     */
    private boolean touchDismissEnabled = true;

    public WordLookupDialog(Context context, String keyword) {
        super(context, -1, -1);

        binding = DialogTransBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        this.keyword = keyword;

        // This is cleared on every construction, even when the keyword is empty.
        PrefsHelper.putBoolean("key_use_trans", false);
        // Returning here leaves the listeners unwired and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            dismiss();
            return;
        }
        binding.tvSearchWord.setText(keyword);
        String old = VerseDictionary.lookup(keyword);
        // Both dictionary rows are shown only when the local lookup returns text.
        if (TextUtils.isEmpty(old)) {
            binding.tvOldUse.setVisibility(View.GONE);
            binding.tvSearchWordNow.setVisibility(View.GONE);
        } else {
            binding.tvOldUse.setVisibility(View.VISIBLE);
            binding.tvSearchWordNow.setVisibility(View.VISIBLE);
            binding.tvSearchWordNow.setText(old);
        }
        binding.rvClose.setOnClickListener(this::onCancelClicked);
        binding.rlSearchInBible.setOnClickListener(this::onOpenBibleClicked);
        binding.rlTransWrong.setOnClickListener(this::onShareClicked);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        ThemeHelper themeHelper = ThemeHelper.getInstance();
        themeHelper.setBackgroundColor(binding.contentBgView,
                themeHelper.getColor(AttrIds.bibleAlertBackground));
        themeHelper.setBackgroundColor(binding.rlSearchInBible,
                themeHelper.getColor(AttrIds.bibleAlertBackground));
        themeHelper.setBackgroundColor(binding.tvSearchWordNow, themeHelper.getColor(AttrIds.bibleContentBg));
        AnalyzeHelper.getInstance().logDialogAction("word_longpress_dlg", "click", "bible_scr");
        List<Explanation> explanations = new ArrayList<>();
        // The adapter keeps this same list instance, which the response later clears and refills
        // in place.
        ExplanationAdapter adapter = new ExplanationAdapter(explanations);
        binding.recyclerView.setAdapter(adapter);
        binding.progressBar.setVisibility(View.VISIBLE);

        //requestExplanation
        ApiClient.getInstance().getPlanService().searchWord("en", keyword)
                .compose(RxTransformers.getIoTransformer())
                .subscribe(new BaseSubscriber<List<Word>>() {
                    @Override
                    public void onNext(List<Word> words) {
                        super.onNext(words);
                        getBinding().progressBar.setVisibility(View.GONE);
                        try {
                            if (!CollectionUtils.isEmpty(words)) {
                                // Only the first returned word is used.
                                Word word = words.get(0);
                                explanations.clear();
                                if (!word.phonetics.isEmpty()) {
                                    getBinding().tvPhonetic.setText(word.phonetics.get(0).text);
                                }
                                JsonArray meanings = word.meanings;
                                if (meanings == null) {
                                    return;
                                }
                                // Every meaning element is cast to a JsonObject; any other shape
                                // throws and is reported by the catch below.
                                for (JsonElement element : meanings) {
                                    JsonObject asJsonObject = (JsonObject) element;
                                    for (Map.Entry<String, JsonElement> entry : asJsonObject.entrySet()) {
                                        Explanation explanation = new Explanation();
                                        explanation.type = entry.getKey();
                                        // Each key becomes an explanation type, and only the first
                                        // object in its array supplies the definition.
                                        JsonElement el = asJsonObject.get(entry.getKey());
                                        if (el instanceof JsonArray) {
                                            JsonArray jsonArray = el.getAsJsonArray();
                                            if (jsonArray != null && jsonArray.size() > 0 && jsonArray.get(0).isJsonObject()) {
                                                JsonObject object = jsonArray.get(0).getAsJsonObject();
                                                if (object != null) {
                                                    JsonElement definitionElement = object.get("definition");
                                                    if (definitionElement != null && !TextUtils.isEmpty(definitionElement.getAsString())) {
                                                        explanation.definition = definitionElement.getAsString();
                                                    }
                                                }
                                                // An explanation is added only when the first array
                                                // element is an object, and its definition stays
                                                // unset when that object has no non-empty
                                                // "definition".
                                                explanations.add(explanation);
                                            }
                                        }
                                    }
                                    // The adapter is notified once per meaning object.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // The keyword is attached to the crash report so that failing lookups
                            // can be reproduced.
                            CrashlyticsUtil.logException(new FireBaseReportCrashException("search keyword: " + keyword, e));
                            getBinding().progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request only hides the progress bar, leaving the list empty.
                        getBinding().progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private DialogTransBinding getBinding() {
        return binding;
    }

    @Override
    public boolean shouldCancel() {
        return true;
    }

    @Override
    public boolean hasNoTitle() {
        return true;
    }


    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onOpenBibleClicked(View view) {
        openInBible();
    }

    private void onShareClicked(View view) {
        shareWord();
    }

    public void openInBible() {
        if (!TextUtils.isEmpty(keyword)) {
            // The Bible search is scoped to the book in MarkerRepository.current.
            SearchBibleActivity.startWithQuery(context, MarkerRepository.current.bookId, keyword);
        }
        dismiss();
    }

    public void shareWord() {
        // The translation-wrong row sends a feedback email and then closes the dialog.
        AppUtil.sendFeedbackEmail(context);
        dismiss();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (touchDismissEnabled) {
            touchDismissEnabled = false;
            dismiss();
        }
        // Every touch event is consumed, not just the first.
        return true;
    }
}
