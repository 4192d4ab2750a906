// Stand-in for the old support library's FragmentActivity, which no registry here serves. Glide 3's
// Glide.with(...) overloads name it, so javac and Glide's instanceof checks need the type; the app never uses it.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
