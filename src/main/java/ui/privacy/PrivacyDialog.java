/*
 * Shows a privacy consent dialog whose size, texts and buttons are styled from UnifyUiConfig, and
 * reports the user's choice to a listener. onCreate inflates the layout, finds the views, sizes
 * the root, then runs applyTextStyles and applyButtonStyles before wiring both buttons. Either
 * button passes true or false to the listener and then dismisses. dismiss detaches the button
 * handlers and drops the listener, so later clicks report nothing. show displays the dialog only
 * when the context is an Activity that is not finishing.
 */
package ui.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.LayoutUtils;
import util.PrivacyTextBuilder;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.R;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;

public class PrivacyDialog extends Dialog {

    /**
     * Used for resource lookups, dp to px conversion and the Activity check in show.
     */
    private final Context context;
    private final UnifyUiConfig uiConfig;

    /**
     * Passed unchanged to PrivacyTextBuilder when the config supplies no ready-made dialog text.
     */
    private final int scene;

    /**
     * These three views are null until onCreate finds them, which is why dismiss checks them
     * before use.
     */
    private RelativeLayout buttonContainer;
    private Button agreeButton;
    private Button disagreeButton;

    /**
     * Set to null by dismiss, so no result is delivered after the dialog closes; it may also be
     * null from the start.
     */
    private PrivacyDialogListener listener;

    public PrivacyDialog(Context context, UnifyUiConfig uiConfig, int scene, PrivacyDialogListener listener) {
        super(context, R.style.yd_PrivacyDialogStyle);
        this.context = context;
        this.uiConfig = uiConfig;
        this.scene = scene;
        this.listener = listener;
    }

