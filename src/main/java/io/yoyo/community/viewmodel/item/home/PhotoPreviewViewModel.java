/*
 * Backs a photo preview item laid out by item_photo_preview. Its only data is a URL fixed by the
 * constructor; it has no click handling, and attaching a view does nothing.
 */
package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemPhotoPreviewBinding;

public class PhotoPreviewViewModel extends BaseViewModel<ViewInterface<ItemPhotoPreviewBinding>>
{
    private String url = "";

    public PhotoPreviewViewModel(String url)
    {
        this.url = url;
    }

    @Override
    public void onViewAttached(View view)
    {

    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_photo_preview;
    }

    public String getUrl()
    {
        return url;
    }
}
