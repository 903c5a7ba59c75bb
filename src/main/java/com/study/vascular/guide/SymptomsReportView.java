/*
 * Shows symptoms in a three-column table inside a given LinearLayout, either as check boxes the
 * user can toggle or as a read-only list of those already chosen. Both views work on
 * reportedSymptoms, which starts empty, is loaded from a JSON array of strings passed to the show
 * methods, and changes as boxes are toggled. Each toggle and each submit tap hand the whole list,
 * serialized by Gson, to the SymptomSelectListener. showSelectView and showReportedView each
 * inflate their own layout and store its views in fields before filling the table.
 */
package com.study.vascular.guide;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.common.utli.DensityUtils;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.utils.GsonUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SymptomsReportView {
    private final Activity activity;
    /**
     * restoreSelected appends to this list and nothing clears it, so each show call adds to what
     * earlier calls loaded.
     */
    private List<String> reportedSymptoms;
    private TableLayout symptomsTable;
    private SymptomSelectListener selectListener;

    private String[] symptomOptions;
    /**
     * Set only by showSelectView, just as summaryText is set only by showReportedView.
     */
    private TextView submitView;
    private TextView summaryText;
    private final LinearLayout container;
    private static final String TAG = "n";
    private Type listType = new TypeToken<List<String>>() {
    }.getType();


    public SymptomsReportView(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
        initData();
    }

    /**
     * 填充表格，一行三个item
     *
     * @param tableRows          表格总行数
     * @param extraCount         最后一行剩余数量
     * @param symptomsTotalCount 待显示的item总数量
     * @param isShowReported     true 显示最后已填报的item reported
     */
    private void fillTable(int tableRows, int extraCount, int symptomsTotalCount, boolean isShowReported) {
        // Fills the table column by column. Column c starts at index c*tableRows, and when the
        // last row is short (extraCount > 0) only its first extraCount columns get an item.
        // Example with 7 items: 3 rows, extraCount 1. Column 0 gets 0,1,2; column 1 gets 3,4 and
        // stops at the last row. Column 2, where col > extraCount, uses 2*3+row-1 to get 5,6, and
        // then index 7 reaches the total and ends the row.
        for (int row = 0; row < tableRows; row++) {
            symptomsTable.getWidth();
            TableRow tableRow = new TableRow(activity);
            TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tableRow.setLayoutParams(rowParams);
            for (int col = 0; col < 3; col++) {
                int symptomsOptionIndex;
                if (extraCount > 0 && col > extraCount) {
                    symptomsOptionIndex = col * tableRows + row - (col - 1);
                } else {
                    if (extraCount > 0 && row + 1 == tableRows) {
                        if (col >= extraCount) {
                            break;
                        }
                    }
                    symptomsOptionIndex = col * tableRows + row;
                }
                if (symptomsOptionIndex >= symptomsTotalCount) {
                    break;
                }
                if (isShowReported) {
                    View symptomsReportedView = createReportedView(reportedSymptoms.get(symptomsOptionIndex));
                    tableRow.addView(symptomsReportedView);
                } else {
                    View symptomOptionView = createCheckBox(symptomOptions[symptomsOptionIndex]);
                    tableRow.addView(symptomOptionView);
                }
            }
            TableLayout.LayoutParams tRowParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            symptomsTable.addView(tableRow, tRowParams);
        }
    }



    /**
     * 判断文案是否在已选择症状列表，true则为已选，返回true
     */
    private boolean isReported(String symptom) {
        for (String s : reportedSymptoms) {
            if (s.equals(symptom)) {
                return true;
            }
        }
        return false;
    }

    private View createCheckBox(final String text) {
        CheckBox check = (CheckBox) activity.getLayoutInflater()
                .inflate(R.layout.symptoms_selectable_option, null);
        // Each cell gets a third of the screen width minus 48dp, as in createReportedView.
        int width = (activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dipToPx(activity, 48.0F)) / 3;
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                width, ViewGroup.LayoutParams.WRAP_CONTENT);
        check.setLayoutParams(params);
        check.setText(text);
        // The saved state is applied before the listener is attached, so checking a restored box
        // does not add its text to the list again.
        if (isReported(text)) {
            check.setChecked(true);
        }
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reportedSymptoms.add(text);
                } else {
                    reportedSymptoms.remove(text);
                }
                if (selectListener != null) {
                    // The whole current list is sent, not only the item that changed.
                    selectListener.onSymptomsChanged(GsonUtils2.getGson().toJson(reportedSymptoms));
                }
                // submitView is non-null here because check boxes are built only on the
                // showSelectView path, which assigns it first.
                submitView.setVisibility(View.VISIBLE);
            }
        });
        return check;
    }

    private Resources getResources() {
        return activity.getResources();
    }

    private String getString(int stringId) {
        return activity.getString(stringId);
    }

    private View createReportedView(final String text) {
        int width = (activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dipToPx(activity, 48.0F)) / 3;
        LogUtils.i(TAG, "getSymptomsReportedView:" + text + ", width:" + width);
        TextView textView = new TextView(activity);
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                width, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        int drawablePadding = DensityUtils.dipToPx(activity, 6.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.symptom_checked);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(drawablePadding);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.theme));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        return textView;
    }

    private void initData() {
        reportedSymptoms = new ArrayList<>(0);
        symptomOptions = getResources().getStringArray(R.array.symptom_options);
    }

    private void bindSubmit() {
        // The listener is read at tap time, so it may be set after showSelectView.
        submitView.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSubmit(GsonUtils2.getGson().toJson(reportedSymptoms));
            }
        });
    }

    /**
     * 初次填报显示选项
     * apiSymptoms  上次检测时症状的json数据
     */
    private void showOptions(String apiSymptoms) {
        //恢复上次检测选择的症状
        restoreSelected(apiSymptoms);
        // restoreSelected runs first so that createCheckBox can check the saved symptoms. The row
        // count is the option count divided by three, plus one for a short last row: 10 options
        // give 3 + 1 = 4 rows with extraCount 1.
        int totalCount = symptomOptions.length;
        // 计算需要添加行数，每行3个
        int tableRows = totalCount / 3;
        // 最后一行最多2个，记录其数量
        int extraCount = totalCount % 3;
        // 如果最后一行有数据，则新增一行
        if (extraCount > 0) {
            tableRows++;
        }
        fillTable(tableRows, extraCount, totalCount, false);
    }

    /**
     * 恢复上次检测选择的症状
     *
     * @param lastSymptoms 上次检测时选择的症状的json数据
     */
    private void restoreSelected(String lastSymptoms) {

        // Null or empty input, or JSON that parses to null, leaves the list unchanged; duplicates
        // in the JSON are kept.
        if (!TextUtils.isEmpty(lastSymptoms)) {
            List<String> symptoms = GsonUtils2.getGson().fromJson(lastSymptoms, listType);
            if (symptoms != null) {
                reportedSymptoms.addAll(symptoms);
            }
        }
    }

    /**
     * 显示已选择项，表格形式
     */
    private void showReported(String selectedSymptoms) {
        symptomsTable.removeAllViews();
        //恢复上次检测选择的症状
        restoreSelected(selectedSymptoms);
        // Sorting before the table is built puts the cells in sorted order down each column.
        sortSymptoms(reportedSymptoms);
        LogUtils.i(TAG, "showSymptoms mSymptomsReporteds:" + reportedSymptoms);
        updateSummary();
    }

    /**
     * header 总结信息
     */
    private void updateSummary() {
        // 一行3个，计算需要的行数及最后一行剩余数量
        int totalCount = reportedSymptoms.size();
        // tableRows is zero only for an empty list, which selects the empty summary; 5 symptoms
        // give 1 + 1 = 2 rows with extraCount 2.
        int tableRows = totalCount / 3;
        int extraCount = totalCount % 3;
        if (extraCount > 0) {
            tableRows++;
        }
        if (tableRows == 0) {
            summaryText.setText(getString(R.string.detail_symptom_empty));
        } else {
            summaryText.setText(getString(R.string.detail_symptom_num));
        }
        fillTable(tableRows, extraCount, totalCount, true);
    }

    /**
     * 已填报的症状按字符串自然顺序排序，再按长度从短到长排序
     *
     * @param symptomsReported 已填报的症状选项
     */
    private void sortSymptoms(List<String> symptomsReported) {
        // Collections.sort is stable, so the second sort by length keeps the natural order from
        // the first among strings of equal length. For example, cc, b, aa becomes aa, b, cc and
        // then b, aa, cc.
        Collections.sort(symptomsReported, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        Collections.sort(symptomsReported, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.length() - s2.length();
            }
        });
    }

    public void hideSubmitButton() {
        // Does nothing until showSelectView has created submitView.
        if (submitView != null) {
            submitView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示症状选择视图
     */
    public void showSelectView(String selectSymptomsJson) {
        View symptomSelectView = activity.getLayoutInflater().inflate(R.layout.symptoms_input_layout, null);
        submitView = (TextView) symptomSelectView.findViewById(R.id.tv_symptoms_submit);
        symptomsTable = (TableLayout) symptomSelectView.findViewById(R.id.tl_symptoms_selectable);
        container.addView(symptomSelectView);
        // submitView and symptomsTable are assigned above because bindSubmit and showOptions both
        // use them.
        bindSubmit();
        showOptions(selectSymptomsJson);
    }

    /**
     * 显示症状已选择的视图
     */
    public void showReportedView(String lastSymptoms) {
        View view = activity.getLayoutInflater().inflate(R.layout.symptoms_reported_layout, null);
        symptomsTable = (TableLayout) view.findViewById(R.id.tl_symptoms_selectable);
        // Must be set before showReported, whose updateSummary writes to it.
        summaryText = (TextView) view.findViewById(R.id.tv_symptoms_summary);
        container.addView(view);
        showReported(lastSymptoms);
    }

    /**
     * Both callbacks receive the whole selection as a JSON array of strings: onSymptomsChanged
     * after each toggle, and onSubmit when the submit view is tapped.
     */
    public interface SymptomSelectListener {
        void onSubmit(String json);

        void onSymptomsChanged(String json);
    }

    public void setOnSelectListener(SymptomSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
