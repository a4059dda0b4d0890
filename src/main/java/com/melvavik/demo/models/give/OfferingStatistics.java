/*
 * Holds a total amount together with a per-designation breakdown, where each entry has its own
 * amount and percentage.
 */
package com.melvavik.demo.models.give;

import java.util.List;

public class OfferingStatistics {

    public double amount;
    /**
     * Inside this class the name refers to the nested Designation below, which shadows the
     * package-level give.Designation.
     */
    public List<Designation> designations;

    public double getAmount() {
        return amount;
    }

    public List<Designation> getDesignations() {
        return designations;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDesignations(List<Designation> designations) {
        this.designations = designations;
    }

    /**
     * Unlike the package-level Designation, this one is not Parcelable and carries an amount and a
     * percentage instead of a general flag.
     */
    public static class Designation {

        public int id;
        public double amount;
        public double percentage;
        public String title;

        public double getAmount() {
            return amount;
        }

        public int getId() {
            return id;
        }

        public double getPercentage() {
            return percentage;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
