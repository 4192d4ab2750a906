/*
 * Wraps the four views of the terms view layout: the back button, the confirm button, and the text
 * views for the terms content and title. Instances come from inflating R.layout.activity_term_view
 * or from binding a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated counterparts, which call ViewDataBinding
 * with the layout id.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

/**
 * 약관 보기 화면 Data Binding 클래스
 */
public abstract class ActivityTermViewBinding extends ViewDataBinding {

    // 뒤로가기 버튼
    @NonNull
    public final FrameLayout termViewBackBtn;

    // 확인 버튼
    @NonNull
    public final TextView termViewConfirmBtn;

    // 약관 내용
    @NonNull
    public final TextView termViewContent;

    // 약관 제목
    @NonNull
    public final TextView termViewTitleText;


    /**
     * 바인딩 생성자
     */
    protected ActivityTermViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      FrameLayout _termViewBackBtn, TextView _termViewConfirmBtn,
                                      TextView _termViewContent, TextView _termViewTitleText) {
        // ViewDataBinding is initialized first, and the view fields are assigned once it is ready.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned a single time, so the references stay fixed for the
        // binding's life.
        this.termViewBackBtn = _termViewBackBtn;
        this.termViewConfirmBtn = _termViewConfirmBtn;
        this.termViewContent = _termViewContent;
        this.termViewTitleText = _termViewTitleText;
    }

    /**
     * LayoutInflater로 바인딩 생성
     */
    @NonNull
    public static ActivityTermViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 포함)
     */
    @NonNull
    @Deprecated
    public static ActivityTermViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // Inflates this layout against root, attaching only when attachToRoot is true, and returns
        // the binding for the new views.
        return ViewDataBinding.<ActivityTermViewBinding>inflateInternal(inflater,
                R.layout.activity_term_view, root, attachToRoot, component);
    }

    /**
     * LayoutInflater로 바인딩 생성 (루트 없이)
     */
    @NonNull
    public static ActivityTermViewBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflating with no parent; delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 및 루트 없이)
     */
    @NonNull
    @Deprecated
    public static ActivityTermViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // A null parent and false keep the new view detached, and its root layout attributes are
        // not resolved against any parent.
        return ViewDataBinding.<ActivityTermViewBinding>inflateInternal(inflater,
                R.layout.activity_term_view, null, false, component);
    }

    /**
     * 기존 View에 바인딩
     */
    public static ActivityTermViewBinding bind(@NonNull View view) {
        // Binds views that are already inflated instead of creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 기존 View에 바인딩 (컴포넌트 포함)
     */
    @Deprecated
    public static ActivityTermViewBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding for the view by layout id, and the cast narrows
        // it to this type.
        return (ActivityTermViewBinding)bind(component, view, R.layout.activity_term_view);
    }
}
