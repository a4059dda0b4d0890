package com.melvavik.demo.models.give;

import java.util.Date;

/**
 * One point of the offering history: an amount given on a date.
 */
public class OfferingDetailedStatistics {
    public double amount;
    public Date date;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
