/*
 * Form screen that creates or edits one Category, with a name field, a child color picker, and
 * menu actions to save or delete. onCreate obtains categoryManager and eventBus through the
 * application component, reads the optional category argument and registers on the bus.
 * onCreateView binds the views and fills in the name, and onViewCreated attaches the color picker
 * that save later finds by tag. Saving and deleting both go through categoryManager, post a
 * CategoryWrapper on the bus and close the host activity.
 */
package com.telvelix.mybirds.view.category;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import app.di.CategoryWrapper;
import app.di.ExpenseEvent;

import app.inject.CategoryManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Category;

import org.greenrobot.eventbus.ThreadMode;

import colors.ColorPickerFragment;

/**
 * Category Form
 */
public class CategoryFormFragment extends Fragment {

  private static final String ARG_CATEGORY = "ARG_CATEGORY";

  @BindView(R.id.dminput_edittext_name)
  DmEditText dmEditTextName;

  @BindView(R.id.dminput_textview_colorerror)
  TextView texViewError;

  /**
   * Not private because CategoryFormFragmentInjector, in the same package, assigns it from
   * outside; eventBus below is handled the same way.
   */
  CategoryManager categoryManager;

  /**
   * Null while a new category is being created. save assigns a fresh Category the first time
   * validation passes, so the same object is then the one stored.
   */
  private Category category;

  EventBus eventBus;

  /**
   * Reached only from the delete menu item, which onCreateOptionsMenu hides when category is null.
   * A category that still has expenses is not deleted: the user gets an information dialog and
   * nothing changes.
   */
  private void confirmDelete() {
    if (categoryManager.hasExpenses(category.getId())) {
      DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(),
          2131951886, 2131951811);
    } else {
      DialogUtils.showConfirmWithTitle(getContext(), getParentFragmentManager(),
          2131951886, 2131951812, new NoOpDialogListener() {
            @Override
            public void onOkDialogFragment() {
              categoryManager.deleteCategory(category.getId());
              eventBus.post(new CategoryWrapper(category));
              getActivity().finish();
            }
          });
    }
  }

  /**
   * Returns true when any check fails, so callers go ahead only on false. The name and color
   * checks run independently, so both errors can show at once. For example, an empty name with no
   * color marks the name field, shows the color label and returns true.
   */
  private boolean validate(String colorCode) {
    boolean validation = false;

    // An empty name skips the duplicate-name query entirely. Otherwise the query receives the name
    // together with the edited category's id, or null when creating.
    if (TextUtils.isEmpty(dmEditTextName.getText())) {
      validation = true;
      dmEditTextName.setAnimatedError(getString(2131951919));
    } else if (categoryManager.categoryNameExists((category != null) ? category.getId() : null,
        dmEditTextName.getText())) {
      validation = true;
      dmEditTextName.setAnimatedError(getString(2131951813));
    }

    // A null colorCode means the picker has nothing selected. The label is hidden again on the
    // success path, so a corrected form stops showing it.
    if (colorCode == null) {
      texViewError.setVisibility(View.VISIBLE);
      validation = true;
    } else {
      texViewError.setVisibility(View.GONE);
    }

    return validation;
  }

  private void fillForm() {
    if (category != null) {
      dmEditTextName.setText(category.getName());
    }
    dmEditTextName.refresh();
  }

  /**
   * The category may be null. onCreate reads it back from the arguments, and null means the form
   * creates a new category.
   */
  public static CategoryFormFragment newInstance(Category category) {
    Bundle args = new Bundle();
    args.putParcelable(ARG_CATEGORY, category);

    CategoryFormFragment fragment = new CategoryFormFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Finds the picker by the tag used in onViewCreated. Nothing is saved or posted unless validate
   * returns false, and the activity closes only after a successful save.
   */
  private void save() {
    ColorPickerFragment chooserFragment = (ColorPickerFragment) getChildFragmentManager()
        .findFragmentByTag(ColorPickerFragment.TAG);
    String colorCode = chooserFragment.getSelectedColor();
    if (!validate(colorCode)) {
      if (category == null) {
        category = new Category();
      }
      category.setName(dmEditTextName.getText());
      category.setColor(colorCode);
      categoryManager.saveCategory(category);
      eventBus.post(new CategoryWrapper(category));
      getActivity().finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyBirdsApplication application = (MyBirdsApplication) getContext().getApplicationContext();
    application.getAppComponent().inject(this);

    category = getArguments().getParcelable(ARG_CATEGORY);

    setHasOptionsMenu(true);
    // Paired with unregister in onDestroy; onExpenseEvent receives events only between these two
    // calls.
    eventBus.register(this);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(2131689483, menu);
    if (category == null) {
      menu.findItem(R.id.menu_delete).setVisible(false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(2131558461, container, false);
    ButterKnife.bind(this, view);
    fillForm();
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    eventBus.unregister(this);
  }

  /**
   * Delivered on the main thread, so it can change the view directly; any ExpenseEvent hides the
   * color error label.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public void onExpenseEvent(ExpenseEvent event) {
    texViewError.setVisibility(View.GONE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_delete:
        confirmDelete();
        return true;
      case R.id.menu_save:
        save();
        return true;
    }
    // Any item other than delete or save throws here, rather than returning false or deferring to
    // super.
    throw new IllegalArgumentException("menu option does not exist!!!");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // After recreation the child fragment manager restores the existing picker, so this tag check
    // stops a second one from being added. The seed color is the category's color, or null for a
    // new category.
    if (getChildFragmentManager().findFragmentByTag(ColorPickerFragment.TAG) == null) {
      FragmentTransaction ft = getChildFragmentManager().beginTransaction();
      ft.add(R.id.activity_category_container,
          ColorPickerFragment.newInstance((category == null) ? null : category.getColor()),
          ColorPickerFragment.TAG);
      ft.commit();
    }
  }
}
