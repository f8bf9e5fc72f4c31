/*
 * Backs an agreement row whose text the layout reads through getText, and opens the HTML text
 * screen when the row is tapped.
 */
package io.yoyo.community.viewmodel.item.login;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemUserAgreementBinding;
import io.yoyo.community.view.activity.personal.CommonTextHtmlActivity;

/**
 * Agreement link row. The text is exposed to the layout through getText.
 */
public class AgreementViewModel extends BaseViewModel<ViewInterface<ItemUserAgreementBinding>> {
    private String text = "";

    public AgreementViewModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void onClick(View view) {
        // The screen is always opened with the fixed argument 0, whatever text this row was built
        // with, so every instance opens it the same way.
        getContext().startActivity(CommonTextHtmlActivity.newIntent(getContext(), 0));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_user_agreement;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
