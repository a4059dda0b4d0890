package com.melvavik.demo.modules.auth;

import java.util.Map;

/**
 * the {@link Step2Fragment} is a second step for an user registration flow
 */
public class Step2Fragment extends RegisterStepFragment {
    /**
     * This step takes no action on the collected values.
     */
    @Override
    public void next(Map<String, Object> collected) {
    }

    @Override
    public int getStepNumber() {
        return 2;
    }
}
