package com.melvavik.future.core;

/**
 * One option of a multi-select field: its id, the label shown next to the box and whether it is
 * checked. The form rows write checked directly.
 */
public class CheckBoxValue {
    public int id;
    public String label;
    public boolean checked;

    public CheckBoxValue(int id, String label, boolean checked) {
        this.id = id;
        this.label = label;
        this.checked = checked;
    }
}
