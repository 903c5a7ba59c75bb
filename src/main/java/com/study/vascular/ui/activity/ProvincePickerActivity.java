package com.study.vascular.ui.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择省份和城市，返回 extras province、city
 */
public class ProvincePickerActivity extends BaseActivity {
    private final List<String> provinces = new ArrayList<>();
    private final List<String[]> cities = new ArrayList<>();
    private ListView mLvArea;
    private ArrayAdapter<String> adapter;
    private int provinceIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_province_picker;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.set_city_information);
    }

    @Override
    protected void initView() {
        for (String item : getResources().getStringArray(R.array.province_city)) {
            String[] parts = item.split("\\|");
            provinces.add(parts[0]);
            cities.add(parts[1].split(","));
        }
        mLvArea = findViewById(R.id.lv_area);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(provinces));
        mLvArea.setAdapter(adapter);
        mLvArea.setOnItemClickListener((parent, view, position, id) -> onAreaClicked(position));
    }

    private void onAreaClicked(int position) {
        if (provinceIndex < 0) {
            provinceIndex = position;
            adapter.clear();
            adapter.addAll(Arrays.asList(cities.get(position)));
            return;
        }
        Intent data = new Intent();
        data.putExtra("province", provinces.get(provinceIndex));
        data.putExtra("city", cities.get(provinceIndex)[position]);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (provinceIndex >= 0) {
            provinceIndex = -1;
            adapter.clear();
            adapter.addAll(provinces);
            return;
        }
        super.onBackPressed();
    }
}
