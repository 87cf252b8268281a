/*
 * Lets the activity component inject MainActivity's members on request.
 */
package io.aayush.relabs;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
