/*
 * Row of the MINE_MESSAGE table holding an auto-assigned id, a message title and a date kept as
 * text; MineMessageDao maps it.
 */
package com.study.vascular.persistence.bean;

/**
 * 我的消息
 */
public class MineMessage {
    private Long id;
    private String title;
    /**
     * Stored as plain TEXT, so ordering by this column sorts by string comparison rather than by
     * time.
     */
    private String date;

    public MineMessage() {
    }

    public MineMessage(Long id, String title, String date) {
        this.id = id;
        this.title = title;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
