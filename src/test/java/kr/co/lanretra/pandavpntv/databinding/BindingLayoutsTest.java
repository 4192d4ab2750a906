/*
 * Inflates the layout of every generated data-binding class that has an Impl sibling, then uses
 * reflection to check that each public View field of the binding holds a view of its declared
 * type. Binding classes are found by listing the compiled class directory, and each class name is
 * turned into a layout resource name. All mismatches go into one list, so a single run reports
 * every broken layout at once. The number of checked bindings is pinned, so adding or removing a
 * layout fails the test until that number is updated.
 */
package kr.co.lanretra.pandavpntv.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding class must get its views from its layout: a screen whose layout lacks a view of the
 * binding, or has it with another type, cannot open.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingLayoutInflatesWithAllItsViews() throws Exception {
        // Layouts are inflated under an AppCompat theme so that theme attributes they reference
        // can resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> problems = new ArrayList<>();
        int checked = 0;
        for (Class<?> bindingClass : bindingClasses()) {
            // Example: ActivityMainBinding becomes ActivityMain, then _Activity_Main after
            // underscores are inserted before capitals, then _activity_main, and dropping the
            // leading underscore gives activity_main.
            String layout = bindingClass.getSimpleName().replace("Binding", "")
                    .replaceAll("([A-Z])", "_$1").toLowerCase().substring(1);
            int layoutId = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
            // getIdentifier returns 0 when no layout has that name; this is recorded as a problem
            // rather than failing at once, and the class is not counted.
            if (layoutId == 0) {
                problems.add(layout + ": no layout");
                continue;
            }
            // Inflating with no parent and attachToParent false returns the binding for the layout
            // alone.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertTrue(layout, bindingClass.isInstance(binding));
            assertNotNull(layout, binding.getRoot());
            // getFields returns only public fields, inherited ones included, and the non-View
            // fields among them are skipped.
            for (Field field : bindingClass.getFields()) {
                if (!View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                Object view = field.get(binding);
                // isInstance is false for null, so one check catches both a view absent from the
                // layout and a view of another type.
                if (!field.getType().isInstance(view)) {
                    problems.add(layout + "." + field.getName() + ": " + (view == null ? "missing"
                            : view.getClass().getSimpleName() + ", not " + field.getType().getSimpleName()));
                }
            }
            checked++;
        }
        // Comparing against an empty list makes the failure message print every collected problem.
        assertEquals(List.of(), problems);
        // The expected number of bindings that had a layout and were fully checked.
        assertEquals(33, checked);
    }

    /** The abstract binding classes compiled into the databinding package that have an Impl (a screen inflates them). */
    private static List<Class<?>> bindingClasses() throws Exception {
        // The test sits in the binding package, so its own package name prefixes every class name
        // found.
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        // The directory is found through the location of one known binding class; this needs
        // classes stored as files in a directory, because a URI inside a jar cannot become a File.
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI())
                .getParentFile();
        List<Class<?>> classes = new ArrayList<>();
        for (String name : dir.list()) {
            // Impl classes end in BindingImpl.class and so do not match here. Only a Binding class
            // whose Impl file sits beside it is taken.
            if (name.endsWith("Binding.class") && new File(dir, name.replace(".class", "Impl.class")).exists()) {
                // Removing ".class" gives the simple name, for example ActivityMainBinding, which
                // is loaded by its full name.
                classes.add(Class.forName(pkg + "." + name.substring(0, name.length() - ".class".length())));
            }
        }
        return classes;
    }
}