    /**
     * Resolves a drawable by name in the app package; returns 0 for a null name or missing
     * resources, and getIdentifier also gives 0 for an unknown name, which makes
     * setBackgroundResource remove the background.
     */
    @SuppressLint("DiscouragedApi")
    private int getDrawableId(String drawableName) {
        if (context.getResources() == null || drawableName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    /**
     * Zero or empty config values mean unset and leave the layout defaults. Each button size
     * prefers its own value and falls back to the shared one: with agree width 0 and shared width
     * 120, the agree button gets 120 dp converted to px, while a disagree width of 90 keeps 90.
     */
    private void applyButtonStyles() {
        if (uiConfig.getPrivacyDialogAgreeBtnWidth() != 0) {
            agreeButton.getLayoutParams().width = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogAgreeBtnWidth());
        } else if (uiConfig.getPrivacyDialogBtnWidth() != 0) {
            agreeButton.getLayoutParams().width = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogBtnWidth());
        }
        if (uiConfig.getPrivacyDialogDisagreeBtnWidth() != 0) {
            disagreeButton.getLayoutParams().width = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogDisagreeBtnWidth());
        } else if (uiConfig.getPrivacyDialogBtnWidth() != 0) {
            disagreeButton.getLayoutParams().width = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogBtnWidth());
        }
        if (uiConfig.getPrivacyDialogAgreeBtnHeight() != 0) {
            agreeButton.getLayoutParams().height = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogAgreeBtnHeight());
        } else if (uiConfig.getPrivacyDialogBtnHeight() != 0) {
            agreeButton.getLayoutParams().height = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogBtnHeight());
        }
        if (uiConfig.getPrivacyDialogDisagreeBtnHeight() != 0) {
            disagreeButton.getLayoutParams().height = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogDisagreeBtnHeight());
        } else if (uiConfig.getPrivacyDialogBtnHeight() != 0) {
            disagreeButton.getLayoutParams().height = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogBtnHeight());
        }
        // The sp size takes precedence; the dp size is used only when no sp size is set, so the
        // two never combine.
        if (uiConfig.getPrivacyDialogBtnTextSize() != 0) {
            disagreeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getPrivacyDialogBtnTextSize());
            agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getPrivacyDialogBtnTextSize());
        } else if (uiConfig.getPrivacyDialogBtnTextDpSize() != 0) {
            disagreeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, uiConfig.getPrivacyDialogBtnTextDpSize());
            agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, uiConfig.getPrivacyDialogBtnTextDpSize());
        }
        // A custom typeface set further down replaces this bold default.
        if (uiConfig.isPrivacyDialogBtnTextBold()) {
            disagreeButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            agreeButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (uiConfig.getPrivacyDialogBtnAgreeTextColor() != 0) {
            agreeButton.setTextColor(uiConfig.getPrivacyDialogBtnAgreeTextColor());
        }
        if (uiConfig.getPrivacyDialogBtnDisagreeTextColor() != 0) {
            disagreeButton.setTextColor(uiConfig.getPrivacyDialogBtnDisagreeTextColor());
        }
        if (!TextUtils.isEmpty(uiConfig.getPrivacyDialogBtnAgreeText())) {
            agreeButton.setText(uiConfig.getPrivacyDialogBtnAgreeText());
        }
        if (!TextUtils.isEmpty(uiConfig.getPrivacyDialogBtnDisagreeText())) {
            disagreeButton.setText(uiConfig.getPrivacyDialogBtnDisagreeText());
        }
        if (!TextUtils.isEmpty(uiConfig.getPrivacyDialogBtnAgreeBg())) {
            agreeButton.setBackgroundResource(getDrawableId(uiConfig.getPrivacyDialogBtnAgreeBg()));
        }
        if (!TextUtils.isEmpty(uiConfig.getPrivacyDialogBtnDisagreeBg())) {
            disagreeButton.setBackgroundResource(getDrawableId(uiConfig.getPrivacyDialogBtnDisagreeBg()));
        }
        // Margins are passed straight to LayoutUtils, without the dpToPx conversion used for
        // widths and heights here.
        if (uiConfig.getPrivacyDialogBtnMarginTop() != 0) {
            LayoutUtils.setMarginTop(buttonContainer, uiConfig.getPrivacyDialogBtnMarginTop());
        }
        if (uiConfig.getPrivacyDialogBtnMarginBottom() != 0) {
            LayoutUtils.setMarginBottom(buttonContainer, uiConfig.getPrivacyDialogBtnMarginBottom());
        }
        if (uiConfig.getPrivacyDialogBtnMarginLeft() != 0) {
            LayoutUtils.setMarginLeft(buttonContainer, uiConfig.getPrivacyDialogBtnMarginLeft());
        }
        if (uiConfig.getPrivacyDialogBtnMarginRight() != 0) {
            LayoutUtils.setMarginRight(buttonContainer, uiConfig.getPrivacyDialogBtnMarginRight());
        }
        if (uiConfig.getPrivacyDialogTextTypeface() != null) {
            disagreeButton.setTypeface(uiConfig.getPrivacyDialogTextTypeface());
        }
        if (uiConfig.getPrivacyDialogTextTypeface() != null) {
            agreeButton.setTypeface(uiConfig.getPrivacyDialogTextTypeface());
        }
    }

    /**
     * The listener must be called before dismiss, because dismiss clears it.
     */
    private void onDisagreeClicked(View view) {
        if (listener != null) {
            listener.onResult(false);
        }
        this.dismiss();
    }

    /**
     * Relies on setContentView having run, since it looks up the title and content views by ID.
     */
    private void applyTextStyles() {
        //设置遮罩
        if (getWindow() != null) {
            getWindow().setDimAmount(uiConfig.getPrivacyDialogDimAmount());
        }
        //标题部分
        TextView titleView = findViewById(R.id.yd_dialog_title);
        TextView contentView = findViewById(R.id.yd_dialog_content);
        // Only null is skipped, so an empty configured title blanks the layout's title.
        if (uiConfig.getPrivacyDialogTitle() != null) {
            titleView.setText(uiConfig.getPrivacyDialogTitle());
        }
        if (uiConfig.getPrivacyDialogTitleColor() != 0) {
            titleView.setTextColor(uiConfig.getPrivacyDialogTitleColor());
        }
        if (uiConfig.getPrivacyDialogTitleSize() != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getPrivacyDialogTitleSize());
        } else if (uiConfig.getPrivacyDialogTitleDpSize() != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, uiConfig.getPrivacyDialogTitleDpSize());
        }
        if (uiConfig.isPrivacyDialogTitleBold()) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (uiConfig.getPrivacyDialogTitleMarginTop() != 0) {
            LayoutUtils.setMarginTop(titleView, uiConfig.getPrivacyDialogTitleMarginTop());
        }
        if (uiConfig.getPrivacyDialogTextTypeface() != null) {
            titleView.setTypeface(uiConfig.getPrivacyDialogTextTypeface());
        }
        //协议文本部分
        CharSequence cs = TextUtils.isEmpty(uiConfig.getPrivacyDialogText()) ?
                PrivacyTextBuilder.build(this.scene, uiConfig, uiConfig.getPrivacyDialogContentStart(), uiConfig.getPrivacyDialogContentEnd(), true) : uiConfig.getPrivacyDialogText();
        // Configured text wins when non-empty; otherwise the text is built from the scene and the
        // configured start and end content.
        contentView.setText(cs);
        if (uiConfig.getPrivacyDialogTextSize() != 0) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getPrivacyDialogTextSize());
        } else if (uiConfig.getPrivacyDialogTextDpSize() != 0) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, uiConfig.getPrivacyDialogTextDpSize());
        }
        // Lets clickable spans in the content react to taps; the transparent highlight hides the
        // pressed-link background.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);
        if (uiConfig.getPrivacyDialogContentMarginLeft() != 0) {
            LayoutUtils.setMarginLeft(contentView, uiConfig.getPrivacyDialogContentMarginLeft());
        }
        if (uiConfig.getPrivacyDialogContentMarginRight() != 0) {
            LayoutUtils.setMarginRight(contentView, uiConfig.getPrivacyDialogContentMarginRight());
        }
        if (uiConfig.getPrivacyDialogContentMarginTop() != 0) {
            LayoutUtils.setMarginTop(contentView, uiConfig.getPrivacyDialogContentMarginTop());
        }
        // As with the title, a configured typeface below replaces this bold style.
        if (uiConfig.isPrivacyDialogContentBold()) {
            contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (uiConfig.getPrivacyDialogTextTypeface() != null) {
            contentView.setTypeface(uiConfig.getPrivacyDialogTextTypeface());
        }
    }

    /**
     * Reports agreement first, then dismisses, for the same reason as the disagree path.
     */
    private void onAgreeClicked(View view) {
        if (listener != null) {
            listener.onResult(true);
        }
        this.dismiss();
    }

    /**
     * Closes the window first, then detaches both click handlers and the listener so a late click
     * can trigger neither callback.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (disagreeButton != null) {
            disagreeButton.setOnClickListener(null);
        }
        if (agreeButton != null) {
            agreeButton.setOnClickListener(null);
        }
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content is set. Any exception during lookup or styling is caught and logged,
     * so the dialog can still open partly styled, and if it happens before the handlers are set
     * the buttons stay unwired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.yd_dialog_privacy);
        try {
            LinearLayout dialogRoot = findViewById(R.id.yd_dialog_root);
            buttonContainer = findViewById(R.id.yd_dialog_btn);
            disagreeButton = findViewById(R.id.yd_dialog_btn_disagree);
            agreeButton = findViewById(R.id.yd_dialog_btn_agree);
            // Dialog width and height are in dp; zero keeps the size from the layout.
            if (uiConfig.getPrivacyDialogWidth() != 0) {
                dialogRoot.getLayoutParams().width = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogWidth());
            }
            if (uiConfig.getPrivacyDialogHeight() != 0) {
                dialogRoot.getLayoutParams().height = LayoutUtils.dpToPx(context, uiConfig.getPrivacyDialogHeight());
            }
            if (!TextUtils.isEmpty(uiConfig.getPrivacyDialogBg())) {
                dialogRoot.setBackgroundResource(getDrawableId(uiConfig.getPrivacyDialogBg()));
            }
            applyTextStyles();
            applyButtonStyles();
            disagreeButton.setOnClickListener(
                    this::onDisagreeClicked
            );
            agreeButton.setOnClickListener(
                    this::onAgreeClicked
            );
        } catch (Exception exception) {
            Logger.e((exception.getMessage()));
        }
    }

    /**
     * Returns silently for a non-Activity or finishing context, and any exception from displaying
     * the window is logged instead of thrown.
     */
    @Override
    public void show() {
        try {
            // 仅在未结束的 Activity 上显示
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            super.show();
        } catch (Exception exception) {
            Logger.e(String.format("Captcha Tip Dialog show Error:%s", exception.getMessage()));
        }
    }

    /**
     * Receives true when the agree button is pressed and false for disagree.
     */
    public interface PrivacyDialogListener {
        void onResult(boolean isAgreed);
    }
}
