/*
 * Runs the search screen. The text field keeps keyword current, and the content area first shows
 * hot suggestions. A keyboard search or done action, a suggestion click, or the search button
 * switches the area to a SearchResultViewModel, then passes keyword to it. resultShown makes that
 * switch happen only once, so later searches reuse the same results view.
 */
package io.yoyo.community.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivitySearchBinding;
import io.yoyo.community.viewmodel.item.home.HotSearchViewModel;

import rx.functions.Action1;

public class SearchViewModel2 extends BaseViewModel<ActivityInterface<ActivitySearchBinding>> {
    private ObservableField<String> keyword = new ObservableField<>();
    private ObservableBoolean resultShown = new ObservableBoolean(false);
    private SearchResultViewModel resultViewModel;
    /**
     * Runs on each text change, so keyword always holds the field's current text.
     */
    public TextViewBindingAdapter.OnTextChanged textWatcher = (charSequence, i, i1, i2) -> {
        keyword.set(charSequence.toString());
    };
    /**
     * Returns true only for the search or done actions, marking them handled, and leaves other
     * actions to the field. Unlike onSearchClick, this passes the keyword on even when it is
     * empty.
     */
    public TextView.OnEditorActionListener editorActionListener = (textView, actionId, keyEvent) -> {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            Systems.hideKeyboard(getRootView());
            if (!resultShown.get()) {
                showResults();
                resultShown.set(true);
            }
            resultViewModel.search(keyword.get());
            result = true;
        }
        return result;
    };

    @Override
    public void onViewAttached(View view) {
        bindEditorAction();
        bindSuggestions();
    }

    private void bindEditorAction() {
        getView().getBinding().edtSearch.setOnEditorActionListener(editorActionListener);
    }

    private void bindSuggestions() {
        // Clears the container before binding the suggestion list, so only one child view model is
        // shown.
        getResultContainer().removeAllViews();
        ViewModelHelper.bind(getResultContainer(), this, new HotSearchViewModel().setOnItemClick(createSuggestionAction()));
    }

    /**
     * Creates the results view model on the first call and keeps it. It has to run before any
     * search call, because resultViewModel stays null until then.
     */
    private void showResults() {
        if (resultViewModel == null) {
            resultViewModel = new SearchResultViewModel();
        }
        getResultContainer().removeAllViews();
        ViewModelHelper.bind(getResultContainer(), this, resultViewModel);
    }

    private Action1<String> createSuggestionAction() {
        return key -> {
            Systems.hideKeyboard(getRootView());
            // A null suggestion becomes an empty string. It is copied into keyword so later
            // searches use the same text.
            keyword.set(Strings.nullToEmpty(key));
            if (!resultShown.get()) {
                showResults();
                resultShown.set(true);
            }
            resultViewModel.search(keyword.get());
        };
    }

    private ViewGroup getResultContainer() {
        return getView().getBinding().llyContent;
    }

    public ObservableField<String> getKeyword() {
        return keyword;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_search;
    }

    public void onBackClick(View view) {
        getView().getActivity().finish();
    }

    public ObservableBoolean getResultShown() {
        return resultShown;
    }

    public void onSearchClick(View view) {
        Systems.hideKeyboard(getRootView());
        // An empty or null keyword only shows a toast, and results are not shown.
        if (Strings.isEmpty(keyword.get())) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_keyword));
        } else {
            if (!resultShown.get()) {
                showResults();
                resultShown.set(true);
            }
            resultViewModel.search(keyword.get());
        }
    }
}
