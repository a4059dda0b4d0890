/*
 * Deprecated base for the data sources: it looks up API implementations in the app singleton's
 * factory and supplies a cache lifetime.
 */
package com.melvavik.demo.datasource;

import com.melvavik.demo.core.MidrangeApp;

@Deprecated
public abstract class DataSource {

  public int getCacheLifetime() {
    return 10 * 60;
  }

  @SuppressWarnings("unchecked")
  public <T extends com.melvavik.demo.api.Api> T getApiImplementation(Class<T> implementation) {
    return (T) getApplication().getApiFactory().getImplementation(implementation);
  }

  public MidrangeApp getApplication() {
    return MidrangeApp.getInstance();
  }
}
