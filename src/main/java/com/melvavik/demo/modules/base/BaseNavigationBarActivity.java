/*
 * Concrete subclass of the base activity that returns layout id 0 and sets up no views.
 */
package com.melvavik.demo.modules.base;

public class BaseNavigationBarActivity extends BaseModuleActivity {
    @Override
    public int getActivityLayout() {
        return 0;
    }

    @Override
    public void initializeViews() {

    }
}
