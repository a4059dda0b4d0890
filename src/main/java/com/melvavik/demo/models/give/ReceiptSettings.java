package com.melvavik.demo.models.give;

/**
 * Whether giving receipts are emailed, and to which address.
 */
public class ReceiptSettings {
    public String email;
    public boolean enabled;

    public String getEmail() {
        return email;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
