/*
 * Colours each occurrence of a key inside a TextView's text by wrapping it in an HTML font tag and
 * parsing the result with Html.fromHtml. A lazily created shared instance holds the default
 * colours, #000000 for the text and #FF7243 for the key.
 */
package com.prinorex.jdistribution.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.regex.PatternSyntaxException;

public class TextviewColorUtils {

    private static TextviewColorUtils textviewColorUtils;
    private int defaultAllColor;//默认textview里所有字体颜色
    private int defaultKeyColor;//默认体现出来的需要突出的字体颜色

    private TextviewColorUtils() {
        defaultKeyColor = Color.parseColor("#FF7243");
        defaultAllColor = Color.parseColor("#000000");
    }

    public static TextviewColorUtils getInstance() {
        if (textviewColorUtils == null) {
            textviewColorUtils = new TextviewColorUtils();
        }
        return textviewColorUtils;
    }


    /**
     * %1$s receives the key; the placeholder is swapped for a #RRGGBB value first.
     */
    private final String FONT_TEMPLATE = "<font color=\"⊙\">%1$s</font>";
    private final String PLACEHOLDER = "⊙";

    /**
     * @param tv       将要内容用于显示到的TextView
     * @param text     实际内容
     * @param key      需要特殊显示的内容
     * @param allColor 普通内容显示颜色
     * @param keyColor 特殊内容显示颜色
     */
    public void setPartText(@NonNull TextView tv, @NonNull String text, @NonNull String key, int allColor, int keyColor) {
        // An empty key means no colouring: the plain text in allColor.
        if (TextUtils.isEmpty(key)) {
            tv.setTextColor(allColor);
            tv.setText(text);
            return;
        }
        //与0xFFFFFF做与运算去掉透明度，得到#RRGGBB格式的色值
        String coloredKey = String.format(FONT_TEMPLATE.replace(PLACEHOLDER, String.format("#%06X", (0xFFFFFF & keyColor))), key);
        try {
            // key is a regular expression and every match is replaced; the whole text is parsed as
            // HTML, so markup in it is interpreted too. An invalid pattern is caught and leaves
            // the TextView unchanged.
            Spanned spanned = Html.fromHtml(text.replaceAll(key, coloredKey));
            tv.setTextColor(allColor);
            tv.setText(spanned);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
    }

    //在TextView上局部显示颜色
    public void setPartText(@NonNull TextView tv, @NonNull String text, @NonNull String key) {
        setPartText(tv, text, key, defaultAllColor, defaultKeyColor);
    }
}
