/*
 * Declares the hook through which the push notification service receives its injected fields.
 */
package io.aayush.relabs.service;

public interface PushNotificationService_GeneratedInjector {
  void injectPushNotificationService(PushNotificationService pushNotificationService);
}
