/*
 * Launches itself with a "from" extra and, on first creation, places a PlanFragment in the
 * window's content view.
 */
package com.selravel.plan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selravel.base.BaseActivity;
import com.selravel.plan.fragment.PlanFragment;

/** The reading plans screen on its own (outside the home tabs): it shows {@link PlanFragment}. */
public class PlanNewActivity extends BaseActivity {

    public static final String EXTRA_FROM = "from";

    public static void start(Context context) {
        start(context, "");
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, PlanNewActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        // A context that is not an Activity has no task to join, so the new-task flag is needed to
        // start from it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PlanFragment())
                    .commit();
        }
    }
}
