/*
 * Wraps one installed app as a selectable row. The constructor loads the icon and label once
 * through the PackageManager. The label serves as the display text through toString and as the
 * sort key through compareTo, and the selected flag is the only state that changes after
 * construction.
 */
package kr.co.lanretra.pandavpntv.server.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One installed app in the split-tunnel list: its info, icon, label and whether it is selected.
 * Sorted by label.
 */
public class SelectedApplicationEntry implements Comparable<SelectedApplicationEntry> {
    private final ApplicationInfo mInfo;
    private final Drawable mIcon;
    private final String mName;
    private boolean mSelected;

    public SelectedApplicationEntry(PackageManager packageManager, ApplicationInfo info) {
        mInfo = info;
        // Loading the icon and label here means the PackageManager is called once per entry, not
        // each time the list redraws.
        mIcon = info.loadIcon(packageManager);
        CharSequence label = info.loadLabel(packageManager);
        // Falls back to the package name when there is no label, so mName is never null when
        // compareTo reads it.
        mName = label == null ? info.packageName : label.toString();
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public ApplicationInfo getInfo() {
        return mInfo;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    @Override
    public String toString() {
        return mName;
    }

    @Override
    public int compareTo(SelectedApplicationEntry another) {
        // Compares labels ignoring case. For "Calendar" versus "camera", 'c' matches 'c', 'a'
        // matches 'a', then 'l' comes before 'm', so Calendar sorts first. Equal labels compare as
        // 0.
        return mName.compareToIgnoreCase(another.mName);
    }
}
