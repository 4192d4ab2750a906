/*
 * An empty public class in the app's root package, with no fields or methods.
 */
package kr.co.lanretra.pandavpntv;

public class DataBindingTriggerClass {
}
