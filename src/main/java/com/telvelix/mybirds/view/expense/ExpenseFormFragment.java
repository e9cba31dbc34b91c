/*
 * Edits one expense. It loads the record when given a real id, fills the input widgets and lets
 * the user pick a category through a chooser screen. On save it writes the fields back, persists
 * them, hands a change event to eventBus.l and closes the host activity. The repository and
 * eventBus fields must be filled by the inject call in onCreate before any load, save or delete.
 * The expense field is shared state: null means an insertion and hides the delete option, while
 * non-null means an edit.
 */
package com.telvelix.mybirds.view.expense;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import app.di.ActionType;
import app.di.ExpenseChangedEvent;

import app.inject.ExpenseService;

import app.media.CurrencyFormatter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Category;
import com.telvelix.mybirds.model.entities.Expense;
import com.telvelix.mybirds.view.choosers.ChooserActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

public class ExpenseFormFragment extends Fragment {

    /**
     * Key under which newInstance stores the id and onCreate reads it back.
     */
    private static final String ARG_EXPENSE_ID = "ARG_EXPENSE_ID";
    /**
     * Pass -1 as expenseId for an insertion.
     *
     * @return A new instance of fragment ExpenseFormFragment.
     */
    public static ExpenseFormFragment newInstance(Long expenseId) {
        Bundle args = new Bundle();
        // putLong takes a primitive, so a null expenseId throws NullPointerException during
        // unboxing; -1 is the value that requests an insertion.
        args.putLong(ARG_EXPENSE_ID, expenseId);
        ExpenseFormFragment fragment = new ExpenseFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.dm_edit_text_amount)
    DmEditText dmEditTextAmount;
    @BindView(R.id.dm_date_picker)
    DmDatePicker dmDatePicker;
    @BindView(R.id.dm_edit_text_comments)
    DmEditText dmEditTextComments;
    @BindView(R.id.dm_chooser_category)
    DmChooser dmChooserCategory;

    /**
     * Set by ExpenseFormInjector during the inject call in onCreate and used to load, save and
     * delete.
     */
    ExpenseService expenseRepository;
    /**
     * Set by ExpenseFormInjector during the same inject call; every change event goes through it.
     */
    EventBus eventBus;

    /**
     * Null while inserting. It is loaded from the repository when editing, or created in
     * saveExpense on the first save of a new expense.
     */
    private Expense expense;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // For example, start() sends no extra, so the activity forwards -1 and expense stays null,
        // which makes this an insertion.
        long id = getArguments().getLong(ARG_EXPENSE_ID, -1);
        if (id != -1) {
            expense = expenseRepository.getExpense(id);
        }
        // Without this the options menu callbacks below are never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_expense, container, false);
        // Binds the widget fields before populateForm uses them.
        ButterKnife.bind(this, view);

        populateForm();

        return view;
    }

    @OnClick(R.id.dm_chooser_category)
    public void chooseCategory() {
        // Clears any earlier validation error. It passes the current category id, or null when
        // none is chosen, so the chooser can show the current pick.
        dmChooserCategory.clearError();
        Category category = (Category) dmChooserCategory.getTag();
        ChooserActivity.IntentFactory.startLongChooser(category == null ? null : category.getId(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancelled is treated as a choice carrying a Category under
        // "selection".
        if (resultCode != Activity.RESULT_CANCELED) {
            Category selection = data.getParcelableExtra("selection");
            Category selected = (Category) dmChooserCategory.getTag();
            // The widgets change only when the pick has a different id from the current tag, so
            // choosing the same category again leaves them as they are. The tag holds the Category
            // that validation and saving read.
            if (selected == null || !selected.getId().equals(selection.getId())) {
                dmChooserCategory.setTag(selection);
                dmChooserCategory.setText(selection.getName());
                dmChooserCategory.setError(null);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_options_form_expense, menu);

        if (expense == null) {
            // this is an insertion (no id is present)
            menu.findItem(R.id.option_delete_expense).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item of this menu needs a case here; any other id throws IllegalArgumentException.
        switch (item.getItemId()) {
            case R.id.option_delete_expense:
                showDeleteConfirmation();
                return true;
            case R.id.option_save_expense:
                saveExpense();
                return true;
            default:
                throw new IllegalArgumentException("menu option does not exist!!!");
        }
    }

    private void showDeleteConfirmation() {
        // Deletion runs only when the dialog's OK is pressed. It relies on the loaded expense,
        // which exists because the delete option is hidden for insertions.
        DialogUtils.showConfirmWithTitle(getContext(), getParentFragmentManager(), R.string.expense, R.string.confirm_delete, new NoOpDialogListener() {
            @Override
            public void onOkDialogFragment() {
                expenseRepository.deleteExpense(expense.getId());
                eventBus.post(new ExpenseChangedEvent(expense, ActionType.DEL));
                getActivity().finish();
            }
        });
    }

    private void saveExpense() {
        // validateForm returns true when some field is invalid, so the save goes ahead only on
        // false. Otherwise the errors it set stay visible and the screen remains open.
        if (!validateForm()) {
            // Records whether a new entity was created here, so the event carries INS instead of
            // UPD.
            boolean insert = false;
            if (expense == null) {
                FirebaseAnalytics.getInstance(getContext()).logEvent(
                        "expense",
                        null);
                expense = new Expense();
                insert = true;
            }

            // Fields are copied onto the entity itself; when editing, the loaded object is changed
            // directly.
            expense.setCreation(dmDatePicker.getDate());
            expense.setComments(dmEditTextComments.getText());
            expense.setAmount(dmEditTextAmount.getTextAsBigDecimal());

            Category category = (Category) dmChooserCategory.getTag();
            expense.setCategory(category);

            expenseRepository.saveExpense(expense);
            // The event is built after saveExpense, so it carries the entity in its saved state.
            eventBus.post(new ExpenseChangedEvent(expense, insert ? ActionType.INS : ActionType.UPD));
            getActivity().finish();
        }
    }

    /**
     * Checks all three required fields without stopping at the first failure, so every bad field
     * shows its error together. For example, an amount of 0 with no category sets two errors and
     * returns true.
     */
    private boolean validateForm() {
        boolean error = false;

        // Non-numeric text and amounts equal to zero are rejected; negative amounts pass this
        // check.
        if(!dmEditTextAmount.isNumeric() || dmEditTextAmount.getTextAsFloat() == 0) {
            dmEditTextAmount.setAnimatedError(getString(R.string.empty_field_error));
            error = true;
        }
        if(dmDatePicker.getCalendar() == null) {
            dmDatePicker.setAnimatedError(getString(R.string.empty_field_error));
            error = true;
        }
        // The category counts as chosen only through the tag, which onActivityResult or
        // populateForm sets.
        if(dmChooserCategory.getTag() == null) {
            dmChooserCategory.setAnimatedError(getString(R.string.empty_field_error));
            error = true;
        }


        return error;
    }

    private void populateForm() {
        // The edit path dereferences the loaded amount and category, so both must be present on a
        // stored expense.
        if (expense != null) {
            dmEditTextAmount.setText(CurrencyFormatter.formatWithCurrencyDigits(expense.getAmount().floatValue(), getContext()));
            dmDatePicker.setDate(expense.getCreation());
            dmEditTextComments.setText(expense.getComments());
            dmChooserCategory.setTag(expense.getCategory());
            dmChooserCategory.setText(expense.getCategory().getName());
        } else {
            // A new expense starts with the current date and time.
            dmDatePicker.setCalendar(Calendar.getInstance());
        }
        dmEditTextAmount.requestFocusDefault();
    }

}
