/*
 * Builds a filter row in code from a checkbox with a caption, a tappable label area and a coloured
 * strip whose background is set from the label through UiUtils. The constructor stores the label,
 * caption and padding, inflates the row layout into itself, then runs onFinishInflate by hand to
 * find the children and wire them. After that, tapping the label area flips the checkbox, and
 * setChecked and setOnCheckedChangeListener act on that same checkbox.
 */
package filter.ui;

import app.media.UiUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.telvelix.mybirds.R;

public class FilterCheckRow extends RelativeLayout {

    private String label;
    private CheckBox checkBox;
    private String checkBoxText;
    private int horizontalPadding;

    public FilterCheckRow(Context context, String label, String text, int horizontalPadding) {
        super(context);
        this.label = label;
        this.checkBoxText = text;
        this.horizontalPadding = horizontalPadding;
        // The fields are assigned before this call because onFinishInflate reads checkBoxText and
        // horizontalPadding.
        inflateLayout(context);
        this.onFinishInflate();
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2131558460, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        checkBox = (CheckBox) findViewById(R.id.filterCheckRow_checkbox);
        checkBox.setText(checkBoxText);

        ViewGroup rowLabel = (ViewGroup) findViewById(R.id.filterCheckRow_label);
        // The flip goes through setChecked, so any listener set with setOnCheckedChangeListener
        // hears a label tap just as it hears a direct checkbox tap.
        rowLabel.setOnClickListener(this::toggleCheckBox);
        rowLabel.setPadding(this.horizontalPadding, 0, this.horizontalPadding, 0);

        UiUtils.setBackgroundColor(findViewById(R.id.filterCheckRow_colorRow), this.label);
    }

    private void toggleCheckBox(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

}
