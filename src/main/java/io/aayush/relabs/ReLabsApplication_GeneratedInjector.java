/*
 * Lets the singleton component inject ReLabsApplication's members when called.
 */
package io.aayush.relabs;

public interface ReLabsApplication_GeneratedInjector {
  void injectReLabsApplication(ReLabsApplication reLabsApplication);
}
