/*
 * Plain data holder for a staff department; the employees list stays null until setEmployees is
 * called.
 */
package com.melvavik.demo.models.staff;

import java.util.List;

/**
 * A staff department and its employees.
 */
public class Department {
    public int id;
    public String title;
    public List<Employee> employees;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }
}
