/*
 * Opens the category form and hosts CategoryFormFragment in it. The two static starters differ
 * only in whether a Category is attached under "INTENT_CATEGORY". Both createFragment and
 * getToolbarTitle read that extra back, so its presence selects editing (the fragment gets the
 * category and the second title string). Its absence selects creation (the fragment gets null and
 * the first title string).
 */
package com.telvelix.mybirds.view.category;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.model.entities.Category;

public class CategoryFormActivity extends ToolbarActivity {

  public static void startNewCategoryForm(Fragment fragment) {
    Intent intent = new Intent(fragment.getActivity(), CategoryFormActivity.class);
    fragment.startActivity(intent);
  }

  public static void startEditCategoryForm(Fragment fragment, Category category) {
    Intent intent = new Intent(fragment.getActivity(), CategoryFormActivity.class);
    // The cast makes the compiler pick the Parcelable overload of putExtra, which is the form that
    // getParcelableExtra reads back in this activity.
    intent.putExtra("INTENT_CATEGORY", (Parcelable) category);
    fragment.startActivity(intent);
  }

  @Override
  protected Fragment createFragment() {
    return CategoryFormFragment
        .newInstance((Category) getIntent().getParcelableExtra("INTENT_CATEGORY"));
  }

  @Override
  protected int getLayoutId() {
    return 2131558641;
  }

  @Override
  protected String getToolbarTitle(Bundle savedInstanceState) {
    Category category = getIntent().getParcelableExtra("INTENT_CATEGORY");
    return (category == null) ? getString(2131952504) : getString(2131952515);
  }
}
