package com.selvevan.grizzly.entity.request;

import json.Exposed;
import json.JsonFieldName;

/**
 * The value is written under "answer". The getter is named isReviews even though it returns a
 * String.
 */
public class ReviewBody {

    @Exposed
    @JsonFieldName("answer")
    private String reviews;

    public ReviewBody(String reviews) {
        this.reviews = reviews;
    }

    public String isReviews() {
        return reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }
}
