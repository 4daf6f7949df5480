/*
 * Builds the about screen. It inflates the layout through its binding, wires the back button to
 * close the activity and the suggestion button to send a feedback email, and fills in the logo,
 * the version line and a two-line thank-you message. The app-name image is picked once in onCreate
 * from the current night-mode state, so a theme change shows only after the activity is recreated.
 */
package com.selravel.yuku.alkitab.base.ac;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.bumptech.glide.Glide;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.utils.AppUtil;

import app.binding.AboutBinding;
import app.resources.DrawableIds;
import app.resources.IdRes2;
import app.resources.StringResources;
import shape.ViewStyler;
import app.remind.ThemeManager;

public class AboutActivity extends BaseActivity {
	public static Intent newIntent() {
		return new Intent(App.appContext, AboutActivity.class);
	}

	private void sendFeedback(View v) {
		AppUtil.sendFeedbackEmail(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final AboutBinding binding = AboutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupEdgeToEdge(getWindow());

		binding.topBarView.setBackListener(this::finish);
		binding.topBarView.getTitleView().setOnClickListener(new View.OnClickListener() {
			int clickCount = 0;
			@Override
			public void onClick(View v) {
			}
		});
		binding.suggest.setOnClickListener(this::sendFeedback);

		Glide.with(this).load(IdRes2.icon).into(binding.imgLogo);
		// LinkMovementMethod makes links inside the description respond to taps instead of showing
		// as plain styled text.
		binding.tAboutTextDesc.setMovementMethod(LinkMovementMethod.getInstance());
		// The version name is inserted into the formatted about_version_name string.
		binding.tVersion.setText(App.appContext.getResources().getString(StringResources.about_version_name, App.getVersionName()));

		final String thankYou = getString(StringResources.thank_you_bless_you) + "\n" + getString(StringResources.god_bless_you);
		binding.thankYou.setText(thankYou);
		ViewStyler.style(binding.suggest);
		if (ThemeManager.getInstance().isNightMode()) {
			binding.appNameIv.setImageResource(DrawableIds.me_about_text_night);
		} else {
			binding.appNameIv.setImageResource(DrawableIds.me_about_text);
		}
	}
}
