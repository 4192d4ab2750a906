/*
 * Exposes a single Spinner from the bottom sheet dialog layout. It is obtained either by inflating
 * R.layout.dialog_bottom_sheet or by binding a view already inflated from it. Each overload
 * without a component argument hands DataBindingUtil's default component to the deprecated
 * overload of the same shape, which calls ViewDataBinding with this layout's id.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

/**
 * 바텀 시트 다이얼로그 Data Binding 클래스
 */
public abstract class DialogBottomSheetBinding extends ViewDataBinding {

    // FAQ 타입 선택 스피너
    @NonNull
    public final Spinner faqTypeSpinner;


    /**
     * 바인딩 생성자
     */
    protected DialogBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Spinner _faqTypeSpinner) {
        // The superclass is set up with the component, root and field count before the spinner is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // The spinner reference is final and set once, so it stays the same for the life of the
        // binding.
        this.faqTypeSpinner = _faqTypeSpinner;
    }

    /**
     * LayoutInflater로 바인딩 생성
     */
    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 포함)
     */
    @NonNull
    @Deprecated
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // inflateInternal inflates this layout against root and attaches it only when attachToRoot
        // is true.
        return ViewDataBinding.<DialogBottomSheetBinding>inflateInternal(inflater,
                R.layout.dialog_bottom_sheet, root, attachToRoot, component);
    }

    /**
     * LayoutInflater로 바인딩 생성 (루트 없이)
     */
    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflation with no parent, such as building the content of a dialog.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 및 루트 없이)
     */
    @NonNull
    @Deprecated
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // null and false leave the view detached, so its root layout attributes are not resolved
        // against a parent.
        return ViewDataBinding.<DialogBottomSheetBinding>inflateInternal(inflater,
                R.layout.dialog_bottom_sheet, null, false, component);
    }

    /**
     * 기존 View에 바인딩
     */
    public static DialogBottomSheetBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 기존 View에 바인딩 (컴포넌트 포함)
     */
    @Deprecated
    public static DialogBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind creates the binding matching the layout id, and the cast returns it
        // as this type.
        return (DialogBottomSheetBinding)bind(component, view, R.layout.dialog_bottom_sheet);
    }
}
