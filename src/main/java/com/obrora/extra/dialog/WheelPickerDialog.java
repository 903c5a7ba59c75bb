/*
 * Shows a titled, non-cyclic WheelPicker over a list of items and reports which one was confirmed.
 * WheelBuilder holds the settings, and its build() turns a selected item into a start position;
 * onViewCreated then sets the title and adds the picker to contentLayout. A change listener keeps
 * selectedPosition current, and the positive button hands the original item at that position,
 * without any suffix, plus the position to the callback before optionally running the base
 * handling.
 */
package com.obrora.extra.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrora.extra.R;
import com.obrora.extra.WheelPicker;
import com.obrora.extra.callback.WheelCallback;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class WheelPickerDialog<T> extends BaseDialog {

    /**
     * Starts at 0, so confirming without scrolling reports the first item unless a start position
     * was applied.
     */
    private int selectedPosition;
    private WheelBuilder builder;

    public WheelPickerDialog() {
        this(null);
    }

    public WheelPickerDialog(WheelBuilder builder) {
        this.builder = builder;
    }

    private List buildItems() {
        List items = new ArrayList<>();
        List data = builder.items;
        // With a suffix, each item is shown as its string plus the suffix in a new list; without
        // one, the builder's own list goes to the picker.
        if (!TextUtils.isEmpty(builder.suffix)) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                items.add(data.get(i) + builder.suffix);
            }
        } else {
            items = data;
        }
        return items;
    }

    private void setupWheelPicker() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        WheelPicker wheelPicker = new WheelPicker(builder.context);
        configurePicker(wheelPicker);
        wheelPicker.setDataList(buildItems());
        contentLayout.addView(wheelPicker, params);
        // A negative position, which build() produces when selectedItem is not in the list, skips
        // the initial scroll and leaves selectedPosition at 0.
        if (builder.position >= 0) {
            selectedPosition = builder.position;
            wheelPicker.setCurrentPosition(selectedPosition);
        }
        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelChanged(String curValue, int position) {
                selectedPosition = position;
            }
        });
    }

    private void setupContentView() {
        setupTitle();
        setupWheelPicker();
    }

    private void configurePicker(WheelPicker picker) {
        if (picker != null) {
            picker.setCyclic(false);
        }
    }

    private void setupTitle() {
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        }
    }

    @Override
    protected void onPositiveButtonClick(View button) {
        if (builder.callback != null) {
            // The item comes from the builder's list, not the suffixed display list, so the
            // callback gets the original object.
            builder.callback.onWheelConfirmed(this, builder.items.get(selectedPosition),
                    selectedPosition);
        }
        // dismissOnConfirm false keeps the dialog open after the callback.
        if (builder.dismissOnConfirm) {
            super.onPositiveButtonClick(button);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ww_dialog_wheel_picker;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContentView();
    }

    public static class WheelBuilder<T> {

        private Context context;
        private int position = 0;
        private List<T> items;
        private boolean dismissOnConfirm = true;
        private WheelCallback callback;
        private String title;
        private T selectedItem;
        private String suffix;

        public WheelBuilder(Context context) {
            this.context = context;
        }

        public WheelPickerDialog build() {
            if (selectedItem != null) {
                // indexOf compares with equals and gives -1 when the item is absent, which
                // setupWheelPicker treats as no start position.
                position = items.indexOf(selectedItem);
            }
            return new WheelPickerDialog(this);
        }

        public WheelBuilder setSelectedItem(T selectedItem) {
            this.selectedItem = selectedItem;
            return this;
        }

        public WheelBuilder setItems(List<T> items) {
            this.items = items;
            return this;
        }

        public WheelBuilder setCallback(WheelCallback callback) {
            this.callback = callback;
            return this;
        }

        public WheelBuilder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public WheelBuilder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }
    }
}
