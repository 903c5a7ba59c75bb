/*
 * Plain entity carrying only a nullable Long id, which ArticleDao maps onto the _id column of the
 * ARTICLE table.
 */
package com.study.vascular.persistence.bean;

/**
 * 文章
 */
public class Article {
    private Long id;

    public Article() {
    }

    public Article(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
