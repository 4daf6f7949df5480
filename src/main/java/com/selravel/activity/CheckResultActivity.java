package com.selravel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selravel.base.BaseActivity;
import com.selravel.velberia.view.fragment.CheckResultFragment;

/** The result page of a finished daily task (devotion, verse thoughts): hosts CheckResultFragment. */
public class CheckResultActivity extends BaseActivity {

    public static void start(Context context, String type) {
        start(context, type, "");
    }

    public static void start(Context context, String type, String source) {
        Intent intent = new Intent(context, CheckResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    CheckResultFragment.newInstance(getIntent().getStringExtra("type"), getIntent().getStringExtra("source"))).commit();
        }
    }
}
