/*
 * Holds the views of the review writing layout: title and content input fields, the send button
 * and the back button. Callers obtain it by inflating R.layout.activity_review_write or by binding
 * a view already inflated from that layout. The overloads that take no component fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads, which call
 * ViewDataBinding directly with the layout id.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

/**
 * 리뷰 작성 화면 Data Binding 클래스
 */
public abstract class ActivityReviewWriteBinding extends ViewDataBinding {

    // 리뷰 내용 입력 필드
    @NonNull
    public final EditText reviewContentInput;

    // 리뷰 전송 버튼
    @NonNull
    public final TextView reviewSendBtn;

    // 리뷰 제목 입력 필드
    @NonNull
    public final EditText reviewTitleInput;

    // 뒤로가기 버튼
    @NonNull
    public final FrameLayout reviewWriteBackBtn;


    /**
     * 바인딩 생성자
     */
    protected ActivityReviewWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         EditText _reviewContentInput, TextView _reviewSendBtn,
                                         EditText _reviewTitleInput, FrameLayout _reviewWriteBackBtn) {
        // ViewDataBinding is constructed first and the view fields are filled afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        // Both EditText fields are stored alongside the buttons, so the text a user typed can be
        // read from the binding without a view lookup.
        this.reviewContentInput = _reviewContentInput;
        this.reviewSendBtn = _reviewSendBtn;
        this.reviewTitleInput = _reviewTitleInput;
        this.reviewWriteBackBtn = _reviewWriteBackBtn;
    }

    /**
     * LayoutInflater로 바인딩 생성
     */
    @NonNull
    public static ActivityReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component so the caller does not have to supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 포함)
     */
    @NonNull
    @Deprecated
    public static ActivityReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        // inflateInternal inflates this layout against root, attaches it only when attachToRoot is
        // true, and hands back its binding.
        return ViewDataBinding.<ActivityReviewWriteBinding>inflateInternal(inflater,
                R.layout.activity_review_write, root, attachToRoot, component);
    }

    /**
     * LayoutInflater로 바인딩 생성 (루트 없이)
     */
    @NonNull
    public static ActivityReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
        // For use without a parent ViewGroup; delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 및 루트 없이)
     */
    @NonNull
    @Deprecated
    public static ActivityReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // null and false keep the inflated view unattached, and its root layout attributes are not
        // resolved against a parent.
        return ViewDataBinding.<ActivityReviewWriteBinding>inflateInternal(inflater,
                R.layout.activity_review_write, null, false, component);
    }

    /**
     * 기존 View에 바인딩
     */
    public static ActivityReviewWriteBinding bind(@NonNull View view) {
        // Wraps a view that already exists, with no new inflation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 기존 View에 바인딩 (컴포넌트 포함)
     */
    @Deprecated
    public static ActivityReviewWriteBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding ViewDataBinding builds for the view, and the cast
        // returns it as this type.
        return (ActivityReviewWriteBinding)bind(component, view, R.layout.activity_review_write);
    }
}
