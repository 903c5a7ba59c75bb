/*
 * Mutable request body for submitting a question: contact info, description, a type string, a log
 * URL and a list of image URLs. Every field starts null and is set independently.
 */
package com.study.vascular.model;

import java.util.List;

public class CommitQuestionBean {
    private String contactInfo;
    private String description;
    private List<String> imageUrls;
    private String logUrl;
    private String type;

    public String getContactInfo() {
        return contactInfo;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getType() {
        return type;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
