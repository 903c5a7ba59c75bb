/*
 * A Gson TypeAdapter for a list of QuestionResult, which QuestionnaireProvider uses to build the
 * uploaded answers JSON. Reading expects a JSON array or null and hands each element to
 * QuestionResultAdapter.read. Writing does not delegate. It emits each entry inline, with the
 * answer serialized to a string by fastjson. Its key order differs from the single-item adapter,
 * and it adds an externalId key.
 */
package com.huawei.hiresearch.research.serialization;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hiresearch.bridge.model.bridge.QuestionResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QuestionResultListAdapter extends TypeAdapter {
    /**
    * 反序列化 transform QuestionResult list
    *
    * @param in 输入流
    * @return 对象
    */
    @Override
    public Object read(JsonReader in) throws IOException {
        if (in == null) {
            throw new IOException("write is null");
        }
        List<QuestionResult> list = new ArrayList<>();
        // A JSON null is consumed and returns null, not the empty list created above; an empty
        // array returns an empty list.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        QuestionResultAdapter resultAdapter = new QuestionResultAdapter();
        in.beginArray();
        while (in.hasNext()) {
            list.add((QuestionResult) resultAdapter.read(in));
        }
        in.endArray();
        return list;
    }

    /**
    * 序列化 transform QuestionResult list
    *
    * @param out 输出流
    * @param o 要序列化的对象
    * @throws IOException 输出流为空或写入失败
    */
    @Override
    public void write(JsonWriter out, Object o) throws IOException {
        if (out == null) {
            throw new IOException("write is null");
        }
        List<QuestionResult> list = (List) o;
        // A null list writes nothing and returns.
        if (list == null) {
            return;
        }
        String key;
        out.beginArray();
        for (QuestionResult entry : list) {
            out.beginObject();
            // key is reset for each entry so that an entry without an answer does not carry over
            // the previous entry's answer string.
            key = null;
            if (entry.getAnswer() != null) {
                // The same process-wide fastjson flags as in QuestionResultAdapter are set before
                // each answer is serialized.
                TypeUtils.compatibleWithJavaBean = true;
                TypeUtils.compatibleWithFieldName = true;
                key = JSON.toJSONString(entry.getAnswer());
            }
            out.name("answer").value(key);
            out.name("questionid").value(entry.getQuestionId());
            out.name("questiontype").value(entry.getQuestiontype());
            out.name("createtime").value(entry.getCreateTime());
            out.name("uniqueId").value(entry.getUniqueId());
            out.name("studyId").value(entry.getStudyId());
            out.name("healthid").value(entry.getHealthId());
            out.name("id").value(entry.getId());
            out.name("questionnaireid").value(entry.getQuestionnaireId());
            out.name("externalId").value(entry.getExternalId());
            out.endObject();
        }
        out.endArray();
    }
}
