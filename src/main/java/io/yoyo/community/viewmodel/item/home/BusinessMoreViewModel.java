/*
 * Backs a "more" entry laid out by item_business_more that holds no data. A tap builds the
 * business selection screen's intent from the item's context and starts that screen from the same
 * context.
 */
package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemBusinessMoreBinding;
import io.yoyo.community.view.activity.home.BusinessSelectionActivity;

public class BusinessMoreViewModel extends BaseViewModel<ViewInterface<ItemBusinessMoreBinding>>
{
    @Override
    public void onViewAttached(View view)
    {

    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_business_more;
    }

    public void onClick(View view)
    {
        getContext().startActivity(BusinessSelectionActivity.newIntent(getContext()));
    }
}
