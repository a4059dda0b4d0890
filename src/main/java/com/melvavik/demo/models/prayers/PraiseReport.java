package com.melvavik.demo.models.prayers;

/**
 * A praise report: a prayer request together with how it was answered.
 */
public class PraiseReport extends PrayerRequest {
    public String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
