/*
 * Configuration screen for a home-screen daily-verse widget: it reads the widget id from the
 * launching intent, lists available versions as single-choice rows, and lets the user set text
 * size, transparency and dark text. The result stays RESULT_CANCELED unless OK is pressed; OK
 * saves a WidgetConfig through WidgetConfigStore, redraws the widgets and returns RESULT_OK with
 * the id. selectedVersionIndex is shared by the list click handler, the adapter's check marks, the
 * version reload and the save handler. A local reload broadcast refreshes the version list while
 * keeping the chosen version by its id.
 */
package com.selravel.yuku.alkitab.base.ac;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selravel.base.App;
import com.selravel.deskwidget.NewDailyVerseAppWidgetProvider;
import com.selravel.deskwidget.WidgetConfigStore;
import com.selravel.base.BaseActivity;
import com.selravel.utils.ViewUtils;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.model.MVersion;

import app.common.adapter.BaseListAdapter;

import java.util.List;

import kjv.bible.kingjamesbible.R;

/**
 * 小部件设置界面
 */
public class DailyVerseAppWidgetConfigurationActivity extends BaseActivity {
	/**
	 * Stays invalid unless the launching intent carries an id; an invalid id ends the screen in
	 * onCreate.
	 */
	int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Index into adapter.versions; -1 means no version is chosen and OK stays disabled.
	 */
	int selectedVersionIndex = -1;

	CheckBox darkTextCheckBox;
	SeekBar textSizeSeekBar, alphaSeekBar;
	TextView textSizeLabel, alphaLabel;

	private CheckBox transparentCheckBox;
	View transparentPanel;
	private VersionAdapter adapter;

	// 在点击back时被调用
	private void onBackClick(View v) {
		finish();
	}

	// 当点击某项版本的时候执行
	private void onVersionItemClick(Button bOk, AdapterView<?> parent, View view, int position, long id) {
		selectedVersionIndex = position;
		// 当选择了某个版本的时候让ok按钮生效
		bOk.setEnabled(true);
		// Redraws the rows so bindView moves the check mark to the clicked position.
		adapter.notifyDataSetChanged();
	}

	// 当点击取消是执行
	private void onCancelClick(View v) {
		finish();
	}

	// 当点击透明时
	private void onTransparentChecked(CompoundButton buttonView, boolean isChecked) {
		// 显示或者隐藏特定的布局
		transparentPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		// 让深色文字按钮生效
		darkTextCheckBox.setEnabled(isChecked);
		// 取消深色文字按钮的选中
		if (!isChecked) {
			// Unchecking transparency also clears dark text, so dark text can only be saved
			// together with transparency.
			darkTextCheckBox.setChecked(false);
		}
	}

