/*
 * Base for the app's view-model activities that applies status bar styling right after the parent
 * onCreate. Subclasses change the result by overriding the three hooks or setupStatusBar itself.
 */
package io.yoyo.community.view.activity.base;

import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.utils.common.ResHelper;
import io.yoyo.community.R;

/**
 * Base activity that sets up the status bar on creation.
 */
public abstract class BaseActivity<B extends BaseViewModel> extends
        ViewModelActivity<ViewDataBinding, B> {


    protected void setupStatusBar() {
        //状态栏透明
        if (isStatusBarTranslucent()) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
            QMUIStatusBarHelper.translucent(this);
        }

        //状态栏
        if (isStatusBarEnabled()) {
            // Below Android M the bar is tinted with getStatusBarColor; on M and later this branch
            // adds nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                QMUIStatusBarHelper.translucent(this, getStatusBarColor());
            }

        }
    }

    public int getStatusBarColor(){
        return ResHelper.getColor(R.color.black_translucent);
    }

    public boolean isStatusBarEnabled(){
        return true;
    }

    /**
     * Both flags default to true, so every subclass gets the translucent dark bar unless it
     * overrides them.
     */
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the parent's setup is done before the bar is styled.
        setupStatusBar();
    }
}
