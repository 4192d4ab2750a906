/*
 * Provides the six views of the update layout: current and latest version text, the back button,
 * two LinearLayout buttons and a TextView update button. Callers inflate R.layout.activity_update
 * or bind a view already inflated from it. The non-deprecated overloads only add DataBindingUtil's
 * default component before delegating. The deprecated ones call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

/**
 * 업데이트 화면 Data Binding 클래스
 */
public abstract class ActivityUpdateBinding extends ViewDataBinding {

    // 현재 버전 텍스트
    @NonNull
    public final TextView settingCversionText;

    // 최신 버전 텍스트
    @NonNull
    public final TextView settingNversionText;

    // 뒤로가기 버튼
    @NonNull
    public final FrameLayout updateBackBtn;

    // 판다 업데이트 버튼
    @NonNull
    public final LinearLayout updatePandaBtn;

    // 플레이스토어 버튼
    @NonNull
    public final LinearLayout updatePlaystoreBtn;

    // 업데이트 버튼
    @NonNull
    public final TextView updateUpdateBtn;


    /**
     * 바인딩 생성자 (protected - 하위 클래스에서 호출)
     */
    protected ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView _settingCversionText, TextView _settingNversionText,
                                    FrameLayout _updateBackBtn, LinearLayout _updatePandaBtn,
                                    LinearLayout _updatePlaystoreBtn, TextView _updateUpdateBtn) {
        // The superclass takes the component, root and observable field count before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Version texts and buttons are kept in final fields set once, giving callers fixed
        // references without view lookups.
        this.settingCversionText = _settingCversionText;
        this.settingNversionText = _settingNversionText;
        this.updateBackBtn = _updateBackBtn;
        this.updatePandaBtn = _updatePandaBtn;
        this.updatePlaystoreBtn = _updatePlaystoreBtn;
        this.updateUpdateBtn = _updateUpdateBtn;
    }

    /**
     * LayoutInflater로 바인딩 생성
     */
    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component so callers can skip that argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 포함)
     */
    @NonNull
    @Deprecated
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // inflateInternal inflates this layout, adds it to root only if attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<ActivityUpdateBinding>inflateInternal(inflater,
                R.layout.activity_update, root, attachToRoot, component);
    }

    /**
     * LayoutInflater로 바인딩 생성 (루트 없이)
     */
    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Covers the case with no parent ViewGroup by delegating with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater로 바인딩 생성 (컴포넌트 및 루트 없이)
     */
    @NonNull
    @Deprecated
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // Passing null and false leaves the inflated tree unattached, and its root layout
        // attributes are not resolved against a parent.
        return ViewDataBinding.<ActivityUpdateBinding>inflateInternal(inflater,
                R.layout.activity_update, null, false, component);
    }

    /**
     * 기존 View에 바인딩
     */
    public static ActivityUpdateBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of building a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 기존 View에 바인딩 (컴포넌트 포함)
     */
    @Deprecated
    public static ActivityUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view, and the cast
        // returns it as this type.
        return (ActivityUpdateBinding)bind(component, view, R.layout.activity_update);
    }
}
