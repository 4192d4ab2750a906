/*
 * Gives typed access to the review list layout's three views: a RecyclerView for the reviews, the
 * back button and the write button. Callers either inflate R.layout.activity_review_list through
 * one of the inflate overloads or wrap an existing view with bind. The overloads without a
 * component parameter pass DataBindingUtil's default component on to the deprecated versions,
 * which call into ViewDataBinding with this layout's id.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.pandavpntv.R;

/**
 * 리뷰 목록 화면 Data Binding 클래스
 */
public abstract class ActivityReviewListBinding extends ViewDataBinding {

    // 리뷰 목록 리사이클러 뷰
    @NonNull
    public final RecyclerView reviewList;

    // 뒤로가기 버튼
    @NonNull
    public final FrameLayout reviewListBackBtn;

    // 글쓰기 버튼
    @NonNull
    public final LinearLayout reviewListWriteBtn;


    /**
     * 바인딩 생성자 (protected - 하위 클래스에서 호출)
     */
    protected ActivityReviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RecyclerView _reviewList, FrameLayout _reviewListBackBtn,
                                        LinearLayout _reviewListWriteBtn) {
        // The superclass is initialized before the view fields because the constructor chain
        // requires it.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final and assigned once, so they keep pointing at the same views for as
        // long as the binding lives.
        this.reviewList = _reviewList;
        this.reviewListBackBtn = _reviewListBackBtn;
        this.reviewListWriteBtn = _reviewListWriteBtn;
    }

    /**
     * LayoutInflater로 바인딩 생성
     */
    @NonNull
    public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the overload that does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 포함)
     */
    @NonNull
    @Deprecated
    public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // inflateInternal inflates this layout, adds it to root only if attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<ActivityReviewListBinding>inflateInternal(inflater,
                R.layout.activity_review_list, root, attachToRoot, component);
    }

    /**
     * LayoutInflater로 바인딩 생성 (루트 없이)
     */
    @NonNull
    public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form when there is no parent, for example before setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 및 루트 없이)
     */
    @NonNull
    @Deprecated
    public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // With no parent and attachToRoot false, the tree stays detached and root layout
        // attributes are not resolved against a parent.
        return ViewDataBinding.<ActivityReviewListBinding>inflateInternal(inflater,
                R.layout.activity_review_list, null, false, component);
    }

    /**
     * 기존 View에 바인딩
     */
    public static ActivityReviewListBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 기존 View에 바인딩 (컴포넌트 포함)
     */
    @Deprecated
    public static ActivityReviewListBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind uses the layout id to choose the binding for the view, and the cast
        // returns it as this type.
        return (ActivityReviewListBinding)bind(component, view, R.layout.activity_review_list);
    }
}
