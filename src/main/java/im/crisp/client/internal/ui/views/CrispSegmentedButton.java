/*
 * Keeps at most one MaterialButton child checked, like a radio group. Children enter through
 * addView, which drops anything that isn't a MaterialButton, records the id and listens for check
 * changes. A check, whether from a tap or from checkButton, runs updateCheckedState, which stores
 * checkedId and walks every child, checking and disabling the chosen one while enabling and
 * unchecking the rest. The listener is told only after that walk, so getCheckedButtonId already
 * returns the new id inside the callback.
 */
package im.crisp.client.internal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import java.util.HashSet;
import java.util.Set;

public final class CrispSegmentedButton extends LinearLayout implements MaterialButton.OnCheckedChangeListener {
    @NonNull
    private Set<Integer> selectedIds = new HashSet<>();
    @Nullable
    private CheckedListener listener;
    private int checkedId = View.NO_ID;

    public CrispSegmentedButton(Context context) {
        super(context);
    }

    public CrispSegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrispSegmentedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CrispSegmentedButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Checks the registered button with this id and unchecks the rest. Unknown ids and the already
     * checked id do nothing, and notifyListener is not called here directly.
     */
    public void checkButton(int id) {
        selectIfChecked(id, true);
    }

    private void selectIfChecked(int id, boolean isChecked) {
        // The id != checkedId test skips a redundant walk over the children when the button is
        // already the checked one.
        if (isChecked && selectedIds.contains(id) && id != checkedId) {
            updateCheckedState(id);
        }
    }

    private void notifyListener(int itemId) {
        if (listener != null) {
            listener.onButtonChecked(itemId);
        }
    }

    private void setButtonState(int id, boolean isChecked) {
        final View child = findViewById(id);
        if (child instanceof MaterialButton) {
            final MaterialButton button = (MaterialButton) child;
            // The checked button is disabled so tapping it again can't uncheck it and leave the
            // group with nothing checked.
            if (isChecked) {
                button.setChecked(true);
                button.setEnabled(false);
            } else {
                button.setEnabled(true);
                button.setChecked(false);
            }
        }
    }

    private MaterialButton getButtonAt(int i) {
        // The cast holds because addView admits only MaterialButton children.
        return (MaterialButton) getChildAt(i);
    }

    private void updateCheckedState(int id) {
        checkedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            MaterialButton button = getButtonAt(i);
            int buttonId = button.getId();
            setButtonState(buttonId, buttonId == id);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Other views are dropped without error and never become children.
        if (!(child instanceof MaterialButton)) {
            return;
        }
        super.addView(child, index, params);
        MaterialButton button = (MaterialButton) child;
        int id = button.getId();
        selectedIds.add(id);
        button.addOnCheckedChangeListener(this);
        // A child that arrives already checked takes over. For children A (checked), B and C
        // (checked) inflated in that order, A sets checkedId to A, B changes nothing, and C runs
        // updateCheckedState, which unchecks and re-enables A, so C ends up checked.
        selectIfChecked(id, button.isChecked());
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Unhooks the listener only for buttons this group registered, and the id leaves
        // selectedIds so checkButton no longer accepts it.
        if ((child instanceof MaterialButton) && selectedIds.remove(child.getId())) {
            ((MaterialButton) child).removeOnCheckedChangeListener(this);
            if (child.getId() == checkedId) {
                checkedId = View.NO_ID;
            }
        }
    }

    @Override
    public void onCheckedChanged(MaterialButton button, boolean isChecked) {
        int buttonId = button.getId();
        // Uncheck events, including those fired when updateCheckedState unchecks the others, are
        // ignored; only the newly checked button drives the state.
        if (isChecked) {
            setButtonState(buttonId, true);
            updateCheckedState(buttonId);
            notifyListener(buttonId);
        }
    }

    /**
     * @return The id of the currently checked button, or {@link View#NO_ID} if no button is checked.
     */
    public int getCheckedButtonId() {
        return checkedId;
    }

    /**
     * Set a listener that will be called when a button is checked.
     *
     * @param listener the listener to set.
     */
    public void setOnButtonCheckedListener(@Nullable CheckedListener listener) {
        this.listener = listener;
    }

    public interface CheckedListener {
        /**
         * Called when a button is checked.
         *
         * @param buttonId the id of the checked button.
         */
        void onButtonChecked(int buttonId);
    }
}
