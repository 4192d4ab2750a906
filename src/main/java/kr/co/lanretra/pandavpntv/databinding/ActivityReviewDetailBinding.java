/*
 * Exposes the six views of the review detail layout: the back button and the text views for
 * contents, date, hit count, title and writer. A caller gets an instance by inflating
 * R.layout.activity_review_detail, with or without a parent, or by binding a view already built
 * from it. The non-deprecated entry points only add DataBindingUtil's default component and
 * delegate. The deprecated overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's id. Since the class is abstract, the object returned is a concrete subclass
 * that the data binding library pairs with the layout.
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
 * 리뷰 상세 화면 Data Binding 클래스
 */
public abstract class ActivityReviewDetailBinding extends ViewDataBinding {

    // 뒤로가기 버튼
    @NonNull
    public final FrameLayout reviewDetailBackBtn;

    // 리뷰 내용
    @NonNull
    public final TextView reviewDetailContents;

    // 작성 날짜
    @NonNull
    public final TextView reviewDetailDate;

    // 조회수
    @NonNull
    public final TextView reviewDetailHit;

    // 리뷰 제목
    @NonNull
    public final TextView reviewDetailTitle;

    // 작성자 이름
    @NonNull
    public final TextView reviewDetailWriter;


    /**
     * 바인딩 생성자
     */
    protected ActivityReviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          FrameLayout _reviewDetailBackBtn, TextView _reviewDetailContents,
                                          TextView _reviewDetailDate, TextView _reviewDetailHit,
                                          TextView _reviewDetailTitle, TextView _reviewDetailWriter) {
        // ViewDataBinding must be set up with the component, root and field count first, and only
        // then are the view fields filled.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is set exactly once here, so the view references never change for the
        // life of the binding.
        this.reviewDetailBackBtn = _reviewDetailBackBtn;
        this.reviewDetailContents = _reviewDetailContents;
        this.reviewDetailDate = _reviewDetailDate;
        this.reviewDetailHit = _reviewDetailHit;
        this.reviewDetailTitle = _reviewDetailTitle;
        this.reviewDetailWriter = _reviewDetailWriter;
    }

    /**
     * LayoutInflater로 바인딩 생성
     */
    @NonNull
    public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 포함)
     */
    @NonNull
    @Deprecated
    public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // Inflates this layout under root and attaches it only when attachToRoot is true, then
        // returns the binding tied to the new views.
        return ViewDataBinding.<ActivityReviewDetailBinding>inflateInternal(inflater,
                R.layout.activity_review_detail, root, attachToRoot, component);
    }

    /**
     * LayoutInflater로 바인딩 생성 (루트 없이)
     */
    @NonNull
    public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no parent ViewGroup, such as an activity calling setContentView with
        // the root of the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 및 루트 없이)
     */
    @NonNull
    @Deprecated
    public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Passing null and false means the inflated tree is not added to any parent and its root
        // layout attributes are not resolved against one.
        return ViewDataBinding.<ActivityReviewDetailBinding>inflateInternal(inflater,
                R.layout.activity_review_detail, null, false, component);
    }

    /**
     * 기존 View에 바인딩
     */
    public static ActivityReviewDetailBinding bind(@NonNull View view) {
        // Use this when the layout was already inflated elsewhere and only the view references are
        // needed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 기존 View에 바인딩 (컴포넌트 포함)
     */
    @Deprecated
    public static ActivityReviewDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding creates for the given view, and the
        // result is cast to this type.
        return (ActivityReviewDetailBinding)bind(component, view, R.layout.activity_review_detail);
    }
}
