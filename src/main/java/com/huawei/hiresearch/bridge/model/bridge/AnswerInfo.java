/*
 * Holds one answer, either free text in content or a list of selected ChoiceInfo items, and can be
 * built from JSON through Gson or passed through a Parcel. The add method builds the choice list
 * one item at a time and skips nulls and items already present.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

public class AnswerInfo implements Parcelable {
    @SerializedName("content")
    private String content;

    @SerializedName("choices")
    private List<ChoiceInfo> choices;

    public AnswerInfo() {
    }

    public AnswerInfo(String content) {
        this.content = content;
    }

    public AnswerInfo(List<ChoiceInfo> choices) {
        this.choices = choices;
    }

    /**
     * Content is read first and the typed choice list second, matching writeToParcel. A null
     * parcel leaves both fields null.
     */
    protected AnswerInfo(Parcel in) {
        if (in == null) {
            return;
        }
        content = in.readString();
        choices = in.createTypedArrayList(ChoiceInfo.CREATOR);
    }

    /**
     * Null or empty input gives null instead of an empty answer. Malformed JSON makes Gson throw
     * rather than return null.
     */
    public static AnswerInfo parseFromJson(String json) {
        if (Strings.isNullOrEmpty(json)) {
            return null;
        }
        return GsonUtils.GSON.fromJson(json, AnswerInfo.class);
    }

    /**
     * Creates the list on first use and uses contains (equals) to skip repeats, so adding an equal
     * choice twice keeps one entry. Returns this so calls can be chained.
     */
    public AnswerInfo add(ChoiceInfo choice) {
        if (choice == null) {
            return this;
        }

        if (this.choices == null) {
            this.choices = new ArrayList<>();
        }

        if (!this.choices.contains(choice)) {
            this.choices.add(choice);
        }
        return this;
    }

    public List<ChoiceInfo> getChoices() {
        return this.choices;
    }

    public String getContent() {
        return this.content;
    }

    public void setChoices(List<ChoiceInfo> choices) {
        this.choices = choices;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    public static final Creator<AnswerInfo> CREATOR = new Creator<AnswerInfo>() {
        @Override
        public AnswerInfo createFromParcel(Parcel in) {
            return new AnswerInfo(in);
        }

        @Override
        public AnswerInfo[] newArray(int size) {
            return new AnswerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            return;
        }
        parcel.writeString(content);
        // Android writes a null list as a length of -1, which createTypedArrayList reads back as
        // null.
        parcel.writeTypedList(choices);
    }
}
