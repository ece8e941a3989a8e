package com.miverix;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The app's Application class. It is written by hand because Hilt's own annotation processor is
 * not run (no @HiltAndroidApp): on start it builds the root component that dagger-compiler
 * generates from MyApplication_HiltComponents.SingletonC and lets it inject this object.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        // Dagger marks applicationContextModule deprecated while no binding uses the context;
        // it is still the module Hilt's components are built with.
        MyApplication_HiltComponents.SingletonC component =
                DaggerMyApplication_HiltComponents_SingletonC.builder()
                        .applicationContextModule(new ApplicationContextModule(this))
                        .build();
        component.injectMyApplication(this);
        super.onCreate();
    }
}
