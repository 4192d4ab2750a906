/*
 * Holds direct references to the five views of the ping test layout: the back button, the result
 * list, the progress text, and the start and stop buttons. It gets them either by inflating
 * R.layout.activity_pingtest or by binding a view already inflated from that layout. Each inflate
 * or bind overload without a component argument fetches DataBindingUtil's default component and
 * forwards to its deprecated twin. That twin does the work through ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.pandavpntv.R;

/**
 * 핑 테스트 화면 Data Binding 클래스
 */
public abstract class ActivityPingtestBinding extends ViewDataBinding {

    // 뒤로가기 버튼
    @NonNull
    public final FrameLayout pingtestBackBtn;

    // 핑 결과 목록
    @NonNull
    public final RecyclerView pingtestList;

    // 진행 상태 텍스트
    @NonNull
    public final TextView pingtestProgressText;

    // 테스트 시작 버튼
    @NonNull
    public final TextView pingtestStartBtn;

    // 테스트 중지 버튼
    @NonNull
    public final TextView pingtestStopBtn;


    /**
     * 바인딩 생성자
     */
    protected ActivityPingtestBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FrameLayout _pingtestBackBtn, RecyclerView _pingtestList,
                                       TextView _pingtestProgressText, TextView _pingtestStartBtn,
                                       TextView _pingtestStopBtn) {
        // The base class receives the root and the observable field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Views are stored once in final fields, so callers reach them without findViewById
        // lookups.
        this.pingtestBackBtn = _pingtestBackBtn;
        this.pingtestList = _pingtestList;
        this.pingtestProgressText = _pingtestProgressText;
        this.pingtestStartBtn = _pingtestStartBtn;
        this.pingtestStopBtn = _pingtestStopBtn;
    }

    /**
     * LayoutInflater로 바인딩 생성
     */
    @NonNull
    public static ActivityPingtestBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 포함)
     */
    @NonNull
    @Deprecated
    public static ActivityPingtestBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // inflateInternal inflates this layout against root and adds the result to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityPingtestBinding>inflateInternal(inflater,
                R.layout.activity_pingtest, root, attachToRoot, component);
    }

    /**
     * LayoutInflater로 바인딩 생성 (루트 없이)
     */
    @NonNull
    public static ActivityPingtestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 및 루트 없이)
     */
    @NonNull
    @Deprecated
    public static ActivityPingtestBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new view detached, so its root layout
        // parameters are not resolved against any parent.
        return ViewDataBinding.<ActivityPingtestBinding>inflateInternal(inflater,
                R.layout.activity_pingtest, null, false, component);
    }

    /**
     * 기존 View에 바인딩
     */
    public static ActivityPingtestBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 기존 View에 바인딩 (컴포넌트 포함)
     */
    @Deprecated
    public static ActivityPingtestBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the cast
        // narrows the result to this type.
        return (ActivityPingtestBinding)bind(component, view, R.layout.activity_pingtest);
    }
}
