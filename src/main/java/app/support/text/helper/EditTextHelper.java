package app.support.text.helper;

import android.widget.EditText;

/**
 * Reads EditText contents for the form checks.
 */
public final class EditTextHelper {

    private EditTextHelper() {
    }

    /**
     * True when the field holds nothing but white space.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * The number of characters in the field, as they will be sent.
     */
    public static int length(EditText editText) {
        return editText.getText().length();
    }

    /**
     * A builder that starts with the given text, for labels such as 跳过5s.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
