package com.rennolio.commlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The "eye" beside a password field: a tap shows or hides the password of the EditText given by
 * setEditText. Dark draws it for light backgrounds, otherwise it is white.
 */
public class PasswordEyeView extends AppCompatImageView {
    private EditText editText;
    private boolean dark;
    private boolean shown;

    public PasswordEyeView(Context context) {
        this(context, null);
    }

    public PasswordEyeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(android.R.drawable.ic_menu_view);
        }
        setOnClickListener(v -> {
            if (editText != null) {
                show(!shown);
            }
        });
        refresh();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        show(false);
    }

    private void show(boolean show) {
        shown = show;
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        refresh();
    }

    public boolean isDark() {
        return dark;
    }

    public void setDark(boolean dark) {
        this.dark = dark;
        refresh();
    }

    private void refresh() {
        setColorFilter(dark ? Color.parseColor("#333333") : Color.WHITE);
        // dimmed while the password is hidden
        setImageAlpha(shown ? 255 : 110);
    }
}
