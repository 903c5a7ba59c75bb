/*
 * Runs blood sugar and user profile samples through their convert methods, serializes the result
 * with fastjson under the uploader's TypeUtils flags, and parses the JSON back. The tests then
 * check key names, units, the strings that enums map to, and that no schema id key appears
 * anywhere.
 */
package com.huawei.hiresearch.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.huawei.hiresearch.common.model.health.BloodSugarData;
import com.huawei.hiresearch.common.model.metadata.health.BloodGlucose;
import com.huawei.hiresearch.common.model.metadata.system.HwUserBasicInfo;
import com.huawei.hiresearch.common.model.user.UserProfileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/**
 * Sensor data converted to metadata and written as the JSON the Bridge receives (as CommonMetadataService does):
 * units and enums as their schema values, no schema ids.
 */
@RunWith(RobolectricTestRunner.class)
public class MetadataJsonTest {

    @Before
    public void likeTheUploader() {
        // These are static fastjson switches, so once set they shape every later serialization in
        // the JVM; they are set before each test so each one sees the same key naming as the
        // upload.
        TypeUtils.compatibleWithJavaBean = true;
        TypeUtils.compatibleWithFieldName = true;
    }

    @Test
    public void bloodSugarBecomesBloodGlucoseJson() {
        BloodSugarData data = new BloodSugarData();
        data.setDate(20240315);
        data.setBeforeBreakfast(5.6f);

        // The prefix passed to convert becomes the start of each record's uniqueid.
        List<BloodGlucose> metadata = data.convert("p-");
        String json = JSON.toJSONString(metadata);

        JSONObject item = JSON.parseArray(json).getJSONObject(0);
        Calendar day = Calendar.getInstance();
        // clear() zeroes every field, so the expected recordtime is local midnight of the sample
        // day with no leftover milliseconds.
        day.clear();
        day.set(2024, Calendar.MARCH, 15);
        assertEquals(day.getTimeInMillis(), item.getLongValue("recordtime"));
        // uniqueid is the prefix, the date integer and the meal label joined with no separator.
        assertEquals("p-20240315before breakfast", item.getString("uniqueid"));
        JSONObject glucose = item.getJSONObject("bloodGlucose");
        assertEquals("before breakfast", glucose.getString("relationshipToMeal"));
        assertEquals("capillary blood", glucose.getString("specimenSource"));
        assertEquals("mmol/L", glucose.getJSONObject("bloodGlucose").getString("unit"));
        // 5.6f widened to double is about 5.599999904632568, which is within 1e-6 of 5.6.
        assertEquals(5.6, glucose.getJSONObject("bloodGlucose").getDoubleValue("value"), 1e-6);
        // Both the camel-case spelling and the constant-style spelling are ruled out.
        assertFalse(json.contains("schemaId"));
        assertFalse(json.contains("SCHEMA_ID"));
    }

    @Test
    public void userProfileBecomesBodyMeasuresWithUnits() {
        // The later checks read this as height 170 cm, weight 65.5 kg and sex code 1, which is
        // expected to come out as "female".
        UserProfileInfo profile = new UserProfileInfo(19900101, 1, 170, 65.5f);

        List<HwUserBasicInfo> metadata = profile.convert("proj");
        JSONObject item = JSON.parseArray(JSON.toJSONString(metadata)).getJSONObject(0);

        JSONObject height = item.getJSONObject("height").getJSONObject("bodyHeight");
        assertEquals("cm", height.getString("unit"));
        assertEquals(170, height.getIntValue("value"));
        JSONObject weight = item.getJSONObject("weight").getJSONObject("bodyWeight");
        assertEquals("kg", weight.getString("unit"));
        assertEquals(65.5, weight.getDoubleValue("value"), 1e-6);
        assertEquals("female", item.getString("gender"));
        // Same check as the assertFalse calls above, made on the single re-serialized item.
        assertTrue(item.toJSONString().indexOf("schemaId") < 0);
    }
}
