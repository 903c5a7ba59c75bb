/*
 * Describes one article entry (identity, title, link, author, type, banner and dialog placement,
 * timestamps, selection state and two priorities) for both Gson and fastjson mapping, Java
 * serialization and Android parcelling. The string constants supply each JSON key once so the two
 * annotation sets cannot drift apart. The parcel constructor and writeToParcel hand-code the same
 * field sequence. Instances come either from a Parcel, through CREATOR, or from a JSON library,
 * because the only constructor takes a Parcel.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleInfo implements Parcelable, Serializable {
    /**
     * These are final Strings set from literals, so they count as compile-time constants and can
     * be used inside annotation values.
     */
    private final String ARTICLEID = "articleId";
    private final String TITLE = "title";
    private final String URL = "url";
    private final String AUTHORNAME = "authorname";
    private final String TYPE = "type";
    private final String PROJECTID = "projectId";
    private final String THUMBNAILID = "thumbnailId";
    private final String BANNERID = "bannerId";
    private final String ISBANNER = "isBanner";
    private final String DIALOGID = "dialogId";
    private final String ISDIALOG = "isDialog";
    
    /**
     * Timestamps stay as strings exactly as the JSON gives them and are never parsed here.
     */
    private final String UPDATETIME = "updateTime";
    private final String CREATETIME = "createTime";
    private final String TYPENAME = "typeName";
    private final String ISSELECTED = "isSelected";
    
    private final String BANNERPRIORITY = "bannerPriority";
    private final String SELECTEDPRIORITY = "selectedPriority";
    
    /**
     * Each field carries the same key for Gson (SerializedName) and fastjson (JSONField), so
     * either library reads and writes the same JSON.
     */
    @SerializedName(ARTICLEID)
    @JSONField(name = ARTICLEID)
    private String articleId;
    @SerializedName(TITLE)
    @JSONField(name = TITLE)
    private String title;
    @SerializedName(URL)
    @JSONField(name = URL)
    private String url;
    @SerializedName(AUTHORNAME)
    @JSONField(name = AUTHORNAME)
    private String authorname;
    @SerializedName(TYPE)
    @JSONField(name = TYPE)
    private String type;
    @SerializedName(PROJECTID)
    @JSONField(name = PROJECTID)
    private String projectId;
    @SerializedName(THUMBNAILID)
    @JSONField(name = THUMBNAILID)
    private String thumbnailId;
    @SerializedName(BANNERID)
    @JSONField(name = BANNERID)
    private String bannerId;
    /**
     * The boolean flags are read by isBanner, isDialog and isSelected and set by setBanner,
     * setDialog and setSelected, whose names drop the "is" prefix that the fields keep.
     */
    @SerializedName(ISBANNER)
    @JSONField(name = ISBANNER)
    private boolean isBanner;
    @SerializedName(DIALOGID)
    @JSONField(name = DIALOGID)
    private String dialogId;
    @SerializedName(ISDIALOG)
    @JSONField(name = ISDIALOG)
    private boolean isDialog;
    @SerializedName(UPDATETIME)
    @JSONField(name = UPDATETIME)
    private String updateTime;
    @SerializedName(CREATETIME)
    @JSONField(name = CREATETIME)
    private String createTime;
    @SerializedName(TYPENAME)
    @JSONField(name = TYPENAME)
    private String typeName;
    @SerializedName(ISSELECTED)
    @JSONField(name = ISSELECTED)
    private boolean isSelected = false;
    /**
     * Both priorities are plain ints, so a missing JSON value leaves 0.
     */
    @SerializedName(BANNERPRIORITY)
    @JSONField(name = BANNERPRIORITY)
    private int bannerPriority ;
    @SerializedName(SELECTEDPRIORITY)
    @JSONField(name = SELECTEDPRIORITY)
    private int selectedPriority;

    /**
     * The class's only declared constructor. A null parcel leaves every field at its Java default
     * (null strings, false flags and 0 priorities). The read order, eight strings, a flag byte, a
     * string, a flag byte, three strings, a flag byte and two ints, must match writeToParcel
     * exactly.
     */
    protected ArticleInfo(Parcel in) {
        super();
        if (in != null) {
            this.articleId = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            this.authorname = in.readString();
            this.type = in.readString();
            this.projectId = in.readString();
            this.thumbnailId = in.readString();
            this.bannerId = in.readString();
            // Any nonzero byte reads as true, matching the 1/0 written for the flag.
            this.isBanner = in.readByte() != 0;
            this.dialogId = in.readString();
            this.isDialog = in.readByte() != 0;
            this.updateTime = in.readString();
            this.createTime = in.readString();
            this.typeName = in.readString();
            this.isSelected = in.readByte() != 0;
            // The two int priorities are the last values in the parcel, so any new field added
            // after them must be read after them too.
            this.bannerPriority = in.readInt();
            this.selectedPriority = in.readInt();
        }
    }

    public String getArticleId() {
        return articleId;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getBannerId() {
        return bannerId;
    }

    public int getBannerPriority() {
        return bannerPriority;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getSelectedPriority() {
        return selectedPriority;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBanner() {
        return isBanner;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerPriority(int bannerPriority) {
        this.bannerPriority = bannerPriority;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedPriority(int selectedPriority) {
        this.selectedPriority = selectedPriority;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Used by Android, and by ArticleInfos through createTypedArrayList, to rebuild entries from a
     * parcel.
     */
    public static final Creator<ArticleInfo> CREATOR = new Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel in) {
            return new ArticleInfo(in);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the parcel constructor reads them. A null parcel writes
     * nothing.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeString(this.articleId);
            parcel.writeString(this.title);
            parcel.writeString(this.url);
            parcel.writeString(this.authorname);
            parcel.writeString(this.type);
            parcel.writeString(this.projectId);
            parcel.writeString(this.thumbnailId);
            parcel.writeString(this.bannerId);
            // Booleans are written as one byte, 1 for true and 0 for false.
            parcel.writeByte((byte) (this.isBanner ? 1 : 0));
            parcel.writeString(this.dialogId);
            parcel.writeByte((byte) (this.isDialog ? 1 : 0));
            parcel.writeString(this.updateTime);
            parcel.writeString(this.createTime);
            parcel.writeString(this.typeName);
            parcel.writeByte((byte) (this.isSelected ? 1 : 0));
            parcel.writeInt(this.bannerPriority);
            parcel.writeInt(this.selectedPriority);
        }
    }
}
