package com.melvavik.demo.modules.auth;

import java.util.Map;

/**
 * the {@link Step1Fragment} is the first step of the flow
 */
public class Step1Fragment extends RegisterStepFragment {
    @Override
    public void next(Map<String, Object> collected) {
        // the first step has no actions
    }

    /**
     * Returns 1, the first step of the registration flow.
     */
    @Override
    public int getStepNumber() {
        return 1;
    }
}
