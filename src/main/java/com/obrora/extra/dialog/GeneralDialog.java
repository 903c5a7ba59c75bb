/*
 * Shows a dialog with a title, a button row and one of six bodies: a plain or styled message, text
 * input, single choice, multiple choice, an icon with a message, or options that start checked.
 * Every setting comes from a DialogBuilder, whose fields the dialog reads directly. Once the base
 * view exists, onViewCreated runs setupContent, which sets the title, picks the body by the
 * builder's buttonMode and then configures the buttons. Body setup fills the shared selectedIndex,
 * checkedStates and inputField, which onPositiveButtonClick later reads through onButtonClick to
 * fire the matching callback. configureDialog applies the cancel rules and caps the scrolling
 * content height after layout.
 */
package com.obrora.extra.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrora.extra.R;
import com.obrora.extra.callback.InputCallback;
import com.obrora.extra.callback.ItemCallback;
import com.obrora.extra.callback.MultiChoiceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class GeneralDialog extends BaseDialog {

    /**
     * Maps item index to checked flag for the check-box modes; each box's listener writes it and
     * collectCheckedItems reads it. In mode 3 it starts empty, so a box never toggled has no
     * entry, while mode 5 puts every index as true up front.
     */
    private Map<Integer, Boolean> checkedStates;
    /**
     * Row index chosen in single-choice mode; it stays -1 when no row was preselected or tapped,
     * and that -1 is what itemCallback then receives from the positive button.
     */
    private int selectedIndex = -1;
    private DialogBuilder builder;
    /**
     * Created only in input mode; submitInput returns early while it is null.
     */
    private EditText inputField;

    public GeneralDialog() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public GeneralDialog(DialogBuilder builder) {
        this.builder = builder;
    }

    // ========== 初始化方法 ==========
    private void setupContent() {
        // Runs from onViewCreated once the views exist: title first, then the body for the current
        // mode, then the buttons.
        setupTitle();
        setupContentView();
        setupButtons();
    }

    // 按钮配置逻辑
    private void setupButtons() {
        // With hideButtons the whole button bar is gone, so single-choice rows finish through
        // onItemSelected instead of the positive button.
        if (builder.hideButtons) {
            // 处理需要隐藏按钮的逻辑
            getView().findViewById(R.id.dialog_buttons).setVisibility(View.GONE);
        } else {
            if (builder.singleButton) {
                // Single-button mode keeps only the negative button: the positive button and
                // divider are hidden, the negative button loses its side margins so it spans the
                // row, and it takes negativeText, so its taps go to onNegativeButtonClick.
                hideButtons();
                adjustTextMargins();
                setupNegativeButton();
            } else {
                setupNegativeButton();
                setupPositiveButton();
                // cancelVisible false hides the negative button and divider, leaving only the
                // positive one.
                if (!builder.cancelVisible) hideCancelButton();
            }
        }
    }

    private void setupPositiveButton() {
        // With null or empty positiveText the button keeps the text and color the layout gives it.
        if (!TextUtils.isEmpty(builder.positiveText)) {
            positiveButton.setText(builder.positiveText);
            positiveButton.setTextColor(Color.parseColor("#588AFF"));
        }
    }

    private void setupNegativeButton() {
        if (!TextUtils.isEmpty(builder.negativeText)) {
            negativeButton.setText(builder.negativeText);
            negativeButton.setTextColor(Color.parseColor("#588AFF"));
        }
    }

    // 标题配置逻辑
    private void setupTitle() {
        if (builder.hideTitle) {
            titleView.setVisibility(View.GONE);
        } else {
            // An empty title leaves whatever the layout's title view already shows.
            if (!TextUtils.isEmpty(builder.title)) {
                titleView.setText(builder.title);
            }
        }
    }

    // 输入验证逻辑
    private void submitInput() {
        // Without an input callback or an input field nothing happens and the dialog stays open.
        if (builder.inputCallback == null || inputField == null) return;

        String input = inputField.getText().toString();
        // Checks run in order: empty text shows a fixed toast, text failing isValidName shows the
        // string-resource toast, and only passing text reaches onInput and then dismiss; after
        // either toast the dialog stays open for editing.
        if (input.length() <= 0) {
            Toast.makeText(builder.context, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isValidName(input)) {
            Toast.makeText(builder.context, getString(R.string.mine_modify_pick_name_legal),
                    Toast.LENGTH_SHORT).show();
        } else {
            builder.inputCallback.onInput(inputField.getText().toString());
            dismiss();
        }
    }

    // 收集已勾选项
    private void collectCheckedItems() {
        // Gathers the keys whose flag is true, in the map's iteration order, so a box checked and
        // then unchecked is left out; the list goes to onChoicesSelected even when it is empty.
        List<Integer> selectedIndices = new ArrayList<>(checkedStates.size());
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                selectedIndices.add(entry.getKey());
            }
        }
        builder.multiChoiceCallback.onChoicesSelected(selectedIndices);
    }

    // 列表项点击处理逻辑
    private void onItemSelected(int index) {
        // A row tap acts only in the button-less layout, where it dismisses first and then reports
        // the index to itemCallback. With buttons visible the tap just records selectedIndex, and
        // onButtonClick reports it later.
        if (builder.hideButtons) { // 无按钮时点击即关闭
            dismiss();
            if (builder.itemCallback != null) {
                builder.itemCallback.onItemClick(index);
            }
        }
    }

    // 消息配置
    private void setupMessage() {
        // A styled message takes priority over the plain one. LinkMovementMethod makes clickable
        // spans in it respond to taps, and the transparent highlight hides the pressed-link
        // background.
        if (builder.styledMessage != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setHighlightColor(Color.TRANSPARENT);
            messageView.setText(builder.styledMessage);

            // Multiplier 0, the builder default, leaves spacing as the layout sets it; otherwise
            // TextView.setLineSpacing(add, mult) gives line height times mult plus add.
            if (builder.lineSpacingMultiplier != 0) {
                messageView.setLineSpacing(builder.lineSpacingExtra, builder.lineSpacingMultiplier);
            }
        } else if (!TextUtils.isEmpty(builder.message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(builder.message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    // 输入框配置逻辑
    private void setupInputView() {
        final ScrollView scrollView = getView().findViewById(R.id.content_scroll);
        // The inflated input row replaces everything inside the scroll view, including whatever
        // the layout put there.
        scrollView.removeAllViews();
        View view = LayoutInflater.from(builder.context).inflate(R.layout.ww_input_text, null);
        inputField = view.findViewById(R.id.tv_dialog_input);
        ImageView clearIcon = view.findViewById(R.id.iv_delete_input);
        TextView tipText = view.findViewById(R.id.tv_input_tip);

        inputField.setHint(builder.inputHint);
        tipText.setText(builder.inputTip);
        String defaultInput = builder.inputText;

        // Only non-empty text is prefilled, and the cursor goes after it so typing appends.
        if (!TextUtils.isEmpty(defaultInput)) {
            inputField.setText(defaultInput);
            inputField.setSelection(defaultInput.length()); // 光标移动至尾部
        }

        // 输入文字监听，超出最大长度时截断
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each char above 0xff weighs 2 and every other char 1. When the weighted length
                // exceeds maxLength, the text is cut to the longest prefix that fits: with
                // maxLength 5, "ab中文" weighs 6 and is cut to "ab中" (weight 4). The setText call
                // fires this listener again, but the cut text fits, so it stops there; the cursor
                // goes to the end of the inserted text or to the cut point, whichever is smaller.
                String inputStr = s.toString();
                int len = countWeightedChars(inputStr);
                int shortcut = countTruncatedChars(inputStr);
                // maxLength 0, the builder default, disables the limit.
                if (builder.maxLength > 0 && builder.maxLength < len) {
                    String newStr = inputStr.substring(0, shortcut);
                    inputField.setText(newStr);
                    inputField.setSelection(Math.min(start + count, shortcut));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 删除内容事件监听
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setText("");
            }
        });
        scrollView.addView(view);
    }

    // 带复选框内容设置
    private void setupCheckBoxes() {
        String[] items = builder.items;
        // Without items nothing is built.
        if (items == null) return;

        checkedStates = new HashMap<>(items.length);
        contentLayout.removeAllViews();
        for (int i = 0, len = items.length; i < len; i++) {
            CheckBox checkBox = new CheckBox(builder.context);
            // The view id is the item index.
            checkBox.setId(i);
            checkBox.setText(items[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = dp(8);
            // The captured index ties each box's listener to its own key in checkedStates.
            final int index = i;
            contentLayout.addView(checkBox, layoutParams);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedStates.put(index, isChecked);
                }
            });
        }
    }

    // 图标内容设置
    private void setupIconMessage() {
        // Centers the icon and message horizontally; the message keeps the layout's text when
        // builder.message is empty.
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        if (!TextUtils.isEmpty(builder.message)) {
            messageView.setText(builder.message);
        }
        // iconRes 0 means no icon. setCompoundDrawables needs explicit bounds, so the drawable is
        // sized to its intrinsic size and placed above the text, 14 dp away from it.
        if (builder.iconRes != 0) {
            messageView.setCompoundDrawablePadding(dp(14));
            Drawable icon = builder.context.getResources().getDrawable(builder.iconRes);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            messageView.setCompoundDrawables(null, icon, null, null);
        }
        // Requires messageView to sit in a LinearLayout, since its params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageView.getLayoutParams();
        params.bottomMargin = dp(16);
        messageView.setLayoutParams(params);
    }

    // 单选按钮内容设置
    private void setupRadioButtons() {
        String[] items = builder.items;
        if (items == null) return;
        // The rows replace the scroll view's content and are wrapped in one RadioGroup.
        final ScrollView scrollView = getView().findViewById(R.id.content_scroll);
        scrollView.removeAllViews();
        RadioGroup radioGroup = new RadioGroup(builder.context);
        for (int i = 0, len = items.length; i < len; i++) {
            // 添加RadioButton
            View view = LayoutInflater.from(builder.context).inflate(R.layout.ww_radio_button, null);
            // Row id equals item index; both click handlers read it back to set selectedIndex.
            view.setId(i);
            TextView itemText = view.findViewById(R.id.tv_radio_text);
            itemText.setText(items[i]);
            // checkedIndex is 1-based: 2 pre-checks the second row (i is 1) and sets selectedIndex
            // to 1, while the default 0 pre-checks nothing.
            if ((i + 1) == builder.checkedIndex) {
                ((RadioButton) view.findViewById(R.id.btn_right)).setChecked(true);
                selectedIndex = i;
            }
            // Only the first row shows its line view.
            if (i == 0)
                view.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
            // A tap on the row or on its radio button runs the same steps: record the index, check
            // only this row, then call onItemSelected.
            bindRadioItem(view);
            ((RadioButton) view.findViewById(R.id.btn_right)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = view.getId();
                    checkOnlyRow(view);
                    onItemSelected(selectedIndex);
                }
            });
            radioGroup.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        scrollView.addView(radioGroup);
    }

    // 默认勾选复选框选项事件封装
    private void setupPreselectedCheckBoxes() {
        String[] items = builder.items;
        if (items == null) return;
        // Fresh map with every index true, matching the boxes checked below, so options the user
        // never touches still count as chosen.
        checkedStates = new HashMap<>(items.length);
        // The message is shown above the options.
        setupMessage();
        for (int i = 0, len = items.length; i < len; i++) {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(builder.context).inflate(R.layout.ww_check_box, null);
            checkBox.setId(i);
            checkBox.setText(items[i]);
            checkBox.setGravity(Gravity.TOP);
            // 默认全选
            checkBox.setChecked(true);
            checkedStates.put(i, true);
            // 仅第一项设为选中状态
            if (i == 0) {
                // Only the first box also gets the selected view state, which is separate from
                // checked.
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = dp(8);
            layoutParams.topMargin = dp(16);
            final int index = i;
            contentLayout.addView(checkBox, layoutParams);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedStates.put(index, isChecked);
                }
            });
        }
    }

    // 隐藏按钮事件封装
    private void hideButtons() {
        // The divider only separates two buttons, so it is hidden together with either one.
        positiveButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    // 隐藏取消按钮
    private void hideCancelButton() {
        negativeButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    // 选项下方的说明文字
    private void addOptionHint() {
        // A missing or empty hint adds nothing; otherwise a plain TextView goes at the end of
        // contentLayout, after the options.
        if (TextUtils.isEmpty(builder.optionHint)) return;
        TextView hintView = new TextView(builder.context);
        hintView.setText(builder.optionHint);
        contentLayout.addView(hintView);
    }

    // Button宽边调整
    private void adjustTextMargins() {
        // Requires the negative button's params to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
        params.rightMargin = 0;
        params.leftMargin = 0;
        negativeButton.setLayoutParams(params);
    }

    // 内容高度不超过屏幕高度的三分之二减去按钮区域
    private void limitContentHeight() {
        // Heights are known only after layout, so the check runs on the first global layout and
        // then unregisters itself so later passes skip it.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The limit is two thirds of the screen minus twice dp(56); with screenHeight()
                // 1920 and dp(56) 168 it is 1280 - 336 = 944. Only taller content fixes the scroll
                // view to that height so it scrolls; shorter content keeps its own height.
                int maxHeight = (int) (screenHeight() * 2.0f / 3 - dp(56) * 2);
                View view = getView().findViewById(R.id.content_scroll);
                int conHeight = contentLayout.getHeight();
                if (view != null) {
                    if (conHeight > maxHeight) {
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = maxHeight;
                        view.setLayoutParams(params);
                    }
                }
            }
        });
    }

    // 名称检验
    private boolean isValidName(String text) {
        // Pattern.matches requires the whole text to fit, so a single character outside the class
        // rejects the name; \\w adds ASCII letters, digits and underscore to the listed ranges.
        String pattern = "[\u4e00-\u9fa5\\w\u2022\u00B7]+";
        return Pattern.matches(pattern, text);
    }

    // 不超过最大长度时可保留的字符数
    private int countTruncatedChars(String text) {
        // Walks the chars adding weight 2 above 0xff and 1 otherwise, stops at the first char that
        // pushes the total past maxLength, and returns how many chars come before it. With
        // maxLength 3 and "a中b" the running weights are 1, 3, 4, so 2 chars are kept; if every
        // char fits, the full length is returned.
        int result = 0;
        int count = 0;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            result += 1;
            char cc = text.charAt(i);
            if (cc > 0xff) {
                count += 2;
            } else {
                count += 1;
            }
            if (count > builder.maxLength) {
                result -= 1;
                break;
            }
        }
        return result;
    }

    // 统计长度，超出0xff的字符计为2
    private int countWeightedChars(String text) {
        // Same weighting as countTruncatedChars, but over the whole text with no cut: "ab中" gives
        // 1 + 1 + 2 = 4.
        int count = 0;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char cc = text.charAt(i);
            if (cc > 0xff) {
                count += 2;
            } else {
                count += 1;
            }
        }
        return count;
    }

    protected void setupContentView() {
        // buttonMode picks the body: 0 message, 1 input, 2 single choice, 3 multiple choice, 4
        // icon with message, 5 options checked by default plus an optional hint. Any other value
        // leaves the layout's body as it is.
        switch (builder.buttonMode) {
            case 0: // 文本
                setupMessage();
                break;
            case 1: // 输入
                setupInputView();
                break;
            case 4: // 图标
                setupIconMessage();
                break;
            case 2: // 单选
                setupRadioButtons();
                break;
            case 3: // 多选
                setupCheckBoxes();
                break;
            case 5: // 多选-默认选中
                setupPreselectedCheckBoxes();
                addOptionHint();
                break;
        }
    }

    @Override
    protected void onNegativeButtonClick(View button) {
        // useDefaultClick false skips the base handling so that only negativeListener acts;
        // otherwise the listener runs after the base handling.
        if (builder.useDefaultClick) {
            super.onNegativeButtonClick(button);
        }
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(button);
        }
    }

    // 点击
    @Override
    protected void onPositiveButtonClick(View button) {
        // Input mode skips the base handling, because submitInput dismisses only after valid input
        // and must keep the dialog open when it shows a toast.
        if (builder.useDefaultClick && (builder.buttonMode != 1)) {
            super.onPositiveButtonClick(button);
        }
        onButtonClick(button);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ww_dialog_general;
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        // Not cancelable takes priority; canceledOnTouchOutside is applied only while cancelable
        // is still true.
        if (!builder.cancelable) {
            dialog.setCancelable(false);
        } else if (!builder.canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // The height cap is registered only when contentLayout is present.
        if (contentLayout != null)
            limitContentHeight();
    }

    // 按钮点击监听
    private void onButtonClick(View button) {
        // Each mode reports its own state: the listener for message and icon, the validated text
        // for input, selectedIndex for single choice, and the checked indices for the check-box
        // modes; mode 5 reports both the indices and the positive listener.
        switch (builder.buttonMode) {
            case 0: // 文本
            case 4: // 图标
                if (builder.positiveListener != null) {
                    builder.positiveListener.onClick(button);
                }
                break;
            case 1: // 输入
                submitInput();
                break;
            case 2: // 单选
                if (builder.itemCallback != null) {
                    builder.itemCallback.onItemClick(selectedIndex);
                }
                break;
            case 3: // 多选
                if (builder.multiChoiceCallback != null) {
                    collectCheckedItems();
                }
                break;
            case 5: // 多选-默认选中
                if (builder.multiChoiceCallback != null) {
                    collectCheckedItems();
                }
                if (builder.positiveListener != null) {
                    builder.positiveListener.onClick(button);
                }
                break;
        }
    }

    private void checkOnlyRow(View row) {
        // The RadioButtons sit inside inflated rows rather than directly in the RadioGroup, so the
        // group cannot keep just one checked. This walks every row of the parent and checks only
        // the given row's button.
        ViewGroup group = (ViewGroup) row.getParent();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ((RadioButton) child.findViewById(R.id.btn_right)).setChecked(child == row);
        }
    }

    private void bindRadioItem(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = v.getId();
                checkOnlyRow(v);
                onItemSelected(v.getId());
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base dismissal runs first, then the builder's listener.
        super.onDismiss(dialog);
        if (builder.dismissListener != null)
            builder.dismissListener.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // topSpace in dp becomes the top padding, and setPadding also sets the other sides to 0;
        // zero or a negative value leaves the padding alone.
        if (builder.topSpace > 0) contentLayout.setPadding(0, dp(builder.topSpace), 0, 0);
        setupContent();
    }

    /**
     * Collects every option the dialog reads; each setter returns this for chaining. The dialog
     * keeps a reference to the builder and reads its fields when it sets up, rather than copying
     * them at creation.
     */
    public static class DialogBuilder {

        /**
         * Chooses the kind of body, not the buttons; setupContentView lists the values.
         */
        private int buttonMode = 0;// 内容类型
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private String inputHint;
        private String inputText; // 默认值
        private String[] items;
        private boolean useDefaultClick = true;// 用于关闭按钮自定义动作
        private boolean cancelable = true;// 点击手机返回是否可以取消
        private boolean canceledOnTouchOutside = true;// 点击对话框外部是否可以取消
        private boolean singleButton = false; // 确定取消是否单按钮模式
        private boolean hideButtons; // 是否隐藏按钮
        private ItemCallback itemCallback;
        private boolean hideTitle = false;
        /**
         * 1-based row to pre-check in single-choice mode; 0 checks none.
         */
        private int checkedIndex;
        private int iconRes;
        private String inputTip;
        private MultiChoiceCallback multiChoiceCallback;
        private InputCallback inputCallback;
        private DialogInterface.OnDismissListener dismissListener;
        private SpannableString styledMessage;
        private float lineSpacingExtra = 0.0f;   // 默认无额外行间距
        private float lineSpacingMultiplier = 0.0f; // 默认无行间距
        /**
         * Weighted limit for the input text; 0 or less means no limit.
         */
        private int maxLength = 0;
        private boolean cancelVisible = true; // 是否显示取消按钮
        private String buttonText; // 按钮文字（有拒绝动作时为拒绝按钮，否则为确定按钮）
        private View.OnClickListener rejectListener;
        private String optionHint;
        /**
         * Top padding in dp for contentLayout, applied only when above 0.
         */
        private int topSpace;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        // 对话框内容设置
        public DialogBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public DialogBuilder setNegativeListener(View.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public DialogBuilder setInputText(String inputText) {
            this.inputText = inputText;
            return this;
        }

        public DialogBuilder setStyledMessage(SpannableString styledMessage) {
            this.styledMessage = styledMessage;
            return this;
        }

        public DialogBuilder setPositiveText(int positiveText) {
            // The string-resource setters resolve the text at once through the builder's context.
            this.positiveText = context.getString(positiveText);
            return this;
        }

        public DialogBuilder setNegativeText(int negativeText) {
            this.negativeText = context.getString(negativeText);
            return this;
        }

        public DialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public DialogBuilder setPositiveListener(View.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        // 构建最终对象
        public GeneralDialog create() {
            // create() skips build()'s handling of buttonText and rejectListener, so those two
            // have no effect through it.
            return new GeneralDialog(this);
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public DialogBuilder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public DialogBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DialogBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public DialogBuilder setMultiChoiceCallback(MultiChoiceCallback multiChoiceCallback) {
            this.multiChoiceCallback = multiChoiceCallback;
            return this;
        }

        public DialogBuilder setInputCallback(InputCallback inputCallback) {
            this.inputCallback = inputCallback;
            return this;
        }

        public DialogBuilder setButtonMode(int buttonMode) {
            this.buttonMode = buttonMode;
            return this;
        }

        public DialogBuilder setInputTip(String inputTip) {
            this.inputTip = inputTip;
            return this;
        }

        /*
        * 设置行间距：lineSpacingExtra - 额外间距(像素),lineSpacingMultiplier - 间距倍数
        * 仅用于带样式的消息，且间距倍数不为0时生效
        *
        * # 行间距计算公式
        * 总行间距 = (行高 × 间距倍数) + 额外间距
        */
        public DialogBuilder setLineSpacing(float lineSpacingExtra, float lineSpacingMultiplier) {
            this.lineSpacingExtra = lineSpacingExtra;
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public GeneralDialog build() {
            // With a reject listener, the negative button is forced visible and takes buttonText
            // as its label and rejectListener as its listener, replacing any earlier negative
            // settings; a null buttonText leaves the layout's label. Otherwise a set buttonText
            // replaces positiveText.
            if (rejectListener != null) { // 拒绝按钮取代取消按钮
                cancelVisible = true;
                negativeText = buttonText;
                negativeListener = rejectListener;
            } else if (buttonText != null) {
                positiveText = buttonText;
            }
            return create();
        }

        public DialogBuilder setButtonText(int buttonText) {
            this.buttonText = context.getString(buttonText);
            return this;
        }

        public DialogBuilder setCancelVisible(boolean cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }

        public DialogBuilder setOnRejectListener(View.OnClickListener listener) {
            this.rejectListener = listener;
            return this;
        }

        // 默认勾选的选项，确定时回调已勾选项；按钮为同意
        public DialogBuilder setOptions(String[] options) {
            this.items = options;
            this.buttonMode = 5;
            // Switches to mode 5 and labels the positive button from R.string.agree; a later
            // setPositiveText call, or build() with buttonText and no reject listener, overrides
            // that label.
            this.positiveText = context.getString(R.string.agree);
            return this;
        }

        public DialogBuilder setOptionHint(int optionHint) {
            this.optionHint = context.getString(optionHint);
            return this;
        }

        public DialogBuilder setTopSpace(int topSpace) {
            this.topSpace = topSpace;
            return this;
        }
    }
}
