/*
 * Starts Timber's debug logging and builds the root object graph from WelteRiaModule once, when
 * the app process starts; get reaches this instance from any Context.
 */
package com.welteria.android;

import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import timber.log.Timber;

/**
 * The application: holds the root object graph that activities, services and receivers extend or
 * inject from.
 */
public class WelteRiaApp extends Application {
  private ObjectGraph objectGraph;

  public static WelteRiaApp get(Context context) {
    return (WelteRiaApp) context.getApplicationContext();
  }

  @Override public void onCreate() {
    super.onCreate();
    Timber.plant(new Timber.DebugTree());
    objectGraph = ObjectGraph.create(new WelteRiaModule(this));
  }

  /**
   * graph and inject can be used only after onCreate, because the graph is null before it runs.
   */
  public ObjectGraph graph() {
    return objectGraph;
  }

  public void inject(Object target) {
    objectGraph.inject(target);
  }
}
