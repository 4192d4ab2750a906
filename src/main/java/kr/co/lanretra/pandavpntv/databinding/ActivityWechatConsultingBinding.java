/*
 * Holds the two views of the WeChat consulting layout: a confirm button and the QR code ImageView.
 * A caller gets an instance by inflating R.layout.activity_wechat_consulting or by binding a view
 * already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated forms, which do the work in ViewDataBinding.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

/**
 * WeChat 상담 화면 Data Binding 클래스
 */
public abstract class ActivityWechatConsultingBinding extends ViewDataBinding {

    // 확인 버튼
    @NonNull
    public final TextView wechatConsultingConfirmBtn;

    // WeChat QR 코드 이미지
    @NonNull
    public final ImageView wechatQrImage;


    /**
     * 바인딩 생성자
     */
    protected ActivityWechatConsultingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView _wechatConsultingConfirmBtn, ImageView _wechatQrImage) {
        // ViewDataBinding is constructed before the two view fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        // Both views are stored once in final fields, so callers reach the button and the image
        // directly.
        this.wechatConsultingConfirmBtn = _wechatConsultingConfirmBtn;
        this.wechatQrImage = _wechatQrImage;
    }

    /**
     * LayoutInflater로 바인딩 생성
     */
    @NonNull
    public static ActivityWechatConsultingBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 포함)
     */
    @NonNull
    @Deprecated
    public static ActivityWechatConsultingBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        // Inflates this layout under root, attaches it only when attachToRoot is true, and returns
        // its binding.
        return ViewDataBinding.<ActivityWechatConsultingBinding>inflateInternal(inflater,
                R.layout.activity_wechat_consulting, root, attachToRoot, component);
    }

    /**
     * LayoutInflater로 바인딩 생성 (루트 없이)
     */
    @NonNull
    public static ActivityWechatConsultingBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form; delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 및 루트 없이)
     */
    @NonNull
    @Deprecated
    public static ActivityWechatConsultingBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // With a null parent and false, the view is not attached, and its root layout attributes
        // are not resolved against a parent.
        return ViewDataBinding.<ActivityWechatConsultingBinding>inflateInternal(inflater,
                R.layout.activity_wechat_consulting, null, false, component);
    }

    /**
     * 기존 View에 바인딩
     */
    public static ActivityWechatConsultingBinding bind(@NonNull View view) {
        // Use this when the layout is already inflated and only the typed references are needed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 기존 View에 바인딩 (컴포넌트 포함)
     */
    @Deprecated
    public static ActivityWechatConsultingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding that ViewDataBinding builds for the view, and the cast
        // narrows it to this type.
        return (ActivityWechatConsultingBinding)bind(component, view, R.layout.activity_wechat_consulting);
    }
}
