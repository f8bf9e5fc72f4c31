/*
 * Creates its view model before inflating that view model's layout as content, binds the two, then
 * calls onViewAttached; onDestroy destroys the view model tree before leaving AppManager.
 */
package io.galvafen.library.viewmodel;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.galvafen.utils.common.AppManager;

/**
 * An activity whose content is the layout of the view model that {@link #createViewModel()} makes.
 */
public abstract class ViewModelActivity<T extends ViewDataBinding, B extends BaseViewModel> extends AppCompatActivity {
    /**
     * Package-private so ViewModelHelper can use it as the default parent of view models bound
     * inside this activity.
     */
    B viewModel;

    public abstract B createViewModel();

    public abstract void onViewAttached(B viewModel);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        viewModel = createViewModel();
        T binding = DataBindingUtil.setContentView(this, viewModel.getItemLayoutId());
        // Here the view model is found as its own default parent, which addChild ignores.
        ViewModelHelper.bind(binding, viewModel);
        onViewAttached(viewModel);
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
