/*
 * Wraps one page of ArticleInfo entries together with a total count, for JSON mapping, Java
 * serialization and parcelling. The list goes through a parcel as a typed list built with
 * ArticleInfo.CREATOR, followed by the total.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleInfos implements Parcelable, Serializable {
    private final String ARTICLELIST = "articleList";
    private final String TOTAL = "total";
    
    @SerializedName(ARTICLELIST)
    @JSONField(name = ARTICLELIST)
    private List<ArticleInfo> articleList;
    @SerializedName(TOTAL)
    @JSONField(name = TOTAL)
    private int total;

    /**
     * Starts with an empty list, so a default instance returns a non-null list.
     */
    public ArticleInfos() {
        this.articleList = new ArrayList<>();
    }

    /**
     * The empty list is replaced by whatever createTypedArrayList returns, which is null if a null
     * list was written.
     */
    protected ArticleInfos(Parcel in) {
        this.articleList = new ArrayList<>();
        if (in != null) {
            articleList = in.createTypedArrayList(ArticleInfo.CREATOR);
            total = in.readInt();
        }
    }

    /**
     * The fresh list is overwritten at once, so the instance holds the caller's list object. Later
     * changes to that list show here, and a null argument leaves articleList null.
     */
    public ArticleInfos(List<ArticleInfo> articleList, int total){
        this.articleList = new ArrayList<>();
        this.articleList = articleList;
        this.total = total;
    }

    public List<ArticleInfo> getArticleList() {
        return articleList;
    }

    public int getTotal() {
        return total;
    }

    public static final Creator<ArticleInfos> CREATOR = new Creator<ArticleInfos>() {
        @Override
        public ArticleInfos createFromParcel(Parcel in) {
            return new ArticleInfos(in);
        }

        @Override
        public ArticleInfos[] newArray(int size) {
            return new ArticleInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list goes first and the total second, the order the parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeTypedList(this.articleList);
            parcel.writeInt(this.total);
        }
    }
}
