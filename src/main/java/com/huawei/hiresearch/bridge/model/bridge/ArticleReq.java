/*
 * Carries a paged article query (project, page number, page size and article type) for JSON
 * requests, Java serialization and parcelling. The parcel constructor and writeToParcel keep one
 * shared field order.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleReq implements Parcelable, Serializable {
    /**
     * The projectCode field is written under the JSON key "projectId", not "projectCode".
     */
    private final String PROJECTCODE = "projectId";
    private final String CURRENTPAGE = "currPage";
    private final String PAGESIZE = "pageSize";
    private final String ARTICLETYPE = "articleType";
    
    @SerializedName(PROJECTCODE)
    @JSONField(name = PROJECTCODE)
    private String projectCode;
    @SerializedName(CURRENTPAGE)
    @JSONField(name = CURRENTPAGE)
    private int currPage;
    @SerializedName(PAGESIZE)
    @JSONField(name = PAGESIZE)
    private int pageSize;
    @SerializedName(ARTICLETYPE)
    @JSONField(name = ARTICLETYPE)
    private String articleType;

    /**
     * Leaves both ints at 0 and both strings null until the setters fill them.
     */
    public ArticleReq(){}

    /**
     * Stores the page values as given, with no range check, so 0 or negative values pass through
     * unchanged.
     */
    public ArticleReq(String projectCode, int currPage, int pageSize, String articleType){
        this.projectCode = projectCode;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.articleType = articleType;
    }

    /**
     * Reads projectCode, currPage, pageSize and articleType in the order writeToParcel writes
     * them. A null parcel leaves the defaults.
     */
    protected ArticleReq(Parcel in) {
        if (in != null) {
            projectCode = in.readString();
            currPage = in.readInt();
            pageSize = in.readInt();
            articleType = in.readString();
        }
    }


    public String getArticleType() {
        return articleType;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public static final Creator<ArticleReq> CREATOR = new Creator<ArticleReq>() {
        @Override
        public ArticleReq createFromParcel(Parcel in) {
            return new ArticleReq(in);
        }

        @Override
        public ArticleReq[] newArray(int size) {
            return new ArticleReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two strings wrap the two ints, so the reader must take string, int, int, string in that
     * order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeString(this.projectCode);
            parcel.writeInt(this.currPage);
            parcel.writeInt(this.pageSize);
            parcel.writeString(this.articleType);
        }
    }
}
