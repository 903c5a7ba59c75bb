/*
 * A Gson TypeAdapter that converts one QuestionResult to and from a flat JSON object of string
 * fields. Reading walks the object key by key, reads each known key as a string into the matching
 * setter, and skips unknown keys. The answer is itself a JSON string, which fastjson parses into
 * an AnswerInfo. Writing emits the fields in a fixed order and serializes the answer back to a
 * string with fastjson. QuestionResultListAdapter calls read once per array element.
 */
package com.huawei.hiresearch.research.serialization;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionResult;

import com.google.common.base.Strings;

import java.io.IOException;

public class QuestionResultAdapter extends TypeAdapter {
    /**
     * 反序列化 transform QuestionResult
     *
     * @param in 输入流
     * @return 对象
     */
    @Override
    public Object read(JsonReader in) throws IOException {
        // A null reader yields null rather than an exception; otherwise the reader must be
        // positioned at the start of an object.
        if (in == null) {
            return null;
        }
        QuestionResult questionResult = new QuestionResult();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // Keys must match exactly, including case, so "studyId" and "healthid" differ in
            // casing and any other spelling falls to default and is skipped. Known values are read
            // with nextString, which in Gson also accepts a number token and returns it as text.
            switch (name) {
                case "uniqueId" : {
                    String uniqueId = in.nextString();
                    questionResult.setUniqueId(uniqueId);
                    break;
                }
                case "studyId" : {
                    String studyId = in.nextString();
                    questionResult.setStudyId(studyId);
                    break;
                }
                case "healthid" : {
                    String healthid = in.nextString();
                    questionResult.setHealthId(healthid);
                    break;
                }
                case "id" : {
                    String id = in.nextString();
                    questionResult.setId(id);
                    break;
                }
                case "externalid" : {
                    String externalid = in.nextString();
                    questionResult.setExternalId(externalid);
                    break;
                }
                case "questionnaireid" : {
                    String questionnaireid = in.nextString();
                    questionResult.setQuestionnaireId(questionnaireid);
                    break;
                }
                case "questionid" : {
                    String questionid = in.nextString();
                    questionResult.setQuestionId(questionid);
                    break;
                }
                case "questiontype" : {
                    String questiontype = in.nextString();
                    questionResult.setQuestiontype(questiontype);
                    break;
                }

                case "createtime" : {
                    String createtime = in.nextString();
                    questionResult.setCreateTime(createtime);
                    break;
                }
                case "answer" : {
                    String answer = in.nextString();
                    // An empty answer string sets the answer to null; any other string is parsed
                    // by fastjson into an AnswerInfo.
                    if (Strings.isNullOrEmpty(answer)) {
                        questionResult.setAnswer(null);
                    } else {
                        questionResult.setAnswer(JSON.parseObject(answer, AnswerInfo.class));
                    }
                    break;
                }
                default : {
                    // 未知字段，跳过其值
                    in.skipValue();
                    break;
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader at the next array element so
        // the list adapter can call read again.
        in.endObject();
        return questionResult;
    }

    /**
     * 序列化 transform QuestionResult
     *
     * @param out 输出流
     * @param o 要序列化的对象
     * @throws IOException 写入失败
     */
    @Override
    public void write(JsonWriter out, Object o) throws IOException {
        // The cast comes before the null check; a null object casts without error, and the method
        // then returns without writing anything.
        QuestionResult questionResult = (QuestionResult) o;
        if (questionResult == null || out == null) {
            return;
        }
        out.beginObject();
        out.name("createtime").value(questionResult.getCreateTime());
        out.name("questiontype").value(questionResult.getQuestiontype());
        out.name("questionid").value(questionResult.getQuestionId());
        out.name("questionnaireid").value(questionResult.getQuestionnaireId());
        out.name("id").value(questionResult.getId());
        out.name("healthid").value(questionResult.getHealthId());
        out.name("studyId").value(questionResult.getStudyId());
        out.name("uniqueId").value(questionResult.getUniqueId());
        // When there is no answer, str stays null and is passed to value as null.
        String str = null;
        if (questionResult.getAnswer() != null) {
            // These fastjson flags are static fields, so setting them affects fastjson
            // serialization across the process, not just this call.
            TypeUtils.compatibleWithJavaBean = true;
            TypeUtils.compatibleWithFieldName = true;
            str = JSON.toJSONString(questionResult.getAnswer());
        }
        out.name("answer").value(str);
        out.endObject();
    }
}
