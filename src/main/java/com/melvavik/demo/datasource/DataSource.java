package com.melvavik.demo.datasource;

import com.melvavik.demo.core.MidrangeApp;

@Deprecated
public abstract class DataSource {

  /**
   * 10 * 60 = 600. Subclasses override this for a different lifetime.
   */
  public int getCacheLifetime() {
    return 10 * 60;
  }

  public com.melvavik.demo.api.Api getApiImplementation(Class<? extends com.melvavik.demo.api.Api> implementation) {
    return null;
  }

  public MidrangeApp getApplication() {
    return MidrangeApp.getInstance();
  }
}