	/**
	 * 当可用的版本被改变的监听器
	 */
	final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("kjv.bible.action.RELOAD".equals(intent.getAction())) {
				if (adapter != null) {
					// 加载最新的版本
					adapter.loadVersions();
				}
			}
		}
	};

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set first, so any exit other than OK, such as back, cancel or an invalid id, reports
		// cancellation to the widget host.
		setResult(RESULT_CANCELED);

		setContentView(R.layout.activity_daily_verse_configuration);

		// ---------- 所有的控件
		ListView lsVersionsAppWidget = ViewUtils.find(this, R.id.lsVersionsAppWidget);
		Button bOk = ViewUtils.find(this, R.id.bOk);
		Button bCancel = ViewUtils.find(this, R.id.bCancel);
		transparentCheckBox = ViewUtils.find(this, R.id.cTransparentBackground);
		darkTextCheckBox = ViewUtils.find(this, R.id.cDarkText);
		textSizeSeekBar = ViewUtils.find(this, R.id.sbTextSize);
		textSizeLabel = ViewUtils.find(this, R.id.tTextSize);
		transparentPanel = ViewUtils.find(this, R.id.panelTransparent);
		alphaSeekBar = ViewUtils.find(this, R.id.sbTransparent);
		alphaLabel = ViewUtils.find(this, R.id.tTransparent);

		// back button
		ViewUtils.find(this, R.id.backIv).setOnClickListener(v -> {
			onBackClick(v);
		});
		// ---------- 获取 widgetId
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
			return;
		}

		// ---------- 版本适配器
		adapter = new VersionAdapter();
		// Versions must be loaded before the adapter is attached, since getCount reads the list
		// with no null check.
		adapter.loadVersions();
		lsVersionsAppWidget.setAdapter(adapter);

		// list item click
		lsVersionsAppWidget.setOnItemClickListener((parent, view, position, id) -> {
			onVersionItemClick(bOk, parent, view, position, id);
		});

		// 因为刚开始没有选择版本所以先禁用按钮，等选择了版本之后一定让按钮生效
		bOk.setEnabled(false);
		// 点击确定的逻辑
		bOk.setOnClickListener(saveClickListener);

		// 取消点击
		bCancel.setOnClickListener(v -> {
			onCancelClick(v);
		});
		// transparent check
		transparentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			onTransparentChecked(buttonView, isChecked);
		});

		// text size
		textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				updateTextSizeLabel(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// The listener fires only on later changes, so the label is filled once for the starting
		// progress.
		updateTextSizeLabel(textSizeSeekBar.getProgress());

		// alpha
		alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				updateAlphaLabel(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		updateAlphaLabel(alphaSeekBar.getProgress());


		// 设置reloadreceiver
		App.getLocalBroadcastManager().registerReceiver(reloadReceiver, new IntentFilter("kjv.bible.action.RELOAD"));
	}

	/**
	 * 将alpha的进度线的百分比变化的逻辑在这里进行
	 *
	 * @param progress 当前的进度值
	 * @return 修改后的百分比
	 */
	int percentFromProgress(int progress) {
		// Each seek bar step is 5 percent: progress 4 gives 20.
		return progress * 5;
	}

	/**
	 * 将进度线百分比的变化转换成alpha的变化
	 *
	 * @param progress 当前的进度值
	 * @return 透明度
	 */
	int alphaFromProgress(int progress) {
		int percent = percentFromProgress(progress);
		// The percent is transparency, so alpha runs the other way: progress 4 gives 20 percent
		// and (80 / 100) * 255 = 204; progress 0 gives 255, fully opaque.
		int alpha = (int) ((100 - percent) / 100.f * 255.f);
		return alpha;
	}

	/**
	 * 将进度线的变化转化成文字大小的变化
	 *
	 * @param progress 当前的进度值
	 * @return 文字大小
	 */
	float textSizeFromProgress(int progress) {
		// Progress maps linearly to size with an offset of 8: progress 0 gives 8, progress 12
		// gives 20.
		return (float) (progress + 8);
	}

	/**
	 * 修改字号的label
	 *
	 * @param progress 当前的进度
	 */
	void updateTextSizeLabel(int progress) {
		float textSize = textSizeFromProgress(progress);
		// The size is always a whole number, so the int cast only drops the ".0".
		textSizeLabel.setText("" + (int) textSize);
	}

	/**
	 * 更新透明度label的文字
	 *
	 * @param progress 当前的变换进度
	 */
	void updateAlphaLabel(int progress) {
		int percent = percentFromProgress(progress);
		alphaLabel.setText(percent + "%");
	}

	/**
	 * OK 点击的动作
	 */
	private final View.OnClickListener saveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Relies on OK being enabled only while selectedVersionIndex points into the current
			// list.
			MVersion version = adapter.versions.get(selectedVersionIndex);
			String selectedVersionId = version.getVersionId();

			WidgetConfigStore.WidgetConfig stateToSave = new WidgetConfigStore.WidgetConfig();
			stateToSave.versionId = selectedVersionId;
			stateToSave.transparent = transparentCheckBox.isChecked();
			// Without transparency the seek bar is ignored and 0xff, fully opaque, is saved.
			stateToSave.alpha = transparentCheckBox.isChecked() ? alphaFromProgress(alphaSeekBar.getProgress()) : 0xff;
			// The dark text choice is stored in the transparentOption field.
			stateToSave.transparentOption = darkTextCheckBox.isChecked();
			stateToSave.fontSize = textSizeFromProgress(textSizeSeekBar.getProgress());
			stateToSave.position = 0;

            // 保存微件的设置
            WidgetConfigStore.save(appWidgetId, stateToSave);
            // Once the state is saved, this widget is redrawn, followed by every widget of
            // NewDailyVerseAppWidgetProvider.
            NewDailyVerseAppWidgetProvider.updateWidget(
                    DailyVerseAppWidgetConfigurationActivity.this,
                    appWidgetId,
                    1
            );
            ComponentName thisWidget = new ComponentName(DailyVerseAppWidgetConfigurationActivity.this, NewDailyVerseAppWidgetProvider.class);
            int[] appWidgetIds = AppWidgetManager.getInstance(DailyVerseAppWidgetConfigurationActivity.this).getAppWidgetIds(thisWidget);

            NewDailyVerseAppWidgetProvider.notifyWidgetsChanged(DailyVerseAppWidgetConfigurationActivity.this, appWidgetIds);

			// 通知改变为Ok
			Intent intent = new Intent();
			// The widget id goes back in the result intent together with RESULT_OK.
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			setResult(RESULT_OK, intent);

			// go
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration at the end of onCreate.
		App.getLocalBroadcastManager().unregisterReceiver(reloadReceiver);
	}

	class VersionAdapter extends BaseListAdapter {
		/**
		 * Null until loadVersions first runs.
		 */
		private List<MVersion> versions;

		void loadVersions() {
			// Replaces the whole list and redraws it. The selected version is looked up again by id in the new list.
			String selectedId = (versions != null && selectedVersionIndex >= 0 && selectedVersionIndex < versions.size())
					? versions.get(selectedVersionIndex).getVersionId() : null;
			versions = S.getAvailableVersions();
			// Cleared before the lookup, so a version that is no longer available leaves nothing
			// selected.
			selectedVersionIndex = -1;
			if (selectedId != null) {
				for (int i = 0; i < versions.size(); i++) {
					if (selectedId.equals(versions.get(i).getVersionId())) {
						selectedVersionIndex = i;
						break;
					}
				}
			}
			// With the selection lost, OK is disabled so the save handler cannot read an index
			// that is out of date.
			if (selectedVersionIndex < 0) {
				Button bOk = ViewUtils.find(DailyVerseAppWidgetConfigurationActivity.this, R.id.bOk);
				bOk.setEnabled(false);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return versions.size();
		}

		@Override
		public View newView(int position, ViewGroup parent) {
			// Plain single-choice row; its check mark is set in bindView, not by the ListView's
			// choice mode.
			return getLayoutInflater().inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}

		@Override
		public void bindView(View view, int position, ViewGroup parent) {
			CheckedTextView ctv = ViewUtils.findIn(view, android.R.id.text1);
			ctv.setText(versions.get(position).longName);
			ctv.setChecked(position == selectedVersionIndex);
		}
	}
}
