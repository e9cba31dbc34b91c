/*
 * Opens the type form either empty through start, or with an existing Type through startWithType,
 * which attaches that Type as an extra. createFragment and getToolbarTitle each read the extra
 * again. Whether it is present is the only thing that decides the fragment's argument and which of
 * two title strings is shown.
 */
package com.telvelix.mybirds.arq.adapter.in.types.form;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.model.entities.Type;

public class TypeFormActivity extends ToolbarActivity {

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), TypeFormActivity.class);
        fragment.startActivity(intent);
    }

    public static void startWithType(Fragment fragment, Type type) {
        Intent intent = new Intent(fragment.getActivity(), TypeFormActivity.class);
        // The cast selects the Parcelable overload, which matches getParcelableExtra on the
        // reading side.
        intent.putExtra("INTENT_TYPE", (Parcelable) type);
        fragment.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        Type type = getIntent().getParcelableExtra("INTENT_TYPE");
        return TypeFormFragment.newInstance(type);
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        Type type = getIntent().getParcelableExtra("INTENT_TYPE");
        return type == null ? getString(2131952512) : getString(2131952523);
    }

    @Override
    protected int getLayoutId() {
        return 2131558641;
    }
}
