package com.study.vascular.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QueryQuestionListResp implements Parcelable {
    private int unReadTotal;
    private List<QuestionListBean> questionList;

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public int getUnReadTotal() {
        return unReadTotal;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public void setUnReadTotal(int unReadTotal) {
        this.unReadTotal = unReadTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unReadTotal);
        dest.writeTypedList(this.questionList);
    }

    public QueryQuestionListResp() {
    }

    protected QueryQuestionListResp(Parcel in) {
        this.unReadTotal = in.readInt();
        this.questionList = in.createTypedArrayList(QuestionListBean.CREATOR);
    }

    public static final Creator<QueryQuestionListResp> CREATOR = new Creator<QueryQuestionListResp>() {
        @Override
        public QueryQuestionListResp createFromParcel(Parcel source) {
            return new QueryQuestionListResp(source);
        }

        @Override
        public QueryQuestionListResp[] newArray(int size) {
            return new QueryQuestionListResp[size];
        }
    };

    public static class QuestionListBean implements Parcelable {
        private String contactInformation;
        private List<MessageListBean> messageList;
        private String questionId;
        private String remark;
        private int state;
        private String suggestion;
        private String timestamp;
        private String type;
        private int unReadNum;

        public String getContactInformation() {
            return contactInformation;
        }

        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getRemark() {
            return remark;
        }

        public int getState() {
            return state;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getType() {
            return type;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setContactInformation(String contactInformation) {
            this.contactInformation = contactInformation;
        }

        public void setMessageList(List<MessageListBean> messageList) {
            this.messageList = messageList;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.questionId);
            dest.writeString(this.suggestion);
            dest.writeInt(this.state);
            dest.writeString(this.type);
            dest.writeString(this.contactInformation);
            dest.writeString(this.timestamp);
            dest.writeString(this.remark);
            dest.writeInt(this.unReadNum);
            dest.writeList(this.messageList);
        }

        public QuestionListBean() {
        }

        protected QuestionListBean(Parcel in) {
            this.questionId = in.readString();
            this.suggestion = in.readString();
            this.state = in.readInt();
            this.type = in.readString();
            this.contactInformation = in.readString();
            this.timestamp = in.readString();
            this.remark = in.readString();
            this.unReadNum = in.readInt();
            this.messageList = new ArrayList<MessageListBean>();
            in.readList(this.messageList, MessageListBean.class.getClassLoader());
        }

        public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
            @Override
            public QuestionListBean createFromParcel(Parcel source) {
                return new QuestionListBean(source);
            }

            @Override
            public QuestionListBean[] newArray(int size) {
                return new QuestionListBean[size];
            }
        };

        public static class MessageListBean {
            private int messageAlreadyRead;
            private String messageContent; //消息内容
            private int messageType;
            private int questionType;
            private String timestamp;

            public int getMessageAlreadyRead() {
                return messageAlreadyRead;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public int getMessageType() {
                return messageType;
            }

            public int getQuestionType() {
                return questionType;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setMessageAlreadyRead(int messageAlreadyRead) {
                this.messageAlreadyRead = messageAlreadyRead;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public void setQuestionType(int questionType) {
                this.questionType = questionType;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
