package app.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * {@link android.text.TextWatcher} with empty callbacks; subclasses override what they need.
 */
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
