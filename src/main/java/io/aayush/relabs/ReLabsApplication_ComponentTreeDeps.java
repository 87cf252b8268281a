/*
 * Empty final class named for the application's component tree dependencies.
 */
package io.aayush.relabs;

public final class ReLabsApplication_ComponentTreeDeps {
}
