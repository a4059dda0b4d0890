/*
 * The third registration step: it reports step number 3, and calling next does nothing.
 */
package com.melvavik.demo.modules.auth;

import java.util.Map;

public class Step3Fragment extends RegisterStepFragment {
    @Override
    public void next(Map<String, Object> collected) {
    }

    @Override
    public int getStepNumber() {
        return 3;
    }
}
