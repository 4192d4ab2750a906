// Stand-in for the old support library's Fragment, which no registry here serves. Glide 3's Glide.with(...)
// overloads name it, so javac needs the type; the app never uses it.
package android.support.v4.app;

public class Fragment {
}
