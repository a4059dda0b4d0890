/*
 * Holds the texts of an app update prompt: whether to ask, the question, and the later and update
 * button labels, mapped from configuration keys with Gson.
 */
package com.melvavik.core.models.configuration.settings;

import com.google.gson.annotations.SerializedName;

public class Updates {

    /**
     * Kept as a String rather than a boolean flag.
     */
    @SerializedName("ask")
    public String ask;
    @SerializedName("question_text")
    public String questionText;
    @SerializedName("later_btn")
    public String laterBtn;
    @SerializedName("update_btn")
    public String updateBtn;

    /**
     * Stores the four texts as given; the getters and setters read and write the same public
     * fields without checks.
     */
    public Updates(String ask, String questionText, String laterBtn, String updateBtn) {
        this.ask = ask;
        this.questionText = questionText;
        this.laterBtn = laterBtn;
        this.updateBtn = updateBtn;
    }

    public String getAsk() {
        return ask;
    }

    public String getLaterBtn() {
        return laterBtn;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getUpdateBtn() {
        return updateBtn;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setLaterBtn(String laterBtn) {
        this.laterBtn = laterBtn;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setUpdateBtn(String updateBtn) {
        this.updateBtn = updateBtn;
    }
}
