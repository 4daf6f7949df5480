/*
 * Deletes the user's account. The delete button opens a confirm dialog; confirming shows a loading
 * dialog and subscribes a DeleteRemoteSubscriber to DalneZa.INSTANCE.syncAll(). When that stream
 * completes, the subscriber calls clearAllData, which wipes the current user's local records on a
 * worker thread and, back on the main thread, shows a toast, logs out and opens MainActivity. A
 * failure at either stage dismisses the loading dialog and shows the failure toast.
 */
package com.selravel.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.amen.AmenInfoBiz;
import app.amen.BookMarkStore;
import app.amen.FaithAchievementStore;
import app.amen.MarkerSync;
import app.amen.OpenAppRecordRepository;
import app.amen.QuizPuzzleRepository;
import app.amen.QuoteRepository;
import app.amen.ReadProgressRepository;
import app.amen.UserRecordRepository;
import app.dalneza.DalneZa;
import app.binding.DeleteAccountBinding2;
import app.image.ConfirmDialogBuilder;
import login.LoginManager;
import app.plan.UserProfile2;
import app.resources.StringResources;
import account.UserManager;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.base.BaseActivity;
import com.selravel.utils.LogUtil2;
import com.selravel.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import observer.ObserverAdapter;

import com.selravel.lock.widget.LoadingDialog;

import io.reactivex.Observable;

import scheduler.MainThreadScheduler;

import workscheduler.WorkerScheduler;

public class DeleteAccountActivity extends BaseActivity {

    private LoadingDialog loadingDialog;

    /**
     * View binding inflated in onCreate; all views are reached through it.
     */
    DeleteAccountBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeleteAccountBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        binding.topBar.setBackListener(this::finish);
        binding.topBar.setTitle(getString(StringResources.delete_account));

        loadingDialog = new LoadingDialog(this);

        binding.deleteBtn.setOnClickListener(this::onDeleteClick);

        AnalyzeHelper.getInstance().logScreenShow("delete_account_scr", "me_scr");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeleteAccountActivity.class));
    }


    private void onDeleteClick(View view) {
        showConfirmDialog();
        AnalyzeHelper.getInstance().logButtonClick("delete_account_btn",
                "delete_account_scr");
    }

    private void showConfirmDialog() {
        new ConfirmDialogBuilder(this)
                .setSecondaryListener(this::cancel)
                .setPrimaryListener(this::onConfirmDelete)
                .show();
    }

    /**
     * Dialog callbacks are Kotlin functions, so Unit is the return type and null is returned.
     */
    private Unit cancel(Dialog dialog) {
        dialog.dismiss();
        return null;
    }

    /**
     * The loading dialog is shown before the remote call starts, and both failure paths dismiss
     * it.
     */
    private Unit onConfirmDelete(Dialog dialog) {
        showLoading();
        AnalyzeHelper.getInstance().logButtonClick("delete_account_btn",
                "delete_account_dlg");
        DalneZa.INSTANCE.syncAll().subscribe(new DeleteRemoteSubscriber(this));
        dialog.dismiss();
        return null;
    }

    private void showLoading() {
        if (isFinishing()) return;
        // Shown only if not already showing, so a second confirm does not stack dialogs; skipped
        // while the activity is finishing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setMessage(StringResources.deleting);
            // Cancelable, so the back key can close the dialog while deletion carries on.
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    /**
     * Public because DeleteRemoteSubscriber calls it when the remote step fails.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Public because it is called from DeleteRemoteSubscriber once the remote step completes,
     * which makes it the second stage of deletion.
     */
    public void clearAllData() {
        Observable
                .<Integer>create(emitter -> {
                    // The user id is read once on the worker thread and used for every per-user
                    // delete; FaithAchievementStore is cleared without a user id.
                    String userId = UserManager.getInstance().getUserId();
                    FaithAchievementStore.clearAll();
                    AmenInfoBiz.deleteForUser(userId);
                    BookMarkStore.deleteByUser(userId);
                    MarkerSync.deleteMarkers(userId);
                    ReadProgressRepository.deleteReadRecordsByUser(userId);
                    QuizPuzzleRepository.deleteByUser(userId);
                    OpenAppRecordRepository.deleteRecordsByUser(userId);
                    UserProfile2.deleteByUser(userId);
                    QuoteRepository.deleteQuotesByUser(userId);
                    UserRecordRepository.deleteWeekDataByUser(userId);
                    // No value is emitted, so onNext never runs; RxJava's create sends any
                    // exception from a delete to onError, which skips the remaining deletes.
                    emitter.onComplete();
                })
                .subscribeOn(WorkerScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ObserverAdapter<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Leaves the screen open with the failure toast so the user can try again.
                        super.onError(e);
                        ToastUtil.showShortText(getString(StringResources.delete_account_fail));
                        e.printStackTrace();
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        ToastUtil.showShortText(getString(StringResources.delete_account_success));
                        LogUtil2.logDebug("DeleteAccountActivity",
                                "clear local data success, sign out");
                        LoginManager.logoutAsync(DeleteAccountActivity.this);
                        dismissLoading();
                        Intent i = new Intent(DeleteAccountActivity.this, MainActivity.class);
                        startActivity(i);
                    }
                });
    }
}
