/*
 * Member-injection method for MyApplication, implemented by SingletonC below.
 */
package com.miverix;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
