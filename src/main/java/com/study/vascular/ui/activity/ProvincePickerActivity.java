/*
 * Two-level picker on one list, where provinceIndex records which level is showing. The first tap
 * picks a province and swaps the list to its cities. The second tap returns both names as the
 * result and closes. Back at the city level goes back to the province list.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.utils.CityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择省份和城市，返回 extras province、city
 */
public class ProvincePickerActivity extends BaseActivity {
    /**
     * Province order follows the key order of the map CityUtils returns; positions in the province
     * list index into this list.
     */
    private final List<String> provinces = new ArrayList<>(CityUtils.getCities().keySet());
    private ListView mLvArea;
    private ArrayAdapter<String> adapter;
    /**
     * -1 means the province list is showing; otherwise it holds the chosen province's position.
     */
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
        mLvArea = findViewById(R.id.lv_area);
        // The adapter gets its own copy because clear and addAll change the list it holds, while
        // provinces must stay intact for lookups and for going back.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(provinces));
        mLvArea.setAdapter(adapter);
        mLvArea.setOnItemClickListener((parent, view, position, id) -> onAreaClicked(position));
    }

    private void onAreaClicked(int position) {
        if (provinceIndex < 0) {
            provinceIndex = position;
            adapter.clear();
            adapter.addAll(Arrays.asList(CityUtils.getCities().get(provinces.get(position))));
            return;
        }
        Intent data = new Intent();
        data.putExtra("province", provinces.get(provinceIndex));
        // The tapped position indexes the chosen province's city array, the same array that was
        // shown after the first tap.
        data.putExtra("city", CityUtils.getCities().get(provinces.get(provinceIndex))[position]);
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
